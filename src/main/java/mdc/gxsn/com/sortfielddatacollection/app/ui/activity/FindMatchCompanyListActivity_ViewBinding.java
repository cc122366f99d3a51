/*
 * Wires the company-matching list screen to its activity through ButterKnife. The constructor
 * stores a search input, an empty-state image, a pull-to-refresh swipe list, the map-type button,
 * the app bar and a title on the target. It also sends clicks from six views to the activity's
 * single onClick. Only the map-type button is both a target field and a click source; the other
 * five clickable views are held only by this binding. unbind() nulls the six target fields first,
 * then removes every listener through its own references, and it may run only once.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.lfq.pulltorefresh.library.PullToRefreshSwipeRecyclerView;

import mdc.gxsn.com.sortfielddatacollection.R;

/**
 * Binds the views and click handlers of a FindMatchCompanyListActivity, and clears them again in unbind().
 * Every view listed here must exist in the layout, because each lookup is a required one.
 */
public class FindMatchCompanyListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() checks it to refuse a second call.
   */
  private FindMatchCompanyListActivity target;

  /**
   * Held apart from target.mIbtnSwitchMapType because unbind() nulls that field before it removes
   * listeners, and this reference is still needed then.
   */
  private View ibtnSwitchMapTypeView;

  /**
   * From here down, the clickable views have no field on the activity, so this binding holds the
   * only reference used to detach their listeners.
   */
  private View toolbarBackView;

  private View ivAddNewToMatchCompanyView;

  private View ibtnRefreshMapView;

  private View ibtnLocateMyLocationView;

  private View ibtnResetLocationView;

  public FindMatchCompanyListActivity_ViewBinding(FindMatchCompanyListActivity target) {
    // Uses the decor view as the search root, so the content view must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public FindMatchCompanyListActivity_ViewBinding(final FindMatchCompanyListActivity target, View source) {
    this.target = target;

    View view;
    target.mEtInputSearchDataKey = Utils.findRequiredViewAsType(source, R.id.et_input_search_data_key, "field 'mEtInputSearchDataKey'", EditText.class);
    target.mIvNoDataImg = Utils.findRequiredViewAsType(source, R.id.iv_no_data_img, "field 'mIvNoDataImg'", ImageView.class);
    target.mPrrvShowToMatchCompanyListView = Utils.findRequiredViewAsType(source, R.id.prrv_show_to_match_company_list_view, "field 'mPrrvShowToMatchCompanyListView'", PullToRefreshSwipeRecyclerView.class);
    // Found as a plain View so the same instance can fill the typed field through castView and
    // also take the listener; castView throws if the view under this id is not an ImageButton.
    view = Utils.findRequiredView(source, R.id.ibtn_switch_map_type, "field 'mIbtnSwitchMapType' and method 'onClick'");
    target.mIbtnSwitchMapType = Utils.castView(view, R.id.ibtn_switch_map_type, "field 'mIbtnSwitchMapType'", ImageButton.class);
    ibtnSwitchMapTypeView = view;
    // Per ButterKnife's debouncing, a second tap on any debounced view before the main thread
    // re-enables clicks is dropped, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBar'", AppBarLayout.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    // All six click sources call the same onClick, so the activity has to branch on the id of the
    // view it receives.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onClick'");
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_new_to_match_company, "method 'onClick'");
    ivAddNewToMatchCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_refresh_map, "method 'onClick'");
    ibtnRefreshMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_locate_my_location, "method 'onClick'");
    ibtnLocateMyLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_reset_location, "method 'onClick'");
    ibtnResetLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FindMatchCompanyListActivity target = this.target;
    // Failing here on a repeated call keeps the code below from calling setOnClickListener on
    // already nulled references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtInputSearchDataKey = null;
    target.mIvNoDataImg = null;
    target.mPrrvShowToMatchCompanyListView = null;
    target.mIbtnSwitchMapType = null;
    target.mAppBar = null;
    target.mToolbarTitle = null;

    // The listeners are detached through these stored references, because the target fields were
    // nulled above and five of these views never had a target field.
    ibtnSwitchMapTypeView.setOnClickListener(null);
    ibtnSwitchMapTypeView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    ivAddNewToMatchCompanyView.setOnClickListener(null);
    ivAddNewToMatchCompanyView = null;
    ibtnRefreshMapView.setOnClickListener(null);
    ibtnRefreshMapView = null;
    ibtnLocateMyLocationView.setOnClickListener(null);
    ibtnLocateMyLocationView = null;
    ibtnResetLocationView.setOnClickListener(null);
    ibtnResetLocationView = null;
  }
}
