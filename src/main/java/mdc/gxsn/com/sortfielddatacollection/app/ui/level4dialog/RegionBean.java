/*
 * Holds one region as an id, a display name and its child regions, which together form a tree. It
 * does not override equals, so RegionSelectDialog matches a bean by identity.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.level4dialog;

import java.util.List;

/**
 * 区划（省、市、区县、乡镇）数据，服务器返回的区划树按此解析
 */
public class RegionBean {
    private String id;
    private String name;
    private List<RegionBean> childList;

    public RegionBean(String id, String name, List<RegionBean> childList) {
        this.id = id;
        this.name = name;
        this.childList = childList;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<RegionBean> getChildList() {
        return childList;
    }
}
