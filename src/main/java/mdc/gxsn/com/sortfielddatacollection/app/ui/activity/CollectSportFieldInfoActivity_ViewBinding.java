/*
 * Looks up every view the sport field form screen needs under the decor view and fills the
 * target's fields. These include a fragment container and two RecyclerViews for photos and videos.
 * It attaches debouncing listeners to the seven clickable views, all calling onViewClicked, which
 * must switch on the view id. The binding keeps a reference to each clickable view so that unbind
 * can null the target's fields and remove every listener in one call.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import com.getbase.floatingactionbutton.FloatingActionButton;

import mdc.gxsn.com.sortfielddatacollection.R;

/**
 * Binds the views and click handlers of a CollectSportFieldInfoActivity, and clears them again in unbind().
 * Every view listed here must exist in the layout, because each lookup is a required one.
 */
public class CollectSportFieldInfoActivity_ViewBinding implements Unbinder {
  private CollectSportFieldInfoActivity target;

  private View actFabChangeThisPreFillRecordToFormalUseView;

  private View actFabUpdateThisRecordHyStateHasCheckedView;

  private View actTableUploadInfoView;

  private View rlShowCheckErrorDialogView;

  private View rlRollbackDataView;

  private View toolbarBackView;

  private View actTableViewFillDemoByTypeView;

  public CollectSportFieldInfoActivity_ViewBinding(CollectSportFieldInfoActivity target) {
    // The decor view is the search root, so binding must happen after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public CollectSportFieldInfoActivity_ViewBinding(final CollectSportFieldInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mRlParentLayout = Utils.findRequiredViewAsType(source, R.id.rl_parent_layout, "field 'mRlParentLayout'", RelativeLayout.class);
    // Fetched without a type, so mActTablePopBackground is a plain View and accepts any view
    // class.
    target.mActTablePopBackground = Utils.findRequiredView(source, R.id.act_table_pop_background, "field 'mActTablePopBackground'");
    target.mLlShowShztTextParentLayout = Utils.findRequiredViewAsType(source, R.id.ll_show_shzt_text_parent_layout, "field 'mLlShowShztTextParentLayout'", LinearLayout.class);
    target.mTvShowShztValueText = Utils.findRequiredViewAsType(source, R.id.tv_show_shzt_value_text, "field 'mTvShowShztValueText'", TextView.class);
    // The field name and the id name are spelled differently; only the id has to match the layout.
    target.mLlJisngSuClickToViewHistoryDataInfoLayout = Utils.findRequiredViewAsType(source, R.id.ll_jiangsu_click_to_view_history_data_info_layout, "field 'mLlJisngSuClickToViewHistoryDataInfoLayout'", LinearLayout.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    // Clickable views are fetched once, cast into the target field and kept locally so unbind can
    // detach the listener.
    view = Utils.findRequiredView(source, R.id.act_fab_change_this_pre_fill_record_to_formal_use, "field 'mActFabChangeThisPreFillRecordToFormalUse' and method 'onViewClicked'");
    target.mActFabChangeThisPreFillRecordToFormalUse = Utils.castView(view, R.id.act_fab_change_this_pre_fill_record_to_formal_use, "field 'mActFabChangeThisPreFillRecordToFormalUse'", FloatingActionButton.class);
    actFabChangeThisPreFillRecordToFormalUseView = view;
    // Rapid repeat clicks are filtered here before onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_fab_update_this_record_hy_state_has_checked, "field 'mActFabUpdateThisRecordHyStateHasChecked' and method 'onViewClicked'");
    target.mActFabUpdateThisRecordHyStateHasChecked = Utils.castView(view, R.id.act_fab_update_this_record_hy_state_has_checked, "field 'mActFabUpdateThisRecordHyStateHasChecked'", FloatingActionButton.class);
    actFabUpdateThisRecordHyStateHasCheckedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_table_upload_info, "field 'mActTableUploadInfo' and method 'onViewClicked'");
    // The cast expects the com.getbase FloatingActionButton, so the layout must declare that class
    // for this id.
    target.mActTableUploadInfo = Utils.castView(view, R.id.act_table_upload_info, "field 'mActTableUploadInfo'", FloatingActionButton.class);
    actTableUploadInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvShowCurrentYearDataTip = Utils.findRequiredViewAsType(source, R.id.tv_show_current_year_data_tip, "field 'mTvShowCurrentYearDataTip'", TextView.class);
    target.mTableItemContainer = Utils.findRequiredViewAsType(source, R.id.act_table_item_container, "field 'mTableItemContainer'", LinearLayout.class);
    // Only the container view is bound; what fills it is up to the activity.
    target.mFcvFragmentForSupportFileView = Utils.findRequiredViewAsType(source, R.id.fcv_fragment_for_support_file_view, "field 'mFcvFragmentForSupportFileView'", FragmentContainerView.class);
    view = Utils.findRequiredView(source, R.id.rl_show_check_error_dialog, "field 'mRlShowCheckError' and method 'onViewClicked'");
    target.mRlShowCheckError = Utils.castView(view, R.id.rl_show_check_error_dialog, "field 'mRlShowCheckError'", RelativeLayout.class);
    rlShowCheckErrorDialogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_rollback_data, "field 'mRlRollbackData' and method 'onViewClicked'");
    target.mRlRollbackData = Utils.castView(view, R.id.rl_rollback_data, "field 'mRlRollbackData'", RelativeLayout.class);
    rlRollbackDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both lists are bound as plain RecyclerViews; adapters and layout managers are left to the
    // activity.
    target.mRvPhotoList = Utils.findRequiredViewAsType(source, R.id.rv_photo_list, "field 'mRvPhotoList'", RecyclerView.class);
    target.mRvVideo视频List = Utils.findRequiredViewAsType(source, R.id.rv_video_list, "field 'mRvVideo视频List'", RecyclerView.class);
    // The back view and the fill-demo view get no target field; they are bound only for their
    // clicks.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onViewClicked'");
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the only clickable view here whose field is not kept on the target, apart from the
    // back button.
    view = Utils.findRequiredView(source, R.id.act_table_view_fill_demo_by_type, "method 'onViewClicked'");
    actTableViewFillDemoByTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CollectSportFieldInfoActivity target = this.target;
    // target is cleared on the first call, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The order matches the constructor; a view added above needs its own null line here.
    target.mRlParentLayout = null;
    target.mActTablePopBackground = null;
    target.mLlShowShztTextParentLayout = null;
    target.mTvShowShztValueText = null;
    target.mLlJisngSuClickToViewHistoryDataInfoLayout = null;
    target.mToolbarTitle = null;
    target.mActFabChangeThisPreFillRecordToFormalUse = null;
    target.mActFabUpdateThisRecordHyStateHasChecked = null;
    target.mActTableUploadInfo = null;
    target.mTvShowCurrentYearDataTip = null;
    target.mTableItemContainer = null;
    target.mFcvFragmentForSupportFileView = null;
    target.mRlShowCheckError = null;
    target.mRlRollbackData = null;
    target.mRvPhotoList = null;
    target.mRvVideo视频List = null;

    // Removing the listeners drops their hold on the target before the stored views are released.
    actFabChangeThisPreFillRecordToFormalUseView.setOnClickListener(null);
    actFabChangeThisPreFillRecordToFormalUseView = null;
    actFabUpdateThisRecordHyStateHasCheckedView.setOnClickListener(null);
    actFabUpdateThisRecordHyStateHasCheckedView = null;
    actTableUploadInfoView.setOnClickListener(null);
    actTableUploadInfoView = null;
    rlShowCheckErrorDialogView.setOnClickListener(null);
    rlShowCheckErrorDialogView = null;
    rlRollbackDataView.setOnClickListener(null);
    rlRollbackDataView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    actTableViewFillDemoByTypeView.setOnClickListener(null);
    actTableViewFillDemoByTypeView = null;
  }
}
