/*
 * Looks up the activity's views by resource id, stores them in the activity's fields and wires the
 * clickable ones to the activity's single onClick method; unbind later reverses both steps. Either
 * constructor does all lookups and listener wiring at once, searching from a root view that
 * defaults to the window's decor view. Each view that gets a listener is also kept in a private
 * field here, because unbind needs it to detach the listener. The constructor must run before
 * unbind, and unbind may run only once.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mdc.gxsn.com.sortfielddatacollection.R;

public class ViewAndMatchPushCourtDetailInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity being bound; unbind sets it to null, and a null value marks the bindings as
   * already cleared.
   */
  private ViewAndMatchPushCourtDetailInfoActivity target;

  /**
   * These fields hold the views that were given click listeners, including the ones with no
   * matching activity field, so unbind can reach them and detach the listeners.
   */
  private View geomInfoView;
  private View typeShowCnNameInfoView;
  private View belongCompanyNameInfoView;
  private View switchMapTypeView;
  private View restoreNotUseView;
  private View ignoreThisPushCourtView;
  private View startMatchView;
  private View locateMyLocationView;
  private View resetLocationView;
  private View refreshMapView;
  private View toolbarBackView;

  /**
   * Searches from the decor view so lookups cover the whole window, which means the activity's
   * content view must already be set; otherwise the required lookups below throw.
   */
  public ViewAndMatchPushCourtDetailInfoActivity_ViewBinding(
      ViewAndMatchPushCourtDetailInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root view, so a caller can bind against any view tree that contains these
   * ids.
   */
  public ViewAndMatchPushCourtDetailInfoActivity_ViewBinding(
      final ViewAndMatchPushCourtDetailInfoActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up once, cast into the activity field if there
    // is one, kept for unbind, and given its listener.
    View view;
    // Views with no click handler are found and type-checked in one step; ButterKnife throws if
    // the id is absent or the view has another class, and the quoted text names the field in that
    // error.
    target.mTvShowPushCourtName = Utils.findRequiredViewAsType(source, R.id.tv_show_push_court_name, "field 'mTvShowPushCourtName'", TextView.class);
    target.mTvShowPushCourtAreaCode = Utils.findRequiredViewAsType(source, R.id.tv_show_push_court_area_code, "field 'mTvShowPushCourtAreaCode'", TextView.class);
    // Lookup and cast are split here because the uncast view is also needed for the listener; the
    // error text names both the field and the onClick method that require it.
    view = Utils.findRequiredView(source, R.id.tv_show_push_court_geom_info, "field 'mTvShowPushCourtGeomInfo' and method 'onClick'");
    target.mTvShowPushCourtGeomInfo = Utils.castView(view, R.id.tv_show_push_court_geom_info, "field 'mTvShowPushCourtGeomInfo'", TextView.class);
    geomInfoView = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled, so a double tap runs onClick once. Every listener forwards to the same
    // target.onClick, so the activity has to tell views apart by the clicked view, for example by
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_show_push_court_type_show_cn_name_info, "field 'mTvShowPushCourtTypeShowCnNameInfo' and method 'onClick'");
    target.mTvShowPushCourtTypeShowCnNameInfo = Utils.castView(view, R.id.tv_show_push_court_type_show_cn_name_info, "field 'mTvShowPushCourtTypeShowCnNameInfo'", TextView.class);
    typeShowCnNameInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_show_push_court_belong_company_name_info, "field 'mTvShowPushCourtBelongCompanyNameInfo' and method 'onClick'");
    target.mTvShowPushCourtBelongCompanyNameInfo = Utils.castView(view, R.id.tv_show_push_court_belong_company_name_info, "field 'mTvShowPushCourtBelongCompanyNameInfo'", TextView.class);
    belongCompanyNameInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mRlActivityParentLayout = Utils.findRequiredViewAsType(source, R.id.rl_activity_parent_layout, "field 'mRlActivityParentLayout'", RelativeLayout.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ibtn_switch_map_type, "field 'mIbtnSwitchMapType' and method 'onClick'");
    target.mIbtnSwitchMapType = Utils.castView(view, R.id.ibtn_switch_map_type, "field 'mIbtnSwitchMapType'", ImageButton.class);
    switchMapTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mTvShowPushCourtShowIgnoreReason = Utils.findRequiredViewAsType(source, R.id.tv_show_push_court_show_ignore_reason, "field 'mTvShowPushCourtShowIgnoreReason'", TextView.class);
    target.mLlShowIgnoreReasonParentLayout = Utils.findRequiredViewAsType(source, R.id.ll_show_ignore_reason_parent_layout, "field 'mLlShowIgnoreReasonParentLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_restore_this_push_court_not_use, "field 'mBtnRestoreThisPushCourtNotUse' and method 'onClick'");
    target.mBtnRestoreThisPushCourtNotUse = Utils.castView(view, R.id.btn_restore_this_push_court_not_use, "field 'mBtnRestoreThisPushCourtNotUse'", Button.class);
    restoreNotUseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ignore_this_push_court, "field 'mBtnIgnoreThisPushCourt' and method 'onClick'");
    target.mBtnIgnoreThisPushCourt = Utils.castView(view, R.id.btn_ignore_this_push_court, "field 'mBtnIgnoreThisPushCourt'", Button.class);
    ignoreThisPushCourtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_start_match_company_for_this_push_court, "field 'mBtnStartMatchCompanyForThisPushCourt' and method 'onClick'");
    target.mBtnStartMatchCompanyForThisPushCourt = Utils.castView(view, R.id.btn_start_match_company_for_this_push_court, "field 'mBtnStartMatchCompanyForThisPushCourt'", Button.class);
    startMatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // This and the following three views fill no activity field; they are looked up only to attach
    // the click handler, so the error text mentions just the method.
    view = Utils.findRequiredView(source, R.id.ibtn_locate_my_location, "method 'onClick'");
    locateMyLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_reset_location, "method 'onClick'");
    resetLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_refresh_map, "method 'onClick'");
    refreshMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onClick'");
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target into a local variable and clears the field before any other step, so a
    // second unbind call hits the null check and throws instead of clearing twice.
    ViewAndMatchPushCourtDetailInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields stops it from keeping the view tree alive after
    // unbinding; code that reads these fields afterwards gets null.
    target.mTvShowPushCourtName = null;
    target.mTvShowPushCourtAreaCode = null;
    target.mTvShowPushCourtGeomInfo = null;
    target.mTvShowPushCourtTypeShowCnNameInfo = null;
    target.mTvShowPushCourtBelongCompanyNameInfo = null;
    target.mRlActivityParentLayout = null;
    target.mToolbarTitle = null;
    target.mIbtnSwitchMapType = null;
    target.mTvShowPushCourtShowIgnoreReason = null;
    target.mLlShowIgnoreReasonParentLayout = null;
    target.mBtnRestoreThisPushCourtNotUse = null;
    target.mBtnIgnoreThisPushCourt = null;
    target.mBtnStartMatchCompanyForThisPushCourt = null;

    // Each anonymous listener refers to the activity, so each is removed from its view before the
    // stored reference is dropped; this breaks the link between the views and the activity.
    geomInfoView.setOnClickListener(null);
    geomInfoView = null;
    typeShowCnNameInfoView.setOnClickListener(null);
    typeShowCnNameInfoView = null;
    belongCompanyNameInfoView.setOnClickListener(null);
    belongCompanyNameInfoView = null;
    switchMapTypeView.setOnClickListener(null);
    switchMapTypeView = null;
    restoreNotUseView.setOnClickListener(null);
    restoreNotUseView = null;
    ignoreThisPushCourtView.setOnClickListener(null);
    ignoreThisPushCourtView = null;
    startMatchView.setOnClickListener(null);
    startMatchView = null;
    locateMyLocationView.setOnClickListener(null);
    locateMyLocationView = null;
    resetLocationView.setOnClickListener(null);
    resetLocationView = null;
    refreshMapView.setOnClickListener(null);
    refreshMapView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
