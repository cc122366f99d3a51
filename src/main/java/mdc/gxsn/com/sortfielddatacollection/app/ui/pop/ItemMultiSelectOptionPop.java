/*
 * Multi-select popup that lists option strings with a checkbox icon and toggles each option's
 * selection on tap. The selected list is shared by the click handler and the adapter. Each tap
 * adds or removes the tapped string, refreshes the list so icons match, and reports the same list
 * object to the optional listener. Layout, the dismiss-on-click view and the animation style come
 * from the BasePopupWindow hooks overridden here.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.pop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mdc.gxsn.com.sortfielddatacollection.R;

import razerdp.basepopup.BasePopupWindow;

public class ItemMultiSelectOptionPop extends BasePopupWindow {

    private Context context;
    private List<String> mAllOptionList;
    private List<String> mHasSelectedOptionList;
    private OnMultiSelectOptionChangedListener mOnMultiSelectOptionChangedListener;

    public void setOnMultiSelectOptionChangedListener(OnMultiSelectOptionChangedListener listener) {
        this.mOnMultiSelectOptionChangedListener = listener;
    }

    public ItemMultiSelectOptionPop(Context context, List<String> allOptions, List<String> selectedOptions) {
        super(context);
        this.context = context;
        // Null inputs become empty lists, so the adapter shows zero rows and clicks never hit a
        // null list.
        if (allOptions == null) {
            allOptions = new ArrayList<>();
        }
        if (selectedOptions == null) {
            selectedOptions = new ArrayList<>();
        }
        // Both lists are kept by reference, not copied, so toggles change the caller's selected
        // list directly.
        mAllOptionList = allOptions;
        mHasSelectedOptionList = selectedOptions;
        ListView listView = (ListView) findViewById(R.id.lv_option);
        MultiSelectOptionAdapter multiSelectOptionAdapter = new MultiSelectOptionAdapter();
        listView.setAdapter(multiSelectOptionAdapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            String clickItem = mAllOptionList.get(position);
            // Selection is by string equality, so duplicate option strings share one selected
            // state, and remove drops only one occurrence of the string.
            if (mHasSelectedOptionList.contains(clickItem)) {
                mHasSelectedOptionList.remove(clickItem);
            } else {
                mHasSelectedOptionList.add(clickItem);
            }

            // Without this refresh the checkbox icons would keep showing the state from before the
            // tap.
            multiSelectOptionAdapter.notifyDataSetChanged();
            if (mOnMultiSelectOptionChangedListener != null) {
                // Passes the live selected list, not a snapshot, so later taps keep changing what
                // the listener received.
                mOnMultiSelectOptionChangedListener.onSelectOptionChanged(this, mHasSelectedOptionList);
            }
        });
        setPopupAnimaStyle(R.style.pop_anim_style);
    }

    @Override
    public BasePopupWindow setOnDismissListener(OnDismissListener listener) {
        return super.setOnDismissListener(listener);
    }

    @Override
    public View getClickToDismissView() {
        return findViewById(R.id.click_to_dismiss);
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.pop_option);
    }

    @Override
    public View initAnimaView() {
        return null;
    }

    @Override
    protected Animation initShowAnimation() {
        return null;
    }

    private class MultiSelectOptionAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Null or empty option lists both give zero rows.
            return mAllOptionList != null && !mAllOptionList.isEmpty() ? mAllOptionList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return mAllOptionList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_option, null);
            TextView winText = view.findViewById(R.id.tv_option);
            final ImageView img = view.findViewById(R.id.option_iv_check);
            String data = mAllOptionList.get(position);
            winText.setText(data);

            // Each row starts unchecked and turns checked only when its text is in the selected
            // list, so the icon is always derived from that list.
            img.setVisibility(View.VISIBLE);
            img.setImageResource(R.drawable.ic_checkbox_not_select);
            if (mHasSelectedOptionList != null) {
                if (mHasSelectedOptionList.contains(data)) {
                    // 选中
                    img.setImageResource(R.drawable.ic_checkbox_selected);
                }
            }

            return view;
        }
    }

    public interface OnMultiSelectOptionChangedListener {
        void onSelectOptionChanged(ItemMultiSelectOptionPop pop, List<String> selectedOptions);
    }
}
