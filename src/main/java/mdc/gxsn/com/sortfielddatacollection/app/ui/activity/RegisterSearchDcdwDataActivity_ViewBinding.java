/*
 * Binds the company search screen's views into RegisterSearchDcdwDataActivity and forwards clicks
 * on four views to its single onViewClicked handler. Construction resolves every view by id under
 * the source view and throws on a view that is missing or of the wrong type. unbind reverses this
 * once: it nulls the activity fields, removes the four listeners and drops its own references, and
 * any later call throws.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.lfq.pulltorefresh.library.PullToRefreshRecyclerView;

import mdc.gxsn.com.sortfielddatacollection.R;

public class RegisterSearchDcdwDataActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and a null value here means the bindings are already gone.
   */
  private RegisterSearchDcdwDataActivity target;

  /**
   * These four views are held only so unbind can detach their click listeners.
   */
  private View viewLocateLocation;

  private View viewToolbarBack;

  private View viewStartSearchSjpData;

  private View viewAddManualNewCompany;

  public RegisterSearchDcdwDataActivity_ViewBinding(RegisterSearchDcdwDataActivity target) {
    // Looks up views under the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterSearchDcdwDataActivity_ViewBinding(final RegisterSearchDcdwDataActivity target,
      View source) {
    this.target = target;

    View view;
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mPrrvSearchBaseDataRecyclerView = Utils.findRequiredViewAsType(source, R.id.prrv_search_base_data_recycler_view, "field 'mPrrvSearchBaseDataRecyclerView'", PullToRefreshRecyclerView.class);
    target.mEtInputSearchDataKey = Utils.findRequiredViewAsType(source, R.id.et_input_search_data_key, "field 'mEtInputSearchDataKey'", EditText.class);
    target.mTvLocationStatus = Utils.findRequiredViewAsType(source, R.id.tv_location_status, "field 'mTvLocationStatus'", TextView.class);
    // The locate row is both a field and a click target. It is fetched once as a plain View, then
    // castView checks that it is a RelativeLayout before assigning the field, and that same
    // instance receives the listener.
    view = Utils.findRequiredView(source, R.id.rl_locate_location, "field 'mRlLocateLocation' and method 'onViewClicked'");
    target.mRlLocateLocation = Utils.castView(view, R.id.rl_locate_location, "field 'mRlLocateLocation'", RelativeLayout.class);
    viewLocateLocation = view;
    // Taps are debounced before reaching onViewClicked, which picks its branch by the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are display-only and are bound between the click bindings. They get no listener,
    // so they need no extra field for unbind.
    target.mTvAddNewCompanyWhenNotFound = Utils.findRequiredViewAsType(source, R.id.tv_add_new_company_when_not_found, "field 'mTvAddNewCompanyWhenNotFound'", TextView.class);
    target.mFabAddNewCompanyWhenNotFound = Utils.findRequiredViewAsType(source, R.id.fab_add_new_company_when_not_found, "field 'mFabAddNewCompanyWhenNotFound'", FloatingActionButton.class);
    // The back button, the search trigger and the manual-add row have no activity field. They are
    // bound only for their clicks.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onViewClicked'");
    viewToolbarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_search_sjp_data, "method 'onViewClicked'");
    viewStartSearchSjpData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_manual_new_company, "method 'onViewClicked'");
    viewAddManualNewCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterSearchDcdwDataActivity target = this.target;
    // Fails fast on a repeated unbind, before touching listener fields that the first call already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mPrrvSearchBaseDataRecyclerView = null;
    target.mEtInputSearchDataKey = null;
    target.mTvLocationStatus = null;
    target.mRlLocateLocation = null;
    target.mTvAddNewCompanyWhenNotFound = null;
    target.mFabAddNewCompanyWhenNotFound = null;

    // mRlLocateLocation and viewLocateLocation point to the same view. The field is nulled above,
    // and the listener is removed here through the second reference.
    viewLocateLocation.setOnClickListener(null);
    viewLocateLocation = null;
    viewToolbarBack.setOnClickListener(null);
    viewToolbarBack = null;
    viewStartSearchSjpData.setOnClickListener(null);
    viewStartSearchSjpData = null;
    viewAddManualNewCompany.setOnClickListener(null);
    viewAddManualNewCompany = null;
  }
}
