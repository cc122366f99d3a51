/*
 * Holds four strings for one row: an id, a type name, a type and an area code. They are set
 * through the constructor or setters and read back unchanged.
 */
package mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean;

public class CDDLBBean {
    private String id;
    private String cdlxmc;
    private String cdtype;
    private String area_code;

    public CDDLBBean(String id, String cdlxmc, String cdtype, String area_code) {
        this.id = id;
        this.cdlxmc = cdlxmc;
        this.cdtype = cdtype;
        this.area_code = area_code;
    }

    public CDDLBBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCdlxmc() {
        return cdlxmc;
    }

    public void setCdlxmc(String cdlxmc) {
        this.cdlxmc = cdlxmc;
    }

    /**
     * A String, unlike the int cdtype in AllCourtCodeBean, so joining the two needs parsing.
     */
    public String getCdtype() {
        return cdtype;
    }

    public void setCdtype(String cdtype) {
        this.cdtype = cdtype;
    }

    public String getArea_code() {
        return area_code;
    }

    public void setArea_code(String area_code) {
        this.area_code = area_code;
    }
}
