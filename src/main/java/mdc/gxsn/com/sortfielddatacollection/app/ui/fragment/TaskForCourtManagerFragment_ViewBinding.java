/*
 * Binds the views of TaskForCourtManagerFragment by resource id and clears them on unbind. These
 * are the pull-to-refresh task list, the empty-data image, five permission text views and the
 * toolbar title. Each lookup throws if the layout lacks the id or holds a view of another type, so
 * the layout must contain all eight views.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lfq.pulltorefresh.library.PullToRefreshRecyclerView;

import mdc.gxsn.com.sortfielddatacollection.R;

public class TaskForCourtManagerFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; it marks whether the binding is still live.
   */
  private TaskForCourtManagerFragment target;

  public TaskForCourtManagerFragment_ViewBinding(TaskForCourtManagerFragment target, View source) {
    this.target = target;

    // The list view must be a PullToRefreshRecyclerView; any other type at this id makes the
    // lookup throw.
    target.mFragTaskRecyclerView = Utils.findRequiredViewAsType(source, R.id.frag_task_recycler_view, "field 'mFragTaskRecyclerView'", PullToRefreshRecyclerView.class);
    target.mIvNoDataImg = Utils.findRequiredViewAsType(source, R.id.iv_no_data_img, "field 'mIvNoDataImg'", ImageView.class);
    target.mTvUserCreatePermission = Utils.findRequiredViewAsType(source, R.id.tv_user_create_permission, "field 'mTvUserCreatePermission'", TextView.class);
    target.mTvUserEditPermission = Utils.findRequiredViewAsType(source, R.id.tv_user_edit_permission, "field 'mTvUserEditPermission'", TextView.class);
    target.mTvUserDeletePermission = Utils.findRequiredViewAsType(source, R.id.tv_user_delete_permission, "field 'mTvUserDeletePermission'", TextView.class);
    target.mTvUserRestorePermission = Utils.findRequiredViewAsType(source, R.id.tv_user_restore_permission, "field 'mTvUserRestorePermission'", TextView.class);
    target.mTvUserManualPassCanEditPermission = Utils.findRequiredViewAsType(source, R.id.tv_user_manual_pass_can_edit_permission, "field 'mTvUserManualPassCanEditPermission'", TextView.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    TaskForCourtManagerFragment target = this.target;
    // Calling unbind a second time throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the fragment's fields are null, so none of these views may be used once
    // unbind has run.
    target.mFragTaskRecyclerView = null;
    target.mIvNoDataImg = null;
    target.mTvUserCreatePermission = null;
    target.mTvUserEditPermission = null;
    target.mTvUserDeletePermission = null;
    target.mTvUserRestorePermission = null;
    target.mTvUserManualPassCanEditPermission = null;
    target.mToolbarTitle = null;
  }
}
