/*
 * Lets a web page hand a Base64 image to the app, which decodes it and asks the user on the main
 * thread whether to save and share it. On confirmation the image is written as a JPEG, indexed by
 * the media scanner and offered through a share chooser. The stored Context hosts the dialog, the
 * scan and the chooser activity.
 */
package mdc.gxsn.com.sortfielddatacollection.app.bean.appbean;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;

import java.io.File;

import mdc.gxsn.com.sortfielddatacollection.app.constant.FieldCollectionConstant;
import mdc.gxsn.com.sortfielddatacollection.app.utils.BitmapUtil;
import mdc.gxsn.com.sortfielddatacollection.app.utils.DialogUtils;
import mdc.gxsn.com.sortfielddatacollection.app.utils.FileHeaderUtil;

/**
 * H5调用客户端方法
 */

public class JsCallAndroidFinishBean {

    private Context mContext;

    public JsCallAndroidFinishBean(Context context) {
        mContext = context;
    }

    /**
     * The annotation makes this callable from page JavaScript. A null or empty string returns
     * before decoding, and decoding happens before the dialog appears, so it is paid even if the
     * user cancels.
     */
    @JavascriptInterface
    public void saveBase64ImageToMobile(String base64Img) {
        if (TextUtils.isEmpty(base64Img)) {
            return;
        }

        final Bitmap bitmap = BitmapUtil.base64ToBitmap(base64Img);

        // 网页在 JavaBridge 线程调用本方法，对话框在主线程创建
        ThreadUtils.runOnUiThread(() -> DialogUtils.createDialogForPortrait(mContext, "将图片保存本地并分享\n是否确认?", new DialogUtils.OnOkOrCancelClickListener() {
            @Override
            public void clickRightOKButton() {
                // The current milliseconds name the file, so a save at time t ms writes t.jpg.
                File file = new File(FieldCollectionConstant.SavePath.SD_IMAGE_DIR_FOR_STATISTIC_SCREENSHOT, System.currentTimeMillis() + ".jpg");

                // The mkdirs result is not checked; if the directory cannot be created, save
                // returns false and nothing further happens.
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }

                // Quality 100 keeps full JPEG quality, and true asks the utility to recycle the
                // bitmap after writing. When save returns false, no toast, scan or share follows.
                if (ImageUtils.save(bitmap, file, Bitmap.CompressFormat.JPEG, 100, true)) {
                    // 保存成功
                    ToastUtils.showShort("保存本地成功");
                    // 刷新媒体库
                    scanNewAddFile(file);
                    //分享图片
                    shareApkPngFile(file);
                }
            }

            @Override
            public void clickLeftCancelButton() {
                //取消
            }
        }));

    }

    /**
     * 刷新媒体库，让系统知道产生了新的文件
     *
     * @param path 文件路径
     */
    private void scanNewAddFile(String path) {
        scanNewAddFile(new File(path));
    }

    /**
     * 刷新媒体库，让系统知道产生了新的文件
     *
     * @param file 新文件
     */
    private void scanNewAddFile(File file) {
        // Null MIME types let the scanner go by the extension, and a null callback means no
        // completion notice reaches this class.
        MediaScannerConnection.scanFile(mContext, new String[]{file.getAbsolutePath()}, null, null);
    }

    /**
     * 分享本地图片
     *
     * @param file 要分享的文件
     */
    private void shareApkPngFile(File file) {
        if (!file.exists()) {
            ToastUtils.showShort("文件不存在，请稍后再试");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        String type = FileHeaderUtil.getMIMEType(file.getAbsolutePath());
        // Receiving apps read the image through this Uri, not through a raw path.
        intent.putExtra(Intent.EXTRA_STREAM, UriUtils.file2Uri(file));
        intent.setType(type);
        // The chooser shows the app picker every time.
        mContext.startActivity(Intent.createChooser(intent, "分享至"));
    }
}
