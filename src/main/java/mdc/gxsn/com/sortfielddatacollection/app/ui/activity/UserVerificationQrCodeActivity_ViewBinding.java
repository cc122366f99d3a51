/*
 * Assigns the title, name, mobile and QR image fields of UserVerificationQrCodeActivity from its
 * layout, and routes taps on the toolbar back button to onViewClicked. With the one-argument
 * constructor the search root is the window's decor view, so setContentView must have run first.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mdc.gxsn.com.sortfielddatacollection.R;

/**
 * Binds the views and click handlers of a UserVerificationQrCodeActivity, and clears them again in unbind().
 * Every view listed here must exist in the layout, because each lookup is a required one.
 */
public class UserVerificationQrCodeActivity_ViewBinding implements Unbinder {
  private UserVerificationQrCodeActivity target;

  private View toolbarBackView;

  public UserVerificationQrCodeActivity_ViewBinding(UserVerificationQrCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserVerificationQrCodeActivity_ViewBinding(final UserVerificationQrCodeActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mTvUserVerificationName = Utils.findRequiredViewAsType(source, R.id.tv_user_verification_name, "field 'mTvUserVerificationName'", TextView.class);
    target.mTvUserVerificationMobile = Utils.findRequiredViewAsType(source, R.id.tv_user_verification_mobile, "field 'mTvUserVerificationMobile'", TextView.class);
    target.mIvUserVerificationQrCode = Utils.findRequiredViewAsType(source, R.id.iv_user_verification_qr_code, "field 'mIvUserVerificationQrCode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onViewClicked'");
    toolbarBackView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one burst of taps calls onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserVerificationQrCodeActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind these fields are null, so any later use of them in the activity would throw.
    target.mToolbarTitle = null;
    target.mTvUserVerificationName = null;
    target.mTvUserVerificationMobile = null;
    target.mIvUserVerificationQrCode = null;

    // Removing the listener drops the back button's reference to the activity.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
