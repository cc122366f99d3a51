/*
 * Upload payload built in one constructor call from one BasicCourtBean, a list of
 * BasicCourtFscdBean and two lists of UploadFileInfoBean; there are no getters or setters, so its
 * values are fixed once it is created.
 */
package mdc.gxsn.com.sortfielddatacollection.app.bean.jsonbean;

import java.util.List;

import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.BasicCourtBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.BasicCourtFscdBean;

public class UploadCdJsonBean {
    /**
     * 上传时各字段名定义
     */
    public static final String CDINFO_FIELD = "CDINFO";
    /**
     * 成员变量
     */
    private BasicCourtBean CDINFO;
    private List<BasicCourtFscdBean> FSCDLIST;
    private List<UploadFileInfoBean> FJLIST;
    private List<UploadFileInfoBean> ZzclLIST;

    public UploadCdJsonBean(BasicCourtBean CDINFO, List<BasicCourtFscdBean> FSCDLIST, List<UploadFileInfoBean> FJLIST, List<UploadFileInfoBean> ZzclLIST) {
        this.CDINFO = CDINFO;
        this.FSCDLIST = FSCDLIST;
        this.FJLIST = FJLIST;
        this.ZzclLIST = ZzclLIST;
        // An empty list is replaced by null, so a serializer that skips nulls leaves the key out
        // instead of writing an empty array; for example, an empty FJLIST and a two-item ZzclLIST
        // end up as null and the two-item list.
        if (FJLIST != null && FJLIST.isEmpty()) {
            this.FJLIST = null;
        }
        if (ZzclLIST != null && ZzclLIST.isEmpty()) {
            this.ZzclLIST = null;
        }
    }
}
