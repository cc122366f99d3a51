/*
 * Flattens sections into one RecyclerView list. Each section contributes a header row, its item
 * rows and, when hasFooterInSection is true, a footer row. setupIndices precomputes, for every
 * adapter position, the section, the index inside the section and the header and footer flags;
 * getItemCount, getItemViewType and onBindViewHolder only read these tables. The tables are built
 * on first use and rebuilt only on a full notifyDataSetChanged, through the observer registered in
 * the constructor; range notifications do not rebuild them.
 */
package mdc.gxsn.com.sortfielddatacollection.app.adapter.courtadapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 分组列表的适配器基类：每组由组头、组内条目和可选的组尾组成，
 * 子类按组提供数量与视图，本类把列表位置换算成（组，组内位置）
 *
 * @param <H>  组头ViewHolder
 * @param <VH> 条目ViewHolder
 * @param <F>  组尾ViewHolder
 */
public abstract class SectionedRecyclerViewAdapter<H extends RecyclerView.ViewHolder, VH extends RecyclerView.ViewHolder, F extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Negative types mark headers and footers, so they cannot clash with item types, which must be
     * non-negative.
     */
    protected static final int TYPE_SECTION_HEADER = -1;
    protected static final int TYPE_SECTION_FOOTER = -2;

    //每个列表位置对应的组、组内位置及是否组头、组尾
    private int[] mSectionForPosition = null;
    private int[] mPositionWithinSection = null;
    private boolean[] mIsHeader = null;
    private boolean[] mIsFooter = null;
    private int mCount = 0;

    public SectionedRecyclerViewAdapter() {
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                setupIndices();
            }
        });
    }

    private void setupIndices() {
        int count = 0;
        int sections = getSectionCount();
        for (int s = 0; s < sections; s++) {
            // Example: two sections with 2 and 0 items, and a footer only on the first, give
            // (1+2+1) + (1+0+0) = 5 rows.
            count += 1 + getItemCountForSection(s) + (hasFooterInSection(s) ? 1 : 0);
        }
        mCount = count;
        mSectionForPosition = new int[count];
        mPositionWithinSection = new int[count];
        mIsHeader = new boolean[count];
        mIsFooter = new boolean[count];
        int index = 0;
        for (int s = 0; s < sections; s++) {
            // For that example this fills position 0 as the header of section 0, positions 1 and 2
            // as items 0 and 1, position 3 as its footer and position 4 as the header of section
            // 1; header and footer rows store position 0.
            setPrecomputedItem(index++, true, false, s, 0);
            int items = getItemCountForSection(s);
            for (int i = 0; i < items; i++) {
                setPrecomputedItem(index++, false, false, s, i);
            }
            if (hasFooterInSection(s)) {
                setPrecomputedItem(index++, false, true, s, 0);
            }
        }
    }

    private void setPrecomputedItem(int index, boolean isHeader, boolean isFooter, int section, int position) {
        mIsHeader[index] = isHeader;
        mIsFooter[index] = isFooter;
        mSectionForPosition[index] = section;
        mPositionWithinSection[index] = position;
    }

    @Override
    public int getItemCount() {
        if (mSectionForPosition == null) {
            // Built here on first use, because the observer only fires on later data changes.
            setupIndices();
        }
        return mCount;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_SECTION_HEADER) {
            return onCreateSectionHeaderViewHolder(parent, viewType);
        } else if (viewType == TYPE_SECTION_FOOTER) {
            return onCreateSectionFooterViewHolder(parent, viewType);
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Reads the tables without building them; they exist once getItemCount or getItemViewType
        // has run.
        int section = mSectionForPosition[position];
        int index = mPositionWithinSection[position];
        if (mIsHeader[position]) {
            // The casts assume the holder came from the create method that matches this row's view
            // type.
            onBindSectionHeaderViewHolder((H) holder, section);
        } else if (mIsFooter[position]) {
            onBindSectionFooterViewHolder((F) holder, section);
        } else {
            onBindItemViewHolder((VH) holder, section, index);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (mSectionForPosition == null) {
            setupIndices();
        }
        if (mIsHeader[position]) {
            return TYPE_SECTION_HEADER;
        } else if (mIsFooter[position]) {
            return TYPE_SECTION_FOOTER;
        }
        // Item rows pass their section and within-section index to the subclass to choose a view
        // type.
        return getSectionItemViewType(mSectionForPosition[position], mPositionWithinSection[position]);
    }

    /**
     * 组内条目的视图类型，不可为负数（负数留给组头、组尾）
     */
    protected int getSectionItemViewType(int section, int position) {
        // By default every item row shares one view type.
        return 0;
    }

    protected abstract int getSectionCount();

    protected abstract int getItemCountForSection(int section);

    protected abstract boolean hasFooterInSection(int section);

    protected abstract H onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType);

    protected abstract F onCreateSectionFooterViewHolder(ViewGroup parent, int viewType);

    protected abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindSectionHeaderViewHolder(H holder, int section);

    protected abstract void onBindSectionFooterViewHolder(F holder, int section);

    protected abstract void onBindItemViewHolder(VH holder, int section, int position);
}
