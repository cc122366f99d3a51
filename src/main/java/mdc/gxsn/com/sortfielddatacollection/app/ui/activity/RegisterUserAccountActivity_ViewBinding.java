/*
 * Binds the account-registration form to its activity through ButterKnife. The constructor stores
 * a title, four text inputs, a company-name label and a gender radio group on the target. It then
 * routes clicks on the toolbar back button and the register button to one handler. Neither
 * clickable view is a target field, so this binding keeps them until unbind() detaches their
 * listeners, and unbind() may run only once.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mdc.gxsn.com.sortfielddatacollection.R;

/**
 * Binds the views and click handlers of a RegisterUserAccountActivity, and clears them again in unbind().
 * Every view listed here must exist in the layout, because each lookup is a required one.
 */
public class RegisterUserAccountActivity_ViewBinding implements Unbinder {
  /**
   * Nulled first in unbind(), which is how a second call is detected.
   */
  private RegisterUserAccountActivity target;

  private View toolbarBackView;

  private View btRegisterView;

  public RegisterUserAccountActivity_ViewBinding(RegisterUserAccountActivity target) {
    // Uses the window's decor view as the search root, so the content view has to be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterUserAccountActivity_ViewBinding(final RegisterUserAccountActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mEtUserAccount = Utils.findRequiredViewAsType(source, R.id.et_user_account, "field 'mEtUserAccount'", EditText.class);
    target.mEtUserRealName = Utils.findRequiredViewAsType(source, R.id.et_user_real_name, "field 'mEtUserRealName'", EditText.class);
    target.mTvUserCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_user_company_name, "field 'mTvUserCompanyName'", TextView.class);
    target.mEtUserProfession = Utils.findRequiredViewAsType(source, R.id.et_user_profession, "field 'mEtUserProfession'", EditText.class);
    target.mEtUserBelongCompanyName = Utils.findRequiredViewAsType(source, R.id.et_user_belong_company_name, "field 'mEtUserBelongCompanyName'", EditText.class);
    // Bound as a RadioGroup; any other widget type under rg_select_gender makes this typed lookup
    // throw.
    target.mRgSelectGender = Utils.findRequiredViewAsType(source, R.id.rg_select_gender, "field 'mRgSelectGender'", RadioGroup.class);
    // Back and register share onViewClicked, so the activity tells them apart by the id of p0.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onViewClicked'");
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_register, "method 'onViewClicked'");
    btRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterUserAccountActivity target = this.target;
    // Throwing on a repeated call keeps the listener removal below from running on references that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mEtUserAccount = null;
    target.mEtUserRealName = null;
    target.mTvUserCompanyName = null;
    target.mEtUserProfession = null;
    target.mEtUserBelongCompanyName = null;
    target.mRgSelectGender = null;

    // These two views exist only in this binding, so their listeners can be removed nowhere else.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    btRegisterView.setOnClickListener(null);
    btRegisterView = null;
  }
}
