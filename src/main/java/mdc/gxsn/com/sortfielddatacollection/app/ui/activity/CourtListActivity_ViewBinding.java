/*
 * Binds the views of a court-list screen to fields of CourtListActivity and sends clicks from
 * seven views to its single onViewClicked(View) handler. The constructor looks up each view by id
 * under a source view, casts it to the expected widget type, and stores it in the activity. It
 * also keeps its own references to the clickable views. unbind reverses all of this: it nulls
 * every bound activity field, detaches each click listener and drops those references. It is meant
 * to run exactly once per binding.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.activity;

import android.view.View;
import android.widget.EditText;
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
import com.lfq.pulltorefresh.library.PullToRefreshRecyclerView;

import mdc.gxsn.com.sortfielddatacollection.R;

public class CourtListActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private CourtListActivity target;

  /**
   * Clickable views are held here only so unbind can remove the listeners installed on them.
   */
  private View rlSearchView;

  private View toolbarBackView;

  private View rlDeleteOrCloseCourtView;

  private View actFabAddNewCourtView;

  private View actFabAddPreFillNewCourtView;

  private View actFabCourtRecyclerBinView;

  private View toolbarCancelSearchView;

  public CourtListActivity_ViewBinding(CourtListActivity target) {
    // Uses the window's decor view as the lookup root. The activity's content view must already be
    // set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public CourtListActivity_ViewBinding(final CourtListActivity target, View source) {
    this.target = target;

    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    View view;
    // findRequiredView fails with the quoted field and method description if the id is absent from
    // the source tree. castView then checks that the found view is a RelativeLayout before storing
    // it.
    view = Utils.findRequiredView(source, R.id.rl_search, "field 'mToolbarSearch' and method 'onViewClicked'");
    target.mToolbarSearch = Utils.castView(view, R.id.rl_search, "field 'mToolbarSearch'", RelativeLayout.class);
    rlSearchView = view;
    // Every listener here forwards the clicked view to the same onViewClicked, so the activity
    // tells sources apart by view id. The debouncing base class suppresses a rapid repeat click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that only need a field and no click handling are found and cast in one step with
    // findRequiredViewAsType.
    target.mEtSearchCompanyOrCourt = Utils.findRequiredViewAsType(source, R.id.et_search_company_or_court, "field 'mEtSearchCompanyOrCourt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'mToolbarBack' and method 'onViewClicked'");
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'mToolbarBack'", RelativeLayout.class);
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mllSearchCompanyOrCourt = Utils.findRequiredViewAsType(source, R.id.ll_search_company_or_court, "field 'mllSearchCompanyOrCourt'", LinearLayout.class);
    target.mActCourtRecyclerView = Utils.findRequiredViewAsType(source, R.id.act_court_recycler_view, "field 'mActCourtRecyclerView'", PullToRefreshRecyclerView.class);
    target.mIvNoDataImg = Utils.findRequiredViewAsType(source, R.id.iv_no_data_img, "field 'mIvNoDataImg'", ImageView.class);
    target.mFilterPop = Utils.findRequiredViewAsType(source, R.id.filter_pop, "field 'mFilterPop'", PopTabView.class);
    target.mIvDeleteOrCloseCourt = Utils.findRequiredViewAsType(source, R.id.iv_open_delete_or_close_court, "field 'mIvDeleteOrCloseCourt'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_delete_or_close_court, "field 'mRlDeleteOrCloseCourt' and method 'onViewClicked'");
    target.mRlDeleteOrCloseCourt = Utils.castView(view, R.id.rl_delete_or_close_court, "field 'mRlDeleteOrCloseCourt'", RelativeLayout.class);
    rlDeleteOrCloseCourtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mActFamCourtMenu = Utils.findRequiredViewAsType(source, R.id.act_fam_court_menu, "field 'mActFamCourtMenu'", FloatingActionsMenu.class);
    view = Utils.findRequiredView(source, R.id.act_fab_add_new_court, "field 'mActFabAddNewCourt' and method 'onViewClicked'");
    target.mActFabAddNewCourt = Utils.castView(view, R.id.act_fab_add_new_court, "field 'mActFabAddNewCourt'", FloatingActionButton.class);
    actFabAddNewCourtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_fab_add_pre_fill_new_court, "field 'mActFabAddPreFillNewCourt' and method 'onViewClicked'");
    target.mActFabAddPreFillNewCourt = Utils.castView(view, R.id.act_fab_add_pre_fill_new_court, "field 'mActFabAddPreFillNewCourt'", FloatingActionButton.class);
    actFabAddPreFillNewCourtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_fab_court_recycler_bin, "field 'mActFabCourtRecyclerBin' and method 'onViewClicked'");
    target.mActFabCourtRecyclerBin = Utils.castView(view, R.id.act_fab_court_recycler_bin, "field 'mActFabCourtRecyclerBin'", FloatingActionButton.class);
    actFabCourtRecyclerBinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a click handler is bound for this id. No activity field receives the view, so unbind
    // has no field to null for it.
    view = Utils.findRequiredView(source, R.id.toolbar_cancel_search, "method 'onViewClicked'");
    toolbarCancelSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CourtListActivity target = this.target;
    // target is cleared before the fields are nulled. A repeated unbind therefore throws here
    // instead of reaching the already-nulled view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mToolbarSearch = null;
    target.mEtSearchCompanyOrCourt = null;
    target.mToolbarBack = null;
    target.mllSearchCompanyOrCourt = null;
    target.mActCourtRecyclerView = null;
    target.mIvNoDataImg = null;
    target.mFilterPop = null;
    target.mIvDeleteOrCloseCourt = null;
    target.mRlDeleteOrCloseCourt = null;
    target.mActFamCourtMenu = null;
    target.mActFabAddNewCourt = null;
    target.mActFabAddPreFillNewCourt = null;
    target.mActFabCourtRecyclerBin = null;

    // Each listener is removed so the views no longer reference anonymous classes that capture the
    // activity. The reference is then dropped.
    rlSearchView.setOnClickListener(null);
    rlSearchView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    rlDeleteOrCloseCourtView.setOnClickListener(null);
    rlDeleteOrCloseCourtView = null;
    actFabAddNewCourtView.setOnClickListener(null);
    actFabAddNewCourtView = null;
    actFabAddPreFillNewCourtView.setOnClickListener(null);
    actFabAddPreFillNewCourtView = null;
    actFabCourtRecyclerBinView.setOnClickListener(null);
    actFabCourtRecyclerBinView = null;
    toolbarCancelSearchView.setOnClickListener(null);
    toolbarCancelSearchView = null;
  }
}
