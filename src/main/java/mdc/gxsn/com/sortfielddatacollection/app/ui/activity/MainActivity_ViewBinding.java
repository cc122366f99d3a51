/*
 * Looks up MainActivity's two bound views by id and assigns them to its fields, then nulls them on
 * unbind. The one-argument constructor uses the window's decor view as the root to search.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.app.ui.widget.bottomnavigation.BottomNavigationViewEx;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not of the given type,
        // and the field name goes into that error message.
        target.mBnveBottomMenuForNationalVersion = Utils.findRequiredViewAsType(source, R.id.bnve_bottom_menu, "field 'mBnveBottomMenuForNationalVersion'", BottomNavigationViewEx.class);
        target.mLlActivityParentLayout = Utils.findRequiredViewAsType(source, R.id.ll_activity_parent_layout, "field 'mLlActivityParentLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBnveBottomMenuForNationalVersion = null;
        target.mLlActivityParentLayout = null;
    }
}
