// Stand-in for lfq pulltorefresh (com.lfq.pulltorefresh.library.PullToRefreshSwipeRecyclerView):
// pull-to-refresh around a SwipeMenuRecyclerView.
package com.lfq.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;

import com.lfq.pulltorefresh.library.sideslip.SwipeMenuRecyclerView;

public class PullToRefreshSwipeRecyclerView extends PullToRefreshBase<SwipeMenuRecyclerView> {

    public PullToRefreshSwipeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected SwipeMenuRecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        return new SwipeMenuRecyclerView(context);
    }
}
