/*
 * Connects CompanyRecyclerBinActivity's view fields to views found by id in a source view, and
 * routes clicks on rl_save and toolbar_back to onViewClicked. unbind reverses this by nulling the
 * fields and removing the click listeners, and it may run only once.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lfq.pulltorefresh.library.PullToRefreshRecyclerView;

import mdc.gxsn.com.sortfielddatacollection.R;

public class CompanyRecyclerBinActivity_ViewBinding implements Unbinder {
  private CompanyRecyclerBinActivity target;

  /**
   * Kept so that unbind can detach the listeners from the two clickable views.
   */
  private View rlSaveView;
  private View toolbarBackView;

  public CompanyRecyclerBinActivity_ViewBinding(CompanyRecyclerBinActivity target) {
    // With no explicit source, the views are searched for in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CompanyRecyclerBinActivity_ViewBinding(final CompanyRecyclerBinActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails with a message naming the field when the id is missing or the
    // view has the wrong type.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mPrrvRecyclerCompanyDataView = Utils.findRequiredViewAsType(source, R.id.prrv_recycler_company_data_view, "field 'mPrrvRecyclerCompanyDataView'", PullToRefreshRecyclerView.class);
    target.mIvNoDataImg = Utils.findRequiredViewAsType(source, R.id.iv_no_data_img, "field 'mIvNoDataImg'", ImageView.class);
    target.mTvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'mTvSave'", TextView.class);
    // rl_save is both stored in a field and given a click handler, so it is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.rl_save, "field 'mRlSave' and method 'onViewClicked'");
    target.mRlSave = Utils.castView(view, R.id.rl_save, "field 'mRlSave'", RelativeLayout.class);
    rlSaveView = view;
    // The debouncing listener drops rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    CompanyRecyclerBinActivity target = this.target;
    // A second call to unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mPrrvRecyclerCompanyDataView = null;
    target.mIvNoDataImg = null;
    target.mTvSave = null;
    target.mRlSave = null;

    rlSaveView.setOnClickListener(null);
    rlSaveView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
