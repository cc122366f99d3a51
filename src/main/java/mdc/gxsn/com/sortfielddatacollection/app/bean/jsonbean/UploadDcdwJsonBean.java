/*
 * Pairs one DCDWBean with a list of UploadFileInfoBean, settable through the constructor or
 * through setters.
 */
package mdc.gxsn.com.sortfielddatacollection.app.bean.jsonbean;

import java.util.List;

import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.DCDWBean;

public class UploadDcdwJsonBean {

    private DCDWBean DCDWINFO;
    private List<UploadFileInfoBean> FJLIST;

    public DCDWBean getDCDWINFO() {
        return DCDWINFO;
    }

    public void setDCDWINFO(DCDWBean DCDWINFO) {
        this.DCDWINFO = DCDWINFO;
    }

    public List<UploadFileInfoBean> getFJLIST() {
        return FJLIST;
    }

    public void setFJLIST(List<UploadFileInfoBean> FJLIST) {
        this.FJLIST = FJLIST;
    }

    public UploadDcdwJsonBean(DCDWBean DCDWINFO, List<UploadFileInfoBean> FJLIST) {
        this.DCDWINFO = DCDWINFO;
        // Unlike UploadCdJsonBean, an empty list is stored as given and not turned into null, so
        // it stays an empty list.
        this.FJLIST = FJLIST;
    }
}
