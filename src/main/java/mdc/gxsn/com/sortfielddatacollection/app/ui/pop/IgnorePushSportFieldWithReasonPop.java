/*
 * Asks the user for a reason before ignoring a pushed court and hands the trimmed reason to a
 * callback. Reason text can be typed, or built by tapping three preset labels, each of which
 * appends to the current text. The confirm button checks that the text is not empty, closes the
 * popup, then calls the listener that the latest showInViewCenter call supplied. Showing dims the
 * activity to 0.5, and the dismiss listener restores full alpha.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.pop;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.blankj.utilcode.util.ToastUtils;
import com.example.zhouwei.library.CustomPopWindow;

import java.util.ArrayList;
import java.util.List;

import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.app.ui.widget.MyNewIconLabelsView;
import mdc.gxsn.com.sortfielddatacollection.app.utils.BgUtils;

public class IgnorePushSportFieldWithReasonPop {


    private CustomPopWindow mBasePopWindow;
    private Activity mActivity;

    private Button mBtnSureToIgnorePushCourt;
    private ImageView mIvClosePop;
    private EditText mEtInputIgnorePushCourtReason;
    private MyNewIconLabelsView mLabelViewShowReason;

    public IgnorePushSportFieldWithReasonPop(final Activity activity) {
        this.mActivity = activity;
        View view = View.inflate(activity, R.layout.pop_ignore_push_court_with_reason, null);
        mBasePopWindow = new CustomPopWindow.PopupWindowBuilder(mActivity)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setView(view)
                .setAnimationStyle(R.style.styles_pop_scale_center_enter_and_out)
                .setOnDissmissListener(() -> BgUtils.setBackgroundAlpha(mActivity, 1))
                .enableOutsideTouchableDissmiss(true)
                .create();
        // initView must run first because initLabelData and setListener dereference the view
        // fields it assigns.
        initView(view);
        initLabelData();
        setListener();
    }

    private OnSureToIgnoreButtonClickListener mOnSureToIgnoreButtonClickListener;

    private void initLabelData() {
        mLabelViewShowReason.clearAllSelect();
        List<String> labelDataList = new ArrayList<>();
        labelDataList.add("场地已存在");
        labelDataList.add("场地已拆除");
        labelDataList.add("场地未在统计范围内");
        mLabelViewShowReason.setLabels((labelDataList.size() <= 0 ? null : labelDataList));
        // Each tap appends the label to the trimmed text with a full-width comma. For example, "A"
        // followed by label "B" becomes "A，B", and an empty box just takes "B". Clearing the
        // selection afterwards keeps labels acting as one-shot buttons rather than toggles.
        mLabelViewShowReason.setOnLabelClickListener((label, data, position) -> {
            String labelDate = (String) data;
            String text = mEtInputIgnorePushCourtReason.getText().toString().trim();
            if (!TextUtils.isEmpty(text)) {
                labelDate = text + "，" + labelDate;
            }
            mEtInputIgnorePushCourtReason.setText(labelDate);
            mLabelViewShowReason.clearAllSelect();
        });
    }

    private void setListener() {
        mIvClosePop.setOnClickListener(v -> dismiss());
        mBtnSureToIgnorePushCourt.setOnClickListener(v -> {
            // With no listener set, the confirm button does nothing at all, not even validation.
            if (mOnSureToIgnoreButtonClickListener != null) {

                String text = mEtInputIgnorePushCourtReason.getText().toString().trim();
                // Whitespace-only input counts as empty because of the trim; the toast shows and
                // the popup stays open.
                if (TextUtils.isEmpty(text)) {
                    ToastUtils.showShort("忽略理由不能为空");
                    return;
                }
                // Dismissing before the callback restores the background alpha before the caller
                // reacts to the reason.
                dismiss();
                mOnSureToIgnoreButtonClickListener.onSureToIgnoreClick(text);
            }
        });
    }

    private void initView(View view) {
        mBtnSureToIgnorePushCourt = view.findViewById(R.id.btn_sure_to_ignore_push_court);
        mIvClosePop = view.findViewById(R.id.iv_close_pop);
        mEtInputIgnorePushCourtReason = view.findViewById(R.id.et_input_ignore_push_court_reason);
        mLabelViewShowReason = view.findViewById(R.id.label_view_show_reason);
    }


    public void showInViewCenter(View viewBelow, OnSureToIgnoreButtonClickListener l) {
        // Replaces any listener from an earlier show, so each show decides who receives the
        // reason.
        this.mOnSureToIgnoreButtonClickListener = l;
        mBasePopWindow.showAtLocation(viewBelow, Gravity.CENTER, 0, 0);
        BgUtils.setBackgroundAlpha(mActivity, 0.5f);
    }

    public void dismiss() {
        mBasePopWindow.dissmiss();
    }


    public interface OnSureToIgnoreButtonClickListener {
        void onSureToIgnoreClick(String resonText);
    }
}
