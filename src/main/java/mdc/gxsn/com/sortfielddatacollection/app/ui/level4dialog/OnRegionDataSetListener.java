package mdc.gxsn.com.sortfielddatacollection.app.ui.level4dialog;

import java.util.List;

/**
 * 区划选择对话框的数据来源：每选中一级，返回下一级列表；返回null时对话框停在当前级，
 * 等待调用者通过RegionSelectDialog.refreshAreaListAndUi送来下一级列表
 */
public interface OnRegionDataSetListener {
    /**
     * 第一级（省）列表
     */
    List<RegionBean> setProvinceList();

    /**
     * 选中省，返回市列表
     */
    List<RegionBean> setOnProvinceSelected(RegionBean provinceModel);

    /**
     * 选中市，返回区县列表
     */
    List<RegionBean> setOnCitySelected(RegionBean cityModel);

    /**
     * 选中区县，返回乡镇列表
     */
    List<RegionBean> setOnZoneSelected(RegionBean zoneModel);

    /**
     * 选中最后一级
     */
    void setOnAreaSelected(RegionBean lastLevelRegionBean);
}
