/*
 * Fills the activity's bound fields and routes clicks on the confirm button and the back button to
 * onViewClicked. The binding keeps its own references to the two clickable views so that unbind
 * can detach their listeners. unbind may be called only once per binding.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mdc.gxsn.com.sortfielddatacollection.R;

/**
 * Binds the views and click handlers of a CloseCompanyOrCourtActivity, and clears them again in unbind().
 * Every view listed here must exist in the layout, because each lookup is a required one.
 */
public class CloseCompanyOrCourtActivity_ViewBinding implements Unbinder {
  private CloseCompanyOrCourtActivity target;

  private View btnSureToCloseView;

  private View toolbarBackView;

  public CloseCompanyOrCourtActivity_ViewBinding(CloseCompanyOrCourtActivity target) {
    // Uses the window's decor view as the search root, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  public CloseCompanyOrCourtActivity_ViewBinding(final CloseCompanyOrCourtActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mTvCloseDataName = Utils.findRequiredViewAsType(source, R.id.tv_close_data_name, "field 'mTvCloseDataName'", TextView.class);
    target.mEtCloseReason = Utils.findRequiredViewAsType(source, R.id.et_close_reason, "field 'mEtCloseReason'", EditText.class);
    // The description string only feeds the error raised when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.btn_sure_to_close, "field 'mBtnSureToClose' and method 'onViewClicked'");
    target.mBtnSureToClose = Utils.castView(view, R.id.btn_sure_to_close, "field 'mBtnSureToClose'", Button.class);
    btnSureToCloseView = view;
    // Repeated fast clicks are filtered by the debouncing listener before doClick reaches
    // onViewClicked, which then switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back view is only needed for its click, so no field on the target receives it.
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
    CloseCompanyOrCourtActivity target = this.target;
    // target is cleared just below, so a second unbind throws instead of touching stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mTvCloseDataName = null;
    target.mEtCloseReason = null;
    target.mBtnSureToClose = null;

    // Listeners are removed because each one holds the target through its anonymous class.
    btnSureToCloseView.setOnClickListener(null);
    btnSureToCloseView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
