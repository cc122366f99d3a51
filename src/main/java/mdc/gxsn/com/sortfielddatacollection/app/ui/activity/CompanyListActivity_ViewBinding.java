/*
 * Binds a CompanyListActivity to its layout. The constructor fills fourteen view fields: toolbar
 * parts, the search box and its row, the pull-to-refresh list, the empty image, the app bar, the
 * map type button, the floating menu and its three buttons, and the filter tabs. It also attaches
 * ten click listeners, and all of them forward to the activity's single onViewClicked(View), which
 * must tell the views apart by id. Views that are both fields and click targets are looked up once
 * and then cast. Four buttons (cancel search, refresh map, locate, reset location) get only a
 * listener. Every clicked view is also kept here so that unbind() can detach it, and unbind() may
 * run only once.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ccj.poptabview.PopTabView;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.google.android.material.appbar.AppBarLayout;
import com.lfq.pulltorefresh.library.PullToRefreshSwipeRecyclerView;

import mdc.gxsn.com.sortfielddatacollection.R;

/**
 * Binds the views and click handlers of a CompanyListActivity, and clears them again in unbind().
 * Every view listed here must exist in the layout, because each lookup is a required one.
 */
public class CompanyListActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind(). A null value marks the binding as already
   * released.
   */
  private CompanyListActivity target;

  /**
   * Holds the back view only so that unbind() can remove its click listener. The nine view fields
   * below serve the same purpose for their buttons.
   */
  private View toolbarBackView;

  private View rlSearchView;

  private View ibtnSwitchMapTypeView;

  private View actFabCompanyRecyclerBinView;

  private View actFabAddNewCompanyView;

  private View actFabAddPreFillNewCompanyView;

  private View toolbarCancelSearchView;

  private View ibtnRefreshMapView;

  private View ibtnLocateMyLocationView;

  private View ibtnResetLocationView;

  public CompanyListActivity_ViewBinding(CompanyListActivity target) {
    // Binds against the window's decor view, so setContentView must have run first, or every
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public CompanyListActivity_ViewBinding(final CompanyListActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the handler. Butterknife puts it in the exception
    // message when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'mToolbarBack' and method 'onViewClicked'");
    // castView checks the found view against RelativeLayout and fails with the same description if
    // the layout uses another view type.
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'mToolbarBack'", RelativeLayout.class);
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mEtSearchCompanyOrCourt = Utils.findRequiredViewAsType(source, R.id.et_search_company_or_court, "field 'mEtSearchCompanyOrCourt'", EditText.class);
    target.mllSearchCompanyOrCourt = Utils.findRequiredViewAsType(source, R.id.ll_search_company_or_court, "field 'mllSearchCompanyOrCourt'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_search, "field 'mToolbarSearch' and method 'onViewClicked'");
    target.mToolbarSearch = Utils.castView(view, R.id.rl_search, "field 'mToolbarSearch'", RelativeLayout.class);
    rlSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mActCompanySwipeRecyclerView = Utils.findRequiredViewAsType(source, R.id.act_company_recycler_view, "field 'mActCompanySwipeRecyclerView'", PullToRefreshSwipeRecyclerView.class);
    target.mIvNoDataImg = Utils.findRequiredViewAsType(source, R.id.iv_no_data_img, "field 'mIvNoDataImg'", ImageView.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBar'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.ibtn_switch_map_type, "field 'mIbtnSwitchMapType' and method 'onViewClicked'");
    target.mIbtnSwitchMapType = Utils.castView(view, R.id.ibtn_switch_map_type, "field 'mIbtnSwitchMapType'", ImageButton.class);
    ibtnSwitchMapTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The menu itself gets no listener. Only the three buttons inside it are click targets.
    target.mActFamCompanyMenu = Utils.findRequiredViewAsType(source, R.id.act_fam_company_menu, "field 'mActFamCompanyMenu'", FloatingActionsMenu.class);
    view = Utils.findRequiredView(source, R.id.act_fab_company_recycler_bin, "field 'mActFabCompanyRecyclerBin' and method 'onViewClicked'");
    target.mActFabCompanyRecyclerBin = Utils.castView(view, R.id.act_fab_company_recycler_bin, "field 'mActFabCompanyRecyclerBin'", FloatingActionButton.class);
    actFabCompanyRecyclerBinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_fab_add_new_company, "field 'mActFabAddNewCompany' and method 'onViewClicked'");
    target.mActFabAddNewCompany = Utils.castView(view, R.id.act_fab_add_new_company, "field 'mActFabAddNewCompany'", FloatingActionButton.class);
    actFabAddNewCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_fab_add_pre_fill_new_company, "field 'mActFabAddPreFillNewCompany' and method 'onViewClicked'");
    target.mActFabAddPreFillNewCompany = Utils.castView(view, R.id.act_fab_add_pre_fill_new_company, "field 'mActFabAddPreFillNewCompany'", FloatingActionButton.class);
    actFabAddPreFillNewCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // PopTabView is bound as a field only. Its tab selections reach the activity through the
    // listener the activity sets on it, not through onViewClicked.
    target.mFilterPop = Utils.findRequiredViewAsType(source, R.id.filter_pop, "field 'mFilterPop'", PopTabView.class);
    // No activity field exists for this view. It is looked up only to receive clicks, and the
    // lookup is still required, so removing it from the layout would make binding throw.
    view = Utils.findRequiredView(source, R.id.toolbar_cancel_search, "method 'onViewClicked'");
    toolbarCancelSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three map buttons from here on are likewise click-only. Their behaviour depends entirely
    // on the id branches in onViewClicked.
    view = Utils.findRequiredView(source, R.id.ibtn_refresh_map, "method 'onViewClicked'");
    ibtnRefreshMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_locate_my_location, "method 'onViewClicked'");
    ibtnLocateMyLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_reset_location, "method 'onViewClicked'");
    ibtnResetLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CompanyListActivity target = this.target;
    // The first call nulls target, so a second unbind() throws instead of acting on views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields are null, so any activity code that reads them
    // after unbind() will hit a NullPointerException.
    target.mToolbarBack = null;
    target.mToolbarTitle = null;
    target.mEtSearchCompanyOrCourt = null;
    target.mllSearchCompanyOrCourt = null;
    target.mToolbarSearch = null;
    target.mActCompanySwipeRecyclerView = null;
    target.mIvNoDataImg = null;
    target.mAppBar = null;
    target.mIbtnSwitchMapType = null;
    target.mActFamCompanyMenu = null;
    target.mActFabCompanyRecyclerBin = null;
    target.mActFabAddNewCompany = null;
    target.mActFabAddPreFillNewCompany = null;
    target.mFilterPop = null;

    // Listeners are removed because each anonymous listener captures the final target parameter. A
    // view left attached would keep the activity reachable.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    rlSearchView.setOnClickListener(null);
    rlSearchView = null;
    ibtnSwitchMapTypeView.setOnClickListener(null);
    ibtnSwitchMapTypeView = null;
    actFabCompanyRecyclerBinView.setOnClickListener(null);
    actFabCompanyRecyclerBinView = null;
    actFabAddNewCompanyView.setOnClickListener(null);
    actFabAddNewCompanyView = null;
    actFabAddPreFillNewCompanyView.setOnClickListener(null);
    actFabAddPreFillNewCompanyView = null;
    toolbarCancelSearchView.setOnClickListener(null);
    toolbarCancelSearchView = null;
    ibtnRefreshMapView.setOnClickListener(null);
    ibtnRefreshMapView = null;
    ibtnLocateMyLocationView.setOnClickListener(null);
    ibtnLocateMyLocationView = null;
    ibtnResetLocationView.setOnClickListener(null);
    ibtnResetLocationView = null;
  }
}
