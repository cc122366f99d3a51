/*
 * Holds one record of the dcdw table as 35 string fields. These cover an id and area code, the
 * numbered attributes 01 to 08 (with address and region split into suffixed parts), two geometry
 * strings, surveyor and audit metadata, an attachment list and a pinyin copy of the name. Even
 * times and geometry are Strings, so nothing is parsed or type-checked here. Values move unchanged
 * between the full constructor (or the empty constructor plus setters) and the getters.
 */
package mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean;

/**
 * dcdw - 单位业务库
 */

public class BaseDcdwBean {

    /**
     * Never generated here, so code that creates a new record must supply the key itself.
     */
    private String data_id;
    /**
     * Kept as text, so any leading zeros in a code survive as given.
     */
    private String area_code;
    //统一社会信用代码
    private String tyshxydm_01;
    //单位名称
    private String dwxxmc_02;
    //法定代表人
    private String fddbr_03;
    //单位电话
    private String dwlxdh_04;
    //单位所在地址
    private String dwszdz_05_1;
    /**
     * Parts 2 to 6 continue the address started in part 1. This class never joins them, so a full
     * address has to be assembled in suffix order by whoever reads it.
     */
    private String dwszdz_05_2;
    private String dwszdz_05_3;
    private String dwszdz_05_4;
    private String dwszdz_05_5;
    private String dwszdz_05_6;
    //单位所在行政区
    private String dwszdxzq_06_1;
    /**
     * Region parts 2 to 4 follow part 1 in the same way, each level stored in its own column.
     */
    private String dwszdxzq_06_2;
    private String dwszdxzq_06_3;
    private String dwszdxzq_06_4;
    //机构类型
    private String jglx_07;
    //行业类别
    private String hylb_08;
    //位置信息
    private String geom;
    //GPS位置信息
    private String gps_geom;

    //调查员ID
    private String dcy_id;
    //调查员姓名
    private String dcy_name;
    //创建人
    private String created_user;
    //更新人
    private String updated_user;
    //数据来源
    private String sjly;
    //审核状态
    private String shzt;
    /**
     * sfzrwh, and the rgbhly, cdcw, bzsm and sjzt fields below, carry no logic here; the
     * constructor and accessors copy them like the rest.
     */
    private String sfzrwh;
    //附件列表
    private String fjlist;
    private String rgbhly;
    private String cdcw;

    //审核人名称
    private String shr_name;
    //更新时间
    private String updated_at;
    //单位名称拼音
    private String dwxxmc_02_pinyin;
    private String bzsm;
    private String sjzt;

    /**
     * Copies all 35 arguments in declaration order with no validation. Because every parameter is
     * a String, swapping two neighbours, such as dwszdz_05_2 and dwszdz_05_3, still compiles and
     * silently puts data in the wrong column.
     */
    public BaseDcdwBean(String data_id, String area_code, String tyshxydm_01, String dwxxmc_02, String fddbr_03, String dwlxdh_04, String dwszdz_05_1, String dwszdz_05_2, String dwszdz_05_3, String dwszdz_05_4, String dwszdz_05_5, String dwszdz_05_6, String dwszdxzq_06_1, String dwszdxzq_06_2, String dwszdxzq_06_3, String dwszdxzq_06_4, String jglx_07, String hylb_08, String geom, String gps_geom, String dcy_id, String dcy_name, String created_user, String updated_user, String sjly, String shzt, String sfzrwh, String fjlist, String rgbhly, String cdcw, String shr_name, String updated_at, String dwxxmc_02_pinyin, String bzsm, String sjzt) {
        this.data_id = data_id;
        this.area_code = area_code;
        this.tyshxydm_01 = tyshxydm_01;
        this.dwxxmc_02 = dwxxmc_02;
        this.fddbr_03 = fddbr_03;
        this.dwlxdh_04 = dwlxdh_04;
        this.dwszdz_05_1 = dwszdz_05_1;
        this.dwszdz_05_2 = dwszdz_05_2;
        this.dwszdz_05_3 = dwszdz_05_3;
        this.dwszdz_05_4 = dwszdz_05_4;
        this.dwszdz_05_5 = dwszdz_05_5;
        this.dwszdz_05_6 = dwszdz_05_6;
        this.dwszdxzq_06_1 = dwszdxzq_06_1;
        this.dwszdxzq_06_2 = dwszdxzq_06_2;
        this.dwszdxzq_06_3 = dwszdxzq_06_3;
        this.dwszdxzq_06_4 = dwszdxzq_06_4;
        this.jglx_07 = jglx_07;
        this.hylb_08 = hylb_08;
        this.geom = geom;
        this.gps_geom = gps_geom;
        this.dcy_id = dcy_id;
        this.dcy_name = dcy_name;
        this.created_user = created_user;
        this.updated_user = updated_user;
        this.sjly = sjly;
        this.shzt = shzt;
        this.sfzrwh = sfzrwh;
        this.fjlist = fjlist;
        this.rgbhly = rgbhly;
        this.cdcw = cdcw;
        this.shr_name = shr_name;
        this.updated_at = updated_at;
        this.dwxxmc_02_pinyin = dwxxmc_02_pinyin;
        this.bzsm = bzsm;
        this.sjzt = sjzt;
    }

    /**
     * Leaves every field null. Objects built this way depend on setters, and any field never set
     * reads back as null.
     */
    public BaseDcdwBean() {
    }

    public String getData_id() {
        return data_id;
    }

    public void setData_id(String data_id) {
        this.data_id = data_id;
    }

    public String getArea_code() {
        return area_code;
    }

    public void setArea_code(String area_code) {
        this.area_code = area_code;
    }

    /**
     * Returned unchanged; no length or format check is made in this class.
     */
    public String getTyshxydm_01() {
        return tyshxydm_01;
    }

    public void setTyshxydm_01(String tyshxydm_01) {
        this.tyshxydm_01 = tyshxydm_01;
    }

    public String getDwxxmc_02() {
        return dwxxmc_02;
    }

    /**
     * Changing the name leaves dwxxmc_02_pinyin untouched, so set both to keep them matching.
     */
    public void setDwxxmc_02(String dwxxmc_02) {
        this.dwxxmc_02 = dwxxmc_02;
    }

    public String getFddbr_03() {
        return fddbr_03;
    }

    public void setFddbr_03(String fddbr_03) {
        this.fddbr_03 = fddbr_03;
    }

    public String getDwlxdh_04() {
        return dwlxdh_04;
    }

    public void setDwlxdh_04(String dwlxdh_04) {
        this.dwlxdh_04 = dwlxdh_04;
    }

    public String getDwszdz_05_1() {
        return dwszdz_05_1;
    }

    public void setDwszdz_05_1(String dwszdz_05_1) {
        this.dwszdz_05_1 = dwszdz_05_1;
    }

    public String getDwszdz_05_2() {
        return dwszdz_05_2;
    }

    public void setDwszdz_05_2(String dwszdz_05_2) {
        this.dwszdz_05_2 = dwszdz_05_2;
    }

    public String getDwszdz_05_3() {
        return dwszdz_05_3;
    }

    public void setDwszdz_05_3(String dwszdz_05_3) {
        this.dwszdz_05_3 = dwszdz_05_3;
    }

    public String getDwszdz_05_4() {
        return dwszdz_05_4;
    }

    public void setDwszdz_05_4(String dwszdz_05_4) {
        this.dwszdz_05_4 = dwszdz_05_4;
    }

    public String getDwszdz_05_5() {
        return dwszdz_05_5;
    }

    public void setDwszdz_05_5(String dwszdz_05_5) {
        this.dwszdz_05_5 = dwszdz_05_5;
    }

    public String getDwszdz_05_6() {
        return dwszdz_05_6;
    }

    public void setDwszdz_05_6(String dwszdz_05_6) {
        this.dwszdz_05_6 = dwszdz_05_6;
    }

    public String getDwszdxzq_06_1() {
        return dwszdxzq_06_1;
    }

    public void setDwszdxzq_06_1(String dwszdxzq_06_1) {
        this.dwszdxzq_06_1 = dwszdxzq_06_1;
    }

    public String getDwszdxzq_06_2() {
        return dwszdxzq_06_2;
    }

    public void setDwszdxzq_06_2(String dwszdxzq_06_2) {
        this.dwszdxzq_06_2 = dwszdxzq_06_2;
    }

    public String getDwszdxzq_06_3() {
        return dwszdxzq_06_3;
    }

    public void setDwszdxzq_06_3(String dwszdxzq_06_3) {
        this.dwszdxzq_06_3 = dwszdxzq_06_3;
    }

    public String getDwszdxzq_06_4() {
        return dwszdxzq_06_4;
    }

    public void setDwszdxzq_06_4(String dwszdxzq_06_4) {
        this.dwszdxzq_06_4 = dwszdxzq_06_4;
    }

    public String getJglx_07() {
        return jglx_07;
    }

    public void setJglx_07(String jglx_07) {
        this.jglx_07 = jglx_07;
    }

    public String getHylb_08() {
        return hylb_08;
    }

    public void setHylb_08(String hylb_08) {
        this.hylb_08 = hylb_08;
    }

    /**
     * Geometry comes back as the raw string with no parsing or coordinate check. Its format is
     * whatever the writer stored.
     */
    public String getGeom() {
        return geom;
    }

    public void setGeom(String geom) {
        this.geom = geom;
    }

    /**
     * Kept apart from geom, so a record can carry two positions. Nothing here keeps them
     * consistent with each other.
     */
    public String getGps_geom() {
        return gps_geom;
    }

    public void setGps_geom(String gps_geom) {
        this.gps_geom = gps_geom;
    }

    public String getDcy_id() {
        return dcy_id;
    }

    public void setDcy_id(String dcy_id) {
        this.dcy_id = dcy_id;
    }

    public String getDcy_name() {
        return dcy_name;
    }

    public void setDcy_name(String dcy_name) {
        this.dcy_name = dcy_name;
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

    public String getSjly() {
        return sjly;
    }

    public void setSjly(String sjly) {
        this.sjly = sjly;
    }

    /**
     * Audit state is returned unchanged; this class enforces no set of allowed values.
     */
    public String getShzt() {
        return shzt;
    }

    public void setShzt(String shzt) {
        this.shzt = shzt;
    }

    public String getSfzrwh() {
        return sfzrwh;
    }

    public void setSfzrwh(String sfzrwh) {
        this.sfzrwh = sfzrwh;
    }

    /**
     * The attachment list is one string; splitting it into items is left to the reader.
     */
    public String getFjlist() {
        return fjlist;
    }

    public void setFjlist(String fjlist) {
        this.fjlist = fjlist;
    }

    public String getRgbhly() {
        return rgbhly;
    }

    public void setRgbhly(String rgbhly) {
        this.rgbhly = rgbhly;
    }

    public String getCdcw() {
        return cdcw;
    }

    public void setCdcw(String cdcw) {
        this.cdcw = cdcw;
    }

    public String getShr_name() {
        return shr_name;
    }

    public void setShr_name(String shr_name) {
        this.shr_name = shr_name;
    }

    /**
     * The timestamp is text, so sorting records by it depends on the stored string format and not
     * on real time order.
     */
    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    /**
     * Not derived from dwxxmc_02. It only changes through the constructor or its setter, so it can
     * drift from the name.
     */
    public String getDwxxmc_02_pinyin() {
        return dwxxmc_02_pinyin;
    }

    public void setDwxxmc_02_pinyin(String dwxxmc_02_pinyin) {
        this.dwxxmc_02_pinyin = dwxxmc_02_pinyin;
    }

    public String getBzsm() {
        return bzsm;
    }

    public void setBzsm(String bzsm) {
        this.bzsm = bzsm;
    }

    public String getSjzt() {
        return sjzt;
    }

    /**
     * Like every setter here, this overwrites without checks, and passing null clears the value.
     */
    public void setSjzt(String sjzt) {
        this.sjzt = sjzt;
    }
}
