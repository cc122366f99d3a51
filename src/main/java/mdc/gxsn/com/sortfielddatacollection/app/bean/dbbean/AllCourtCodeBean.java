/*
 * Holds one AllCourtCode row as sixteen values: a code and name, a type name, an int type, and
 * paired fx/fs settings for required flags, kinds, fill state and required counts. There is no
 * logic. Objects are built whole through the sixteen-argument constructor, or empty and then
 * filled with setters, and the getters return values unchanged. The constants at the top name
 * particular flag, count and search-type values.
 */
package mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean;

/**
 * 库表AllCourtCode
 */

public class AllCourtCodeBean {

    //必填标识 否
    public static final String IS_FXCD_OR_FSCD_BT_FALSE = "0";
    //必填标识 是
    public static final String IS_FXCD_OR_FSCD_BT_TRUE = "1";
    //不限制数量
    public static final int FX_OR_FS_ZL_NO_LIMIT = 0;
    //关系线查询类型 0 不查询
    public static final String KXX_SEARCH_TYPE_0_NO_DATA = "0";

    //代码
    private String dm;
    //名称
    private String mc;
    //类型名称
    private String cdlxmc;
    //类型
    private int cdtype;
    /**
     * sffscd, fscd_kxx, fxcd_kxx and cdjs are stored and returned unchanged, with no meaning
     * attached in this class.
     */
    private String sffscd;
    private String fscd_kxx;
    private String fxcd_kxx;
    //覆写必填标识
    private String fxcd_bt;
    //收集必填标识
    private String fscd_bt;
    //覆写类型
    private String fxcd_lx;
    //收集类型
    private String fscd_lx;
    //覆写是否填写
    private String is_fxbt;
    //收集是否填写
    private String is_fsbt;
    /**
     * 覆写要求数量
     * {@link AllCourtCodeBean#FX_OR_FS_ZL_NO_LIMIT}
     * {@link AllCourtCodeBean#IS_FXCD_OR_FSCD_BT_FALSE}
     * {@link AllCourtCodeBean#IS_FXCD_OR_FSCD_BT_TRUE}
     */
    private String fxzl;
    //收集要求数量
    private String fszl;

    private String cdjs;

    /**
     * Each argument is assigned to the same-named field with no checks, so nulls are kept. Many
     * String parameters sit side by side, so swapping two still compiles.
     */
    public AllCourtCodeBean(String dm, String mc, String cdlxmc, int cdtype, String sffscd, String fscd_kxx, String fxcd_kxx, String fxcd_bt, String fscd_bt, String fxcd_lx, String fscd_lx, String is_fxbt, String is_fsbt, String fxzl, String fszl, String cdjs) {
        this.dm = dm;
        this.mc = mc;
        this.cdlxmc = cdlxmc;
        this.cdtype = cdtype;
        this.sffscd = sffscd;
        this.fscd_kxx = fscd_kxx;
        this.fxcd_kxx = fxcd_kxx;
        this.fxcd_bt = fxcd_bt;
        this.fscd_bt = fscd_bt;
        this.fxcd_lx = fxcd_lx;
        this.fscd_lx = fscd_lx;
        this.is_fxbt = is_fxbt;
        this.is_fsbt = is_fsbt;
        this.fxzl = fxzl;
        this.fszl = fszl;
        this.cdjs = cdjs;
    }

    /**
     * Leaves every String null and cdtype 0 until setters run.
     */
    public AllCourtCodeBean() {
    }

    public String getDm() {
        return dm;
    }

    public void setDm(String dm) {
        this.dm = dm;
    }

    public String getMc() {
        return mc;
    }

    public void setMc(String mc) {
        this.mc = mc;
    }

    public String getCdlxmc() {
        return cdlxmc;
    }

    public void setCdlxmc(String cdlxmc) {
        this.cdlxmc = cdlxmc;
    }

    /**
     * cdtype is the only int field. A bean never given a type reads 0, which cannot be told apart
     * from a stored 0.
     */
    public int getCdtype() {
        return cdtype;
    }

    public void setCdtype(int cdtype) {
        this.cdtype = cdtype;
    }

    public String getSffscd() {
        return sffscd;
    }

    public void setSffscd(String sffscd) {
        this.sffscd = sffscd;
    }

    public String getFscd_kxx() {
        return fscd_kxx;
    }

    public void setFscd_kxx(String fscd_kxx) {
        this.fscd_kxx = fscd_kxx;
    }

    public String getFxcd_kxx() {
        return fxcd_kxx;
    }

    public void setFxcd_kxx(String fxcd_kxx) {
        this.fxcd_kxx = fxcd_kxx;
    }

    /**
     * Compare with IS_FXCD_OR_FSCD_BT_TRUE ("1") or _FALSE ("0") using equals. Any other string,
     * including null, matches neither.
     */
    public String getFxcd_bt() {
        return fxcd_bt;
    }

    public void setFxcd_bt(String fxcd_bt) {
        this.fxcd_bt = fxcd_bt;
    }

    /**
     * The same "1"/"0" comparison applies to this fs flag.
     */
    public String getFscd_bt() {
        return fscd_bt;
    }

    public void setFscd_bt(String fscd_bt) {
        this.fscd_bt = fscd_bt;
    }

    public String getFxcd_lx() {
        return fxcd_lx;
    }

    public void setFxcd_lx(String fxcd_lx) {
        this.fxcd_lx = fxcd_lx;
    }

    public String getFscd_lx() {
        return fscd_lx;
    }

    public void setFscd_lx(String fscd_lx) {
        this.fscd_lx = fscd_lx;
    }

    public String getIs_fxbt() {
        return is_fxbt;
    }

    public void setIs_fxbt(String is_fxbt) {
        this.is_fxbt = is_fxbt;
    }

    public String getIs_fsbt() {
        return is_fsbt;
    }

    public void setIs_fsbt(String is_fsbt) {
        this.is_fsbt = is_fsbt;
    }

    /**
     * Stored as a String, while FX_OR_FS_ZL_NO_LIMIT is the int 0. A caller must parse it first;
     * for example "0" parses to 0, which matches no limit. A null or non-numeric value fails to
     * parse.
     */
    public String getFxzl() {
        return fxzl;
    }

    public void setFxzl(String fxzl) {
        this.fxzl = fxzl;
    }

    /**
     * Needs the same parsing as the fx count before it can be compared with the no-limit constant.
     */
    public String getFszl() {
        return fszl;
    }

    public void setFszl(String fszl) {
        this.fszl = fszl;
    }

    /**
     * Returned as stored, and null if it was never set.
     */
    public String getCdjs() {
        return cdjs;
    }

    public void setCdjs(String cdjs) {
        this.cdjs = cdjs;
    }

}
