/*
 * Shows a fixed notification popup centered over a view and dims the activity while it is visible.
 * It can also tell the caller when the popup closes. Every way of closing, whether outside tap,
 * confirm text or dismiss(), goes through the window's dismiss listener. That listener restores
 * full alpha first and then forwards to the optional callback.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.pop;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.app.utils.BgUtils;

public class HomeShowNotificationPop {

    private Activity mActivity;
    private BasePopWindow mBasePopWindow;

    public void showPopInViewCenter(View viewBelow) {
        BgUtils.setBackgroundAlpha(mActivity, 0.3f);
        mBasePopWindow.showAtLocation(viewBelow, Gravity.CENTER, 0, 0);
    }

    public void dismiss() {
        mBasePopWindow.dissmiss();
    }

    /**
     * Called after the background is restored, for any dismissal path.
     */
    public interface OnHomeShowNotificationPopDismissListener {
        void onPopDismiss();
    }

    public HomeShowNotificationPop(final Activity activity, final OnHomeShowNotificationPopDismissListener listener) {
        this.mActivity = activity;
        View view = View.inflate(activity, R.layout.pop_home_show_notification_tip, null);
        mBasePopWindow = new BasePopWindow.PopupWindowBuilder(mActivity)
                .setView(view)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.styles_pop_center_in_center_out)
                .enableOutsideTouchableDissmiss(true)
                .setOnDissmissListener(() -> {
                    BgUtils.setBackgroundAlpha(activity, 1);
                    // The listener may be null; then only the alpha reset happens.
                    if (listener != null) {
                        listener.onPopDismiss();
                    }
                })
                .setTouchable(true)
                .create();


        view.findViewById(R.id.tv_make_sure_and_close_pop).setOnClickListener(v -> dismiss());
    }

}
