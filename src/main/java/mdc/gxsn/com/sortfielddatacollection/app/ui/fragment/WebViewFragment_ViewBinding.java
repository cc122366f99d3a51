/*
 * Connects WebViewFragment's annotated fields and its click method to views in an inflated layout,
 * and undoes that on unbind. The constructor looks up each required view by id, casts it and
 * assigns it to the fragment. unbind clears those fields and the click listener, and a second call
 * throws IllegalStateException.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mdc.gxsn.com.sortfielddatacollection.R;

public class WebViewFragment_ViewBinding implements Unbinder {
  private WebViewFragment target;

  /**
   * Kept so that unbind can detach the click listener from the right icon.
   */
  private View view7f0801f4;

  public WebViewFragment_ViewBinding(final WebViewFragment target, View source) {
    this.target = target;

    View view;
    target.mRlAgentWebContainerLayout = Utils.findRequiredViewAsType(source, R.id.rl_agent_webview_container_layout, "field 'mRlAgentWebContainerLayout'", RelativeLayout.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    // The icon view is both assigned to a field and given a debouncing listener that forwards
    // clicks to onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_title_right_icon, "field 'mIvTitleRightIcon' and method 'onViewClicked'");
    target.mIvTitleRightIcon = Utils.castView(view, R.id.iv_title_right_icon, "field 'mIvTitleRightIcon'", ImageView.class);
    view7f0801f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    WebViewFragment target = this.target;
    // Clearing target first makes any later unbind call fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlAgentWebContainerLayout = null;
    target.mToolbarTitle = null;
    target.mIvTitleRightIcon = null;

    view7f0801f4.setOnClickListener(null);
    view7f0801f4 = null;
  }
}
