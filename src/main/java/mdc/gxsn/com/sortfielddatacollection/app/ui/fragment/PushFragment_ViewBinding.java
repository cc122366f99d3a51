/*
 * Binds three views of PushFragment by id on construction and clears them again in unbind.
 * findRequiredViewAsType fails if a view is missing or has the wrong type.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lfq.pulltorefresh.library.PullToRefreshRecyclerView;

import mdc.gxsn.com.sortfielddatacollection.R;

public class PushFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private PushFragment target;

  public PushFragment_ViewBinding(PushFragment target, View source) {
    this.target = target;

    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mFragPushInfoRecyclerView = Utils.findRequiredViewAsType(source, R.id.frag_push_info_recycler_view, "field 'mFragPushInfoRecyclerView'", PullToRefreshRecyclerView.class);
    target.mIvNoDataImg = Utils.findRequiredViewAsType(source, R.id.iv_no_data_img, "field 'mIvNoDataImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    PushFragment target = this.target;
    // A second unbind call throws because the target reference has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mFragPushInfoRecyclerView = null;
    target.mIvNoDataImg = null;
  }
}
