// Stand-in for lfq pulltorefresh (com.lfq.pulltorefresh.library.sideslip.SwipeMenuAdapter): creates
// each row from the subclass's content view (onCreateContentView) and view holder
// (onCompatCreateViewHolder); no side-slip menu is attached since the app sets none.
package com.lfq.pulltorefresh.library.sideslip;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SwipeMenuAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public abstract View onCreateContentView(ViewGroup parent, int viewType);

    public abstract VH onCompatCreateViewHolder(View realContentView, int viewType);

    @Override
    public final VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = onCreateContentView(parent, viewType);
        // 内容布局没有布局参数时, 整行占满列表宽度
        if (contentView.getLayoutParams() == null) {
            contentView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return onCompatCreateViewHolder(contentView, viewType);
    }
}
