/*
 * Shows the camera preview on a SurfaceView and passes every preview frame to a ZXing reader that
 * only looks for QR codes. The first decoded text goes back to the calling screen. onCreate
 * configures the reader and registers the surface callback. surfaceCreated opens and starts the
 * camera, and onPreviewFrame tries to decode each frame. Both success and camera failure end in
 * returnResult, which the mIsResultReturned flag lets run only once. When the surface is
 * destroyed, the camera is released.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.activity;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

import mdc.gxsn.com.sortfielddatacollection.R;

/**
 * 相机扫描统一社会信用代码二维码，扫描结果通过 result_type（1 成功，2 失败）和 result_string 返回给调用页面
 */
public class ScanningQrCodeGetCompanyInfoActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * Keys and values of the result extras; callers read RESULT_TYPE to learn the outcome, because
     * the Activity result code is always RESULT_OK.
     */
    public static final String RESULT_TYPE = "result_type";
    public static final String RESULT_STRING = "result_string";
    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_FAILED = 2;

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.sv_scan_qr_code_preview)
    SurfaceView mSvScanQrCodePreview;

    private Camera mCamera;
    private final MultiFormatReader mMultiFormatReader = new MultiFormatReader();
    /**
     * Set by returnResult; frames keep arriving until releaseCamera clears the callback, and this
     * flag makes them all no-ops after the first result.
     */
    private boolean mIsResultReturned = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanning_qr_code_get_company_info);
        ButterKnife.bind(this);
        mToolbarTitle.setText("扫描二维码");

        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        mMultiFormatReader.setHints(hints);

        // The camera is opened in surfaceCreated rather than here, because setPreviewDisplay needs
        // a live surface holder.
        mSvScanQrCodePreview.getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Camera.open() returns null on a device without a back-facing camera, which is
            // reported as a failed scan.
            mCamera = Camera.open();
            if (mCamera == null) {
                returnResult(RESULT_FAILED, null);
                return;
            }
            // Only the on-screen preview is rotated; the frame bytes handed to onPreviewFrame keep
            // the sensor orientation.
            mCamera.setDisplayOrientation(90);
            mCamera.setPreviewDisplay(holder);
            mCamera.setPreviewCallback(this);
            mCamera.startPreview();
        } catch (Exception e) {
            // Any failure to open or start the camera, such as a camera held by another app, ends
            // the screen with type 2 and an empty string.
            e.printStackTrace();
            returnResult(RESULT_FAILED, null);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    /**
     * 每一帧预览数据（NV21）交给 zxing 解码，解出二维码后返回结果
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (mIsResultReturned || data == null) {
            return;
        }
        // The whole frame is used as the crop region, with no horizontal flip.
        Camera.Size size = camera.getParameters().getPreviewSize();
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                    0, 0, size.width, size.height, false);
            // decodeWithState reuses the hints from onCreate and throws when no QR code is found,
            // which is the usual case for most frames.
            Result result = mMultiFormatReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            returnResult(RESULT_SUCCESS, result.getText());
        } catch (Exception e) {
            //当前帧没有二维码，继续解析下一帧
        } finally {
            // Runs after both success and failure, so decoder state from one frame never carries
            // into the next.
            mMultiFormatReader.reset();
        }
    }

    private void returnResult(int resultType, String resultString) {
        if (mIsResultReturned) {
            return;
        }
        mIsResultReturned = true;
        Bundle bundle = new Bundle();
        bundle.putInt(RESULT_TYPE, resultType);
        bundle.putString(RESULT_STRING, resultString == null ? "" : resultString);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The callback is cleared before stopPreview and release, so no frame reaches onPreviewFrame
     * after the camera is freed; the null check makes repeat calls do nothing.
     */
    private void releaseCamera() {
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    @OnClick(R.id.toolbar_back)
    public void onViewClicked(View view) {
        finish();
    }
}
