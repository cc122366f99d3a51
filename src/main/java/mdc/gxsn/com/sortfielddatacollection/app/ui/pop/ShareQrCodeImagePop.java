/*
 * Shows a popup with a QR code image loaded from a web URL, plus a share button. Sharing asks
 * MyGlideModule, on a worker thread, for the cached image file of that URL, copies it into the
 * app's external Documents folder under the URL's last path segment, and sends the copy through
 * the system share chooser. Showing the popup dims the activity to 0.5 and dismissing it restores
 * full opacity. Both steps cast the context to Activity, so the context must be an Activity.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.pop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;

import java.io.File;

import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.app.constant.GlideApp;
import mdc.gxsn.com.sortfielddatacollection.app.constant.MyGlideModule;
import mdc.gxsn.com.sortfielddatacollection.app.constant.OnGetImageCacheFileCallback;
import mdc.gxsn.com.sortfielddatacollection.app.utils.BgUtils;
import mdc.gxsn.com.sortfielddatacollection.app.utils.FileHeaderUtil;

import razerdp.basepopup.BasePopupWindow;

/**
 * 分享，但是是二维码的图片
 */
public class ShareQrCodeImagePop extends BasePopupWindow {


    private ImageView mIvQrShareApk;
    private TextView mTvShareApkPngFile;
    private Context mContext;
    private String mQrFileWebUrl;

    /**
     * The image view and the share text are used right after super(context), so they must already
     * have been assigned by onCreatePopupView during the superclass construction.
     */
    public ShareQrCodeImagePop(Context context, String qrFileWebUrl) {
        super(context);
        mContext = context;
        mQrFileWebUrl = qrFileWebUrl;
        // A placeholder is shown while the image loads, and a default image replaces it if the
        // load fails.
        GlideApp.with(context)
                .load(mQrFileWebUrl)
                .placeholder(R.drawable.ic_picture_loading)
                .error(R.drawable.img_picture_default_no_image)
                .into(mIvQrShareApk);
        mTvShareApkPngFile.setOnClickListener(view -> shareApkPngFile());
        setPopupAnimaStyle(R.style.dialogButtomInStyle);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        BgUtils.setBackgroundAlpha((Activity) mContext, 1f);
    }

    //分享文件：文件本地绝对路径
    private void shareApkPngFile() {
        // The callback reports either a local file for the URL or an error message, which is shown
        // as a toast.
        MyGlideModule.getImgCachePathOnWorkThread(mContext, mQrFileWebUrl, new OnGetImageCacheFileCallback() {
            @Override
            public void onGetImageFileSuccess(File file) {
                if (!file.exists()) {
                    ToastUtils.showShort("文件不存在，请稍后再试");
                    return;
                }
                // The file name is the text after the last '/'. For example, a URL ending in
                // "/qr/app.png" gives "app.png"; a string with no '/' gives lastIndexOf of -1, so
                // the whole string is used.
                String substring = mQrFileWebUrl.substring(mQrFileWebUrl.lastIndexOf("/") + 1);
                File targetFile = new File(mContext.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), substring);
                if (!targetFile.getParentFile().exists()) targetFile.getParentFile().mkdirs();
                // Any earlier copy with the same name is deleted first, so the copy writes the
                // current cached image into a fresh file.
                if (targetFile.exists()) targetFile.delete();
                // A share is started only when the copy reports success; otherwise a toast is
                // shown and no chooser opens.
                boolean copySuccess = FileUtils.copy(file, targetFile);
                if (copySuccess) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    String mimeType = FileHeaderUtil.getMIMEType(targetFile.getAbsolutePath());
                    intent.putExtra(Intent.EXTRA_STREAM, UriUtils.file2Uri(targetFile));
                    intent.setType(mimeType);
                    mContext.startActivity(Intent.createChooser(intent, "分享至"));
                } else {
                    ToastUtils.showShort("分享异常，请稍后再试");
                }
            }

            @Override
            public void onGetFileFailed(String errorMessage) {
                ToastUtils.showShort(errorMessage);
            }
        });
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
        // The popup is shown first and the dimming applied after, which is the reverse of the
        // order in onDismiss.
        BgUtils.setBackgroundAlpha((Activity) mContext, 0.5f);
    }

    @Override
    public View getClickToDismissView() {
        return findViewById(R.id.click_to_dismiss);
    }

    @Override
    public View onCreatePopupView() {
        // Both views are stored here so the constructor can use them once the superclass has
        // created the popup view.
        View inflate = createPopupById(R.layout.pop_share_apk);
        mIvQrShareApk = inflate.findViewById(R.id.iv_download_apk_qr_code);
        mTvShareApkPngFile = inflate.findViewById(R.id.tv_share_apk_png);
        return inflate;
    }

    @Override
    public View initAnimaView() {
        return null;
    }

    @Override
    protected Animation initShowAnimation() {
        return null;
    }
}
