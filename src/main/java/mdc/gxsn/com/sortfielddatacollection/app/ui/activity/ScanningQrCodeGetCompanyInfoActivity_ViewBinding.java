/*
 * Assigns the activity's title and preview views from its layout and routes taps on the toolbar
 * back button to onViewClicked, which finishes the screen. The one-argument constructor searches
 * the window's decor view, so it must run after setContentView.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.activity;

import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mdc.gxsn.com.sortfielddatacollection.R;

/**
 * Binds the views and click handlers of a ScanningQrCodeGetCompanyInfoActivity, and clears them again in unbind().
 * Every view listed here must exist in the layout, because each lookup is a required one.
 */
public class ScanningQrCodeGetCompanyInfoActivity_ViewBinding implements Unbinder {
  private ScanningQrCodeGetCompanyInfoActivity target;

  private View toolbarBackView;

  public ScanningQrCodeGetCompanyInfoActivity_ViewBinding(ScanningQrCodeGetCompanyInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScanningQrCodeGetCompanyInfoActivity_ViewBinding(final ScanningQrCodeGetCompanyInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mSvScanQrCodePreview = Utils.findRequiredViewAsType(source, R.id.sv_scan_qr_code_preview, "field 'mSvScanQrCodePreview'", SurfaceView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onViewClicked'");
    toolbarBackView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap calls onViewClicked only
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
    ScanningQrCodeGetCompanyInfoActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mSvScanQrCodePreview = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the view no
    // longer keeps it alive.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
