/*
 * Camera widget built on the android.hardware.Camera API. It shows the back camera on a
 * SurfaceView, takes a photo on a short tap of the capture button and records an MP4 while the
 * button is held, stopping by itself at the set duration. Three states drive it: preview, photo
 * awaiting confirmation and video awaiting confirmation. showResult enters the last two and
 * resetDefaultState returns to preview. The host must forward onResume, onPause and onDestroy,
 * because the camera opens in onResume and is released in onPause. Preview starts only once both
 * the camera and the surface exist, and results reach the host through VcCameraListener when
 * confirm is tapped.
 */
package com.bratanix.videocameratool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bratanix.videocameratool.listener.VcCameraListener;
import com.bratanix.videocameratool.listener.VcClickListener;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

import mdc.gxsn.com.sortfielddatacollection.R;

/**
 * 拍照、录像控件：相机预览，轻触拍照，长按录像（录到设定时长自动结束），
 * 拍摄后显示结果，确认后通过VcCameraListener输出
 */
public class VideoCameraView extends FrameLayout implements SurfaceHolder.Callback {
    //只能拍照
    public static final int BUTTON_STATE_ONLY_CAPTURE = 0x101;
    //只能录像
    public static final int BUTTON_STATE_ONLY_RECORDER = 0x102;
    //拍照、录像都可以
    public static final int BUTTON_STATE_BOTH = 0x103;

    //按下超过此时长视为长按，开始录像
    private static final int LONG_PRESS_TIME = 500;
    //默认录像时长
    private static final int DEFAULT_RECORD_DURATION = 10 * 1000;

    //预览中、照片待确认、视频待确认
    private static final int STATE_PREVIEW = 0;
    /**
     * Outside STATE_PREVIEW, startPreview, takePicture and startRecord all refuse to run, so a
     * shown result stays on screen until reset.
     */
    private static final int STATE_PICTURE = 1;
    private static final int STATE_VIDEO = 2;

    private SurfaceView mSurfaceView;
    private SurfaceHolder mSurfaceHolder;
    private ImageView mIvResultPreview;
    private TextView mTvTip;
    private TextView mTvRecordTime;
    private TextView mTvClose;
    private TextView mTvCapture;
    private LinearLayout mLlCaptureLayout;
    private LinearLayout mLlConfirmLayout;

    private Camera mCamera;
    private MediaRecorder mMediaRecorder;
    /**
     * The surface callbacks set this flag. Preview needs both an open camera and a ready surface,
     * so whichever of the two arrives second starts it.
     */
    private boolean mIsSurfaceReady = false;
    /**
     * True only between a successful MediaRecorder.start and stopRecord. stopRecord relies on it
     * to know that the recorder and camera exist.
     */
    private boolean mIsRecording = false;
    //拍照中，等待照片回调
    private boolean mIsTakingPicture = false;
    private int mState = STATE_PREVIEW;

    private int mFeatures = BUTTON_STATE_BOTH;
    /**
     * Encoding bit rate in bits per second, 2,000,000 by default, applied through
     * setVideoEncodingBitRate.
     */
    private int mMediaQuality = 2 * 1000 * 1000;
    /**
     * When null, startRecord falls back to a video folder under the app's external files
     * directory.
     */
    private String mSaveVideoDir;
    private int mRecordDuration = DEFAULT_RECORD_DURATION;

    /**
     * Taken from elapsedRealtime, so changes to the wall clock do not disturb the record timer.
     */
    private long mRecordStartTime;
    private String mVideoPath;
    /**
     * Held until confirm or reset. resetDefaultState and onDestroy drop the references without
     * recycling the bitmaps.
     */
    private Bitmap mCapturedBitmap;
    private Bitmap mFirstFrameBitmap;

    private VcCameraListener mVcCameraListener;
    private VcClickListener mLeftVcClickListener;

    /**
     * The long press and the record timer run on the main thread, the same thread that handles
     * touches, so the flags need no locking.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    //长按开始录像
    private final Runnable mStartRecordRunnable = this::startRecord;

    //录像计时，到达设定时长时结束录像
    private final Runnable mRecordTimeRunnable = new Runnable() {
        @Override
        public void run() {
            // startRecord runs this once at once, and it then reposts itself about every second.
            // Recording therefore stops at the first tick at or after mRecordDuration, which can
            // be up to about a second late.
            long recordTime = SystemClock.elapsedRealtime() - mRecordStartTime;
            if (recordTime >= mRecordDuration) {
                stopRecord(true);
                return;
            }
            // 3,400 ms into a 10,000 ms recording shows "00:03 / 00:10".
            mTvRecordTime.setText(formatTime(recordTime) + " / " + formatTime(mRecordDuration));
            mHandler.postDelayed(this, 1000);
        }
    };

    public VideoCameraView(Context context) {
        this(context, null);
    }

    public VideoCameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoCameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates the layout into this view and wires the listeners. Nothing touches the camera
        // until onResume.
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.vc_view_video_camera, this);
        mSurfaceView = view.findViewById(R.id.vc_surface_view);
        mIvResultPreview = view.findViewById(R.id.vc_iv_result_preview);
        mTvTip = view.findViewById(R.id.vc_tv_tip);
        mTvRecordTime = view.findViewById(R.id.vc_tv_record_time);
        mTvClose = view.findViewById(R.id.vc_tv_close);
        mTvCapture = view.findViewById(R.id.vc_tv_capture);
        mLlCaptureLayout = view.findViewById(R.id.vc_ll_capture_layout);
        mLlConfirmLayout = view.findViewById(R.id.vc_ll_confirm_layout);
        TextView tvCancel = view.findViewById(R.id.vc_tv_cancel);
        TextView tvConfirm = view.findViewById(R.id.vc_tv_confirm);

        mSurfaceHolder = mSurfaceView.getHolder();
        // Registering the callback lets surfaceCreated and surfaceDestroyed keep mIsSurfaceReady
        // up to date.
        mSurfaceHolder.addCallback(this);
        //触摸聚焦
        mSurfaceView.setOnClickListener(v -> {
            // Focus is requested only while live preview shows and nothing is recording, and the
            // focus result is ignored.
            if (mCamera != null && mState == STATE_PREVIEW && !mIsRecording) {
                mCamera.autoFocus((success, camera) -> {
                });
            }
        });
        mTvClose.setOnClickListener(v -> {
            if (mLeftVcClickListener != null) {
                mLeftVcClickListener.onClick();
            }
        });
        mTvCapture.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (mFeatures != BUTTON_STATE_ONLY_CAPTURE) {
                        // Recording starts only if the finger is still down after LONG_PRESS_TIME.
                        // When only capture is allowed no timer is posted, so every release counts
                        // as a tap.
                        mHandler.postDelayed(mStartRecordRunnable, LONG_PRESS_TIME);
                    }
                    // Returning true for DOWN is what lets the view receive the matching UP and
                    // CANCEL.
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Removing the pending start turns a release before 500 ms into a tap instead
                    // of a recording.
                    mHandler.removeCallbacks(mStartRecordRunnable);
                    if (mIsRecording) {
                        // Lifting the finger during a recording keeps the video and shows it for
                        // confirmation.
                        stopRecord(true);
                    } else if (event.getAction() == MotionEvent.ACTION_UP && mFeatures != BUTTON_STATE_ONLY_RECORDER) {
                        // A cancelled gesture neither records nor takes a photo. A photo needs a
                        // real UP and a mode that allows capture.
                        takePicture();
                    }
                    return true;
                default:
                    return true;
            }
        });
        tvCancel.setOnClickListener(v -> {
            //放弃本次结果
            if (mState == STATE_VIDEO && mVideoPath != null) {
                // A discarded video is deleted from disk. A discarded photo exists only in memory,
                // so there is nothing to delete.
                new File(mVideoPath).delete();
            }
            resetDefaultState();
        });
        tvConfirm.setOnClickListener(v -> {
            // Without a listener, confirm does nothing and the result stays on screen.
            if (mVcCameraListener == null) {
                return;
            }
            if (mState == STATE_PICTURE) {
                // Confirm does not change the state, so the view keeps showing the result after
                // the callback.
                mVcCameraListener.captureSuccess(mCapturedBitmap);
            } else if (mState == STATE_VIDEO) {
                mVcCameraListener.recordSuccess(mVideoPath, mFirstFrameBitmap);
            }
        });
    }

    public void setFeatures(int features) {
        mFeatures = features;
    }

    /**
     * 视频码率
     */
    public void setMediaQuality(int mediaQuality) {
        mMediaQuality = mediaQuality;
    }

    public void setSaveVideoDir(String saveVideoDir) {
        mSaveVideoDir = saveVideoDir;
    }

    /**
     * 录像时长，单位毫秒；不大于0时使用默认时长
     */
    public void setVideoRecordDurationByMillisecond(int recordDuration) {
        // 0 or -5 gives the 10,000 ms default, and 15000 records for up to 15 seconds.
        mRecordDuration = recordDuration > 0 ? recordDuration : DEFAULT_RECORD_DURATION;
    }

    public void setTip(String tip) {
        mTvTip.setText(tip);
    }

    public void setLeftVcClickListener(VcClickListener leftVcClickListener) {
        mLeftVcClickListener = leftVcClickListener;
    }

    public void setJCameraLisenter(VcCameraListener vcCameraListener) {
        mVcCameraListener = vcCameraListener;
    }

    /**
     * 显示拍摄按钮和提示
     */
    public void showAllView() {
        mTvTip.setVisibility(VISIBLE);
        mLlCaptureLayout.setVisibility(VISIBLE);
    }

    /**
     * 隐藏拍摄按钮和提示
     */
    public void hideAllView() {
        mTvTip.setVisibility(GONE);
        mLlCaptureLayout.setVisibility(GONE);
    }

    public void onResume() {
        // Opening here and releasing in onPause means the camera is held only while the host is
        // visible.
        openCamera();
    }

    public void onPause() {
        // Removing the pending long press keeps it from starting a recording after the camera is
        // released.
        mHandler.removeCallbacks(mStartRecordRunnable);
        //页面不可见时中止录像，不输出结果
        if (mIsRecording) {
            stopRecord(false);
        }
        releaseCamera();
        // The released camera will never deliver the pending picture, so the flag is cleared to
        // allow the next tap.
        mIsTakingPicture = false;
    }

    public void onDestroy() {
        // Passing null removes every pending callback, including the long press and the record
        // timer.
        mHandler.removeCallbacksAndMessages(null);
        releaseMediaRecorder();
        releaseCamera();
        mCapturedBitmap = null;
        mFirstFrameBitmap = null;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mIsSurfaceReady = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the preview stops and the camera stays open. surfaceCreated restarts preview if the
        // view is still in the preview state.
        mIsSurfaceReady = false;
        if (mCamera != null) {
            mCamera.stopPreview();
        }
    }

    private void openCamera() {
        if (mCamera != null) {
            // This guard stops a second onResume from opening the camera again while it is held.
            return;
        }
        try {
            //后置摄像头，竖屏显示
            mCamera = Camera.open();
        } catch (RuntimeException e) {
            e.printStackTrace();
            mCamera = null;
        }
        // Camera.open() returns null when there is no back camera and throws when the camera is
        // busy or not permitted. Both cases end here with a message.
        if (mCamera == null) {
            Toast.makeText(getContext(), "相机打开失败，请检查相机权限", Toast.LENGTH_SHORT).show();
            return;
        }
        // Turns the preview 90° for portrait display. Photos and videos are rotated separately in
        // takePicture and startRecord.
        mCamera.setDisplayOrientation(90);
        startPreview();
    }

    private void startPreview() {
        // openCamera and surfaceCreated both call this, and whichever runs last finds every
        // condition met. Outside the preview state it does nothing, so live preview never replaces
        // a shown result.
        if (mCamera == null || !mIsSurfaceReady || mState != STATE_PREVIEW) {
            return;
        }
        try {
            mCamera.setPreviewDisplay(mSurfaceHolder);
            mCamera.startPreview();
        } catch (IOException e) {
            // A failure is only logged, and the view then shows no preview.
            e.printStackTrace();
        }
    }

    private void releaseCamera() {
        if (mCamera != null) {
            // Preview is stopped before release, and the field is cleared so openCamera can open
            // the camera again.
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    private void releaseMediaRecorder() {
        if (mMediaRecorder != null) {
            // reset puts the recorder back into its idle state before release frees its resources.
            mMediaRecorder.reset();
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
    }

    /**
     * 拍照：读取照片后显示，等待确认
     */
    private void takePicture() {
        // mIsTakingPicture blocks a second tap until the JPEG callback arrives.
        if (mCamera == null || mState != STATE_PREVIEW || mIsTakingPicture) {
            return;
        }
        if (mVcCameraListener != null) {
            mVcCameraListener.afterClickCaptureButton();
        }
        mIsTakingPicture = true;
        // Only the JPEG callback is supplied. The camera stops preview when it takes a picture, so
        // the last frame stays on screen until resetDefaultState restarts preview.
        mCamera.takePicture(null, null, (data, camera) -> {
            mIsTakingPicture = false;
            // A null decode means the bytes could not be read as an image, and the view returns to
            // preview.
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            if (bitmap == null) {
                Toast.makeText(getContext(), "照片读取失败，请重试", Toast.LENGTH_SHORT).show();
                resetDefaultState();
                return;
            }
            //后置摄像头的照片旋转90°为竖向
            Matrix matrix = new Matrix();
            matrix.postRotate(90f);
            // Only the rotated copy is kept, and filter=true smooths the rotation. Width and
            // height swap, so 4000×3000 becomes 3000×4000.
            mCapturedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            mState = STATE_PICTURE;
            showResult(mCapturedBitmap);
            if (mVcCameraListener != null) {
                mVcCameraListener.loadCapturedPictureSuccess();
            }
        });
    }

    /**
     * 开始录像，视频保存到设定的目录
     */
    private void startRecord() {
        // Recording can begin only from live preview with an open camera. This also ignores a long
        // press that fires while a photo is being shown.
        if (mCamera == null || mState != STATE_PREVIEW) {
            return;
        }
        // With no directory set, the file goes to <external files dir>/video/video_<millis>.mp4,
        // and mkdirs creates any missing parent folders.
        File videoDir = new File(mSaveVideoDir != null ? mSaveVideoDir
                : getContext().getExternalFilesDir(null) + File.separator + "video");
        if (!videoDir.exists()) {
            videoDir.mkdirs();
        }
        mVideoPath = new File(videoDir, "video_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
        // The preview size becomes the video size, so the recorder uses a size the camera is
        // already producing.
        Camera.Size previewSize = mCamera.getParameters().getPreviewSize();
        try {
            // The camera must be unlocked before MediaRecorder can use it. The setters follow the
            // order MediaRecorder requires: sources, then output format, then encoders, then size,
            // bit rate and output file, with prepare last.
            mCamera.unlock();
            mMediaRecorder = new MediaRecorder();
            mMediaRecorder.setCamera(mCamera);
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            if (previewSize != null) {
                mMediaRecorder.setVideoSize(previewSize.width, previewSize.height);
            }
            mMediaRecorder.setVideoEncodingBitRate(mMediaQuality);
            // Marks the file to play rotated 90°, matching the portrait preview.
            mMediaRecorder.setOrientationHint(90);
            mMediaRecorder.setOutputFile(mVideoPath);
            mMediaRecorder.setPreviewDisplay(mSurfaceHolder.getSurface());
            mMediaRecorder.prepare();
            mMediaRecorder.start();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            // On failure the recorder is released and the camera is locked again, so this process
            // gets the camera back and preview goes on.
            releaseMediaRecorder();
            mCamera.lock();
            Toast.makeText(getContext(), "录像启动失败，请检查录音权限", Toast.LENGTH_SHORT).show();
            return;
        }
        mIsRecording = true;
        mRecordStartTime = SystemClock.elapsedRealtime();
        mTvTip.setVisibility(GONE);
        mTvClose.setVisibility(INVISIBLE);
        mTvRecordTime.setVisibility(VISIBLE);
        // Running the first tick at once makes the time text appear immediately.
        mRecordTimeRunnable.run();
        if (mVcCameraListener != null) {
            mVcCameraListener.recordStart();
        }
    }

    /**
     * 结束录像；keepVideo为true时显示视频首帧等待确认，否则删除视频回到预览
     */
    private void stopRecord(boolean keepVideo) {
        // Precondition: a recording is in progress, so mMediaRecorder and mCamera are not null.
        // The timer is removed first so it cannot call this method again.
        mHandler.removeCallbacks(mRecordTimeRunnable);
        boolean isStopSuccess = true;
        try {
            // stop throws when no valid data was recorded, for example when it is called just
            // after start, and the file is then deleted below.
            mMediaRecorder.stop();
        } catch (RuntimeException e) {
            //录制时间过短时没有有效数据
            e.printStackTrace();
            isStopSuccess = false;
        }
        releaseMediaRecorder();
        // Locking returns the camera to this process after the recorder is released.
        mCamera.lock();
        mIsRecording = false;
        mTvRecordTime.setVisibility(GONE);
        if (mVcCameraListener != null) {
            mVcCameraListener.recordEnd();
        }
        // When keepVideo is false (from onPause) the file is deleted silently. A failed stop
        // deletes it and shows the too-short message. Only a kept, successful recording goes on to
        // the preview of its first frame.
        if (!keepVideo || !isStopSuccess) {
            new File(mVideoPath).delete();
            if (!isStopSuccess) {
                Toast.makeText(getContext(), "录制时间过短", Toast.LENGTH_SHORT).show();
            }
            resetDefaultState();
            return;
        }
        mCamera.stopPreview();
        // The first frame is null if the file cannot be read. showResult then shows an empty
        // image, while confirm still offers the path.
        mFirstFrameBitmap = readFirstFrame(mVideoPath);
        mState = STATE_VIDEO;
        showResult(mFirstFrameBitmap);
    }

    private Bitmap readFirstFrame(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            // With no time argument this returns a frame near the start of the video.
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                // release has its own try so a failure there cannot replace the frame or null that
                // is being returned.
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 显示拍摄结果和确认、重拍按钮
     */
    private void showResult(Bitmap bitmap) {
        mIvResultPreview.setImageBitmap(bitmap);
        mIvResultPreview.setVisibility(VISIBLE);
        mTvTip.setVisibility(GONE);
        mLlCaptureLayout.setVisibility(GONE);
        mLlConfirmLayout.setVisibility(VISIBLE);
    }

    /**
     * 回到默认的预览状态
     */
    private void resetDefaultState() {
        // Both result bitmaps are cleared and the capture controls restored before startPreview,
        // which needs mState to be preview already.
        mState = STATE_PREVIEW;
        mCapturedBitmap = null;
        mFirstFrameBitmap = null;
        mIvResultPreview.setImageBitmap(null);
        mIvResultPreview.setVisibility(GONE);
        mLlConfirmLayout.setVisibility(GONE);
        mTvClose.setVisibility(VISIBLE);
        showAllView();
        startPreview();
        if (mVcCameraListener != null) {
            mVcCameraListener.whenResetDefaultState();
        }
    }

    /**
     * 65,400 ms gives "01:05". Minutes are not capped at 59, so 6,000,000 ms gives "100:00".
     */
    private static String formatTime(long millisecond) {
        long second = millisecond / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d", second / 60, second % 60);
    }
}
