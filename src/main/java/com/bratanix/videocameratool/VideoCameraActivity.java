/*
 * Hosts a full-screen camera screen that either records a video or takes a photo, then returns the
 * result to the caller through setResult. The caller launches it with a serialized config bean,
 * which decides the save directories, whether photo and/or video capture is enabled, the recording
 * duration, an optional base image to compare against, and whether photos are compressed. Camera
 * events arrive through a VcCameraListener, which toggles the base-image button and the mode
 * selector and drives progress dialogs. A captured photo is written as a JPEG on a worker thread,
 * optionally compressed with Luban, and the resulting paths finish the activity. A radio group
 * switches between plain capture and two ruler-based measuring modes, whose numeric input is
 * pushed into the ruler view.
 */
package com.bratanix.videocameratool;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bratanix.videocameratool.bean.VcConfigBean;
import com.bratanix.videocameratool.bean.VcOutputResultBean;
import com.bratanix.videocameratool.listener.VcCameraListener;
import com.bratanix.videocameratool.pop.VcImagePreviewPop;
import com.bratanix.videocameratool.util.VcNumberFormatUtil;
import com.bratanix.videocameratool.widget.VcRectControlView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.app.utils.BitmapUtil;
import mdc.gxsn.com.sortfielddatacollection.app.utils.ThreadManager;

/**
 * Registered as the ruler's height listener through the implemented interface; the activity only
 * closes itself on success paths (video recorded, photo saved or compressed) or when the left
 * control is pressed while not recording.
 */
public class VideoCameraActivity extends AppCompatActivity implements VcRectControlView.OnRulerHeightChangedListener {
    //拍照、录制界面
    private VideoCameraView mVideoCameraView;

    private ImageView mIvShowBasicImage;

    /**
     * Config read once in initIntentData; stays null when the intent lacks it, which is why later
     * setup and save steps check or depend on it.
     */
    private VcConfigBean mVcConfigBean;

    /**
     * Outer key: the config bean travels inside a nested Bundle stored under this key, and both
     * openCameraActivity overloads and initIntentData must agree on it.
     */
    private static final String INTENT_BUNDLE = "INTENT_BUNDLE";

    private static final String BUNDLE_CAMERA_CONFIG_BEAN = "BUNDLE_CAMERA_CONFIG_BEAN";

    //原画面
    private RelativeLayout mRlVideoCameraParentLayout;

    //基准图片bitmap
    private Bitmap mComparePictureBitmap = null;

    //imagePop
    private VcImagePreviewPop mVcImagePreviewPop;

    //拍摄的图片
    private Bitmap mCaptureTempBitmap = null;

    /**
     * Single shared dialog, created lazily and reused for every progress message (reading, saving,
     * compressing).
     */
    private ProgressDialog mProgressDialog;

    //测量尺子
    private VcRectControlView mRcvRuler;

    //选择拍摄模式：拍摄、测距、计算高度
    private RadioGroup mRgSelectCameraMode;

    //当前的拍摄模式
    //拍摄  测距模式 计算高度
    private static final int CAMERA_MODE_CAPTURE = 1;
    /**
     * Measuring mode where the user enters the target height and the ruler is given that height
     * with a distance of zero.
     */
    private static final int CAMERA_MODE_CALCULATE_DISTANCE = 2;
    /**
     * Measuring mode where the user enters the distance to the target and the ruler is given that
     * distance with a height of zero.
     */
    private static final int CAMERA_MODE_CALCULATE_HEIGHT = 3;
    /**
     * Written only by the radio group listener; read by the text watcher and onResume to decide
     * what the input means and whether to keep camera controls hidden.
     */
    private int mCurrentCameraMode = CAMERA_MODE_CAPTURE;

    //获取输入的目标高度
    private LinearLayout mLlInputHeightOrDistanceParentLayout;
    /**
     * One shared input field for both measuring modes; its meaning depends on mCurrentCameraMode,
     * and it is cleared on every mode switch.
     */
    private EditText mEtInputTargetOrDistance;

    //测距和高度模式的提示
    private TextView mTvCalculateModeTip;

    //是否正在进行录制
    private boolean mIsCurrentRecording = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the intent data must be read before the base image and camera view are
        // set up, and initImagePop must run after initComparedPicture because it creates the popup
        // only when a base bitmap exists.
        super.onCreate(savedInstanceState);
        initFullScreen();
        setContentView(R.layout.activity_video_camera);
        // finish() inside initIntentData does not stop onCreate, so the later steps still run;
        // initComparedPicture and initJCameraView return early on a null config.
        initIntentData();
        initView();
        setListener();
        initComparedPicture();
        //获取到所有的数据才能初始化此控件
        initJCameraView();
        initImagePop();
    }

    /**
     * Wires the base-image preview button, the mode radio group and the measuring input; all three
     * listeners read shared fields at event time rather than at registration.
     */
    private void setListener() {

        // The checks run at click time, so if the base image failed to load (bitmap null, popup
        // never created) the user only gets a toast.
        mIvShowBasicImage.setOnClickListener(view -> {
            //查看基准照
            if (mComparePictureBitmap != null && mVcImagePreviewPop != null) {
                mVcImagePreviewPop.showPopInViewCenter(mRlVideoCameraParentLayout, mComparePictureBitmap);
            } else {
                Toast.makeText(VideoCameraActivity.this, "暂无基准照", Toast.LENGTH_SHORT).show();
            }
        });
        // Each branch sets the mode first, then adjusts camera controls, ruler and input row; the
        // two measuring branches differ only in the mode constant and the tip text.
        mRgSelectCameraMode.setOnCheckedChangeListener((radioGroup, i) -> {
            if (i == R.id.rb_camera_mode_capture) {
                //默认的拍照模式--无尺子 输入栏
                mCurrentCameraMode = CAMERA_MODE_CAPTURE;
                mVideoCameraView.showAllView();
                mRcvRuler.setVisibility(View.GONE);
                mLlInputHeightOrDistanceParentLayout.setVisibility(View.GONE);
            } else if (i == R.id.rb_camera_mode_calculate_distance) {
                //测量距离模式--输入栏 尺子
                mCurrentCameraMode = CAMERA_MODE_CALCULATE_DISTANCE;
                //将原来的相机界面进行隐藏
                mVideoCameraView.hideAllView();
                // Zeroing both ruler inputs before showing it means a previous mode's entry never
                // carries over into the new mode.
                mRcvRuler.setInputTargetHeight(0);
                mRcvRuler.setInputApartDistance(0);
                mRcvRuler.setVisibility(View.GONE);
                mRcvRuler.setVisibility(View.VISIBLE);
                mLlInputHeightOrDistanceParentLayout.setVisibility(View.VISIBLE);
                //设置edittext的值，输入需要进行校验
                mEtInputTargetOrDistance.setText("");
                // In distance mode the prompt asks for the target height, matching the text
                // watcher, which feeds this value to setInputTargetHeight.
                mTvCalculateModeTip.setText(R.string.calculate_mode_tip_input_target_height);
            } else if (i == R.id.rb_camera_mode_calculate_height) {
                //计算高度模式--输入栏 尺子
                mCurrentCameraMode = CAMERA_MODE_CALCULATE_HEIGHT;
                //将原来的相机界面进行隐藏
                mVideoCameraView.hideAllView();
                mRcvRuler.setInputTargetHeight(0);
                mRcvRuler.setInputApartDistance(0);
                mRcvRuler.setVisibility(View.GONE);
                mRcvRuler.setVisibility(View.VISIBLE);
                mLlInputHeightOrDistanceParentLayout.setVisibility(View.VISIBLE);
                mEtInputTargetOrDistance.setText("");
                // In height mode the prompt asks for the apart distance, which the text watcher
                // passes to setInputApartDistance.
                mTvCalculateModeTip.setText(R.string.calculate_mode_tip_input_apart_distance);
            }
        });
        // Only afterTextChanged does work; the other two callbacks are required by TextWatcher.
        mEtInputTargetOrDistance.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty or non-numeric text is ignored, so the ruler keeps whatever values it last
                // had (zero right after a mode switch).
                String text = editable.toString().trim();
                if (!TextUtils.isEmpty(text) && VcNumberFormatUtil.isNumericDecimal(text)) {
                    // Example: typing "1.5" in distance mode sets target height 1.5 and distance
                    // 0; in height mode it sets distance 1.5 and height 0; in capture mode nothing
                    // is assigned.
                    double value = Double.valueOf(text);
                    //赋值
                    if (mCurrentCameraMode == CAMERA_MODE_CALCULATE_DISTANCE) {
                        mRcvRuler.setInputApartDistance(0);
                        mRcvRuler.setInputTargetHeight(value);
                    } else if (mCurrentCameraMode == CAMERA_MODE_CALCULATE_HEIGHT) {
                        mRcvRuler.setInputApartDistance(value);
                        mRcvRuler.setInputTargetHeight(0);
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mVideoCameraView.onResume();
        // Re-hides the camera controls when a measuring mode is active, so returning to the screen
        // keeps the layout the mode switch set up.
        if (mCurrentCameraMode == CAMERA_MODE_CALCULATE_DISTANCE || mCurrentCameraMode == CAMERA_MODE_CALCULATE_HEIGHT) {
            mVideoCameraView.hideAllView();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mVideoCameraView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both bitmaps are recycled only if present and not already recycled, then the fields are
        // cleared before the camera view is torn down.
        if (mComparePictureBitmap != null && !mComparePictureBitmap.isRecycled()) {
            mComparePictureBitmap.recycle();
            mComparePictureBitmap = null;
        }
        if (mCaptureTempBitmap != null && !mCaptureTempBitmap.isRecycled()) {
            mCaptureTempBitmap.recycle();
            mCaptureTempBitmap = null;
        }
        mVideoCameraView.onDestroy();
        // Requests a garbage collection after releasing the bitmaps and camera resources.
        System.gc();
    }


    /**
     * Launches from an Activity with startActivityForResult, so the result from
     * outputResultAndFinish comes back to that activity under requestCode.
     */
    public static void openCameraActivity(Activity activity, int requestCode, VcConfigBean vcConfigBean) {
        Bundle bundle = new Bundle();
        // The config bean must be Serializable to go through putSerializable; initIntentData casts
        // it back from the same key.
        bundle.putSerializable(BUNDLE_CAMERA_CONFIG_BEAN, vcConfigBean);
        Intent intent = new Intent(activity, VideoCameraActivity.class);
        intent.putExtra(INTENT_BUNDLE, bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Fragment variant: the intent is built from the fragment's host activity, but the request is
     * started from the fragment so the result is delivered to it.
     */
    public static void openCameraActivity(Fragment fragment, int requestCode, VcConfigBean vcConfigBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_CAMERA_CONFIG_BEAN, vcConfigBean);
        Intent intent = new Intent(fragment.getActivity(), VideoCameraActivity.class);
        intent.putExtra(INTENT_BUNDLE, bundle);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * 扫描指定文件更新媒体库
     *
     * @param path 文件路径
     */
    private void scanNewAddFile(String path) {
        // Convenience overload that wraps the path in a File and delegates to the File version.
        File file = new File(path);
        scanNewAddFile(file);
    }

    /**
     * 扫描指定文件更新媒体库
     *
     * @param file 文件
     */
    private void scanNewAddFile(File file) {
        // 通知媒体库扫描
        MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, null, null);
    }


    /**
     * Reads the nested bundle and config; either missing piece shows a developer toast and
     * finishes the activity, leaving mVcConfigBean null.
     */
    private void initIntentData() {
        Bundle intentBundle = getIntent().getBundleExtra(INTENT_BUNDLE);
        if (intentBundle == null) {
            Toast.makeText(this, "开发者请携带intent跳转", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        //配置项
        mVcConfigBean = (VcConfigBean) intentBundle.getSerializable(BUNDLE_CAMERA_CONFIG_BEAN);
        if (mVcConfigBean == null) {
            Toast.makeText(this, "开发者请携带配置bean跳转", Toast.LENGTH_SHORT).show();
            finish();
        }
    }


    /**
     * Binds all views from the layout; must run before setListener and the camera setup, which
     * dereference these fields.
     */
    private void initView() {
        //相机
        mVideoCameraView = findViewById(R.id.jcameraview);
        //显示基准影像
        mIvShowBasicImage = findViewById(R.id.iv_show_basic_image);
        //拍摄布局
        mRlVideoCameraParentLayout = findViewById(R.id.rl_video_camera_parent_layout);
        //测距尺
        mRcvRuler = findViewById(R.id.rcv_rule);
        //选择拍照模式的
        mRgSelectCameraMode = findViewById(R.id.rg_select_camera_mode);
        //输入高度或距离
        mLlInputHeightOrDistanceParentLayout = findViewById(R.id.ll_input_height_or_distance_parent_layout);
        //输入高度或距离
        mEtInputTargetOrDistance = findViewById(R.id.et_input_target_height_or_distance);
        mTvCalculateModeTip = findViewById(R.id.tv_calculate_mode_tip);
    }

    /**
     * The popup is created only when a base bitmap was loaded, so mVcImagePreviewPop stays null
     * otherwise and the click listener falls back to a toast.
     */
    private void initImagePop() {
        if (mComparePictureBitmap == null) {
            return;
        }
        mVcImagePreviewPop = new VcImagePreviewPop(this);
    }

    /**
     * Safe to call from worker threads such as the photo-saving executor, because the dialog work
     * is posted to the UI thread; it returns silently if the activity is already finishing.
     */
    protected void createOrShowProgressDialog(Activity activity, final String title) {
        if (activity.isFinishing())
            return;
        activity.runOnUiThread(() -> {
            // The first call creates the dialog and makes it not cancelable by outside touches;
            // later calls just replace the message and show it again.
            if (mProgressDialog == null) {
                mProgressDialog = new ProgressDialog(activity);
                mProgressDialog.setCanceledOnTouchOutside(false);
                mProgressDialog.setMessage(title);
                mProgressDialog.show();
            } else {
                mProgressDialog.setMessage(title);
                mProgressDialog.show();
            }
        });
    }

    protected void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }


    /**
     * 输出结果
     */
    private void outputResultAndFinish(VcOutputResultBean vcOutputResultBean) {
        // Callers read the result bean from the returned intent under this literal key; setResult
        // must precede finish for the caller to receive RESULT_OK.
        Intent intent = new Intent();
        intent.putExtra("VIDEO_CAMERA_INTENT_RESULT_BEAN", vcOutputResultBean);
        //设置成功
        setResult(Activity.RESULT_OK, intent);
        finish();
    }


    private void initFullScreen() {
        // Hides the status bar; called before setContentView in onCreate.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 初始化录制和拍照控件
     */
    private void initJCameraView() {
        // Sets up save paths, capture features and event callbacks on the camera view; returns
        // early if the config or the app's external Documents directory is unavailable.
        if (mVcConfigBean == null)
            return;
        File documentsFile = getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        if (documentsFile == null)
            return;
        if (!documentsFile.exists()) {
            documentsFile.mkdirs();
        }
        // Default video folder is "video" under the app's external Documents directory, replaced
        // by the config's saveVideoDir when that is non-empty; the folder is created even when
        // only photos are enabled.
        String defaultVideoDirPath = documentsFile.getAbsolutePath() + File.separator + "video";
        String tempCustomVideoDirPath = defaultVideoDirPath;
        //视频
        if (!TextUtils.isEmpty(mVcConfigBean.saveVideoDir)) {
            tempCustomVideoDirPath = mVcConfigBean.saveVideoDir;
        }
        //默认视频路径
        File videoDefaultFile = new File(tempCustomVideoDirPath);
        if (!videoDefaultFile.exists()) {
            videoDefaultFile.mkdirs();
        }
        //是否支持拍照
        if (mVcConfigBean.isUseCapturePicture) {
            // Three setups: photo and video when both flags are true, photo only when only
            // isUseCapturePicture is true, and video only whenever isUseCapturePicture is false,
            // regardless of isUseVideo.
            if (mVcConfigBean.isUseVideo) {
                //拍照、录像绑定
                mVideoCameraView.setFeatures(259);
                // Media quality is set to 2 * 1000 * 1000, that is 2000000, in both video-capable
                // branches; the photo-only branch sets no quality, save directory or duration.
                mVideoCameraView.setMediaQuality(2 * 1000 * 1000);
                mVideoCameraView.setSaveVideoDir(tempCustomVideoDirPath);
                mVideoCameraView.setVideoRecordDurationByMillisecond(mVcConfigBean.videoRecordDuration);
                mVideoCameraView.setTip("轻触拍照，长按摄像");
            } else {
                //只有拍照
                mVideoCameraView.setFeatures(257);
                mVideoCameraView.setTip("触摸聚焦，轻点拍照");
            }
        } else {
            //只能录制
            mVideoCameraView.setFeatures(258);
            // Same video settings as the combined branch, repeated for the record-only setup.
            mVideoCameraView.setMediaQuality(2 * 1000 * 1000);
            mVideoCameraView.setSaveVideoDir(tempCustomVideoDirPath);
            mVideoCameraView.setVideoRecordDurationByMillisecond(mVcConfigBean.videoRecordDuration);
            mVideoCameraView.setTip("仅支持长按摄像");
        }
        // The left control closes the screen without a result, but is ignored while
        // mIsCurrentRecording is true, which recordStart and recordEnd toggle.
        mVideoCameraView.setLeftVcClickListener(() -> {
            if(mIsCurrentRecording)
                return;
            //关闭页面
            finish();
        });
        // Event flow for a photo: afterClickCaptureButton hides controls and shows a reading
        // dialog, loadCapturedPictureSuccess dismisses it, captureSuccess shows a saving dialog
        // and saves; whenResetDefaultState restores the controls.
        mVideoCameraView.setJCameraLisenter(new VcCameraListener() {
            // Hands the captured bitmap to savePhotoToSd, which finishes the activity with the
            // saved path or compresses first.
            @Override
            public void captureSuccess(Bitmap bitmap) {
                createOrShowProgressDialog(VideoCameraActivity.this, "图片保存中，请稍候");
                //开始保存图片
                savePhotoToSd(bitmap);
            }

            // Hides the base-image button (only when a base image exists) and the mode selector
            // while recording, and sets the flag that blocks the left close control.
            @Override
            public void recordStart() {
                //隐藏基准影像
                if (mComparePictureBitmap != null && mIvShowBasicImage.getVisibility() == View.VISIBLE) {
                    mIvShowBasicImage.setVisibility(View.GONE);
                }
                //隐藏底部选择模式布局的按钮
                mRgSelectCameraMode.setVisibility(View.GONE);
                mIsCurrentRecording = true;
            }

            @Override
            public void recordEnd() {
                mIsCurrentRecording = false;
            }

            // A recorded video finishes the activity with result type 1 and the video url; the
            // first frame bitmap is not used.
            @Override
            public void recordSuccess(String url, Bitmap firstFrame) {
                //输出结果
                VcOutputResultBean vcOutputResultBean = new VcOutputResultBean(1, null, null, url);
                outputResultAndFinish(vcOutputResultBean);
            }

            @Override
            public void afterClickCaptureButton() {
                //单击拍摄按钮
                //隐藏基准影像
                if (mComparePictureBitmap != null && mIvShowBasicImage.getVisibility() == View.VISIBLE) {
                    mIvShowBasicImage.setVisibility(View.GONE);
                }
                //隐藏底部选择模式布局的按钮
                mRgSelectCameraMode.setVisibility(View.GONE);
                createOrShowProgressDialog(VideoCameraActivity.this, "照片读取中，请稍候");
            }

            @Override
            public void loadCapturedPictureSuccess() {
                dismissProgressDialog();
            }

            // Restores the base-image button only when a base bitmap exists and it is currently
            // hidden, and always shows the mode selector again.
            @Override
            public void whenResetDefaultState() {
                //重置默认状态
                //显示基准影像
                if (mComparePictureBitmap != null && mIvShowBasicImage.getVisibility() == View.GONE) {
                    mIvShowBasicImage.setVisibility(View.VISIBLE);
                }
                //显示底部选择模式布局的按钮
                mRgSelectCameraMode.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Compresses the saved JPEG with Luban into the compress folder and finishes with both the
     * original and compressed paths; returns without result if the Documents directory is
     * unavailable.
     */
    private void compressPictureWithLuban(File contentInternalFile) {
        //压缩图片地址
        File documentsFile = getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        if (documentsFile == null)
            return;
        if (!documentsFile.exists()) {
            documentsFile.mkdirs();
        }
        // Default target is "compress_picture" under the external Documents directory, overridden
        // by a non-empty saveCompressPictureDir in the config.
        String defaultCompressPictureDirPath = documentsFile.getAbsolutePath() + File.separator + "compress_picture";
        String tempCustomCompressDirPath = defaultCompressPictureDirPath;
        if (!TextUtils.isEmpty(mVcConfigBean.saveCompressPictureDir)) {
            tempCustomCompressDirPath = mVcConfigBean.saveCompressPictureDir;
        }
        //压缩图片目录
        File compressDefaultDirFile = new File(tempCustomCompressDirPath);
        if (!compressDefaultDirFile.exists()) {
            compressDefaultDirFile.mkdirs();
        }
        // Name and path are captured before launching so the async callbacks can use them for
        // renaming and for the result bean.
        String originName = contentInternalFile.getName();
        String originPath = contentInternalFile.getAbsolutePath();
        // The filter skips empty paths and files ending in ".gif" (case-insensitive); the rename
        // listener names the output "compress_" plus the original name, so "image_123.jpg" becomes
        // "compress_image_123.jpg".
        Luban.with(this).load(contentInternalFile)
                .setTargetDir(tempCustomCompressDirPath)
                .filter(path -> !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif")))
                .setRenameListener(filePath -> "compress_" + originName)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        createOrShowProgressDialog(VideoCameraActivity.this, "开始压缩...");
                    }

                    // Success finishes the activity with result type 3, the original path, and the
                    // compressed file's absolute path.
                    @Override
                    public void onSuccess(int index, File file) {
                        String compressDirPath = file.getAbsolutePath();
                        dismissProgressDialog();
                        //输出结果
                        VcOutputResultBean vcOutputResultBean = new VcOutputResultBean(3,
                                originPath, compressDirPath, null);
                        outputResultAndFinish(vcOutputResultBean);
                    }

                    // On failure the dialog is dismissed and a toast shown on the UI thread; no
                    // result is set and the activity stays open.
                    @Override
                    public void onError(int index, Throwable throwable) {
                        dismissProgressDialog();
                        runOnUiThread(() -> Toast.makeText(VideoCameraActivity.this, "压缩出现异常，请联系管理员", Toast.LENGTH_SHORT).show());
                    }
                }).launch();
    }

    /**
     * 保存到SD卡
     */
    private void savePhotoToSd(Bitmap bitmap) {
        //获取沙箱
        File documentsFile = getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        // Without an external Documents directory nothing is written; the user sees a toast and
        // the saving dialog is closed.
        if (documentsFile == null) {
            Toast.makeText(VideoCameraActivity.this, "保存图片异常，无目录", Toast.LENGTH_SHORT).show();
            dismissProgressDialog();
            return;
        }
        if (!documentsFile.exists()) {
            documentsFile.mkdirs();
        }
        // Default folder is "src_picture" under the Documents directory, replaced by a non-empty
        // saveSrcPictureDir from the config.
        String defaultSrcPictureDirPath = documentsFile.getAbsolutePath() + File.separator + "src_picture";
        String tempCustomSrcPictureDirPath = defaultSrcPictureDirPath;
        //原图路径
        if (!TextUtils.isEmpty(mVcConfigBean.saveSrcPictureDir)) {
            tempCustomSrcPictureDirPath = mVcConfigBean.saveSrcPictureDir;
        }
        //文件名
        String fileName = "image_" + System.currentTimeMillis() + ".jpg";
        // The file name uses the current time in milliseconds, so a time of 1000 gives
        // "image_1000.jpg"; missing parent folders are created before writing.
        File contentInternalFile = new File(tempCustomSrcPictureDirPath, fileName);
        if (!contentInternalFile.getParentFile().exists()) {
            contentInternalFile.getParentFile().mkdirs();
        }
        // Writing runs on a single-thread pool so JPEG encoding stays off the UI thread; the
        // dialog calls inside rely on createOrShowProgressDialog posting to the UI thread.
        ThreadManager.getSinglePool().execute(() -> {
            OutputStream outputStream = null;
            try {
                outputStream = new FileOutputStream(contentInternalFile);
                // Encodes at JPEG quality 100, then flushes before the file is handed to the media
                // scanner and compressor.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.flush();
                String contentInternalFilePath = contentInternalFile.getAbsolutePath();
                scanNewAddFile(contentInternalFilePath);
                // With compression enabled the compressor produces the result; otherwise the
                // activity finishes right away with result type 2 and only the original path.
                if (mVcConfigBean.isCompress) {
                    compressPictureWithLuban(contentInternalFile);
                } else {
                    //输出结果
                    VcOutputResultBean vcOutputResultBean = new VcOutputResultBean(2,
                            contentInternalFilePath, null, null);
                    outputResultAndFinish(vcOutputResultBean);
                }
                //保存拍摄的图片
                mCaptureTempBitmap = bitmap;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The captured bitmap is recycled only when the stream was opened; an IOException
                // from writing is printed and no result is returned.
                try {
                    if (outputStream != null) {
                        outputStream.close();
                        if (bitmap != null && !bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                    }
                    dismissProgressDialog();
                } catch (IOException e) {
                    dismissProgressDialog();
                    e.printStackTrace();
                }
            }
        });
    }

    //读取并显示基准影像
    private void initComparedPicture() {
        // Loads the optional base image from the config path; a null config, empty path or missing
        // file leaves mComparePictureBitmap null and the button unchanged.
        try {
            if (mVcConfigBean == null)
                return;
            //基准影像路径
            String compareLocalImagePath = mVcConfigBean.compareLocalImagePath;
            if (TextUtils.isEmpty(compareLocalImagePath)) {
                return;
            }
            File file = new File(compareLocalImagePath);
            if (!file.exists()) {
                return;
            }
            // The loaded bitmap is rotated to portrait if it is wider than tall, and that result
            // replaces the field before Glide displays it.
            mComparePictureBitmap = BitmapUtil.readLocalLargePicture(file);
            mComparePictureBitmap = adjustBitMapRotation(mComparePictureBitmap);
            //显示基准影响
            Glide.with(this)
                    .asBitmap()
                    .load(mComparePictureBitmap)
                    .into(mIvShowBasicImage);
            mIvShowBasicImage.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            mComparePictureBitmap = null;
        }
    }

    /**
     * Returns the same bitmap when height is at least width; only landscape images get a rotated
     * copy.
     */
    private Bitmap adjustBitMapRotation(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        //宽度大于高度时旋转为竖向
        if (width > height) {
            // Scale 1 leaves the size unchanged, so only the 90 degree rotation applies; a
            // 4000x3000 bitmap becomes 3000x4000.
            Matrix matrix = new Matrix();
            //不缩放
            matrix.postScale(1f, 1f);
            //旋转90°
            matrix.postRotate(90f);
            // Creates a new filtered bitmap over the full source area; the original landscape
            // bitmap is not recycled here.
            return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        }
        return bitmap;
    }


    @Override
    public void onRulerHeightChanged(float newHeight, Bitmap bitmap) {

    }
}
