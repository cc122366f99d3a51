/*
 * Shows a short warning text in a popup centred over a given view. The popup is built once in the
 * constructor from the pop_warning_tips layout and reused for each call. The builder's dismiss
 * callback passes 1f to BgUtils.setBackgroundAlpha for the activity, and showAtViewCenter only
 * swaps the text before showing.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.pop;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.zhouwei.library.CustomPopWindow;

import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.app.utils.BgUtils;

public class TipsPop {
    private CustomPopWindow mCustomPopWindow;
    private final Activity mActivity;
    private TextView mTvShowPops;

    public TipsPop(Activity activity) {
        mActivity = activity;
        View inflate = View.inflate(activity, R.layout.pop_warning_tips, null);
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(mActivity)
                .setView(inflate)
                .setAnimationStyle(R.style.styles_pop_scale_center_enter_and_out)
                .setOnDissmissListener(() -> BgUtils.setBackgroundAlpha(mActivity, 1f))
                .enableOutsideTouchableDissmiss(true)
                .create();
        // Looked up on the inflated view, not the activity, because the popup content is not part
        // of the activity's view tree.
        mTvShowPops = inflate.findViewById(R.id.tv_zbjs);
    }

    public void setOnPopDismissListener(PopupWindow.OnDismissListener listener) {
        // Sets the listener on the PopupWindow that the wrapper exposes, so callers can react when
        // the tip closes.
        mCustomPopWindow.getPopupWindow().setOnDismissListener(listener);
    }

    public void showAtViewCenter(String text, View view) {
        // The text is set before showing, so the popup never appears with the previous call's
        // message.
        mTvShowPops.setText(text);
        mCustomPopWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }
}
