/*
 * Presents a bottom sheet that lists court confirmation entries and lets the user either go back
 * to edit or confirm the upload. The constructor inflates pop_upload_sport_field_confirm and
 * builds a BasePopWindow. It then finds the views, attaches the list adapter and wires the
 * buttons, in that order, because each later step uses fields the earlier one fills.
 * showPopInViewBottom loads the list, shows the sheet and dims the background to half, and the
 * dismiss callback clears that dimming. Only the upload button reports back, through
 * OnSureToUploadListener.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.app.adapter.UploadCourtConfirmInfoAdapter;
import mdc.gxsn.com.sortfielddatacollection.app.bean.jsonbean.UploadCourtConfirmInfoBean;
import mdc.gxsn.com.sortfielddatacollection.app.utils.BgUtils;

public class UploadSportFieldConfirmPop {
    private Context mContext;
    private RecyclerView mRvShowCourtInfoListView;
    private TextView mTvNoErrorAndUpload;
    private UploadCourtConfirmInfoAdapter mUploadCourtConfirmInfoAdapter;
    private BasePopWindow mBasePopWindow;
    private final OnSureToUploadListener mOnSureToUploadListener;

    public UploadSportFieldConfirmPop(Context context, OnSureToUploadListener onSureToUploadListener) {
        mContext = context;
        mOnSureToUploadListener = onSureToUploadListener;
        View inflate = View.inflate(context, R.layout.pop_upload_sport_field_confirm, null);
        // The values -1 and -2 are Android's MATCH_PARENT and WRAP_CONTENT, so the sheet takes the
        // full width and only the height its content needs.
        mBasePopWindow = new BasePopWindow.PopupWindowBuilder(mContext)
                .setView(inflate)
                .size(-1, -2)
                .setAnimationStyle(R.style.dialogButtomInStyle)
                .enableOutsideTouchableDissmiss(true)
                .setOnDissmissListener(() -> {
                    // Runs whenever the popup reports a dismissal, so the 0.5f dimming from
                    // showPopInViewBottom is cleared whichever button or outside touch closed it.
                    BgUtils.clearBackgroundAlpha(context);
                })
                .setTouchable(true)
                .create();
        initView(inflate);
        initRv();
        setListener(inflate);
    }

    private void initRv() {
        mUploadCourtConfirmInfoAdapter = new UploadCourtConfirmInfoAdapter();
        mRvShowCourtInfoListView.setLayoutManager(new LinearLayoutManager(mContext));
        mRvShowCourtInfoListView.setAdapter(mUploadCourtConfirmInfoAdapter);
    }

    private void setListener(View contentView) {
        contentView.findViewById(R.id.tv_modify_when_check_error).setOnClickListener(v -> {
            dismiss();
        });
        contentView.findViewById(R.id.iv_close_pop).setOnClickListener(v -> {
            dismiss();
        });
        // Dismisses first and then notifies, so the sheet is already closing when the caller
        // starts the upload. With a null listener the button just closes the sheet.
        mTvNoErrorAndUpload.setOnClickListener(v -> {
            dismiss();
            if (mOnSureToUploadListener != null) {
                mOnSureToUploadListener.onSureToUpload();
            }
        });
    }

    private void initView(View contentView) {
        mRvShowCourtInfoListView = contentView.findViewById(R.id.rv_show_court_confirm_info_list_view);
        mTvNoErrorAndUpload = contentView.findViewById(R.id.tv_no_error_and_upload);
    }

    public void showPopInViewBottom(View view, List<UploadCourtConfirmInfoBean> uploadCourtConfirmInfoBeans) {
        mUploadCourtConfirmInfoAdapter.replaceData(uploadCourtConfirmInfoBeans);
        mBasePopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        BgUtils.setBackgroundAlpha(mContext, 0.5f);
    }

    public void dismiss() {
        mBasePopWindow.dissmiss();
    }

    public interface OnSureToUploadListener {
        void onSureToUpload();
    }
}
