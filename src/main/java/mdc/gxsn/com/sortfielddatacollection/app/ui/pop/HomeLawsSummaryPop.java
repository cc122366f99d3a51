/*
 * Shows a fixed informational popup, centered over a given view, and dims the host activity while
 * it is open. The constructor inflates the layout and builds the window. show sets the background
 * alpha to 0.3, and the window's dismiss listener sets it back to 1. Because of that, outside
 * taps, the confirm text and dismiss() all restore the background the same way.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.pop;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.app.utils.BgUtils;

public class HomeLawsSummaryPop {

    private Activity mActivity;
    private BasePopWindow mBasePopWindow;

    public void showPopInViewCenter(View viewBelow) {
        BgUtils.setBackgroundAlpha(mActivity, 0.3f);
        mBasePopWindow.showAtLocation(viewBelow, Gravity.CENTER, 0, 0);
    }

    public void dismiss() {
        mBasePopWindow.dissmiss();
    }


    public HomeLawsSummaryPop(final Activity activity) {
        this.mActivity = activity;
        View view = View.inflate(activity, R.layout.pop_home_show_laws_summary_tip, null);
        mBasePopWindow = new BasePopWindow.PopupWindowBuilder(mActivity)
                .setView(view)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.styles_pop_center_in_center_out)
                .enableOutsideTouchableDissmiss(true)
                .setOnDissmissListener(() -> BgUtils.setBackgroundAlpha(activity, 1))
                .setTouchable(true)
                .create();


        // The confirm text closes through dismiss(), so the alpha reset runs from the dismiss
        // listener rather than here.
        view.findViewById(R.id.tv_make_sure_and_close_pop).setOnClickListener(v -> dismiss());
    }

}
