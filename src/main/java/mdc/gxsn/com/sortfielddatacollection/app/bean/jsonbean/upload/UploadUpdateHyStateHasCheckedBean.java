/*
 * Constructor-only payload of a list of data ids, a type code, a tag and an hy_geom string.
 */
package mdc.gxsn.com.sortfielddatacollection.app.bean.jsonbean.upload;

import java.util.List;

public class UploadUpdateHyStateHasCheckedBean {

    /**
     * 企业
     */
    public static final String TYPE_1_COMPANY = "1";
    /**
     * 场地
     */
    public static final String TYPE_2_COURT = "2";

    private List<String> data_id;
    /**
     * 当前审核的类型
     * 1代表企业，2代表场地
     */
    private String type;
    private String tag;
    private String hy_geom;

    /**
     * type is meant to hold TYPE_1_COMPANY or TYPE_2_COURT, but nothing here checks it, so any
     * other string is stored as given.
     */
    public UploadUpdateHyStateHasCheckedBean(List<String> data_id, String type, String tag, String hy_geom) {
        this.data_id = data_id;
        this.type = type;
        this.tag = tag;
        this.hy_geom = hy_geom;
    }
}
