// Stand-in for poptabview (com.ccj.poptabview.listener.OnPopTabSetListener): called when an item of
// a tab is chosen, with the tab position, the chosen item's name, its id and the tab's type.
package com.ccj.poptabview.listener;

public interface OnPopTabSetListener {

    void onPopTabSet(int position, String select_value, Object select_key, String key_type);
}
