/*
 * Connects the point-picking map screen's views to its activity. The constructor looks up each
 * required view in the source view. It stores the two ImageButtons in fields on the target. It
 * gives six buttons a debouncing click listener, and every one forwards the clicked View to
 * target.onViewClicked(View), which must then tell the buttons apart by id. Each clicked view is
 * also kept in a field here, so that unbind can detach its listener later. unbind may run only
 * once: it clears the target's view fields and listeners, and a second call throws.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.activity;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mdc.gxsn.com.sortfielddatacollection.R;

public class MapBoxForPointActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind. A null value means the bindings were already
     * cleared.
     */
    private MapBoxForPointActivity target;

    /**
     * Each of these fields holds one view that received a click listener, so that unbind can
     * detach it.
     */
    private View view2131230884;
    private View view2131230889;
    private View view2131230885;
    private View view2131230880;
    private View view2131230886;
    private View view2131230897;

    public MapBoxForPointActivity_ViewBinding(MapBoxForPointActivity target) {
        // Uses the window's decor view as the search root, so ids are looked up across the whole
        // activity window.
        this(target, target.getWindow().getDecorView());
    }

    public MapBoxForPointActivity_ViewBinding(final MapBoxForPointActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not in the layout, and uses the description string
        // in the error. castView then checks that the view is an ImageButton before it is stored
        // on the target.
        view = Utils.findRequiredView(source, R.id.ibtn_select_this_point, "field 'mIbtnSelectThisPoint' and method 'onViewClicked'");
        target.mIbtnSelectThisPoint = Utils.castView(view, R.id.ibtn_select_this_point, "field 'mIbtnSelectThisPoint'", ImageButton.class);
        view2131230884 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ibtn_switch_map_type, "field 'mIbtnSwitchMapType' and method 'onViewClicked'");
        target.mIbtnSwitchMapType = Utils.castView(view, R.id.ibtn_switch_map_type, "field 'mIbtnSwitchMapType'", ImageButton.class);
        view2131230889 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The remaining buttons get only a click handler and no field on the target. All of them
        // share the same onViewClicked(View) entry point.
        view = Utils.findRequiredView(source, R.id.ibtn_locate_my_location, "method 'onViewClicked'");
        view2131230885 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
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
        MapBoxForPointActivity target = this.target;
        // Guards against a second unbind: the target reference is read and then cleared, so a
        // repeat call throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIbtnSelectThisPoint = null;
        target.mIbtnSwitchMapType = null;

        // Removing each listener drops the anonymous listener's reference to the activity. The
        // view fields are then cleared as well.
        view2131230884.setOnClickListener(null);
        view2131230884 = null;
        view2131230889.setOnClickListener(null);
        view2131230889 = null;
        view2131230885.setOnClickListener(null);
        view2131230885 = null;
        view2131230886.setOnClickListener(null);
        view2131230886 = null;
        view2131230897.setOnClickListener(null);
        view2131230897 = null;
        view2131230880.setOnClickListener(null);
        view2131230880 = null;
    }
}
