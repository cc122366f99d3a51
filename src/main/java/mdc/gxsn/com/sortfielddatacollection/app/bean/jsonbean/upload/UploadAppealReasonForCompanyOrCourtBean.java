/*
 * Constructor-only payload of a list of data ids and four strings; isCover is a string rather than
 * a boolean, and there are no getters or setters, so the values are fixed at creation.
 */
package mdc.gxsn.com.sortfielddatacollection.app.bean.jsonbean.upload;

import java.util.List;

public class UploadAppealReasonForCompanyOrCourtBean {

    private List<String> dataIdArr;
    private String ssrName;
    private String ssrId;
    private String ssly;
    private String isCover;

    public UploadAppealReasonForCompanyOrCourtBean(List<String> dataIdArr, String ssrName, String ssrId, String ssly, String isCover) {
        this.dataIdArr = dataIdArr;
        this.ssrName = ssrName;
        this.ssrId = ssrId;
        this.ssly = ssly;
        this.isCover = isCover;
    }
}
