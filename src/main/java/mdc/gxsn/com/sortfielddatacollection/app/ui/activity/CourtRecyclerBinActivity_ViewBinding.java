/*
 * Connects the court recycler-bin screen's layout to its activity through ButterKnife. The
 * constructor looks up five views by id and stores them on the target. It routes clicks on the
 * save area and on the toolbar back button to one handler. unbind() clears the target's fields and
 * then detaches both listeners through references held here, and it may run only once.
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

/**
 * Binds the views and click handlers of a CourtRecyclerBinActivity, and clears them again in unbind().
 * Every view listed here must exist in the layout, because each lookup is a required one.
 */
public class CourtRecyclerBinActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first in unbind(), so a null value marks the binding as
   * already spent.
   */
  private CourtRecyclerBinActivity target;

  private View rlSaveView;

  private View toolbarBackView;

  public CourtRecyclerBinActivity_ViewBinding(CourtRecyclerBinActivity target) {
    // Searches from the window's decor view, so this must run after the activity's content view is
    // set; otherwise every required lookup below throws.
    this(target, target.getWindow().getDecorView());
  }

  public CourtRecyclerBinActivity_ViewBinding(final CourtRecyclerBinActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing, the description string goes into the thrown exception and names the
    // field and handler that needed the view.
    view = Utils.findRequiredView(source, R.id.rl_save, "field 'mRlSave' and method 'onViewClicked'");
    target.mRlSave = Utils.castView(view, R.id.rl_save, "field 'mRlSave'", RelativeLayout.class);
    rlSaveView = view;
    // Both this view and toolbar_back call the same onViewClicked, so the activity must tell them
    // apart by the id of p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mTvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'mTvSave'", TextView.class);
    target.mPrrvRecyclerCourtDataView = Utils.findRequiredViewAsType(source, R.id.prrv_recycler_court_data_view, "field 'mPrrvRecyclerCourtDataView'", PullToRefreshRecyclerView.class);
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
    CourtRecyclerBinActivity target = this.target;
    // A second unbind() stops here with an exception instead of calling setOnClickListener on the
    // already nulled view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlSave = null;
    target.mToolbarTitle = null;
    target.mTvSave = null;
    target.mPrrvRecyclerCourtDataView = null;
    target.mIvNoDataImg = null;

    rlSaveView.setOnClickListener(null);
    rlSaveView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
