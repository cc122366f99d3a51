/*
 * Shows a centered confirmation popup before a match is started, displaying the name to be matched
 * and the chosen item. The constructor builds the window and finds the views, then wires the close
 * icon and the confirm button. Each showInViewCenter call installs the listener and sets both
 * texts. Confirming first dismisses the popup, then calls the listener.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.pop;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zhouwei.library.CustomPopWindow;

import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.app.utils.BgUtils;

/**
 * 二次推送球场 确认匹配到的选项正确
 */
public class SureToMatchPushSportFieldPop {

    private Activity mActivity;
    private CustomPopWindow mBasePopWindow;
    private TextView mTvToMatchPushCourtName;
    private TextView mTvSelectCompanyName;
    private Button mBtnSureToStartMatchPushCourt;
    private ImageView mIvClosePop;
    /**
     * This listener is replaced on every showInViewCenter call, so a confirm tap reaches only the
     * listener from the latest show.
     */
    private OnSureToMatchButtonClickListener mOnSureToMatchButtonClickListener;//完成的监听

    public SureToMatchPushSportFieldPop(Activity activity) {
        mActivity = activity;
        View inflate = View.inflate(mActivity, R.layout.pop_sure_to_match_push_court, null);
        mBasePopWindow = new CustomPopWindow.PopupWindowBuilder(mActivity)
                .setView(inflate)
                .size(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.styles_pop_scale_center_enter_and_out)
                .setOnDissmissListener(() -> BgUtils.setBackgroundAlpha(mActivity, 1f))
                .enableOutsideTouchableDissmiss(true)
                .create();
        initView(inflate);
        setListener();
    }

    //设置按钮的监听
    private void setListener() {
        mIvClosePop.setOnClickListener(view -> dismiss());
        //去匹配
        mBtnSureToStartMatchPushCourt.setOnClickListener(view -> {
            // With no listener, the confirm button does nothing and the popup stays open.
            if (mOnSureToMatchButtonClickListener != null) {
                // dismiss runs before the callback, so the popup is already closing when the
                // caller's code runs.
                dismiss();
                mOnSureToMatchButtonClickListener.onSureToMatchClick();
            }
        });
    }

    private void initView(View inflate) {
        mTvToMatchPushCourtName = inflate.findViewById(R.id.tv_to_match_push_court_name);
        mTvSelectCompanyName = inflate.findViewById(R.id.tv_select_company_name);
        mBtnSureToStartMatchPushCourt = inflate.findViewById(R.id.btn_sure_to_start_match_push_court);
        mIvClosePop = inflate.findViewById(R.id.iv_close_pop);
    }

    //显示pop
    public void showInViewCenter(View view, String toMatchPushCourtName, String selectItem, OnSureToMatchButtonClickListener listener) {
        mOnSureToMatchButtonClickListener = listener;
        mTvToMatchPushCourtName.setText(toMatchPushCourtName);
        mTvSelectCompanyName.setText(selectItem);
        // The popup is shown before the background is dimmed; the window's dismiss callback sets
        // the opacity back to 1.
        mBasePopWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        BgUtils.setBackgroundAlpha(mActivity, 0.5f);
    }

    public void dismiss() {
        mBasePopWindow.dissmiss();
    }

    public interface OnSureToMatchButtonClickListener {
        void onSureToMatchClick();
    }
}
