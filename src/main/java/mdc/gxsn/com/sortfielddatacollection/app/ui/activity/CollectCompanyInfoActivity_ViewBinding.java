/*
 * Looks up every view the company form screen needs under the decor view. It stores them into the
 * target's fields and attaches one debouncing listener per clickable view, all calling
 * onViewClicked. onViewClicked must therefore switch on the view id to tell the seven clickable
 * views apart. The binding keeps a private reference to each clickable view so that unbind can
 * remove the listeners after it nulls the target's fields.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.getbase.floatingactionbutton.FloatingActionButton;

import mdc.gxsn.com.sortfielddatacollection.R;

/**
 * Binds the views and click handlers of a CollectCompanyInfoActivity, and clears them again in unbind().
 * Every view listed here must exist in the layout, because each lookup is a required one.
 */
public class CollectCompanyInfoActivity_ViewBinding implements Unbinder {
  private CollectCompanyInfoActivity target;

  private View rlRollbackDataView;

  private View rlShowCheckErrorDialogView;

  private View rlScanQrCodeView;

  private View actTableUploadInfoView;

  private View actFabUpdateThisRecordHyStateHasCheckedView;

  private View actFabChangeThisPreFillRecordToFormalUseView;

  private View toolbarBackView;

  public CollectCompanyInfoActivity_ViewBinding(CollectCompanyInfoActivity target) {
    // Uses the decor view as the root, so the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public CollectCompanyInfoActivity_ViewBinding(final CollectCompanyInfoActivity target, View source) {
    this.target = target;

    View view;
    // Bound as a plain View with no type check, so any view class with this id is accepted.
    target.mActTablePopBackground = Utils.findRequiredView(source, R.id.act_table_pop_background, "field 'mActTablePopBackground'");
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    // Each clickable view is fetched once and then used twice: it is cast into the target field
    // and kept in the binding for unbind.
    view = Utils.findRequiredView(source, R.id.rl_rollback_data, "field 'mRlRollbackData' and method 'onViewClicked'");
    target.mRlRollbackData = Utils.castView(view, R.id.rl_rollback_data, "field 'mRlRollbackData'", RelativeLayout.class);
    rlRollbackDataView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_show_check_error_dialog, "field 'mRlShowCheckError' and method 'onViewClicked'");
    target.mRlShowCheckError = Utils.castView(view, R.id.rl_show_check_error_dialog, "field 'mRlShowCheckError'", RelativeLayout.class);
    rlShowCheckErrorDialogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_scan_qr_code, "field 'mRlScanQrCode' and method 'onViewClicked'");
    target.mRlScanQrCode = Utils.castView(view, R.id.rl_scan_qr_code, "field 'mRlScanQrCode'", RelativeLayout.class);
    rlScanQrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mRlParentLayout is only a field; no click handler is attached to it.
    target.mRlParentLayout = Utils.findRequiredViewAsType(source, R.id.rl_parent_layout, "field 'mRlParentLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.act_table_upload_info, "field 'mActTableUploadInfo' and method 'onViewClicked'");
    // The cast expects the com.getbase FloatingActionButton class, so the layout must use that
    // class for this id or binding fails.
    target.mActTableUploadInfo = Utils.castView(view, R.id.act_table_upload_info, "field 'mActTableUploadInfo'", FloatingActionButton.class);
    actTableUploadInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_fab_update_this_record_hy_state_has_checked, "field 'mActFabUpdateThisRecordHyStateHasChecked' and method 'onViewClicked'");
    // Both remaining action buttons follow the same pattern and also go to onViewClicked.
    target.mActFabUpdateThisRecordHyStateHasChecked = Utils.castView(view, R.id.act_fab_update_this_record_hy_state_has_checked, "field 'mActFabUpdateThisRecordHyStateHasChecked'", FloatingActionButton.class);
    actFabUpdateThisRecordHyStateHasCheckedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_fab_change_this_pre_fill_record_to_formal_use, "field 'mActFabChangeThisPreFillRecordToFormalUse' and method 'onViewClicked'");
    target.mActFabChangeThisPreFillRecordToFormalUse = Utils.castView(view, R.id.act_fab_change_this_pre_fill_record_to_formal_use, "field 'mActFabChangeThisPreFillRecordToFormalUse'", FloatingActionButton.class);
    actFabChangeThisPreFillRecordToFormalUseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four views are display-only fields; the activity fills them itself.
    target.mLlShowShztTextParentLayout = Utils.findRequiredViewAsType(source, R.id.ll_show_shzt_text_parent_layout, "field 'mLlShowShztTextParentLayout'", LinearLayout.class);
    target.mTableItemContainer = Utils.findRequiredViewAsType(source, R.id.act_table_item_container, "field 'mTableItemContainer'", LinearLayout.class);
    target.mTvShowCurrentYearDataTip = Utils.findRequiredViewAsType(source, R.id.tv_show_current_year_data_tip, "field 'mTvShowCurrentYearDataTip'", TextView.class);
    target.mTvShowShztValueText = Utils.findRequiredViewAsType(source, R.id.tv_show_shzt_value_text, "field 'mTvShowShztValueText'", TextView.class);
    // The back view gets no field on the target; it exists here only for its click.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onViewClicked'");
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CollectCompanyInfoActivity target = this.target;
    // A second unbind throws because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here. A view added above needs a matching
    // line in this list.
    target.mActTablePopBackground = null;
    target.mToolbarTitle = null;
    target.mRlRollbackData = null;
    target.mRlShowCheckError = null;
    target.mRlScanQrCode = null;
    target.mRlParentLayout = null;
    target.mActTableUploadInfo = null;
    target.mActFabUpdateThisRecordHyStateHasChecked = null;
    target.mActFabChangeThisPreFillRecordToFormalUse = null;
    target.mLlShowShztTextParentLayout = null;
    target.mTableItemContainer = null;
    target.mTvShowCurrentYearDataTip = null;
    target.mTvShowShztValueText = null;

    // Each stored view loses its listener and is dropped, so no listener keeps the target
    // reachable.
    rlRollbackDataView.setOnClickListener(null);
    rlRollbackDataView = null;
    rlShowCheckErrorDialogView.setOnClickListener(null);
    rlShowCheckErrorDialogView = null;
    rlScanQrCodeView.setOnClickListener(null);
    rlScanQrCodeView = null;
    actTableUploadInfoView.setOnClickListener(null);
    actTableUploadInfoView = null;
    actFabUpdateThisRecordHyStateHasCheckedView.setOnClickListener(null);
    actFabUpdateThisRecordHyStateHasCheckedView = null;
    actFabChangeThisPreFillRecordToFormalUseView.setOnClickListener(null);
    actFabChangeThisPreFillRecordToFormalUseView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
