/*
 * Shows a bottom-sheet popup with a picture and a share button that sends a file through the
 * system share chooser. The constructor builds the window and wires the share and close buttons.
 * showPopInViewBottom supplies the file and the picture each time the popup opens. The file must
 * therefore be set by a show call before the share button can work.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.pop;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.zhouwei.library.CustomPopWindow;

import java.io.File;

import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.app.constant.GlideApp;
import mdc.gxsn.com.sortfielddatacollection.app.utils.BgUtils;
import mdc.gxsn.com.sortfielddatacollection.app.utils.FileHeaderUtil;

public class SharaPictureZipFilePop {


    private CustomPopWindow mBasePopWindow;
    private Activity mActivity;
    private ImageView mIvQrShareApk;
    /**
     * This field stays null until showPopInViewBottom runs, and each show replaces the file that
     * was given before.
     */
    private File mShareFile;//存储压缩文件的地址

    public SharaPictureZipFilePop(Activity activity) {
        mActivity = activity;
        View inflate = View.inflate(mActivity, R.layout.pop_share_file, null);
        mBasePopWindow = new CustomPopWindow.PopupWindowBuilder(mActivity)
                .setView(inflate)
                .size(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.dialogButtomInStyle)
                .setOnDissmissListener(() -> BgUtils.setBackgroundAlpha(activity, 1f))
                .enableOutsideTouchableDissmiss(true)
                .create();
        mIvQrShareApk = inflate.findViewById(R.id.iv_download_apk_qr_code);
        inflate.findViewById(R.id.tv_share_apk_png).setOnClickListener(view -> shareApkPngFile());
        inflate.findViewById(R.id.iv_close_pop).setOnClickListener(view -> dismiss());
    }

    //分享文件：文件本地绝对路径
    private void shareApkPngFile() {
        // The file's existence is checked when the user taps share, not when the popup opens, so a
        // file that is still being written can succeed on a later tap.
        if (!mShareFile.exists()) {
            ToastUtils.showShort("文件不存在，请稍后再试");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The MIME type comes from FileHeaderUtil based on the file path, and the file is attached
        // as a stream URI built by UriUtils.file2Uri.
        String mimeType = FileHeaderUtil.getMIMEType(mShareFile.getAbsolutePath());
        intent.putExtra(Intent.EXTRA_STREAM, UriUtils.file2Uri(mShareFile));
        intent.setType(mimeType);
        mActivity.startActivity(Intent.createChooser(intent, "分享至"));
    }

    public void showPopInViewBottom(View view, File shareFile, int drawablePicture) {
        // The window is shown before the background is dimmed and the file is stored; the window's
        // dismiss callback sets the opacity back to 1.
        mBasePopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        BgUtils.setBackgroundAlpha(mActivity, 0.5f);
        mShareFile = shareFile;
        // Glide skips both the disk cache and the memory cache, so the picture resource is loaded
        // again on every show.
        GlideApp.with(mActivity)
                .load(drawablePicture)
                .diskCacheStrategy(DiskCacheStrategy.NONE)//图片不缓存
                .skipMemoryCache(true)
                .into(mIvQrShareApk);
    }

    public void dismiss() {
        mBasePopWindow.dissmiss();
    }
}
