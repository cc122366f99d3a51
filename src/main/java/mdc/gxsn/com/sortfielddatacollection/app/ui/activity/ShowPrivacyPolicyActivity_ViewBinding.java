/*
 * Assigns the title and WebView fields of ShowPrivacyPolicyActivity from its layout and routes
 * taps on the toolbar back button to onViewClicked. The one-argument constructor looks up views in
 * the window's decor view, so it only works once setContentView has run.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mdc.gxsn.com.sortfielddatacollection.R;

/**
 * Binds the views and click handlers of a ShowPrivacyPolicyActivity, and clears them again in unbind().
 * Every view listed here must exist in the layout, because each lookup is a required one.
 */
public class ShowPrivacyPolicyActivity_ViewBinding implements Unbinder {
  private ShowPrivacyPolicyActivity target;

  private View toolbarBackView;

  public ShowPrivacyPolicyActivity_ViewBinding(ShowPrivacyPolicyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShowPrivacyPolicyActivity_ViewBinding(final ShowPrivacyPolicyActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mWvPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.wv_privacy_policy, "field 'mWvPrivacyPolicy'", WebView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onViewClicked'");
    toolbarBackView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so finish is requested once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShowPrivacyPolicyActivity target = this.target;
    // Calling unbind twice throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mWvPrivacyPolicy = null;

    // Clearing the listener releases the anonymous class's reference to the activity.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
