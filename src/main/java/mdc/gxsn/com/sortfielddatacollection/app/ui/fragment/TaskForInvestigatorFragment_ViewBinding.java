/*
 * Binds the views of TaskForInvestigatorFragment by resource id: the task list, the empty-data
 * image, the log text, a WaveSideBar, five permission text views and the toolbar title. It also
 * hooks a click handler onto the show-or-hide-log button. Clicks pass through
 * DebouncingOnClickListener to the fragment's onViewClicked. unbind nulls the fields and removes
 * that listener, and it may run only once.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gjiazhe.wavesidebar.WaveSideBar;
import com.lfq.pulltorefresh.library.PullToRefreshRecyclerView;

import mdc.gxsn.com.sortfielddatacollection.R;

public class TaskForInvestigatorFragment_ViewBinding implements Unbinder {
  private TaskForInvestigatorFragment target;

  /**
   * Holds the clicked button so that unbind can remove its listener after the fragment's fields
   * are cleared.
   */
  private View view7f080198;

  public TaskForInvestigatorFragment_ViewBinding(final TaskForInvestigatorFragment target,
      View source) {
    this.target = target;

    View view;
    target.mFragTaskRecyclerView = Utils.findRequiredViewAsType(source, R.id.frag_task_recycler_view, "field 'mFragTaskRecyclerView'", PullToRefreshRecyclerView.class);
    target.mIvNoDataImg = Utils.findRequiredViewAsType(source, R.id.iv_no_data_img, "field 'mIvNoDataImg'", ImageView.class);
    target.mTvShowSimpleLog = Utils.findRequiredViewAsType(source, R.id.tv_show_simple_log, "field 'mTvShowSimpleLog'", TextView.class);
    target.mWaveSideBarUnits = Utils.findRequiredViewAsType(source, R.id.wave_side_bar_units, "field 'mWaveSideBarUnits'", WaveSideBar.class);
    target.mTvUserCreatePermission = Utils.findRequiredViewAsType(source, R.id.tv_user_create_permission, "field 'mTvUserCreatePermission'", TextView.class);
    target.mTvUserEditPermission = Utils.findRequiredViewAsType(source, R.id.tv_user_edit_permission, "field 'mTvUserEditPermission'", TextView.class);
    target.mTvUserDeletePermission = Utils.findRequiredViewAsType(source, R.id.tv_user_delete_permission, "field 'mTvUserDeletePermission'", TextView.class);
    target.mTvUserRestorePermission = Utils.findRequiredViewAsType(source, R.id.tv_user_restore_permission, "field 'mTvUserRestorePermission'", TextView.class);
    target.mTvUserManualPassCanEditPermission = Utils.findRequiredViewAsType(source, R.id.tv_user_manual_pass_can_edit_permission, "field 'mTvUserManualPassCanEditPermission'", TextView.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    // The button is looked up only for its click handler; no fragment field receives it.
    view = Utils.findRequiredView(source, R.id.ibtn_show_or_hide_task_log, "method 'onViewClicked'");
    view7f080198 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Uses the final constructor parameter, so the listener keeps the fragment until unbind
        // detaches it.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TaskForInvestigatorFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFragTaskRecyclerView = null;
    target.mIvNoDataImg = null;
    target.mTvShowSimpleLog = null;
    target.mWaveSideBarUnits = null;
    target.mTvUserCreatePermission = null;
    target.mTvUserEditPermission = null;
    target.mTvUserDeletePermission = null;
    target.mTvUserRestorePermission = null;
    target.mTvUserManualPassCanEditPermission = null;
    target.mToolbarTitle = null;

    // Removing the listener stops the button from calling onViewClicked on a fragment whose view
    // bindings are gone.
    view7f080198.setOnClickListener(null);
    view7f080198 = null;
  }
}
