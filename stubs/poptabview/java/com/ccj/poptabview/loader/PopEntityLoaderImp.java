// Stand-in for poptabview (com.ccj.poptabview.loader.PopEntityLoaderImp): builds the drop-down
// content of a tab, a list of its filter items with the checked one highlighted.
package com.ccj.poptabview.loader;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ccj.poptabview.base.BaseFilterTabBean;

import java.util.List;

public class PopEntityLoaderImp {

    private static final int COLOR_CHECKED = 0xFF1E88E5;

    public View getPopEntity(Context context, final List<BaseFilterTabBean> data, final int checkedPosition,
                             AdapterView.OnItemClickListener onItemClickListener) {
        ListView listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(new ArrayAdapter<BaseFilterTabBean>(context, android.R.layout.simple_list_item_1, data) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView textView = (TextView) super.getView(position, convertView, parent);
                textView.setText(data.get(position).getTab_name());
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textView.setTextColor(position == checkedPosition ? COLOR_CHECKED : Color.DKGRAY);
                return textView;
            }
        });
        listView.setOnItemClickListener(onItemClickListener);
        return listView;
    }
}
