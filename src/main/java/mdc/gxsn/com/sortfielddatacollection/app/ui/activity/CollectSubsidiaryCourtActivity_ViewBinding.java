/*
 * Wires a CollectSubsidiaryCourtActivity to its layout. The constructor looks up five views into
 * the activity's fields and sends clicks on the save row and the toolbar back button to the
 * activity's single onViewClicked(View). unbind() reverses all of it. The two clicked views are
 * kept in private fields only so that unbind() can detach their listeners.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.recyclerview.widget.RecyclerView;

import mdc.gxsn.com.sortfielddatacollection.R;

/**
 * Binds the views and click handlers of a CollectSubsidiaryCourtActivity, and clears them again in unbind().
 * Every view listed here must exist in the layout, because each lookup is a required one.
 */
public class CollectSubsidiaryCourtActivity_ViewBinding implements Unbinder {
  private CollectSubsidiaryCourtActivity target;

  private View rlSaveView;

  private View toolbarBackView;

  public CollectSubsidiaryCourtActivity_ViewBinding(CollectSubsidiaryCourtActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set,
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public CollectSubsidiaryCourtActivity_ViewBinding(final CollectSubsidiaryCourtActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    // This id serves both a field and a click handler, so the view is found once, then cast and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.rl_save, "field 'mRlSave' and method 'onViewClicked'");
    target.mRlSave = Utils.castView(view, R.id.rl_save, "field 'mRlSave'", RelativeLayout.class);
    rlSaveView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous click has been
    // handled, so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'mTvSave'", TextView.class);
    target.mRvSubsidiaryCourtList = Utils.findRequiredViewAsType(source, R.id.rv_subsidiary_court_list, "field 'mRvSubsidiaryCourtList'", RecyclerView.class);
    target.mIvNoDataImg = Utils.findRequiredViewAsType(source, R.id.iv_no_data_img, "field 'mIvNoDataImg'", ImageView.class);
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
    CollectSubsidiaryCourtActivity target = this.target;
    // The first call nulls target, so a second unbind() throws here instead of touching views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mRlSave = null;
    target.mTvSave = null;
    target.mRvSubsidiaryCourtList = null;
    target.mIvNoDataImg = null;

    rlSaveView.setOnClickListener(null);
    rlSaveView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
