// Stand-in for lfq pulltorefresh (com.lfq.pulltorefresh.library.sideslip.SwipeMenuRecyclerView):
// the app sets no side-slip menus, so this is the RecyclerView that shows a SwipeMenuAdapter's rows.
package com.lfq.pulltorefresh.library.sideslip;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

public class SwipeMenuRecyclerView extends RecyclerView {

    public SwipeMenuRecyclerView(Context context) {
        super(context);
    }
}
