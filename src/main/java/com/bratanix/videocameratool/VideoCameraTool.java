/*
 * Collects camera options into a VcConfigBean through chained setters and launches
 * VideoCameraActivity for a result from a host Activity or Fragment. The host is held only through
 * weak references. openCameraForResult is the call that ends the chain. The static
 * obtainOutputResult reads the VcOutputResultBean back from the Intent delivered to the host's
 * result callback.
 */
package com.bratanix.videocameratool;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.bratanix.videocameratool.bean.VcConfigBean;
import com.bratanix.videocameratool.bean.VcOutputResultBean;
import com.bratanix.videocameratool.util.VcDoubleUtils;

import java.lang.ref.WeakReference;

public final class VideoCameraTool {
    /**
     * Weak references let a tool instance outlive its host without keeping it alive; the getters
     * return null once the host is collected.
     */
    private final WeakReference<Activity> mActivity;
    private final WeakReference<Fragment> mFragment;
    private VcConfigBean mVcConfigBean;

    private VideoCameraTool(Activity activity) {
        this(activity, null);
    }

    private VideoCameraTool(Fragment fragment) {
        // getActivity() returns null while the fragment is detached, so openCameraForResult then
        // does nothing.
        this(fragment.getActivity(), fragment);
    }

    private VideoCameraTool(Activity activity, Fragment fragment) {
        mActivity = new WeakReference<>(activity);
        mFragment = new WeakReference<>(fragment);
        // Each tool starts from a new default config, and the setters below change this instance
        // in place.
        mVcConfigBean = new VcConfigBean();
    }


    public static VideoCameraTool create(Activity activity) {
        return new VideoCameraTool(activity);
    }

    public static VideoCameraTool create(Fragment fragment) {
        return new VideoCameraTool(fragment);
    }

    public VideoCameraTool enableVideo(boolean isUseVideo) {
        mVcConfigBean.isUseVideo = isUseVideo;
        return this;
    }

    public VideoCameraTool enableCapturePicture(boolean isUseCapturePicture) {
        mVcConfigBean.isUseCapturePicture = isUseCapturePicture;
        return this;
    }

    public VideoCameraTool setVideoRecordDuration(int videoRecordDuration) {
        mVcConfigBean.videoRecordDuration = videoRecordDuration;
        return this;
    }

    public VideoCameraTool enablePictureCompress(boolean isCompress) {
        mVcConfigBean.isCompress = isCompress;
        return this;
    }

    public VideoCameraTool useCompareLocalImagePath(String compareLocalImagePath) {
        mVcConfigBean.compareLocalImagePath = compareLocalImagePath;
        return this;
    }

    public VideoCameraTool setSaveSrcPictureDir(String saveSrcPictureDir) {
        mVcConfigBean.saveSrcPictureDir = saveSrcPictureDir;
        return this;
    }

    public VideoCameraTool setSaveCompressPictureDir(String saveCompressPictureDir) {
        mVcConfigBean.saveCompressPictureDir = saveCompressPictureDir;
        return this;
    }

    public VideoCameraTool setSaveVideoDir(String saveVideoDir) {
        mVcConfigBean.saveVideoDir = saveVideoDir;
        return this;
    }


    /**
     * Returns null both for a null Intent and for an Intent without this extra.
     */
    public static VcOutputResultBean obtainOutputResult(Intent data) {
        if (data == null) {
            return null;
        }
        return (VcOutputResultBean) data.getSerializableExtra("VIDEO_CAMERA_INTENT_RESULT_BEAN");
    }

    /**
     * Calls that come too quickly after a previous one are dropped, so rapid taps open a single
     * camera screen.
     */
    public void openCameraForResult(int requestCode) {
        if (VcDoubleUtils.isFastDoubleClick()) {
            return;
        }
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // A live fragment takes priority, so the launch goes through the fragment rather than its
        // activity; without one, the activity launches.
        Fragment fragment = getFragment();
        if (fragment != null) {
            VideoCameraActivity.openCameraActivity(fragment, requestCode, mVcConfigBean);
        } else {
            VideoCameraActivity.openCameraActivity(activity, requestCode, mVcConfigBean);
        }
    }

    Activity getActivity() {
        return mActivity.get();
    }

    Fragment getFragment() {
        return mFragment != null ? mFragment.get() : null;
    }
}
