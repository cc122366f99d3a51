/*
 * Connects the activity's view fields to their layout views by id and routes clicks on three views
 * to the activity's onClick. unbind undoes all of it. The kept click-view references exist only so
 * unbind can remove their listeners.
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
import com.lfq.pulltorefresh.library.PullToRefreshRecyclerView;

import mdc.gxsn.com.sortfielddatacollection.R;

public class ViewPushCourtListActivity_ViewBinding implements Unbinder {
  private ViewPushCourtListActivity target;

  private View rlSearchView;

  private View toolbarBackView;

  private View toolbarCancelSearchView;

  public ViewPushCourtListActivity_ViewBinding(ViewPushCourtListActivity target) {
    // Looks views up under the window's decor view, so the content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ViewPushCourtListActivity_ViewBinding(final ViewPushCourtListActivity target,
      View source) {
    this.target = target;

    View view;
    // The description names both the field and the method and appears in the error if the view is
    // not found.
    view = Utils.findRequiredView(source, R.id.rl_search, "field 'mRlSearch' and method 'onClick'");
    target.mRlSearch = Utils.castView(view, R.id.rl_search, "field 'mRlSearch'", RelativeLayout.class);
    rlSearchView = view;
    // Clicks go through DebouncingOnClickListener to doClick, which passes the clicked view to the
    // activity's onClick, and its switch picks the action by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPrrvShowPushCourtListView = Utils.findRequiredViewAsType(source, R.id.prrv_show_push_court_list_view, "field 'mPrrvShowPushCourtListView'", PullToRefreshRecyclerView.class);
    target.mIvNoDataImg = Utils.findRequiredViewAsType(source, R.id.iv_no_data_img, "field 'mIvNoDataImg'", ImageView.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mllSearchCompanyOrCourt = Utils.findRequiredViewAsType(source, R.id.ll_search_company_or_court, "field 'mllSearchCompanyOrCourt'", LinearLayout.class);
    target.mEtSearchCompanyOrCourt = Utils.findRequiredViewAsType(source, R.id.et_search_company_or_court, "field 'mEtSearchCompanyOrCourt'", EditText.class);
    target.mFilterPop = Utils.findRequiredViewAsType(source, R.id.filter_pop, "field 'mFilterPop'", PopTabView.class);
    // The back and cancel-search views only get click handlers; no field holds them.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onClick'");
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_cancel_search, "method 'onClick'");
    toolbarCancelSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ViewPushCourtListActivity target = this.target;
    // A second unbind throws, because target is set to null during the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlSearch = null;
    target.mPrrvShowPushCourtListView = null;
    target.mIvNoDataImg = null;
    target.mToolbarTitle = null;
    target.mllSearchCompanyOrCourt = null;
    target.mEtSearchCompanyOrCourt = null;
    target.mFilterPop = null;

    // Listeners are removed before the references are dropped, so the views stop calling back into
    // the released activity.
    rlSearchView.setOnClickListener(null);
    rlSearchView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    toolbarCancelSearchView.setOnClickListener(null);
    toolbarCancelSearchView = null;
  }
}
