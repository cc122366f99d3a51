/*
 * Looks up the activity's views under a root view, assigns them to the activity's fields, and
 * sends clicks from eight views to the activity's single onClick method. The clickable views are
 * also kept here, so that unbind can null the activity's fields, detach each listener and drop its
 * own references. unbind works only once.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.appcompat.widget.SwitchCompat;
import com.kyleduo.switchbutton.SwitchButton;

import mdc.gxsn.com.sortfielddatacollection.R;

/**
 * Binds the views and click handlers of a AddOrEditLineOrPolygonActivity, and clears them again in unbind().
 * Every view listed here must exist in the layout, because each lookup is a required one.
 */
public class AddOrEditLineOrPolygonActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a repeated call.
   */
  private AddOrEditLineOrPolygonActivity target;

  /**
   * Views that received a click listener, kept only so unbind can detach it; each is set once in
   * the constructor.
   */
  private View tvSaveToMapView;

  private View tvUndoLastStepView;

  private View rlSaveView;

  private View ibtnSwitchMapTypeView;

  private View toolbarBackView;

  private View ibtnResetLocationView;

  private View ibtnRefreshMapView;

  private View ibtnLocateMyLocationView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  public AddOrEditLineOrPolygonActivity_ViewBinding(AddOrEditLineOrPolygonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is missing or has the wrong type, so a bad layout stops
   * binding with an exception at that point.
   */
  public AddOrEditLineOrPolygonActivity_ViewBinding(final AddOrEditLineOrPolygonActivity target, View source) {
    this.target = target;

    View view;
    // Field-only views: no listener is attached, and unbind just nulls them.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mRgSelectCurrentToEditMode = Utils.findRequiredViewAsType(source, R.id.rg_select_current_to_edit_mode, "field 'mRgSelectCurrentToEditMode'", RadioGroup.class);
    target.mSwitchOpenEditMove = Utils.findRequiredViewAsType(source, R.id.switch_open_edit_move, "field 'mSwitchOpenEditMove'", SwitchCompat.class);
    target.mSwitchOpenEditDragNode = Utils.findRequiredViewAsType(source, R.id.switch_open_edit_drag_node, "field 'mSwitchOpenEditDragNode'", SwitchCompat.class);
    target.mSwitchOpenEditRotate = Utils.findRequiredViewAsType(source, R.id.switch_open_edit_rotate, "field 'mSwitchOpenEditRotate'", SwitchCompat.class);
    target.mSwitchOpenAddNewCenterNodeMode = Utils.findRequiredViewAsType(source, R.id.switch_open_add_new_center_node_mode, "field 'mSwitchOpenAddNewCenterNodeMode'", SwitchCompat.class);
    // For views that are both a field and a click target, the view is found once, cast for the
    // field, and remembered for unbind before its listener is set.
    view = Utils.findRequiredView(source, R.id.tv_save_to_map, "field 'mTvSaveToMap' and method 'onClick'");
    target.mTvSaveToMap = Utils.castView(view, R.id.tv_save_to_map, "field 'mTvSaveToMap'", TextView.class);
    tvSaveToMapView = view;
    // All eight listeners call the same target.onClick, so the activity must tell views apart by
    // id; each anonymous listener holds the activity through the captured target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_undo_last_step, "field 'mTvUndoLastStep' and method 'onClick'");
    target.mTvUndoLastStep = Utils.castView(view, R.id.tv_undo_last_step, "field 'mTvUndoLastStep'", TextView.class);
    tvUndoLastStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_save, "field 'mRlSave' and method 'onClick'");
    target.mRlSave = Utils.castView(view, R.id.rl_save, "field 'mRlSave'", RelativeLayout.class);
    rlSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlEditModeMenuLayout = Utils.findRequiredViewAsType(source, R.id.ll_edit_mode_menu_layout, "field 'mLlEditModeMenuLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ibtn_switch_map_type, "field 'mIbtnSwitchMapType' and method 'onClick'");
    target.mIbtnSwitchMapType = Utils.castView(view, R.id.ibtn_switch_map_type, "field 'mIbtnSwitchMapType'", ImageButton.class);
    ibtnSwitchMapTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvStartOrStopRecord = Utils.findRequiredViewAsType(source, R.id.tv_start_or_stop_record, "field 'mTvStartOrStopRecord'", TextView.class);
    // Unlike the SwitchCompat switches above, this one must be a SwitchButton in the layout, or
    // the typed lookup throws.
    target.mSwitchAddNewLineType = Utils.findRequiredViewAsType(source, R.id.switch_add_new_line_type, "field 'mSwitchAddNewLineType'", SwitchButton.class);
    // toolbar_back, ibtn_reset_location, ibtn_refresh_map and ibtn_locate_my_location are click
    // targets only; the activity keeps no field for them.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onClick'");
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_reset_location, "method 'onClick'");
    ibtnResetLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_refresh_map, "method 'onClick'");
    ibtnRefreshMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_locate_my_location, "method 'onClick'");
    ibtnLocateMyLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared before the activity's members are nulled.
    AddOrEditLineOrPolygonActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing, because target was cleared on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds no references to the bound views.
    target.mToolbarTitle = null;
    target.mRgSelectCurrentToEditMode = null;
    target.mSwitchOpenEditMove = null;
    target.mSwitchOpenEditDragNode = null;
    target.mSwitchOpenEditRotate = null;
    target.mSwitchOpenAddNewCenterNodeMode = null;
    target.mTvSaveToMap = null;
    target.mTvUndoLastStep = null;
    target.mRlSave = null;
    target.mLlEditModeMenuLayout = null;
    target.mIbtnSwitchMapType = null;
    target.mTvStartOrStopRecord = null;
    target.mSwitchAddNewLineType = null;

    // Removing each listener breaks the view-to-activity link held by the listener; the stored
    // view reference is then dropped.
    tvSaveToMapView.setOnClickListener(null);
    tvSaveToMapView = null;
    tvUndoLastStepView.setOnClickListener(null);
    tvUndoLastStepView = null;
    rlSaveView.setOnClickListener(null);
    rlSaveView = null;
    ibtnSwitchMapTypeView.setOnClickListener(null);
    ibtnSwitchMapTypeView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    ibtnResetLocationView.setOnClickListener(null);
    ibtnResetLocationView = null;
    ibtnRefreshMapView.setOnClickListener(null);
    ibtnRefreshMapView = null;
    ibtnLocateMyLocationView.setOnClickListener(null);
    ibtnLocateMyLocationView = null;
  }
}
