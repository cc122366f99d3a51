/*
 * Connects the activity's view fields to the inflated layout and routes clicks on the save button
 * and the toolbar back view to the activity's onClick. Each view is required, so a layout that
 * lacks one fails at bind time. The two click views are kept so that unbind can detach their
 * listeners. unbind clears every reference and throws if it is called a second time.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.getbase.floatingactionbutton.FloatingActionButton;

import mdc.gxsn.com.sortfielddatacollection.R;

public class CollectSportParkAreaDetailInfoActivity_ViewBinding implements Unbinder {
  private CollectSportParkAreaDetailInfoActivity target;

  /**
   * Holds the save button so unbind can remove its click listener; the next field does the same
   * for the back view.
   */
  private View view7f08014b;

  private View view7f0803ca;

  public CollectSportParkAreaDetailInfoActivity_ViewBinding(
      CollectSportParkAreaDetailInfoActivity target) {
    // Binds against the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public CollectSportParkAreaDetailInfoActivity_ViewBinding(
      final CollectSportParkAreaDetailInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mTableItemContainer = Utils.findRequiredViewAsType(source, R.id.act_table_item_container, "field 'mTableItemContainer'", LinearLayout.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mRlParentLayout = Utils.findRequiredViewAsType(source, R.id.rl_parent_layout, "field 'mRlParentLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.fab_save_input_info, "field 'mFabSaveInputInfo' and method 'onClick'");
    target.mFabSaveInputInfo = Utils.castView(view, R.id.fab_save_input_info, "field 'mFabSaveInputInfo'", FloatingActionButton.class);
    view7f08014b = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onClick'");
    view7f0803ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CollectSportParkAreaDetailInfoActivity target = this.target;
    // Clearing target first makes any later call hit the exception above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTableItemContainer = null;
    target.mToolbarTitle = null;
    target.mRlParentLayout = null;
    target.mFabSaveInputInfo = null;

    view7f08014b.setOnClickListener(null);
    view7f08014b = null;
    view7f0803ca.setOnClickListener(null);
    view7f0803ca = null;
  }
}
