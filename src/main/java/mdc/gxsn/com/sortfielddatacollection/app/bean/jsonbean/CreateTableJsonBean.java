/*
 * Mutable holder pairing a list of CDDLBBean with a list of TableItem, read and written only
 * through plain getters and setters; the lists are stored and returned as they are, so callers
 * share the same list objects.
 */
package mdc.gxsn.com.sortfielddatacollection.app.bean.jsonbean;

import java.util.List;

import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.CDDLBBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.TableItem;

public class CreateTableJsonBean {

    private List<CDDLBBean> CDDLB;
    private List<TableItem> CDZDPZ;

    public List<CDDLBBean> getCDDLB() {
        return CDDLB;
    }

    public void setCDDLB(List<CDDLBBean> CDDLB) {
        this.CDDLB = CDDLB;
    }

    public List<TableItem> getCDZDPZ() {
        return CDZDPZ;
    }

    public void setCDZDPZ(List<TableItem> CDZDPZ) {
        this.CDZDPZ = CDZDPZ;
    }
}
