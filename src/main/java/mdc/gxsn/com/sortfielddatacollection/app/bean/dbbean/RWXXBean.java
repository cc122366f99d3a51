/*
 * Holds a Serializable task record of ten String fields, with task status codes "1" through "5" as
 * string constants. Getters and setters only store and return values, with no validation and no
 * rule on moving between states.
 */
package mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean;

import java.io.Serializable;

public class RWXXBean implements Serializable {

    /**
     * A fixed value lets serialized task records from builds with the same value deserialize;
     * changing it breaks reading earlier streams.
     */
    private static final long serialVersionUID = -2397285446223922278L;

    private String id;

    private String rwmc;

    private String zxr;
    private String zxrmc;

    private String jzsj;
    private String rwqhdm;
    private String rwqhmc;

    private String updated_user;

    private String zxzt;

    private String updated_at;

    /**
     * 初次下发
     */
    public static final String TASK_STATUS_FIRST_GET = "1";

    /**
     * 执行中
     */
    public static final String TASK_STATUS_EXECUTING = "2";

    /**
     * 已提交
     */
    public static final String TASK_STATUS_COMMIT = "3";

    /**
     * 服务端核查
     */
    public static final String TASK_STATUS_SERVER_CHECK = "4";

    /**
     * 任务完成
     */
    public static final String TASK_STATUS_FINISH = "5";


    /**
     * Takes ten positional String parameters in field declaration order; a swapped pair still
     * compiles and lands in the wrong fields.
     */
    public RWXXBean(String id, String rwmc, String zxr, String zxrmc, String jzsj, String rwqhdm, String rwqhmc, String updated_user, String zxzt, String updated_at) {
        this.id = id;
        this.rwmc = rwmc;
        this.zxr = zxr;
        this.zxrmc = zxrmc;
        this.jzsj = jzsj;
        this.rwqhdm = rwqhdm;
        this.rwqhmc = rwqhmc;
        this.updated_user = updated_user;
        this.zxzt = zxzt;
        this.updated_at = updated_at;
    }

    /**
     * Leaves every field null, for code that fills the record through setters.
     */
    public RWXXBean() {

    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRwmc() {
        return rwmc;
    }

    public void setRwmc(String rwmc) {
        this.rwmc = rwmc;
    }

    public String getZxr() {
        return zxr;
    }

    public void setZxr(String zxr) {
        this.zxr = zxr;
    }

    public String getZxrmc() {
        return zxrmc;
    }

    public void setZxrmc(String zxrmc) {
        this.zxrmc = zxrmc;
    }

    public String getJzsj() {
        return jzsj;
    }

    /**
     * Stored as text; nothing here parses it or compares it with updated_at.
     */
    public void setJzsj(String jzsj) {
        this.jzsj = jzsj;
    }

    public String getRwqhdm() {
        return rwqhdm;
    }

    public void setRwqhdm(String rwqhdm) {
        this.rwqhdm = rwqhdm;
    }

    public String getUpdated_user() {
        return updated_user;
    }

    public void setUpdated_user(String updated_user) {
        this.updated_user = updated_user;
    }

    public String getZxzt() {
        return zxzt;
    }

    /**
     * Accepts any string; nothing here checks it against the TASK_STATUS codes.
     */
    public void setZxzt(String zxzt) {
        this.zxzt = zxzt;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    /**
     * Stored as given with no date parsing.
     */
    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getRwqhmc() {
        return rwqhmc;
    }

    /**
     * Set independently of rwqhdm; nothing here keeps the two consistent.
     */
    public void setRwqhmc(String rwqhmc) {
        this.rwqhmc = rwqhmc;
    }
}
