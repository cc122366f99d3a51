/*
 * Pairs a section title with the court records listed under it; the adapter shows one header per
 * instance using tagsName and one row per list element, and counts a null list as zero rows. The
 * list is kept by reference, so changes to it show after a refresh.
 */
package mdc.gxsn.com.sortfielddatacollection.app.adapter.courtadapter;

import java.util.List;

import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.BasicCourtBean;

/**
 * 分组的实体类
 */

public class CourtEntity {

    private String tagsName;
    private List<BasicCourtBean> basicCourtList;

    public CourtEntity(String tagsName, List<BasicCourtBean> basicCourtList) {
        this.tagsName = tagsName;
        this.basicCourtList = basicCourtList;
    }

    public String getTagsName() {
        return tagsName;
    }

    public void setTagsName(String tagsName) {
        this.tagsName = tagsName;
    }

    public List<BasicCourtBean> getBasicCourtList() {
        return basicCourtList;
    }

    public void setBasicCourtList(List<BasicCourtBean> basicCourtList) {
        this.basicCourtList = basicCourtList;
    }


}
