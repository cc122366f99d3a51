/*
 * Assigns the appeal screen's title, name label, reason box and confirm button to the activity's
 * fields, and routes clicks on the confirm button and the toolbar back button to onViewClicked.
 * The two clickable views are remembered so unbind can detach their listeners; unbind nulls
 * everything and works only once.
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
 * Binds the views and click handlers of a AppealForRejectedCompanyOrCourtActivity, and clears them again in unbind().
 * Every view listed here must exist in the layout, because each lookup is a required one.
 */
public class AppealForRejectedCompanyOrCourtActivity_ViewBinding implements Unbinder {
  private AppealForRejectedCompanyOrCourtActivity target;

  /**
   * Kept only so unbind can remove their click listeners.
   */
  private View btnSureToAppealView;

  private View toolbarBackView;

  public AppealForRejectedCompanyOrCourtActivity_ViewBinding(AppealForRejectedCompanyOrCourtActivity target) {
    // Searches the window's decor view, so the content view must be set first, as onCreate does
    // before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public AppealForRejectedCompanyOrCourtActivity_ViewBinding(final AppealForRejectedCompanyOrCourtActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mTvAppealDataName = Utils.findRequiredViewAsType(source, R.id.tv_appeal_data_name, "field 'mTvAppealDataName'", TextView.class);
    target.mEtAppealReason = Utils.findRequiredViewAsType(source, R.id.et_appeal_reason, "field 'mEtAppealReason'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_sure_to_appeal, "field 'mBtnSureToAppeal' and method 'onViewClicked'");
    target.mBtnSureToAppeal = Utils.castView(view, R.id.btn_sure_to_appeal, "field 'mBtnSureToAppeal'", Button.class);
    btnSureToAppealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners call onViewClicked, which tells the two views apart by id.
        target.onViewClicked(p0);
      }
    });
    // toolbar_back is a click target only; the activity has no field for it.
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
    AppealForRejectedCompanyOrCourtActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mTvAppealDataName = null;
    target.mEtAppealReason = null;
    target.mBtnSureToAppeal = null;

    // Detaching the listeners stops the views from holding the activity through the captured
    // target.
    btnSureToAppealView.setOnClickListener(null);
    btnSureToAppealView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
