// Stand-in for poptabview (com.ccj.poptabview.loader.ResultLoaderImp): turns a chosen filter item
// into the value shown on the tab and the key handed to OnPopTabSetListener.
package com.ccj.poptabview.loader;

import com.ccj.poptabview.base.BaseFilterTabBean;

public class ResultLoaderImp {

    public String getResultValue(BaseFilterTabBean bean) {
        return bean.getTab_name();
    }

    public Object getResultKey(BaseFilterTabBean bean) {
        return bean.getTab_id();
    }
}
