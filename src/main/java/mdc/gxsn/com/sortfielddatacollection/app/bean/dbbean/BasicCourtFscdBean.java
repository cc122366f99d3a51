/*
 * Holds one row as fourteen string fields, including its own data_id, two sscd_-prefixed fields,
 * area and code fields, audit users and a type field, and declares two type constants. Nothing is
 * validated or linked. Values are stored by the full constructor or by setters after the empty
 * constructor, and the getters return them unchanged.
 */
package mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean;

public class BasicCourtFscdBean {
    /**
     * TYPE_FXTYCD and TYPE_FSCD are the String values "1" and "2". Compare them with equals,
     * because == depends on string interning.
     */
    public static final String TYPE_FXTYCD = "1";
    public static final String TYPE_FSCD = "2";
    private String data_id;
    private String sscd_cdtype;
    private String sscd_data_id;
    private String area_code;
    private String cdmc;
    private String cddm;
    private String tycdmj;
    /**
     * A String here, while AllCourtCodeBean keeps cdtype as an int, so matching the two needs a
     * conversion, e.g. the string "3" against the int 3.
     */
    private String cdtype;
    private String created_user;
    private String updated_user;
    /**
     * Free text; nothing in this class limits it to the TYPE_ constants.
     */
    private String type;
    /**
     * tycdmj, tycdsl, mccl and pdmccl are held as text, so any arithmetic needs parsing first, and
     * empty or null values must be handled there.
     */
    private String tycdsl;
    private String mccl;
    private String pdmccl;

    /**
     * Assigns the fourteen arguments to same-named fields without checks. Adjacent String
     * parameters such as cdmc and cddm can be swapped without a compile error.
     */
    public BasicCourtFscdBean(String data_id, String sscd_cdtype, String sscd_data_id, String area_code, String cdmc, String cddm, String tycdmj, String cdtype, String created_user, String updated_user, String type, String tycdsl, String mccl, String pdmccl) {
        this.data_id = data_id;
        this.sscd_cdtype = sscd_cdtype;
        this.sscd_data_id = sscd_data_id;
        this.area_code = area_code;
        this.cdmc = cdmc;
        this.cddm = cddm;
        this.tycdmj = tycdmj;
        this.cdtype = cdtype;
        this.created_user = created_user;
        this.updated_user = updated_user;
        this.type = type;
        this.tycdsl = tycdsl;
        this.mccl = mccl;
        this.pdmccl = pdmccl;
    }

    /**
     * Leaves every field null until setters run.
     */
    public BasicCourtFscdBean() {
    }

    public String getData_id() {
        return data_id;
    }

    public void setData_id(String data_id) {
        this.data_id = data_id;
    }

    public String getSscd_cdtype() {
        return sscd_cdtype;
    }

    public void setSscd_cdtype(String sscd_cdtype) {
        this.sscd_cdtype = sscd_cdtype;
    }

    public String getSscd_data_id() {
        return sscd_data_id;
    }

    public void setSscd_data_id(String sscd_data_id) {
        this.sscd_data_id = sscd_data_id;
    }

    public String getArea_code() {
        return area_code;
    }

    public void setArea_code(String area_code) {
        this.area_code = area_code;
    }

    public String getCdmc() {
        return cdmc;
    }

    public void setCdmc(String cdmc) {
        this.cdmc = cdmc;
    }

    public String getCddm() {
        return cddm;
    }

    public void setCddm(String cddm) {
        this.cddm = cddm;
    }

    public String getTycdmj() {
        return tycdmj;
    }

    public void setTycdmj(String tycdmj) {
        this.tycdmj = tycdmj;
    }

    public String getCdtype() {
        return cdtype;
    }

    public void setCdtype(String cdtype) {
        this.cdtype = cdtype;
    }

    public String getCreated_user() {
        return created_user;
    }

    public void setCreated_user(String created_user) {
        this.created_user = created_user;
    }

    public String getUpdated_user() {
        return updated_user;
    }

    public void setUpdated_user(String updated_user) {
        this.updated_user = updated_user;
    }

    /**
     * Returned as stored, so a bean built empty reads null here and matches neither type constant.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTycdsl() {
        return tycdsl;
    }

    public void setTycdsl(String tycdsl) {
        this.tycdsl = tycdsl;
    }

    public String getMccl() {
        return mccl;
    }

    public void setMccl(String mccl) {
        this.mccl = mccl;
    }

    public String getPdmccl() {
        return pdmccl;
    }

    public void setPdmccl(String pdmccl) {
        // Overwrites without validation; null clears the value.
        this.pdmccl = pdmccl;
    }
}
