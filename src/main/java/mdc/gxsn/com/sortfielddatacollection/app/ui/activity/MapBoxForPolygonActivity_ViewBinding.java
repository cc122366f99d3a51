/*
 * Connects the polygon-drawing map screen's views to its activity. The constructor finds twelve
 * required views and stores them in fields on the target: text views, three switches,
 * ImageButtons, a center-point image and two button-group layouts. It also gives nine buttons
 * debouncing click listeners, and each one forwards the clicked View to
 * target.onViewClicked(View). Every clicked view is kept in a field so that unbind can detach its
 * listener. unbind must run once after binding: it clears the target reference, nulls all twelve
 * target fields and removes the nine listeners, and a second call throws.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mdc.gxsn.com.sortfielddatacollection.R;

public class MapBoxForPolygonActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind nulls it and uses the null as its
     * already-cleared marker.
     */
    private MapBoxForPolygonActivity target;

    /**
     * One field per view that received a click listener. They exist only so that unbind can call
     * setOnClickListener(null) on each one.
     */
    private View view2131230879;
    private View view2131230881;
    private View view2131230882;
    private View view2131230889;
    private View view2131230883;
    private View view2131230887;
    private View view2131230886;
    private View view2131230897;
    private View view2131230880;

    public MapBoxForPolygonActivity_ViewBinding(MapBoxForPolygonActivity target) {
        // The one-argument form searches the activity window's decor view for every id.
        this(target, target.getWindow().getDecorView());
    }

    public MapBoxForPolygonActivity_ViewBinding(final MapBoxForPolygonActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType does the lookup and the type check in one step. It throws if the
        // id is absent, and it throws if the view is not the expected TextView or Switch class.
        target.mTvShowControlLineLength = Utils.findRequiredViewAsType(source, R.id.tv_show_control_line_length, "field 'mTvShowControlLineLength'", TextView.class);
        target.mSwitchIsEdit = Utils.findRequiredViewAsType(source, R.id.switch_is_edit, "field 'mSwitchIsEdit'", Switch.class);
        target.mSwitchIsStraightLineOrthogonal = Utils.findRequiredViewAsType(source, R.id.switch_is_straight_line_orthogonal, "field 'mSwitchIsStraightLineOrthogonal'", Switch.class);
        target.mSwitchIsSlashLineOrthogonal = Utils.findRequiredViewAsType(source, R.id.switch_is_slash_line_orthogonal, "field 'mSwitchIsSlashLineOrthogonal'", Switch.class);
        // The buttons that need both a field and a click handler are first found as plain Views.
        // They are then cast to ImageButton, and the same View gets the listener.
        view = Utils.findRequiredView(source, R.id.btn_select_point, "field 'mBtnSelectPoint' and method 'onViewClicked'");
        target.mBtnSelectPoint = Utils.castView(view, R.id.btn_select_point, "field 'mBtnSelectPoint'", ImageButton.class);
        view2131230879 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_closure, "field 'mBtnClosure' and method 'onViewClicked'");
        target.mBtnClosure = Utils.castView(view, R.id.btn_closure, "field 'mBtnClosure'", ImageButton.class);
        view2131230881 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_draw_area_ok, "field 'mBtnDrawAreaOk' and method 'onViewClicked'");
        target.mBtnDrawAreaOk = Utils.castView(view, R.id.btn_draw_area_ok, "field 'mBtnDrawAreaOk'", ImageButton.class);
        view2131230882 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handler are only assigned to the target. They need no field here and
        // no listener cleanup.
        target.mIvCenterPoint = Utils.findRequiredViewAsType(source, R.id.iv_center_point, "field 'mIvCenterPoint'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ibtn_switch_map_type, "field 'mIbtnSwitchMapType' and method 'onViewClicked'");
        target.mIbtnSwitchMapType = Utils.castView(view, R.id.ibtn_switch_map_type, "field 'mIbtnSwitchMapType'", ImageButton.class);
        view2131230889 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The area text view and the two edit button groups are plain assignments. unbind nulls
        // them alongside the other views.
        target.mTvShowArea = Utils.findRequiredViewAsType(source, R.id.tv_show_area, "field 'mTvShowArea'", TextView.class);
        target.mLlEditButtonGroup1 = Utils.findRequiredViewAsType(source, R.id.ll_edit_button_group_1, "field 'mLlEditButtonGroup1'", LinearLayout.class);
        target.mLlEditButtonGroup2 = Utils.findRequiredViewAsType(source, R.id.ll_edit_button_group_2, "field 'mLlEditButtonGroup2'", LinearLayout.class);
        // The undo and forced-correction buttons have no target field. Their click is the only
        // binding, and it goes through the same shared handler.
        view = Utils.findRequiredView(source, R.id.btn_undo, "method 'onViewClicked'");
        view2131230883 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_forced_correction, "method 'onViewClicked'");
        view2131230887 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The refresh, reset-location and back buttons repeat the pattern: a stored view, plus a
        // listener that forwards to onViewClicked.
        view = Utils.findRequiredView(source, R.id.ibtn_refresh_map, "method 'onViewClicked'");
        view2131230886 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ibtn_reset_location, "method 'onViewClicked'");
        view2131230897 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ibtn_finish_back, "method 'onViewClicked'");
        view2131230880 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MapBoxForPolygonActivity target = this.target;
        // A second call throws IllegalStateException because target was already set to null by the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every target field assigned in the constructor, twelve in all, so the activity
        // holds no views after unbinding.
        target.mTvShowControlLineLength = null;
        target.mSwitchIsEdit = null;
        target.mSwitchIsStraightLineOrthogonal = null;
        target.mSwitchIsSlashLineOrthogonal = null;
        target.mBtnSelectPoint = null;
        target.mBtnClosure = null;
        target.mBtnDrawAreaOk = null;
        target.mIvCenterPoint = null;
        target.mIbtnSwitchMapType = null;
        target.mTvShowArea = null;
        target.mLlEditButtonGroup1 = null;
        target.mLlEditButtonGroup2 = null;

        // Detaches all nine listeners. Each listener captured the target, so leaving them attached
        // would keep the activity reachable from the views.
        view2131230879.setOnClickListener(null);
        view2131230879 = null;
        view2131230881.setOnClickListener(null);
        view2131230881 = null;
        view2131230882.setOnClickListener(null);
        view2131230882 = null;
        view2131230889.setOnClickListener(null);
        view2131230889 = null;
        view2131230883.setOnClickListener(null);
        view2131230883 = null;
        view2131230887.setOnClickListener(null);
        view2131230887 = null;
        view2131230886.setOnClickListener(null);
        view2131230886 = null;
        view2131230897.setOnClickListener(null);
        view2131230897 = null;
        view2131230880.setOnClickListener(null);
        view2131230880 = null;
    }
}
