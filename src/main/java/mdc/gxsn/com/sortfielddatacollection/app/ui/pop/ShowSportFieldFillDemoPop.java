/*
 * Shows a bottom popup with a sample picture and label for a sport field type. The constructor
 * builds the window once and wires both close controls to dismiss. Each call to
 * showPopInViewBottom sets the label, loads the matching picture, shows the window and dims the
 * background to 0.5; dismissing clears the dimming.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.app.version.FlavorBigVersionUtils;
import mdc.gxsn.com.sortfielddatacollection.app.utils.BgUtils;

/**
 * 显示运动场地填写示例图片
 */
public class ShowSportFieldFillDemoPop {


    private ImageView mIvShowDemoImg;
    private TextView mTvShowTypeText;
    private Context mContext;
    private BasePopWindow mBasePopWindow;

    public ShowSportFieldFillDemoPop(Context context) {
        mContext = context;
        View inflate = View.inflate(mContext, R.layout.pop_show_sport_field_fill_demo, null);
        mBasePopWindow = new BasePopWindow.PopupWindowBuilder(context)
                .setView(inflate)
                .size(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.dialogButtomInStyle)
                .enableOutsideTouchableDissmiss(true)
                .setOnDissmissListener(() -> BgUtils.clearBackgroundAlpha(context))
                .setTouchable(true)
                .create();

        mTvShowTypeText = inflate.findViewById(R.id.tv_show_type_text);
        mIvShowDemoImg = inflate.findViewById(R.id.iv_show_demo_img);
        inflate.findViewById(R.id.iv_close_pop).setOnClickListener(view -> dismiss());
        inflate.findViewById(R.id.tv_sure_to_close_pop).setOnClickListener(view -> dismiss());
    }

    public void showPopInViewBottom(View rootView, String typeName) {
        mTvShowTypeText.setText(typeName);
        // The picture path is a fixed server folder plus typeName plus ".png", passed through
        // FlavorBigVersionUtils.onServerRoot. typeName is inserted as given, so it must match the
        // picture file name on the server.
        String imgUrl = FlavorBigVersionUtils.onServerRoot("http://203.0.113.32/cddmsl/" + typeName + ".png");
        // A loading placeholder appears until the picture arrives, and a default picture is shown
        // if the load fails.
        Glide.with(mContext)
                .load(imgUrl)
                .placeholder(R.drawable.ic_picture_loading)
                .error(R.drawable.img_default_no_img)
                .into(mIvShowDemoImg);
        mBasePopWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);

        BgUtils.setBackgroundAlpha(mContext, 0.5f);


    }

    public void dismiss() {
        mBasePopWindow.dissmiss();
    }
}
