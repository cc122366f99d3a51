// Stand-in for poptabview (com.ccj.poptabview.base.BaseFilterTabBean): one choosable item of a
// filter tab, read by PopTabView through its name (shown) and id (handed back as the key).
package com.ccj.poptabview.base;

public abstract class BaseFilterTabBean {

    public abstract String getTab_name();

    public abstract String getTab_id();
}
