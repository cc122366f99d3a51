/*
 * Binds the login screen's layout to its activity through ButterKnife. The constructor stores
 * eleven views on the target, including the two text inputs and several labels. It routes clicks
 * from five views to one onViewClicked handler. Three of those views are also target fields, while
 * the login and register controls are kept only here. unbind() nulls the target fields, then
 * detaches and drops each listener, and it may be called only once.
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

import mdc.gxsn.com.sortfielddatacollection.R;

/**
 * Binds the views and click handlers of a LoginActivity, and clears them again in unbind().
 * Every view listed here must exist in the layout, because each lookup is a required one.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind(); the null check there relies on this to reject a second call.
   */
  private LoginActivity target;

  private View ivShowPopArrowTagView;

  private View ivClearLoginAccountInputView;

  private View tvChangeAppNameView;

  private View btLoginView;

  private View tvRegisterNewAccountView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Looks views up under the window's decor view, so it must run after the content view is set
    // or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mRlParentLayout = Utils.findRequiredViewAsType(source, R.id.rl_parent_layout, "field 'mRlParentLayout'", RelativeLayout.class);
    target.mIvBgForLogin = Utils.findRequiredViewAsType(source, R.id.iv_bg_for_login, "field 'mIvBgForLogin'", ImageView.class);
    target.mTvAppLoginTitle = Utils.findRequiredViewAsType(source, R.id.tv_app_login_title, "field 'mTvAppLoginTitle'", TextView.class);
    target.mTvTypeVersionName = Utils.findRequiredViewAsType(source, R.id.tv_app_type_version_name, "field 'mTvTypeVersionName'", TextView.class);
    // mNumber is bound to act_login_account and mPassword to act_login_password, so these field
    // names do not follow their ids.
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.act_login_account, "field 'mNumber'", EditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.act_login_password, "field 'mPassword'", EditText.class);
    // The view is found once and then cast, so the stored ImageView and the listener's source are
    // the same instance; a non-ImageView under this id makes castView throw.
    view = Utils.findRequiredView(source, R.id.iv_show_pop_arrow_tag, "field 'mIvShowPopArrowTag' and method 'onViewClicked'");
    target.mIvShowPopArrowTag = Utils.castView(view, R.id.iv_show_pop_arrow_tag, "field 'mIvShowPopArrowTag'", ImageView.class);
    ivShowPopArrowTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like the view above, this one both fills a target field and forwards clicks to the shared
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_clear_login_account_input, "field 'mIvClearLoginAccountInput' and method 'onViewClicked'");
    target.mIvClearLoginAccountInput = Utils.castView(view, R.id.iv_clear_login_account_input, "field 'mIvClearLoginAccountInput'", ImageView.class);
    ivClearLoginAccountInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlAccountParentLayout = Utils.findRequiredViewAsType(source, R.id.ll_account_parent_layout, "field 'mLlAccountParentLayout'", LinearLayout.class);
    target.mTvAppPoweredBy = Utils.findRequiredViewAsType(source, R.id.tv_app_powered_by, "field 'mTvAppPoweredBy'", TextView.class);
    // Must be a TextView in the layout, since castView checks the type before the field is set.
    view = Utils.findRequiredView(source, R.id.tv_change_app_name, "field 'mTvChangeAppName' and method 'onViewClicked'");
    target.mTvChangeAppName = Utils.castView(view, R.id.tv_change_app_name, "field 'mTvChangeAppName'", TextView.class);
    tvChangeAppNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // bt_login and tv_register_new_account are never stored on the activity, so these private
    // fields are the only references unbind() can use to remove their listeners.
    view = Utils.findRequiredView(source, R.id.bt_login, "method 'onViewClicked'");
    btLoginView = view;
    // All five click sources share onViewClicked, so the activity has to distinguish login,
    // register and the icon taps by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_new_account, "method 'onViewClicked'");
    tvRegisterNewAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A repeated unbind() throws here before touching the nulled references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlParentLayout = null;
    target.mIvBgForLogin = null;
    target.mTvAppLoginTitle = null;
    target.mTvTypeVersionName = null;
    target.mNumber = null;
    target.mPassword = null;
    target.mIvShowPopArrowTag = null;
    target.mIvClearLoginAccountInput = null;
    target.mLlAccountParentLayout = null;
    target.mTvAppPoweredBy = null;
    target.mTvChangeAppName = null;

    // Listeners are removed only after the target fields are cleared, and through this binding's
    // own references, which stay valid even though the target's copies are already null.
    ivShowPopArrowTagView.setOnClickListener(null);
    ivShowPopArrowTagView = null;
    ivClearLoginAccountInputView.setOnClickListener(null);
    ivClearLoginAccountInputView = null;
    tvChangeAppNameView.setOnClickListener(null);
    tvChangeAppNameView = null;
    btLoginView.setOnClickListener(null);
    btLoginView = null;
    tvRegisterNewAccountView.setOnClickListener(null);
    tvRegisterNewAccountView = null;
  }
}
