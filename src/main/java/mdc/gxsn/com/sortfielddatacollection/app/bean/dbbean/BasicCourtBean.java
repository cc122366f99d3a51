/*
 * Holds one venue record from a base data table as a plain Serializable bean. Apart from the
 * nested fscdlist, every field is a String, so numbers, coordinates, timestamps and flags are kept
 * exactly as given, with no parsing or checks. Instances are built either through the positional
 * constructor, which fills each String field in one call, or through the no-arg constructor
 * followed by setters. Code elsewhere reads the fields back through getters and compares coded
 * fields such as shzt, sjzt and hy_state against the string constants declared here.
 */
package mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean;

import java.io.Serializable;
import java.util.List;

/**
 * 球场/体育场馆基表的数据结构
 */
public class BasicCourtBean implements Serializable {

    /**
     * Fixed so that serialized instances can still be read after the class changes. Changing this
     * value makes older serialized copies fail to deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = -7678802662386357077L;

    /**
     * shzt 字段取值 --> 审核状态
     */
    public static final String CD_SAVE_LOCAL_NOT_COMMIT = "0";
    /**
     * The shzt codes run from "0" to "9", one string per state. They are Strings, so compare them
     * with equals, for example CD_CHECK_STATUS_REJECTION.equals(getShzt()), and not with ==. A
     * stored value outside this set is still accepted by setShzt.
     */
    public static final String CD_CHECK_STATUS_FIRST_NOT_CHECK = "1";
    public static final String CD_CHECK_STATUS_COMMIT_NOT_CHECK = "2";
    public static final String CD_CHECK_STATUS_WARNING_INFO = "3";
    public static final String CD_CHECK_STATUS_ERROR_INFO = "4";
    public static final String CD_CHECK_STATUS_SYS_PASSED = "5";
    public static final String CD_CHECK_STATUS_REJECTION = "6";
    public static final String CD_CHECK_STATUS_CHANGE_BY_PC = "7";
    public static final String CD_CHECK_STATUS_FINAL_PASSED = "8";
    public static final String CD_CHECK_STATUS_HAS_APPEALED = "9";

    /**
     * 数据来源取值
     */
    public final static String DATA_FROM_IMPORT = "1";
    /**
     * The data source codes are single-digit strings "1" through "7", plus the four-character
     * "2018". They are declared out of numeric order, but only the string values matter when
     * values are compared.
     */
    public final static String DATA_FROM_APP_ADD = "2";

    /**
     * 数据来源：2018 年起
     */
    public final static String DATA_FROM_START_FROM_2018 = "2018";

    /**
     * "5" is declared before "4" and "3". Declaration order has no effect, since each constant is
     * an independent literal.
     */
    public final static String DATA_FROM_MAP_NET_DATA = "5";

    public final static String DATA_FROM_BASE_DATA = "4";
    public final static String DATA_FROM_PC_ADD = "3";
    /**
     * Two codes, "6" and "7", differ only in the edit flag in their names. A check meant to cover
     * both has to test each value.
     */
    public final static String DATA_FROM_JIANGSU_HIGH_QUALITY_EDIT_FALSE = "6";
    public final static String DATA_FROM_JIANGSU_HIGH_QUALITY_EDIT_TRUE = "7";

    /**
     * zdyzb 字段名
     */
    public static final String ZDYZB_FIELD = "zdyzb";

    /**
     * data_id 字段：数据唯一标识
     */
    private String data_id;
    /**
     * cdtype 字段 --> 场地类型
     */
    private String cdtype;
    /**
     * area_code 字段 --> 区域代码
     */
    private String area_code;
    /**
     * tyshxydm 字段 --> 单位统一社会信用代码
     */
    private String tyshxydm;
    /**
     * dwxxmc 字段 --> 单位信息名称
     */
    private String dwxxmc;
    /**
     * dcdw_dataid 字段 --> 调查单位 dataid
     */
    private String dcdw_dataid;
    /**
     * cdmc 字段 --> 球场名称
     */
    private String cdmc;
    /**
     * This is the only instance field that is not a String. It holds child BasicCourtFscdBean
     * records. The positional constructor does not set it, so it stays null until setFscdlist is
     * called. Serializing this bean also serializes the list, so the list and its elements must
     * themselves be serializable, or writing the object fails.
     */
    private List<BasicCourtFscdBean> fscdlist;
    /**
     * jcnf 字段 --> 建成年份
     */
    private String jcnf;
    /**
     * cddm 字段 --> 球场代码
     */
    private String cddm;
    /**
     * geom 字段 --> 几何轮廓
     */
    private String geom;
    /**
     * geoma 字段 --> 几何坐标
     */
    private String geoma;
    /**
     * gdzctz_shzbtz 字段 --> 股东出资/实收资本
     */
    private String gdzctz_shzbtz;
    /**
     * gdzctz_czzjxj 字段 --> 场租金/小计
     */
    private String gdzctz_czzjxj;
    /**
     * gdzctz_tzhj 字段 --> 投资和集
     */
    private String gdzctz_tzhj;
    /**
     * tycdmj 字段 --> 体育场地面积
     */
    private String tycdmj;
    /**
     * tycdsl 字段 --> 体育场地数量
     */
    private String tycdsl;
    /**
     * gdzx 字段 --> 归档字序（编码）
     */
    private String gdzx;
    /**
     * jzmj 字段 --> 建筑面积
     */
    private String jzmj;
    /**
     * gps_geom 字段 --> 采集轨迹
     */
    private String gps_geom;
    /**
     * dcy_id 字段 --> 调查员统一代码
     */
    private String dcy_id;
    /**
     * dcy_name 字段 --> 调查员名称
     */
    private String dcy_name;
    /**
     * shzt 字段 --> 审核状态
     */
    private String shzt;
    /**
     * sjly 字段 --> 数据来源
     */
    private String sjly;
    /**
     * created_user 字段 --> 创建人
     */
    private String created_user;
    /**
     * updated_user 字段 --> 更新人
     */
    private String updated_user;
    /**
     * created_at 字段 --> 创建时间
     */
    private String created_at;
    /**
     * updated_at 字段 --> 更新时间
     */
    private String updated_at;
    /**
     * mccl 字段 --> 面状长宽处理
     */
    private String mccl;
    /**
     * dbfs 字段 --> 单边发散
     */
    private String dbfs;
    /**
     * xdmj 字段 --> 小点面积
     */
    private String xdmj;
    /**
     * zdgc 字段 --> 最大高差
     */
    private String zdgc;
    /**
     * bmsl 字段
     */
    private String bmsl;
    /**
     * sdsl 字段
     */
    private String sdsl;
    /**
     * xdcd 字段 --> 星点长度
     */
    private String xdcd;
    /**
     * jsbdcd 字段 --> 接壁带长度
     */
    private String jsbdcd;
    /**
     * qcjs 字段 --> 切除角（秒）
     */
    private String qcjs;
    /**
     * mthzqcd 字段 --> 面填缺测带
     */
    private String mthzqcd;
    /**
     * mthzqsl 字段 --> 面填缺丝量
     */
    private String mthzqsl;
    /**
     * sdcd 字段 --> 深度
     */
    private String sdcd;
    /**
     * pdsl 字段 --> 排斥指数
     */
    private String pdsl;
    /**
     * bwsl6 字段 --> 综合
     */
    private String bwsl6;
    /**
     * qdsl 字段 --> 球坛断线
     */
    private String qdsl;
    /**
     * syrzzqc_zqcdsl 字段 --> 水域带正切测带数量
     */
    private String syrzzqc_zqcdsl;
    /**
     * qrzzqc_zqcdsl 字段 --> 球带【整切测】带数量
     */
    private String qrzzqc_zqcdsl;
    /**
     * wrzzqc_zqcdsl 字段 --> 弱带正【切】测带数量
     */
    private String wrzzqc_zqcdsl;
    /**
     * bwsl7 字段 --> 综合
     */
    private String bwsl7;
    /**
     * fjlist 字段 --> 附件集合
     */
    private String fjlist;
    /**
     * zdyzb 字段 --> 指定原坐标
     */
    private String zdyzb;
    /**
     * shr_name 字段 --> 审核人名称
     */
    private String shr_name;
    /**
     * tzhj_2018 字段 --> 2018投资和集
     */
    private String tzhj_2018;
    /**
     * czzj_2018 字段 --> 2018场租账金
     */
    private String czzj_2018;
    /**
     * mjtz_2018 字段 --> 面积投资
     */
    private String mjtz_2018;
    /**
     * fx_tycdsl 字段 --> 风险体育场地数量
     */
    private String fx_tycdsl;
    /**
     * fs_tycdsl 字段 --> 非风险体育场地数量
     */
    private String fs_tycdsl;
    /**
     * fx_tycdmj 字段 --> 风险体育场地面积
     */
    private String fx_tycdmj;
    /**
     * fs_tycdmj 字段 --> 非风险体育场地面积
     */
    private String fs_tycdmj;
    /**
     * bzsm 字段 --> 备注说明
     */
    private String bzsm;
    /**
     * pdmccl 字段 --> 排斥面抽长宽
     */
    private String pdmccl;
    /**
     * sjzt 字段 --> 数据状态
     */
    private String sjzt;

    /**
     * line_geom 字段 --> 线画法获取的几何
     */
    private String line_geom;
    /**
     * polygon_geom 字段 --> 面画法获取的轮廓点坐标集合
     */
    private String polygon_geom;
    /**
     * xshkfqk 字段
     */
    private String xshkfqk;

    /**
     * cd_cddz_1：(1) 无控制管理措施
     */
    private String cd_cddz_1;
    /**
     * cd_cddz_2：(2) 有卫生和保健设施
     */
    private String cd_cddz_2;
    /**
     * cd_cddz_3：(3) 有安全设施
     */
    private String cd_cddz_3;
    /**
     * cd_cddz_4：(4) 有应急处理设施
     */
    private String cd_cddz_4;
    /**
     * cd_cddz_5：(5) 有信息管理系统
     */
    private String cd_cddz_5;
    /**
     * cd_cddz_6：(6) 有科学利用监管制度
     */
    private String cd_cddz_6;

    /**
     * ydsl
     * 用地数量
     */
    private String ydsl;
    /**
     * ssms
     * 设施描述
     */
    private String ssms;

    /**
     * Holds one more free-form string value. It is passed through the constructor and its getter
     * and setter unchanged, like its neighbours.
     */
    private String zdmj;
    /**
     * trcpzqcydzb
     * 透绕侵占用地坐标
     */
    private String trcpzqcydzb;
    /**
     * lhydzb
     * 临河用地坐标
     */
    private String lhydzb;
    /**
     * qttyydzb
     * 其他体育用地坐标
     */
    private String qttyydzb;
    /**
     * qtydzb
     * 其他用地坐标
     */
    private String qtydzb;
    /**
     * tygy_tycdsl
     *  体育工业-体育场地数量
     */
    private String tygy_tycdsl;
    /**
     * tygy_jsbdcd
     *  体育工业-接壁带长度
     */
    private String tygy_jsbdcd;
    /**
     * ktskztyydx
     */
    private String ktskztyydx;
    /**
     * trcpzqcyd
     * 透绕侵占用地
     */
    private String trcpzqcyd;
    /**
     * lhyd
     * 临河用地
     */
    private String lhyd;
    /**
     * qttyyd
     * 其他体育用地
     */
    private String qttyyd;
    /**
     * qtyd
     * 其他用地
     */
    private String qtyd;
    /**
     * ldmj
     * 绿地面积
     */
    private String ldmj;

    /**
     * cd_area_code 字段
     */
    private String cd_area_code;

    /**
     * hczp，合成照片
     */
    private String hczp;

    /**
     * hy_state，核验状态
     */
    private String hy_state;

    /**
     * These are the two hy_state codes, "0" and "1". Because hy_state is a String, a null or any
     * other text is neither of them. Callers testing for one state should use equals on the
     * constant to avoid a null pointer.
     */
    public final static String HY_STATE_未核验 = "0";      // 未核验
    public final static String HY_STATE_已经核验 = "1";      // 已经核验

    /**
     * A general yes value of "1". It equals the "是1" encoding described for is_zzcl_sheng, so
     * VALUE_COMMON_TRUE.equals(getIs_zzcl_sheng()) tests for yes. A null or "0" gives false.
     */
    public final static String VALUE_COMMON_TRUE = "1";

    /**
     * is_zzcl_sheng：组织处理 （是1，否 0）
     */
    private String is_zzcl_sheng;
    /**
     * bhr_name：补画人真实名称
     */
    private String bhr_name;
    /**
     * bhr_sheng：补画人
     */
    private String bhr_sheng;
    /**
     * rgbhly：人工补画来源
     */
    private String rgbhly;
    /**
     * rgbhly_sheng：人工补画来源（省）
     */
    private String rgbhly_sheng;
    /**
     * These four String fields have no descriptions of their own. They are set by the positional
     * constructor in this order, and each has a plain getter and setter further down.
     */
    private String zzclsm_sheng;
    private String zzcllist;
    private String zzclmclist;
    private String is_system_zzcl;



    /**
     * The fields from xmjb to ldmjzb_qm appear in the constructor's parameter list in exactly this
     * declaration order. Keep both orders aligned when adding or moving a field, or callers will
     * silently fill the wrong field.
     */
    private String xmjb;
    private String sfsyxlqy;
    private String syrq;
    private String cgwwmj;
    private String tjpdsl;

    /**
     * Like its neighbours, this is stored as text. Any status or coded value it carries is not
     * validated by the bean.
     */
    private String zqcdpzqk;//周期测定评准情况
    private String ktskzdtyxm;
    private String hxqmfhdskfcd;
    private String sfyhwggqyjhwjsqc;  //(是否有附近公共汽车或汽车站)
    private String cqdw;      //（长期单位）
    private String yxdw;
    private String sjzgdw;      //（实际指令单位）
    private String pdfwss;
    private String jsbdcl;      //（接壁带层）
    private String sfjszhjszx;
    private String cgqlcdjsnr;
    private String sqtygyjssszmj;
    /**
     * Counts and areas in this group are Strings. A value such as "1200" needs parsing by the
     * caller, who must also handle null and empty text.
     */
    private String fwbjfgrk;   //服务半径范围人口
    private String jsssydmj;
    private String jsssydzb;
    private String jsbdjs;// 接壁带架设
    private String gcyqxlssjsnr;
    private String gynqtssny;
    private String hdgnq;
    private String ethdssjsnr;
    private String sfyjsqc;
    private String cgwwmfhdsmfkfdcd;
    private String syydmj;
    private String syydzb;
    private String ldmjzb_qm;


    /**
     * This is a positional constructor whose arguments are almost all Strings. Passing two
     * arguments in swapped order compiles without error but stores each value in the wrong field,
     * so callers must follow the parameter list exactly. Each String field is assigned from the
     * parameter of the same name. fscdlist has no parameter and stays null. The last parameter,
     * zq_dshkfqk, is assigned to a field declared after this constructor.
     */
    public BasicCourtBean(String data_id, String cdtype, String area_code, String tyshxydm, String dwxxmc, String dcdw_dataid,
                          String cdmc, String jcnf, String cddm, String geom, String geoma, String gdzctz_shzbtz,
                          String gdzctz_czzjxj, String gdzctz_tzhj, String tycdmj, String tycdsl, String gdzx, String jzmj, String gps_geom,
                          String dcy_id, String dcy_name, String shzt, String sjly, String created_user, String updated_user,
                          String created_at, String updated_at, String mccl, String dbfs, String xdmj, String zdgc, String bmsl,
                          String sdsl, String xdcd, String jsbdcd, String qcjs, String mthzqcd, String mthzqsl, String sdcd,
                          String pdsl, String bwsl6, String qdsl, String syrzzqc_zqcdsl, String qrzzqc_zqcdsl, String wrzzqc_zqcdsl,
                          String bwsl7, String fjlist, String zdyzb, String shr_name, String tzhj_2018, String czzj_2018,
                          String mjtz_2018, String fx_tycdsl, String fs_tycdsl, String fx_tycdmj, String fs_tycdmj, String bzsm,
                          String pdmccl, String sjzt, String line_geom, String polygon_geom, String xshkfqk, String cd_cddz_1,
                          String cd_cddz_2, String cd_cddz_3, String cd_cddz_4, String cd_cddz_5, String cd_cddz_6, String ydsl,
                          String ssms,
                          String zdmj, String trcpzqcydzb, String lhydzb, String qttyydzb,
                          String qtydzb, String tygy_tycdsl, String tygy_jsbdcd, String ktskztyydx, String trcpzqcyd,
                          String lhyd, String qttyyd, String qtyd, String ldmj,

                          String cd_area_code, String hczp,

                          String hy_state,

                          String is_zzcl_sheng,
                          String bhr_name, String bhr_sheng,
                          String rgbhly, String rgbhly_sheng, String zzclsm_sheng, String zzcllist, String zzclmclist,
                          String is_system_zzcl,
                          String xmjb,
                          String sfsyxlqy,
                          String syrq,
                          String cgwwmj,
                          String tjpdsl,
                          String zqcdpzqk,
                          String ktskzdtyxm,
                          String hxqmfhdskfcd,
                          String sfyhwggqyjhwjsqc,
                          String cqdw,
                          String yxdw,
                          String sjzgdw,
                          String pdfwss,
                          String jsbdcl,
                          String sfjszhjszx,
                          String cgqlcdjsnr,
                          String sqtygyjssszmj,
                          String fwbjfgrk,
                          String jsssydmj,
                          String jsssydzb,
                          String jsbdjs,
                          String gcyqxlssjsnr,
                          String gynqtssny,
                          String hdgnq,
                          String ethdssjsnr,
                          String sfyjsqc,
                          String cgwwmfhdsmfkfdcd,
                          String syydmj,
                          String syydzb,
                          String ldmjzb_qm,
                          String zq_dshkfqk
    ) {
        // Each assignment copies the reference as given. A null argument leaves the field null,
        // and an empty string is kept as empty, not turned into null.
        this.data_id = data_id;
        this.cdtype = cdtype;
        this.area_code = area_code;
        this.tyshxydm = tyshxydm;
        this.dwxxmc = dwxxmc;
        this.dcdw_dataid = dcdw_dataid;
        this.cdmc = cdmc;
        this.jcnf = jcnf;
        this.cddm = cddm;
        this.geom = geom;
        this.geoma = geoma;
        this.gdzctz_shzbtz = gdzctz_shzbtz;
        this.gdzctz_czzjxj = gdzctz_czzjxj;
        this.gdzctz_tzhj = gdzctz_tzhj;
        this.tycdmj = tycdmj;
        this.tycdsl = tycdsl;
        this.gdzx = gdzx;
        this.jzmj = jzmj;
        this.gps_geom = gps_geom;
        this.dcy_id = dcy_id;
        this.dcy_name = dcy_name;
        this.shzt = shzt;
        this.sjly = sjly;
        this.created_user = created_user;
        this.updated_user = updated_user;
        this.created_at = created_at;
        this.updated_at = updated_at;
        this.mccl = mccl;
        this.dbfs = dbfs;
        this.xdmj = xdmj;
        this.zdgc = zdgc;
        this.bmsl = bmsl;
        this.sdsl = sdsl;
        this.xdcd = xdcd;
        this.jsbdcd = jsbdcd;
        this.qcjs = qcjs;
        this.mthzqcd = mthzqcd;
        this.mthzqsl = mthzqsl;
        this.sdcd = sdcd;
        this.pdsl = pdsl;
        this.bwsl6 = bwsl6;
        this.qdsl = qdsl;
        this.syrzzqc_zqcdsl = syrzzqc_zqcdsl;
        this.qrzzqc_zqcdsl = qrzzqc_zqcdsl;
        this.wrzzqc_zqcdsl = wrzzqc_zqcdsl;
        this.bwsl7 = bwsl7;
        this.fjlist = fjlist;
        this.zdyzb = zdyzb;
        this.shr_name = shr_name;
        this.tzhj_2018 = tzhj_2018;
        this.czzj_2018 = czzj_2018;
        this.mjtz_2018 = mjtz_2018;
        this.fx_tycdsl = fx_tycdsl;
        this.fs_tycdsl = fs_tycdsl;
        this.fx_tycdmj = fx_tycdmj;
        this.fs_tycdmj = fs_tycdmj;
        this.bzsm = bzsm;
        this.pdmccl = pdmccl;
        this.sjzt = sjzt;
        this.line_geom = line_geom;
        this.polygon_geom = polygon_geom;
        this.xshkfqk = xshkfqk;

        // The six cd_cddz flags are independent fields. Setting one does not clear or change the
        // others, so more than one can hold a value at the same time.
        this.cd_cddz_1 = cd_cddz_1;
        this.cd_cddz_2 = cd_cddz_2;
        this.cd_cddz_3 = cd_cddz_3;
        this.cd_cddz_4 = cd_cddz_4;
        this.cd_cddz_5 = cd_cddz_5;
        this.cd_cddz_6 = cd_cddz_6;


        this.ydsl = ydsl;
        this.ssms = ssms;


        this.zdmj = zdmj;
        this.trcpzqcydzb = trcpzqcydzb;
        this.lhydzb = lhydzb;
        this.qttyydzb = qttyydzb;
        this.qtydzb = qtydzb;
        this.tygy_tycdsl = tygy_tycdsl;
        this.tygy_jsbdcd = tygy_jsbdcd;
        this.ktskztyydx = ktskztyydx;
        this.trcpzqcyd = trcpzqcyd;
        this.lhyd = lhyd;
        this.qttyyd = qttyyd;
        this.qtyd = qtyd;
        this.ldmj = ldmj;




        // cd_area_code is a separate field from area_code assigned earlier. The two can hold
        // different values, and neither is derived from the other.
        this.cd_area_code = cd_area_code;

        this.hczp = hczp;
        this.hy_state = hy_state;

        this.is_zzcl_sheng = is_zzcl_sheng;
        this.bhr_name = bhr_name;
        this.bhr_sheng = bhr_sheng;
        this.rgbhly = rgbhly;
        this.rgbhly_sheng = rgbhly_sheng;
        this.zzclsm_sheng = zzclsm_sheng;
        this.zzcllist = zzcllist;
        this.zzclmclist = zzclmclist;
        this.is_system_zzcl = is_system_zzcl;
        // From here the assignments follow the same order as the trailing parameters. The missing
        // spaces around the equals signs make no difference.
        this.xmjb=xmjb;
        this.sfsyxlqy=sfsyxlqy;
        this.syrq=syrq;
        this.cgwwmj=cgwwmj;
        this.tjpdsl=tjpdsl;
        this.zqcdpzqk=zqcdpzqk;
        this.ktskzdtyxm=ktskzdtyxm;
        this.hxqmfhdskfcd=hxqmfhdskfcd;
        this.sfyhwggqyjhwjsqc=sfyhwggqyjhwjsqc;
        this.cqdw=cqdw;
        this.yxdw=yxdw;
        this.sjzgdw=sjzgdw;
        this.pdfwss=pdfwss;
        this.jsbdcl=jsbdcl;
        this.sfjszhjszx=sfjszhjszx;
        this.cgqlcdjsnr=cgqlcdjsnr;
        this.sqtygyjssszmj=sqtygyjssszmj;
        this.fwbjfgrk=fwbjfgrk;
        this.jsssydmj=jsssydmj;
        this.jsssydzb=jsssydzb;
        this.jsbdjs=jsbdjs;
        this.gcyqxlssjsnr=gcyqxlssjsnr;
        this.gynqtssny=gynqtssny;
        this.hdgnq=hdgnq;
        this.ethdssjsnr=ethdssjsnr;
        this.sfyjsqc=sfyjsqc;
        this.cgwwmfhdsmfkfdcd=cgwwmfhdsmfkfdcd;
        this.syydmj=syydmj;
        this.syydzb=syydzb;
        this.ldmjzb_qm=ldmjzb_qm;
        // This assignment is legal even though zq_dshkfqk is declared below. Field declarations
        // are visible throughout the class body regardless of their position.
        this.zq_dshkfqk =zq_dshkfqk ;

    }

    /**
     * zq_dshkfqk 字段
     */
    private String zq_dshkfqk;

    /**
     * Creates an instance with every field null, including fscdlist and the coded status fields.
     * Code that creates an empty bean this way must fill the fields through setters before reading
     * them.
     */
    public BasicCourtBean() {
    }

    /**
     * Returns the stored list reference itself, not a copy. Adding to or removing from the
     * returned list changes this bean's children directly. The result is null if setFscdlist was
     * never called, so callers should check before iterating.
     */
    public List<BasicCourtFscdBean> getFscdlist() {
        return fscdlist;
    }

    /**
     * This setter appears apart from getSjzt further down, but the two work on the same field. The
     * value should be one of the SJZT constants, although the setter accepts any string, including
     * null.
     */
    public void setSjzt(String sjzt) {
        this.sjzt = sjzt;
    }

    /**
     * Keeps the caller's list as it is, without copying it. Later changes the caller makes to that
     * list show through getFscdlist.
     */
    public void setFscdlist(List<BasicCourtFscdBean> fscdlist) {
        this.fscdlist = fscdlist;
    }

    /**
     * Returns the record identifier as stored. Nothing in this bean checks that it is non-null or
     * unique.
     */
    public String getData_id() {
        return data_id;
    }

    public void setData_id(String data_id) {
        this.data_id = data_id;
    }

    public String getCdtype() {
        return cdtype;
    }

    public void setCdtype(String cdtype) {
        this.cdtype = cdtype;
    }

    /**
     * This is separate from getCd_area_code. Reading one does not fall back to the other when it
     * is null.
     */
    public String getArea_code() {
        return area_code;
    }

    public void setArea_code(String area_code) {
        this.area_code = area_code;
    }

    public String getTyshxydm() {
        return tyshxydm;
    }

    public void setTyshxydm(String tyshxydm) {
        this.tyshxydm = tyshxydm;
    }

    public String getDwxxmc() {
        return dwxxmc;
    }

    public void setDwxxmc(String dwxxmc) {
        this.dwxxmc = dwxxmc;
    }

    public String getDcdw_dataid() {
        return dcdw_dataid;
    }

    public void setDcdw_dataid(String dcdw_dataid) {
        this.dcdw_dataid = dcdw_dataid;
    }

    public String getCdmc() {
        return cdmc;
    }

    public void setCdmc(String cdmc) {
        this.cdmc = cdmc;
    }

    public String getJcnf() {
        return jcnf;
    }

    public void setJcnf(String jcnf) {
        this.jcnf = jcnf;
    }

    public String getCddm() {
        return cddm;
    }

    public void setCddm(String cddm) {
        this.cddm = cddm;
    }

    /**
     * The geometry text is returned exactly as stored. No coordinate parsing or format check
     * happens in this bean, so invalid geometry is only detected by whoever parses it.
     */
    public String getGeom() {
        return geom;
    }

    public void setGeom(String geom) {
        this.geom = geom;
    }

    /**
     * Like geom, this is an opaque string. The two fields are not kept consistent with each other
     * here.
     */
    public String getGeoma() {
        return geoma;
    }

    public void setGeoma(String geoma) {
        this.geoma = geoma;
    }

    public String getGdzctz_shzbtz() {
        return gdzctz_shzbtz;
    }

    public void setGdzctz_shzbtz(String gdzctz_shzbtz) {
        this.gdzctz_shzbtz = gdzctz_shzbtz;
    }

    public String getGdzctz_czzjxj() {
        return gdzctz_czzjxj;
    }

    public void setGdzctz_czzjxj(String gdzctz_czzjxj) {
        this.gdzctz_czzjxj = gdzctz_czzjxj;
    }

    public String getGdzctz_tzhj() {
        return gdzctz_tzhj;
    }

    public void setGdzctz_tzhj(String gdzctz_tzhj) {
        this.gdzctz_tzhj = gdzctz_tzhj;
    }

    /**
     * The area is kept as text, such as "350.5". Converting it to a number is left to the caller,
     * and a parse of null or empty text will throw.
     */
    public String getTycdmj() {
        return tycdmj;
    }

    public void setTycdmj(String tycdmj) {
        this.tycdmj = tycdmj;
    }

    /**
     * The count is stored as text, so "3" and "03" are different strings even though they are the
     * same number. equals on this value compares characters, not quantities.
     */
    public String getTycdsl() {
        return tycdsl;
    }

    public void setTycdsl(String tycdsl) {
        this.tycdsl = tycdsl;
    }

    public String getGdzx() {
        return gdzx;
    }

    public void setGdzx(String gdzx) {
        this.gdzx = gdzx;
    }

    public String getJzmj() {
        return jzmj;
    }

    public void setJzmj(String jzmj) {
        this.jzmj = jzmj;
    }

    /**
     * The track geometry is returned unchanged and may be null when nothing was collected.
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

    /**
     * Returns the review status code. It is meant to be compared with the CD_ constants using
     * equals, and it may be null on a bean built with the no-arg constructor.
     */
    public String getShzt() {
        return shzt;
    }

    /**
     * No check against the CD_ codes is made, so an unknown code such as "10" is stored as given.
     */
    public void setShzt(String shzt) {
        this.shzt = shzt;
    }

    /**
     * Returns the source code as text. Compare it with the DATA_FROM_ constants through equals,
     * keeping in mind that "2018" is a valid constant value alongside the single-digit ones.
     */
    public String getSjly() {
        return sjly;
    }

    public void setSjly(String sjly) {
        this.sjly = sjly;
    }

    /**
     * rgbhly and rgbhly_sheng are stored separately. Updating this one leaves the provincial value
     * unchanged.
     */
    public String getRgbhly() {
        return rgbhly;
    }

    public void setRgbhly(String rgbhly) {
        this.rgbhly = rgbhly;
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
     * The timestamp is a String, not a date type. No parsing, formatting or time-zone handling
     * happens here, and the text is returned exactly as set.
     */
    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    /**
     * The bean does not refresh this field itself. Callers that change other fields must set it
     * themselves if they want it updated.
     */
    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }



    public String getMccl() {
        return mccl;
    }

    public void setMccl(String mccl) {
        this.mccl = mccl;
    }

    public String getDbfs() {
        return dbfs;
    }

    public void setDbfs(String dbfs) {
        this.dbfs = dbfs;
    }

    public String getXdmj() {
        return xdmj;
    }

    public void setXdmj(String xdmj) {
        this.xdmj = xdmj;
    }

    public String getZdgc() {
        return zdgc;
    }

    public void setZdgc(String zdgc) {
        this.zdgc = zdgc;
    }

    public String getBmsl() {
        return bmsl;
    }

    public void setBmsl(String bmsl) {
        this.bmsl = bmsl;
    }

    public String getSdsl() {
        return sdsl;
    }

    public void setSdsl(String sdsl) {
        this.sdsl = sdsl;
    }

    public String getXdcd() {
        return xdcd;
    }

    public void setXdcd(String xdcd) {
        this.xdcd = xdcd;
    }

    public String getJsbdcd() {
        return jsbdcd;
    }

    public void setJsbdcd(String jsbdcd) {
        this.jsbdcd = jsbdcd;
    }

    public String getQcjs() {
        return qcjs;
    }

    public void setQcjs(String qcjs) {
        this.qcjs = qcjs;
    }

    public String getMthzqcd() {
        return mthzqcd;
    }

    public void setMthzqcd(String mthzqcd) {
        this.mthzqcd = mthzqcd;
    }

    public String getMthzqsl() {
        return mthzqsl;
    }

    public void setMthzqsl(String mthzqsl) {
        this.mthzqsl = mthzqsl;
    }

    public String getSdcd() {
        return sdcd;
    }

    public void setSdcd(String sdcd) {
        this.sdcd = sdcd;
    }

    /**
     * The value is text. Numeric comparisons such as greater than zero need explicit parsing by
     * the caller.
     */
    public String getPdsl() {
        return pdsl;
    }

    public void setPdsl(String pdsl) {
        this.pdsl = pdsl;
    }

    public String getBwsl6() {
        return bwsl6;
    }

    public void setBwsl6(String bwsl6) {
        this.bwsl6 = bwsl6;
    }

    public String getQdsl() {
        return qdsl;
    }

    public void setQdsl(String qdsl) {
        this.qdsl = qdsl;
    }

    public String getSyrzzqc_zqcdsl() {
        return syrzzqc_zqcdsl;
    }

    public void setSyrzzqc_zqcdsl(String syrzzqc_zqcdsl) {
        this.syrzzqc_zqcdsl = syrzzqc_zqcdsl;
    }

    public String getQrzzqc_zqcdsl() {
        return qrzzqc_zqcdsl;
    }

    public void setQrzzqc_zqcdsl(String qrzzqc_zqcdsl) {
        this.qrzzqc_zqcdsl = qrzzqc_zqcdsl;
    }

    public String getWrzzqc_zqcdsl() {
        return wrzzqc_zqcdsl;
    }

    public void setWrzzqc_zqcdsl(String wrzzqc_zqcdsl) {
        this.wrzzqc_zqcdsl = wrzzqc_zqcdsl;
    }

    public String getBwsl7() {
        return bwsl7;
    }

    public void setBwsl7(String bwsl7) {
        this.bwsl7 = bwsl7;
    }

    /**
     * This attachment field is a single String, unlike fscdlist, which is a typed list. Any list
     * structure inside the text is left to the code that reads it.
     */
    public String getFjlist() {
        return fjlist;
    }

    public void setFjlist(String fjlist) {
        this.fjlist = fjlist;
    }

    /**
     * ZDYZB_FIELD holds the literal name of this field. Renaming the field or its accessors would
     * not update that constant, so code that matches by name would stop finding it.
     */
    public String getZdyzb() {
        return zdyzb;
    }

    public void setZdyzb(String zdyzb) {
        this.zdyzb = zdyzb;
    }

    public String getShr_name() {
        return shr_name;
    }

    public void setShr_name(String shr_name) {
        this.shr_name = shr_name;
    }

    /**
     * The three fields with the 2018 suffix are independent strings. None of them is computed from
     * the other investment or area fields.
     */
    public String getTzhj_2018() {
        return tzhj_2018;
    }

    public void setTzhj_2018(String tzhj_2018) {
        this.tzhj_2018 = tzhj_2018;
    }

    public String getCzzj_2018() {
        return czzj_2018;
    }

    public void setCzzj_2018(String czzj_2018) {
        this.czzj_2018 = czzj_2018;
    }

    public String getMjtz_2018() {
        return mjtz_2018;
    }

    public void setMjtz_2018(String mjtz_2018) {
        this.mjtz_2018 = mjtz_2018;
    }

    /**
     * The fx_ and fs_ counts and areas are separate fields. The bean does not add them up or check
     * them against tycdsl or tycdmj.
     */
    public String getFx_tycdsl() {
        return fx_tycdsl;
    }

    public void setFx_tycdsl(String fx_tycdsl) {
        this.fx_tycdsl = fx_tycdsl;
    }

    public String getFs_tycdsl() {
        return fs_tycdsl;
    }

    public void setFs_tycdsl(String fs_tycdsl) {
        this.fs_tycdsl = fs_tycdsl;
    }

    public String getFx_tycdmj() {
        return fx_tycdmj;
    }

    public void setFx_tycdmj(String fx_tycdmj) {
        this.fx_tycdmj = fx_tycdmj;
    }

    public String getFs_tycdmj() {
        return fs_tycdmj;
    }

    public void setFs_tycdmj(String fs_tycdmj) {
        this.fs_tycdmj = fs_tycdmj;
    }

    public String getBzsm() {
        return bzsm;
    }

    public void setBzsm(String bzsm) {
        this.bzsm = bzsm;
    }

    public String getPdmccl() {
        return pdmccl;
    }

    public void setPdmccl(String pdmccl) {
        this.pdmccl = pdmccl;
    }

    /**
     * Returns the data status code. Compare it with the SJZT_ constants below using equals. A null
     * value matches none of them.
     */
    public String getSjzt() {
        return sjzt;
    }

    /**
     * The sjzt codes defined here are "1", "0", "2", the deprecated "3" and "5". Any other string
     * stored through setSjzt is kept but matches no constant.
     */
    public static final String SJZT_正常使用 = "1";     // 状态为：正常使用
    public static final String SJZT_已删除 = "0";     // 状态为：已删除
    public static final String SJZT_待注销 = "2";    // 状态为：待注销
    /**
     * Marked deprecated, so the compiler warns wherever this constant is referenced. The value "3"
     * is still defined, so existing comparisons against it keep compiling.
     */
    @Deprecated
    public static final String SJZT_已经注销 = "3";    // 状态为：已经注销 -- 废弃字段

    public static final String SJZT_预填报的 = "5";    // 状态为：预填报的

    public String getLine_geom() {
        return line_geom;
    }

    public void setLine_geom(String line_geom) {
        this.line_geom = line_geom;
    }

    public String getPolygon_geom() {
        return polygon_geom;
    }

    public void setPolygon_geom(String polygon_geom) {
        this.polygon_geom = polygon_geom;
    }

    /**
     * Each of the six cd_cddz getters returns its own field. To know which items are set, a caller
     * must read every one of them.
     */
    public String getCd_cddz_1() {
        return cd_cddz_1;
    }

    public void setCd_cddz_1(String cd_cddz_1) {
        this.cd_cddz_1 = cd_cddz_1;
    }

    public String getCd_cddz_2() {
        return cd_cddz_2;
    }

    public void setCd_cddz_2(String cd_cddz_2) {
        this.cd_cddz_2 = cd_cddz_2;
    }

    public String getCd_cddz_3() {
        return cd_cddz_3;
    }

    public void setCd_cddz_3(String cd_cddz_3) {
        this.cd_cddz_3 = cd_cddz_3;
    }

    public String getCd_cddz_4() {
        return cd_cddz_4;
    }

    public void setCd_cddz_4(String cd_cddz_4) {
        this.cd_cddz_4 = cd_cddz_4;
    }

    public String getCd_cddz_5() {
        return cd_cddz_5;
    }

    public void setCd_cddz_5(String cd_cddz_5) {
        this.cd_cddz_5 = cd_cddz_5;
    }

    public String getCd_cddz_6() {
        return cd_cddz_6;
    }

    public void setCd_cddz_6(String cd_cddz_6) {
        this.cd_cddz_6 = cd_cddz_6;
    }

    public String getYdsl() {
        return ydsl;
    }

    public void setYdsl(String ydsl) {
        this.ydsl = ydsl;
    }

    public String getSsms() {
        return ssms;
    }

    public void setSsms(String ssms) {
        this.ssms = ssms;
    }

    /**
     * Like the other area values, this is returned as raw text, with no unit conversion or
     * parsing.
     */
    public String getZdmj() {
        return zdmj;
    }

    public void setZdmj(String zdmj) {
        this.zdmj = zdmj;
    }

    /**
     * The coordinate fields from trcpzqcydzb to qtydzb are plain strings. They are not checked
     * against geom or polygon_geom.
     */
    public String getTrcpzqcydzb() {
        return trcpzqcydzb;
    }

    public void setTrcpzqcydzb(String trcpzqcydzb) {
        this.trcpzqcydzb = trcpzqcydzb;
    }

    public String getLhydzb() {
        return lhydzb;
    }

    public void setLhydzb(String lhydzb) {
        this.lhydzb = lhydzb;
    }

    public String getQttyydzb() {
        return qttyydzb;
    }

    public void setQttyydzb(String qttyydzb) {
        this.qttyydzb = qttyydzb;
    }

    public String getQtydzb() {
        return qtydzb;
    }

    public void setQtydzb(String qtydzb) {
        this.qtydzb = qtydzb;
    }

    /**
     * This value is independent of tycdsl. Setting one does not change the other.
     */
    public String getTygy_tycdsl() {
        return tygy_tycdsl;
    }

    public void setTygy_tycdsl(String tygy_tycdsl) {
        this.tygy_tycdsl = tygy_tycdsl;
    }

    public String getTygy_jsbdcd() {
        return tygy_jsbdcd;
    }

    public void setTygy_jsbdcd(String tygy_jsbdcd) {
        this.tygy_jsbdcd = tygy_jsbdcd;
    }

    public String getKtskztyydx() {
        return ktskztyydx;
    }

    public void setKtskztyydx(String ktskztyydx) {
        this.ktskztyydx = ktskztyydx;
    }

    public String getTrcpzqcyd() {
        return trcpzqcyd;
    }

    public void setTrcpzqcyd(String trcpzqcyd) {
        this.trcpzqcyd = trcpzqcyd;
    }

    public String getLhyd() {
        return lhyd;
    }

    public void setLhyd(String lhyd) {
        this.lhyd = lhyd;
    }

    public String getQttyyd() {
        return qttyyd;
    }

    public void setQttyyd(String qttyyd) {
        this.qttyyd = qttyyd;
    }

    public String getQtyd() {
        return qtyd;
    }

    public void setQtyd(String qtyd) {
        this.qtyd = qtyd;
    }

    public String getLdmj() {
        return ldmj;
    }

    public void setLdmj(String ldmj) {
        this.ldmj = ldmj;
    }


    /**
     * xshkfqk is a separate field from zq_dshkfqk at the end of the class. Each has its own getter
     * and setter.
     */
    public String getXshkfqk() {
        return xshkfqk;
    }

    public void setXshkfqk(String xshkfqk) {
        this.xshkfqk = xshkfqk;
    }

    public String getCd_area_code() {
        return cd_area_code;
    }

    public void setCd_area_code(String cd_area_code) {
        this.cd_area_code = cd_area_code;
    }

    // hczp，合成照片
    public String getHczp() {
        // Returns the photo reference string unchanged. It stays null on a bean built with the
        // no-arg constructor until setHczp is called.
        return hczp;
    }

    public void setHczp(String hczp) {
        this.hczp = hczp;
    }


    // hy_state，核验状态
    public String getHy_state() {
        // Returns the verification state. Compare it with HY_STATE_未核验 or HY_STATE_已经核验 using
        // equals, since the field may be null.
        return hy_state;
    }

    public void setHy_state(String hy_state) {
        this.hy_state = hy_state;
    }

    /**
     * is_zzcl_sheng：组织处理 （是1，否 0）
     */
    public String getIs_zzcl_sheng() {
        // Per the field comment, yes is "1", which equals VALUE_COMMON_TRUE. Any other value,
        // including null, is not yes.
        return is_zzcl_sheng;
    }

    public void setIs_zzcl_sheng(String is_zzcl_sheng) {
        // The setter does not restrict input to "0" or "1". Any string is stored.
        this.is_zzcl_sheng = is_zzcl_sheng;
    }

    /**
     * bhr_name：补画人真实名称
     */
    public String getBhr_name() {
        // This display name is stored apart from bhr_sheng. Changing one does not update the
        // other.
        return bhr_name;
    }

    public void setBhr_name(String bhr_name) {
        this.bhr_name = bhr_name;
    }

    /**
     * bhr_sheng：补画人
     */
    public String getBhr_sheng() {
        return bhr_sheng;
    }

    public void setBhr_sheng(String bhr_sheng) {
        this.bhr_sheng = bhr_sheng;
    }


    /**
     * rgbhly_sheng：人工补画来源（省）
     */
    public String getRgbhly_sheng() {
        return rgbhly_sheng;
    }

    public void setRgbhly_sheng(String rgbhly_sheng) {
        this.rgbhly_sheng = rgbhly_sheng;
    }

    /**
     * This is one of the unannotated String fields. It is returned as stored, with no processing.
     */
    public String getZzclsm_sheng() {
        return zzclsm_sheng;
    }

    public void setZzclsm_sheng(String zzclsm_sheng) {
        this.zzclsm_sheng = zzclsm_sheng;
    }

    /**
     * This list field is held as a single String, so any element separation is decided by whoever
     * writes and reads it. zzclmclist is kept separately and is not kept in step with this field.
     */
    public String getZzcllist() {
        return zzcllist;
    }

    public void setZzcllist(String zzcllist) {
        this.zzcllist = zzcllist;
    }

    public String getZzclmclist() {
        return zzclmclist;
    }

    public void setZzclmclist(String zzclmclist) {
        this.zzclmclist = zzclmclist;
    }

    /**
     * The flag is text, like is_zzcl_sheng. Testing it against VALUE_COMMON_TRUE with equals
     * avoids a null pointer when the field is unset.
     */
    public String getIs_system_zzcl() {
        return is_system_zzcl;
    }

    public void setIs_system_zzcl(String is_system_zzcl) {
        this.is_system_zzcl = is_system_zzcl;
    }


    /**
     * Starts the getter and setter pairs for the fields added in the same order as the tail of the
     * constructor. Each pair reads or replaces exactly one field.
     */
    public String getXmjb() {
        return xmjb;
    }

    public void setXmjb(String xmjb) {
        this.xmjb=xmjb;
    }

    public String getSfsyxlqy() {
        return sfsyxlqy;
    }

    public void setSfsyxlqy(String sfsyxlqy) {
        this.sfsyxlqy=sfsyxlqy;
    }

    public String getSyrq() {
        return syrq;
    }

    public void setSyrq(String syrq) {
        this.syrq=syrq;
    }

    public String getCgwwmj() {
        return cgwwmj;
    }

    public void setCgwwmj(String cgwwmj) {
        this.cgwwmj=cgwwmj;
    }


    public String getTjpdsl() {
        return tjpdsl;
    }

    public void setTjpdsl(String tjpdsl) {
        this.tjpdsl=tjpdsl;
    }

    public String getZqcdpzqk() {
        return zqcdpzqk;
    }

    public void setZqcdpzqk(String zqcdpzqk) {
        this.zqcdpzqk=zqcdpzqk;
    }

    public String  getKtskzdtyxm() {
        return ktskzdtyxm;
    }

    public void setKtskzdtyxm(String ktskzdtyxm) {
        this.ktskzdtyxm=ktskzdtyxm;
    }

    public  String getHxqmfhdskfcd() {
        return hxqmfhdskfcd;
    }

    public void setHxqmfhdskfcd(String hxqmfhdskfcd) {
        this.hxqmfhdskfcd=hxqmfhdskfcd;
    }


    /**
     * Stored as text. Any yes or no meaning is decided by the code that reads it.
     */
    public String getSfyhwggqyjhwjsqc() {
        return sfyhwggqyjhwjsqc;
    }

    public void setSfyhwggqyjhwjsqc(String sfyhwggqyjhwjsqc) {
        this.sfyhwggqyjhwjsqc=sfyhwggqyjhwjsqc;
    }


    public String getCqdw() {
        return cqdw;
    }

    public void setCqdw(String cqdw) {
        this.cqdw=cqdw;
    }


    public String getYxdw() {
        return yxdw;
    }

    public void setYxdw(String yxdw) {
        this.yxdw=yxdw;
    }


    public String getSjzgdw() {
        return sjzgdw;
    }
    public void setSjzgdw(String sjzgdw) {
        this.sjzgdw=sjzgdw;
    }

    public String getPdfwss(){
        return pdfwss;
    }

    public void setPdfwss(String pdfwss) {
        this.pdfwss=pdfwss;
    }

    /**
     * jsbdcl and jsbdjs are distinct fields with separate accessors. Neither is derived from
     * jsbdcd.
     */
    public String getJsbdcl(){
        return jsbdcl;
    }
    public void setJsbdcl(String jsbdcl) {
        this.jsbdcl=jsbdcl;
    }

    public String getSfjszhjszx(){
        return sfjszhjszx;
    }
    public void setSfjszhjszx(String sfjszhjszx) {
        this.sfjszhjszx=sfjszhjszx;
    }

    public String getCgqlcdjsnr(){
        return cgqlcdjsnr;
    }
    public void setCgqlcdjsnr(String cgqlcdjsnr) {
        this.cgqlcdjsnr=cgqlcdjsnr;
    }

    public String getSqtygyjssszmj(){
        return sqtygyjssszmj;
    }
    public void setSqtygyjssszmj(String sqtygyjssszmj) {
        this.sqtygyjssszmj=sqtygyjssszmj;
    }

    /**
     * The population figure is stored as text. Arithmetic on it needs parsing by the caller, who
     * must handle null.
     */
    public String getFwbjfgrk(){
        return fwbjfgrk;
    }
    public void setFwbjfgrk(String fwbjfgrk) {
        this.fwbjfgrk=fwbjfgrk;
    }


    public String getJsssydmj(){
        return jsssydmj;
    }
    public void setJsssydmj(String jsssydmj) {
        this.jsssydmj=jsssydmj;
    }


    public String getJsssydzb(){
        return jsssydzb;
    }
    public void setJsssydzb(String jsssydzb) {
        this.jsssydzb=jsssydzb;
    }


    public String getJsbdjs(){
        return jsbdjs;
    }
    public void setJsbdjs(String jsbdjs) {
        this.jsbdjs=jsbdjs;
    }


    public String getGcyqxlssjsnr(){
        return gcyqxlssjsnr;
    }
    public void setGcyqxlssjsnr(String gcyqxlssjsnr) {
        this.gcyqxlssjsnr=gcyqxlssjsnr;
    }


    public String getGynqtssny(){
        return gynqtssny;
    }
    public void setGynqtssny(String gynqtssny) {
        this.gynqtssny=gynqtssny;
    }


    public String getHdgnq(){
        return hdgnq;
    }
    public void setHdgnq(String hdgnq) {
        this.hdgnq=hdgnq;
    }


    public String getEthdssjsnr(){
        return ethdssjsnr;
    }
    public void setEthdssjsnr(String ethdssjsnr) {
        this.ethdssjsnr=ethdssjsnr;
    }


    public String getSfyjsqc(){
        return sfyjsqc;
    }
    public void setSfyjsqc(String sfyjsqc) {
        this.sfyjsqc=sfyjsqc;
    }


    public String getCgwwmfhdsmfkfdcd(){
        return cgwwmfhdsmfkfdcd;
    }

    public void setCgwwmfhdsmfkfdcd(String cgwwmfhdsmfkfdcd) {
        this.cgwwmfhdsmfkfdcd=cgwwmfhdsmfkfdcd;
    }

    /**
     * The area and its coordinate counterpart syydzb are separate strings. Setting one leaves the
     * other unchanged.
     */
    public String getSyydmj(){
        return syydmj;
    }

    public void setSyydmj(String syydmj) {
        this.syydmj=syydmj;
    }

    public String getSyydzb(){
        return syydzb;
    }
    public void setSyydzb(String syydzb) {
        this.syydzb=syydzb;
    }

    /**
     * The last field in the constructor order before zq_dshkfqk. It is returned exactly as stored.
     */
    public String getLdmjzb_qm(){
        return ldmjzb_qm;
    }
    public void setLdmjzb_qm(String ldmjzb_qm) {
        this.ldmjzb_qm=ldmjzb_qm;
    }


    /**
     * Returns the field declared just after the positional constructor. It is set by that
     * constructor's final parameter or by setZq_dshkfqk.
     */
    public String getZq_dshkfqk() {
        return zq_dshkfqk;
    }
    public void setZq_dshkfqk(String zq_dshkfqk) {
        this.zq_dshkfqk=zq_dshkfqk;
    }
}
