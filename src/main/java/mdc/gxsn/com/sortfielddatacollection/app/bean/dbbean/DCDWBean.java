/*
 * Holds one unit record as a Serializable object whose 35 instance fields are all Strings, next to
 * string code constants for data status, data source, check status, error check state, task flag
 * and verification state. Callers can use the no-argument constructor and then fill fields through
 * setters, or pass every field at once to the positional constructor. No method validates,
 * converts or links fields: each setter stores the given reference, null included, and each getter
 * returns it. Keeping a field within its code set is therefore the caller's job, and because codes
 * are Strings they must be compared with equals rather than ==.
 */
package mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean;

import java.io.Serializable;

/**
 * Every field here is a String, which is itself Serializable, so no field stops a whole record
 * from being serialized.
 */
public class DCDWBean implements Serializable{
    /**
     * Keeping this value fixed lets Java serialization read streams written by any build with the
     * same value; changing it makes earlier serialized records fail with InvalidClassException.
     */
    private static final long serialVersionUID = 2504983422057171908L;

    /**
     * 数据状态 SJZT
     * 0 --SJZT_已删除，修改和保存ASSET_IMPORT_ZDTZ_INFO表，实际操作是修改该数据_id对应的数据^SJZT
     *
     * 1--SJZT_正常使用
     * 2 --SJZT_待注销
     * 3 --SJZT_已经注销
     *
     * 5 --SJZT_预填报的
     */
    public static final String SJZT_已删除 = "0";
    /**
     * The data status codes are 0, 1, 2, 3 and 5, and no constant here takes "4", so a sjzt of "4"
     * matches none of them.
     */
    public static final String SJZT_正常使用 = "1";
    public static final String SJZT_待注销 = "2";
    public static final String SJZT_已经注销 = "3";
    public static final String SJZT_预填报的 = "5";
    /**
     * Holds one of the SJZT codes above; it stays null after the no-argument constructor until
     * setSjzt is called.
     */
    private String sjzt;


    /**
     * Record identifier and the first argument of the full constructor; the note on fjlist ties
     * main-record photo ids to this value.
     */
    private String data_id;

    /**
     * [ASSET_IMPORT_ZDTZ_INFO]使用表
     */

    private String area_code;



    /**
     * [ASSET_IMPORT_ZDTZ_INFO]表 统一社会信用代码_01
     */
    private String tyshxydm_01;


    /**
     * [ASSET_IMPORT_ZDTZ_INFO]表 单位信息名称_02
     */
    private String dwxxmc_02;



    /**
     * [ASSET_IMPORT_ZDTZ_INFO]表 法定代表人_03
     */
    private String fddbr_03;



    /**
     * [ASSET_IMPORT_ZDTZ_INFO]表 单位联系电话_04
     */
    private String dwlxdh_04;



    /**
     * [ASSET_IMPORT_ZDTZ_INFO]表 单位所在地址_05_1
     */
    private String dwszdz_05_1;



    /**
     * [ASSET_IMPORT_ZDTZ_INFO]表 单位所在地址_05_2
     */
    private String dwszdz_05_2;



    /**
     * [ASSET_IMPORT_ZDTZ_INFO]表 单位所在地址_05_3
     */
    private String dwszdz_05_3;



    /**
     * [ASSET_IMPORT_ZDTZ_INFO]表 单位所在地址_05_4
     */

    private String dwszdz_05_4;



    /**
     * [ASSET_IMPORT_ZDTZ_INFO]表 单位所在地址_05_5
     */
    private String dwszdz_05_5;



    /**
     * [ASSET_IMPORT_ZDTZ_INFO]表 单位所在地址_05_6
     */
    private String dwszdz_05_6;



    /**
     * [ASSET_IMPORT_ZDTZ_INFO]表 单位所在地址县镇区_06_1
     */
    private String dwszdxzq_06_1;



    /**
     * [ASSET_IMPORT_ZDTZ_INFO]表 单位所在地址县镇区_06_2
     */
    private String dwszdxzq_06_2;



    /**
     * [ASSET_IMPORT_ZDTZ_INFO]表 单位所在地址县镇区_06_3
     */

    private String dwszdxzq_06_3;




    /**
     * [ASSET_IMPORT_ZDTZ_INFO]表 单位所在地址县镇区_06_4
     */
    private String dwszdxzq_06_4;



    /**
     * [ASSET_IMPORT_ZDTZ_INFO]表 机构类型_07
     * 	1==行政机关,2==事业单位,3==社会团体 4合作社类,5==企业,6==军队,7==其他
     */
    private String jglx_07;


    /**
     * [ASSET_IMPORT_ZDTZ_INFO]表 行业类别_08
     * 第一位数字(码值从1开始):
     *
     * 1==政府机关,
     * 2==农、林、牧、渔业,
     * 3==制造业,
     * 4==批发和零售业,
     * 5==建筑业,
     * 6==教育,
     * 7==文化、体育和娱乐业,
     * 8==住宿和餐饮业,
     * 9 金融业,
     * 10 居民服务、修理和其他服务业,
     * 11 交通运输、仓储和邮政业,
     * 12 采矿业,
     * 13 水利、环境和公共设施管理业,
     * 14 科学研究和技术服务业,
     * 15 卫生和社会工作,
     * 16 电力、热力、燃气及水生产和供应业,
     * 17 信息传输、软件和信息技术服务业,
     * 18 房地产业,
     * 19 公共管理、社会保障和社会组织,
     * 20 国际组织,
     * 21 军队
     */
    private String hylb_08;


    /**
     * 		[ASSET_IMPORT_ZDTZ_INFO]多的字段，必须和坐标有关
     */
    private String geom;
    /**
     * geom and gps_geom are separate strings with no conversion between them, so setting one
     * leaves the other unchanged.
     */
    private String gps_geom;


    /**
     * 	[ASSET_IMPORT_ZDTZ_INFO]多的字段，创建者的ID和name
     *
     */
    private String dcy_id;
    private String dcy_name;


    /**
     * 更新的，和服务端保持一致
     */
    private String created_user;

    private String updated_user;





    /**
     * 		[ASSET_IMPORT_ZDTZ_INFO]多的字段，数据来源 SJLY
     */
    public static final String DATA_FROM_IMPORT = "1";

    //手机APP新增
    public static final String DATA_FROM_APP_ADD = "2";

    //电脑新增
    public static final String DATA_FROM_PC_ADD = "3";

    //基础数据初始化
    public static final String DATA_FROM_BASE_DATA = "4";

    //地图引擎来源
    public static final String DATA_FROM_MAP_NET_DATA = "5";

    //江苏高质量初始化
    public static final String DATA_FROM_JIANGSU_HIGH_QUALITY_EDIT_FALSE = "6";

    //江苏高质量修改
    public static final String DATA_FROM_JIANGSU_HIGH_QUALITY_EDIT_TRUE = "7";

    /**
     * Unlike the single-character source codes above, this one is four characters long, so any
     * parsing or length check on sjly has to allow for it.
     */
    public static final String DATA_FROM_START_FROM_2018 = "2018";

    /**
     * Holds one of the DATA_FROM codes; nothing here ties it to created_user or the other user
     * fields.
     */
    private String sjly;

    /**
     * [ASSET_IMPORT_ZDTZ_INFO]、本地多的SHZT字段，审核状态
     * 		1初次收集，未核验
     * 		2核验完成，待提交
     * 		3有警告信息
     * 		4有错误信息
     * 		5系统核验通过
     * 		6打回
     * 		7 PC修改
     * 		8最终核查通过
     * 		9 已申诉
     */

    public static final String DCDW_CHECK_STATUS_FIRST_NOT_CHECK = "1";

    /**
     * The check status codes run without gaps from "1" to "9", one per state in the SHZT note
     * above.
     */
    public static final String DCDW_CHECK_STATUS_CHECK_AND_COMMIT = "2";

    public static final String DCDW_CHECK_STATUS_WARNING_INFO = "3";

    public static final String DCDW_CHECK_STATUS_ERROR_INFO = "4";

    public static final String DCDW_CHECK_STATUS_SYS_PASSED = "5";

    public static final String DCDW_CHECK_STATUS_REJECTION = "6";

    public static final String DCDW_CHECK_STATUS_CHANGE_BY_PC = "7";

    public static final String DCDW_CHECK_STATUS_FINAL_PASSED = "8";

    public static final String DCDW_CHECK_STATUS_HAS_APPEALED = "9";

    /**
     * Holds one of the DCDW_CHECK_STATUS codes; setShzt accepts any string, so a value outside 1
     * to 9 is stored without complaint.
     */
    private String shzt;

    /**
     * 错误检查状态
     */
    public static final String DCDW_ERROR_CD_NOT_CHECK = "1";
    /**
     * The error check codes reuse "1" to "4", the same strings as the first four check status
     * codes, so a value only has meaning next to the field it was read from.
     */
    public static final String DCDW_ERROR_CD_NONE = "2";
    public static final String DCDW_ERROR_CD_HAS = "3";
    public static final String DCDW_ERROR_CD_NO_CD = "4";

    /**
     * 本地多的SFZRWH字段，
     * 0、不是任务下发
     */
    public static final String DCDW_SAVE_LOCAL_NOT_COMMIT /*0*/ = "0";

    /**
     * Shares "0" with DCDW_SAVE_LOCAL_NOT_COMMIT, so an equals test against either constant gives
     * the same answer for any sfzrwh value.
     */
    public static final String DCDW_ZRWH_FALSE /*0*/ = "0";
    private String sfzrwh;

    /**
     * 		[ASSET_IMPORT_ZDTZ_INFO]多的字段，照片列表
     * 	图片相关，全部使用id拼接
     *		主表  ：data_id
     *		子表/子项    id
     */
    private String fjlist;

    private String rgbhly;
    private String cdcw;


    /**
     * 更新的，和服务端保持一致
     */
    private String shr_name;


    /**
     * 服务端API参数、本地字段、跳转参数保持一致
     */
    private String updated_at;

    /**
     * 打回的时候，把意见写到这上面
     */
    private String bzsm;

    //本地null代表未核验
    public static final String HY_STATE_未核验 = "0";
    /**
     * Under the notes here, null and HY_STATE_未核验 both mean unverified, so a test for unverified
     * must accept both, while only HY_STATE_已经核验.equals(hy_state) shows the record was verified.
     */
    public static final String HY_STATE_已经核验 = "1";
    /**
     * 1核验通过，0未核验
     */
    private String hy_state;

    /**
     * Leaves all 35 fields null, for code that creates the object first and fills it through
     * setters; the status fields hold no code until they are set.
     */
    public DCDWBean() {

    }

    /**
     * Assigns every field from 35 positional String parameters whose order differs from the
     * declaration order: sjzt, declared first, is the second-to-last argument and hy_state is the
     * last. Because all parameters share one type, swapping two arguments still compiles and
     * stores the values in the wrong fields.
     */
    public DCDWBean(String data_id, String area_code, String tyshxydm_01, String dwxxmc_02, String fddbr_03, String dwlxdh_04, String dwszdz_05_1, String dwszdz_05_2, String dwszdz_05_3, String dwszdz_05_4, String dwszdz_05_5, String dwszdz_05_6, String dwszdxzq_06_1, String dwszdxzq_06_2, String dwszdxzq_06_3, String dwszdxzq_06_4, String jglx_07, String hylb_08, String geom, String gps_geom, String dcy_id, String dcy_name, String created_user, String updated_user, String sjly, String shzt, String sfzrwh, String fjlist, String rgbhly,String cdcw, String shr_name, String updated_at, String bzsm, String sjzt, String hy_state) {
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
        this.bzsm = bzsm;
        this.sjzt = sjzt;
        this.hy_state = hy_state;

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

    public String getTyshxydm_01() {
        return tyshxydm_01;
    }

    public void setTyshxydm_01(String tyshxydm_01) {
        this.tyshxydm_01 = tyshxydm_01;
    }

    public String getDwxxmc_02() {
        return dwxxmc_02;
    }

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
     * Returns the stored string as is; no parsing or coordinate check is done here.
     */
    public String getGeom() {
        return geom;
    }

    public void setGeom(String geom) {
        this.geom = geom;
    }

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

    public String getShzt() {
        return shzt;
    }

    /**
     * Changing the check status does not touch sjzt, hy_state or bzsm, so a state change that
     * needs those must set them separately.
     */
    public void setShzt(String shzt) {
        this.shzt = shzt;
    }

    public String getSfzrwh() {
        return sfzrwh;
    }

    public void setSfzrwh(String sfzrwh) {
        this.sfzrwh = sfzrwh;
    }

    public String getFjlist() {
        return fjlist;
    }

    /**
     * Stores the joined id string as given; building it from data_id and child ids, and splitting
     * it again, is not done here.
     */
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

    public String getUpdated_at() {
        return updated_at;
    }

    /**
     * Stored as a String with no date parsing, so any comparison of update times works on whatever
     * text the caller put here.
     */
    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getBzsm() {
        return bzsm;
    }

    /**
     * Replaces any earlier remark rather than appending to it.
     */
    public void setBzsm(String bzsm) {
        this.bzsm = bzsm;
    }

    /**
     * Setting SJZT_已删除 here only changes this field; the object and its other fields stay as they
     * were.
     */
    public void setSjzt(String sjzt) {
        this.sjzt = sjzt;
    }

    public String getSjzt() {
        return sjzt;
    }

    public String getHy_state() {
        return hy_state;
    }

    /**
     * Stores the value as given; under the note on the field, setting null reads as unverified,
     * the same as HY_STATE_未核验.
     */
    public void setHy_state(String hy_state) {
        this.hy_state = hy_state;
    }
}
