/*
 * Full-screen popup that shows one bitmap on a black background. It is built once per activity and
 * can be shown again with different images.
 */
package com.bratanix.videocameratool.pop;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import mdc.gxsn.com.sortfielddatacollection.R;

/**
 * 查看基准照的弹窗，点击图片关闭
 */
public class VcImagePreviewPop {
    private PopupWindow mPopupWindow;
    private ImageView mIvPreviewImage;

    public VcImagePreviewPop(Activity activity) {
        View view = View.inflate(activity, R.layout.vc_pop_image_preview, null);
        mIvPreviewImage = view.findViewById(R.id.vc_iv_preview_image);
        // The last argument makes the popup focusable so it takes key events such as back, and
        // touches outside it can also close it.
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        mPopupWindow.setOutsideTouchable(true);
        mIvPreviewImage.setOnClickListener(v -> mPopupWindow.dismiss());
    }

    public void showPopInViewCenter(View view, Bitmap bitmap) {
        mIvPreviewImage.setImageBitmap(bitmap);
        // The anchor view only supplies the window token. The popup itself is centered on the
        // screen with no offset.
        mPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }
}
