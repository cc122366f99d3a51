/*
 * Shows a dropdown popup listing string options, with a check icon on the row whose text equals
 * the current selection name. The popup layout comes from onCreatePopupView, and the constructor
 * then finds the list view in it and attaches the inner adapter and a click handler. A row tap
 * only forwards the popup, the row view and the position to the registered OnItemClickListener.
 * The popup neither dismisses itself nor moves the check mark; that is left to the caller.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mdc.gxsn.com.sortfielddatacollection.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 单选item的下拉
 * singleOptions表示：当前单选可用的选项
 * <p>
 * currentSelectOptionName表示：当前单选的默认名称
 */
public class ItemSingleOptionPop extends BasePopupWindow {

    private Context context;
    private List<String> options;
    private String mCurrentSelectOptionName;//当前选中的选项

    private OnItemClickListener mOnItemClickListener;

    public static interface OnItemClickListener {
        public void onItemClick(ItemSingleOptionPop pop, View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public ItemSingleOptionPop(Context context, List<String> singleOptions, String currentSelectOptionName) {
        super(context);
        this.context = context;
        // A null option list becomes an empty list, so the adapter reports zero rows and the list
        // shows nothing.
        this.options = singleOptions != null ? singleOptions : new ArrayList<>();
        this.mCurrentSelectOptionName = currentSelectOptionName;
        ListView listView = (ListView) findViewById(R.id.lv_option);
        listView.setAdapter(new SingleOptionAdapter());
        // The listener has to be set through setOnItemClickListener before the user can tap a row,
        // because the lambda calls it without a null check.
        listView.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> mOnItemClickListener.onItemClick(this, view, position));
        setPopupAnimaStyle(R.style.pop_anim_style);
    }

    @Override
    public BasePopupWindow setOnDismissListener(OnDismissListener listener) {
        return super.setOnDismissListener(listener);
    }

    private class SingleOptionAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return options != null && !options.isEmpty() ? options.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return options.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A new row is inflated on every call and convertView is ignored, so each row is built
            // fresh and no state carries over from a recycled row.
            View view = LayoutInflater.from(context).inflate(R.layout.item_option, null);
            TextView tvOption = view.findViewById(R.id.tv_option);
            ImageView ivCheck = view.findViewById(R.id.option_iv_check);
            // The check starts hidden so that only the row matching the current name turns it on.
            ivCheck.setVisibility(View.INVISIBLE);
            if (!TextUtils.isEmpty(mCurrentSelectOptionName)) {//只在当前选中的选项上显示勾选
                // indexOf returns the first match, so duplicate texts check only the first one:
                // with options [A, B, A] and current name "A", only position 0 shows the check.
                int i = options.indexOf(mCurrentSelectOptionName);
                if (i != -1 && i == position) {
                    ivCheck.setVisibility(View.VISIBLE);
                }
            }
            tvOption.setText(options.get(position));
            return view;
        }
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
        // Returning null here and from initShowAnimation supplies no code-built animation; the
        // show and dismiss motion comes only from the style set in the constructor.
        return null;
    }

    @Override
    protected Animation initShowAnimation() {
        return null;
    }
}
