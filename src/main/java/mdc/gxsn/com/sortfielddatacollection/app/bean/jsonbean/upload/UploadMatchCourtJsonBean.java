/*
 * Constructor-only payload linking a list of data ids to one cddm and one dcdw_dataid, spelled the
 * same as the matching fields of PushCourtDetailInfoBean.
 */
package mdc.gxsn.com.sortfielddatacollection.app.bean.jsonbean.upload;

import java.util.List;

public class UploadMatchCourtJsonBean {

    private List<String> dataIdArr;
    private String cddm;
    private String dcdw_dataid;

    public UploadMatchCourtJsonBean(List<String> dataIdArr, String cddm, String dcdw_dataid) {
        this.dataIdArr = dataIdArr;
        this.cddm = cddm;
        this.dcdw_dataid = dcdw_dataid;
    }
}
