/*
 * Describes one form field row of the field definition table and reads those rows from the local
 * greenDAO database through static query helpers. Each helper gets TableItemDao (or CDDLBBeanDao)
 * from the application's ActionDaoManager session, calls detachAll, then filters by parent id,
 * category code, field value, cddm or area code. The court list helpers drop rows whose field or
 * bdlx_b is null or empty and sort by px. The photo and video helpers instead pick a single row by
 * checking cddm and area_code in Java. Otherwise instances just carry column values through their
 * getters and setters.
 */
package mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;

import java.util.List;

import mdc.gxsn.com.sortfielddatacollection.FieldCollectionApplication;
import mdc.gxsn.com.sortfielddatacollection.app.daodata.ActionDaoManager;
import mdc.gxsn.com.sortfielddatacollection.app.daodata.CDDLBBeanDao;
import mdc.gxsn.com.sortfielddatacollection.app.daodata.TableItemDao;
import mdc.gxsn.com.sortfielddatacollection.app.utils.StringAndListUtils;

/**
 * 这是标准表字段表信息
 */
public class TableItem {

    public String id;                //ID
    /**
     * Holds either a single code or a JSON array of code strings: findCourtPhotoTableItem parses
     * the bracketed form with Gson, and findCourtByTableCategoryCode matches a quoted code inside
     * it with LIKE.
     */
    public String area_code;         //区县ID
    public String field;             //字段名
    public String label;             //表单名称
    public String bdlx_b;            //采集字段对应文件名
    public String cdtype;            //场地DLBID
    public int size;                 //字段长度
    /**
     * A String, so the orderAsc(Px) queries sort it as text, for example "10" comes before "2".
     */
    public String px;                //字段序号
    public String kxx;               //是否显示
    public String zdmbz;             //字段名备注
    public String require;           //是否为必添项
    public String defaultvalue;      //默认值
    public String zddw;              //字段单位
    public String zdlx;              //字段类型
    public String zbjs;              //字段计算
    public int gjgxq;                //关键关系起
    /**
     * Read by findJcnfFieldGjgxzValue on the jcnf row. As a primitive int it is 0 whenever it was
     * never set.
     */
    public int gjgxz;               //关键关系止
    public String issj;             //是否设计
    /**
     * A comma-separated list. The photo and video lookups split it with strings2StringListBy逗号 and
     * look for the requested cddm in the result.
     */
    public String cddm;             //场地DM
    public String mrcddm;           //默认DM
    public String mrz;              //默认值
    /**
     * findCourtByTableCategoryCode keeps only rows whose pid is "0". The other list helpers return
     * the rows whose pid equals the id passed in.
     */
    public String pid;              //父表单id

    /**
     * The photo and video field values are excluded from both court list queries and are fetched
     * one row at a time by their own lookups.
     */
    private static final String SEARCH_SELECT_ITEM_CDZP = "cdzp";//场地照片

    public static final String SEARCH_SELECT_ITEM_CDCJSP = "cdcjsp";//场地采集视频

    /**
     * Public, like the pdmccl and video constants, so code outside this class can compare a row's
     * field against it.
     */
    public static final String SEARCH_SELECT_ITEM_MCCL = "mccl";//竣工测绘图纸-名称-赋值来源

    public static final String SEARCH_SELECT_ITEM_PDMCCL = "pdmccl";//批单或建设单位确认书-批单名称-赋值来源

    private static final String FIELD_GJGXZ = "gjgxz";

    private static final String FIELD_JCNF = "jcnf";//检查年份

    public static final String REQUIRED_VALUE_TRUE = "1";//必填项

    /**
     * Assigns every column exactly as given. size, gjgxq and gjgxz are primitive ints, so they can
     * never hold null.
     */
    public TableItem(String id, String area_code, String field, String label, String bdlx_b, String cdtype, int size, String px, String kxx, String zdmbz, String require, String defaultvalue, String zddw, String zdlx,
                     String zbjs, int gjgxq, int gjgxz, String issj, String cddm, String mrcddm, String mrz, String pid) {
        this.id = id;
        this.area_code = area_code;
        this.field = field;
        this.label = label;
        this.bdlx_b = bdlx_b;
        this.cdtype = cdtype;
        this.size = size;
        this.px = px;
        this.kxx = kxx;
        this.zdmbz = zdmbz;
        this.require = require;
        this.defaultvalue = defaultvalue;
        this.zddw = zddw;
        this.zdlx = zdlx;
        this.zbjs = zbjs;
        this.gjgxq = gjgxq;
        this.gjgxz = gjgxz;
        this.issj = issj;
        this.cddm = cddm;
        this.mrcddm = mrcddm;
        this.mrz = mrz;
        this.pid = pid;
    }

    /**
     * Leaves every String null and the int columns at 0 until the setters fill them.
     */
    public TableItem() {
    }

    /**
     * Returns the rows under parent pid that have both a field and a bdlx_b value, in px order.
     * Unlike the court queries, it keeps photo and video rows.
     */
    public static List<TableItem> findSportsParkAreaDetailItemList(String pid) {
        TableItemDao tableItemDao = ActionDaoManager.getInstance(FieldCollectionApplication.getInstance()).getDaoSession().getTableItemDao();
        // Clears the DAO's cached entities, so the query builds objects from the current rows
        // instead of handing back instances already given to earlier callers.
        tableItemDao.detachAll();
        return tableItemDao.queryBuilder().where(TableItemDao.Properties.Pid.eq(pid),
                TableItemDao.Properties.
                        Field.isNotNull(),
                TableItemDao.Properties.
                        Field.notEq(""),
                TableItemDao.Properties.
                        Bdlx_b.isNotNull(),
                TableItemDao.Properties.
                        Bdlx_b.notEq("")).orderAsc(TableItemDao.Properties.Px).list();
    }

    /**
     * Returns top-level rows (pid "0") whose cdtype is "0" or the given code and whose area_code
     * is "0" or a list containing areaCode. Results are sorted by area_code, then px.
     */
    public static List<TableItem> findCourtByTableCategoryCode(String cdtype, String areaCode) {
        TableItemDao tableItemDao = ActionDaoManager.getInstance(FieldCollectionApplication.getInstance()).getDaoSession().getTableItemDao();
        tableItemDao.detachAll();
        // The where conditions are ANDed together, and the whereOr group is ANDed with them, so a
        // row must pass every filter plus one of the two area tests. Because LIKE wraps the code
        // in quotes, areaCode 320200 matches ["320100","320200"] but not a value holding only
        // "3202001".
        return tableItemDao.queryBuilder().where(TableItemDao.Properties.
                        Cdtype.in("0", cdtype),
                TableItemDao.Properties.
                        Pid.eq("0"),
                TableItemDao.Properties.
                        Field.isNotNull(),
                TableItemDao.Properties.
                        Field.notIn("", SEARCH_SELECT_ITEM_CDZP, SEARCH_SELECT_ITEM_CDCJSP),
                TableItemDao.Properties.
                        Bdlx_b.isNotNull(),
                TableItemDao.Properties.
                        Bdlx_b.notEq("")).whereOr(TableItemDao.Properties.
                        Area_code.eq("0"), TableItemDao.Properties.
                        Area_code.like("%\"" + areaCode + "\"%"))
                .orderAsc(TableItemDao.Properties.
                                Area_code,
                TableItemDao.Properties.
                        Px).list();
    }

    /**
     * Applies the same filters as findCourtByTableCategoryCode without the category and area
     * tests. It returns every row under pid, minus photo and video rows and rows lacking field or
     * bdlx_b, in px order.
     */
    public static List<TableItem> findSubsidiaryCourtByTableCategoryCode(String pid) {
        TableItemDao tableItemDao = ActionDaoManager.getInstance(FieldCollectionApplication.getInstance()).getDaoSession().getTableItemDao();
        tableItemDao.detachAll();
        return tableItemDao.queryBuilder().where(TableItemDao.Properties.
                        Pid.eq(pid),
                TableItemDao.Properties.
                        Field.isNotNull(),
                TableItemDao.Properties.
                        Field.notIn("", SEARCH_SELECT_ITEM_CDZP, SEARCH_SELECT_ITEM_CDCJSP),
                TableItemDao.Properties.
                        Bdlx_b.isNotNull(),
                TableItemDao.Properties.
                        Bdlx_b.notEq(""))
                .orderAsc(TableItemDao.Properties.
                        Px).list();
    }

    /**
     * 查询场地照片字段项
     *
     * @param tableCategoryCode 调查类别
     * @param cddm              场地代码
     */
    public static TableItem findCourtPhotoTableItem(String tableCategoryCode, String cddm, String areaCode) {
        TableItemDao tableItemDao = ActionDaoManager.getInstance(FieldCollectionApplication.getInstance()).getDaoSession().getTableItemDao();
        tableItemDao.detachAll();
        // Matches only on category and field. cddm and area are checked in Java below, since cddm
        // is a comma list and area_code may be JSON.
        List<TableItem> cdzpList = tableItemDao.queryBuilder().where(TableItemDao.Properties.Cdtype.eq(tableCategoryCode), TableItemDao.Properties.Field.eq(SEARCH_SELECT_ITEM_CDZP)).list();
        if (cdzpList.isEmpty()) {
            return null;
        }
        TableItem tableItem = null;
        // With a single row, an empty cddm accepts any requested cddm, while a non-empty one must
        // list it. With several rows, only a row whose cddm list contains cddm is taken, the first
        // one in query order.
        if (cdzpList.size() == 1) {
            tableItem = cdzpList.get(0);
            if (!TextUtils.isEmpty(tableItem.cddm) && !StringAndListUtils.strings2StringListBy逗号(tableItem.cddm).contains(cddm)) {
                return null;
            }
        } else {
            for (TableItem item : cdzpList) {
                if (StringAndListUtils.strings2StringListBy逗号(item.cddm).contains(cddm)) {
                    tableItem = item;
                    break;
                }
            }
            if (tableItem == null) {
                return null;
            }
        }
        // Even a matched row returns null when its area_code is empty, rather than counting as a
        // match for every area.
        String area_code = tableItem.area_code;
        if (TextUtils.isEmpty(area_code)) {
            return null;
        }

        // Bracketed text is parsed as a JSON string array and searched for areaCode; any other
        // text must equal areaCode exactly. For example, area_code ["A","B"] with areaCode "B"
        // returns the row, while area_code "A" with "B" returns null. The equals call is made on
        // areaCode, so it must be non-null on that branch.
        if (area_code.startsWith("[") && area_code.endsWith("]")) {
            List<String> strings = GsonUtils.fromJson(area_code, GsonUtils.getListType(String.class));
            if (strings.contains(areaCode)) {
                return tableItem;
            } else {
                return null;
            }
        } else {
            if (areaCode.equals(area_code)) {
                return tableItem;
            } else {
                return null;
            }
        }
    }

    /**
     * 查询场地采集视频字段项
     *
     * @param tableCategoryCode 调查类别
     * @param cddm              场地代码
     */
    public static TableItem findCourtCollectVideoTableItem(String tableCategoryCode, String cddm, String areaCode) {
        // Runs the same selection as findCourtPhotoTableItem on the video field value: first the
        // cddm test, then area_code as a JSON list or a single code.
        TableItemDao tableItemDao = ActionDaoManager.getInstance(FieldCollectionApplication.getInstance()).getDaoSession().getTableItemDao();
        tableItemDao.detachAll();
        List<TableItem> cdzpList = tableItemDao.queryBuilder().where(TableItemDao.Properties.Cdtype.eq(tableCategoryCode), TableItemDao.Properties.Field.eq(SEARCH_SELECT_ITEM_CDCJSP)).list();
        if (cdzpList.isEmpty()) {
            return null;
        }
        TableItem tableItem = null;
        if (cdzpList.size() == 1) {
            tableItem = cdzpList.get(0);
            if (!TextUtils.isEmpty(tableItem.cddm) && !StringAndListUtils.strings2StringListBy逗号(tableItem.cddm).contains(cddm)) {
                return null;
            }
        } else {
            for (TableItem item : cdzpList) {
                if (StringAndListUtils.strings2StringListBy逗号(item.cddm).contains(cddm)) {
                    tableItem = item;
                    break;
                }
            }
            if (tableItem == null) {
                return null;
            }
        }
        String area_code = tableItem.area_code;
        if (TextUtils.isEmpty(area_code)) {
            return null;
        }

        if (area_code.startsWith("[") && area_code.endsWith("]")) {
            List<String> strings = GsonUtils.fromJson(area_code, GsonUtils.getListType(String.class));
            if (strings.contains(areaCode)) {
                return tableItem;
            } else {
                return null;
            }
        } else {
            if (areaCode.equals(area_code)) {
                return tableItem;
            } else {
                return null;
            }
        }
    }

    /**
     * Reads court type rows, not TableItem rows: area_code "0" or areaCode, excluding cdtype "0"
     * and "8", ordered by id.
     */
    public static List<CDDLBBean> getAllCourtTypeInfoList(String areaCode) {
        CDDLBBeanDao cddlbBeanDao = ActionDaoManager.getInstance(FieldCollectionApplication.getInstance()).getDaoSession().getCDDLBBeanDao();
        cddlbBeanDao.detachAll();
        return cddlbBeanDao.queryBuilder().where(CDDLBBeanDao.Properties.
                        Area_code.in("0", areaCode),
                CDDLBBeanDao.Properties.
                        Cdtype.notIn("0", "8"))
                .orderAsc(CDDLBBeanDao.Properties.
                        Id).list();
    }

    /**
     * 竣工测绘采集[竣工测绘图纸-名称-赋值来源]
     */
    public static TableItem findFscdMcclTableItemForZqcd() {
        // Ignores category and area and returns the first mccl row in the order the database
        // yields it.
        TableItemDao tableItemDao = ActionDaoManager.getInstance(FieldCollectionApplication.getInstance()).getDaoSession().getTableItemDao();
        tableItemDao.detachAll();
        List<TableItem> list = tableItemDao.
                queryBuilder().
                where(TableItemDao.Properties.
                        Field.eq(SEARCH_SELECT_ITEM_MCCL)).list();
        // An empty result gives null, so callers have to handle a missing row.
        if (list.size() > 0) {
            return list.get(0);
        } else {
            return null;
        }
    }

    /**
     * 竣工测绘采集[批单或建设单位确认书-批单名称-赋值来源]
     */
    public static TableItem findFscdPdmcclTableItemForSntycdOrSwtycd() {
        // Works like findFscdMcclTableItemForZqcd, but for the pdmccl field value.
        TableItemDao tableItemDao = ActionDaoManager.getInstance(FieldCollectionApplication.getInstance()).getDaoSession().getTableItemDao();
        tableItemDao.detachAll();
        List<TableItem> list = tableItemDao.
                queryBuilder().
                where(TableItemDao.Properties.
                        Field.eq(SEARCH_SELECT_ITEM_PDMCCL)).list();
        if (list.size() > 0) {
            return list.get(0);
        } else {
            return null;
        }
    }

    /**
     * 责任单位查询
     */
    public static List<TableItem> findCompanyByTableCategoryCode(String tableCategoryCode) {
        // Returns every row of the category in px order, including rows whose field or bdlx_b is
        // empty.
        TableItemDao tableItemDao = ActionDaoManager.getInstance(FieldCollectionApplication.getInstance()).getDaoSession().getTableItemDao();
        tableItemDao.detachAll();
        return tableItemDao.queryBuilder().where(TableItemDao.Properties.
                Cdtype.eq(tableCategoryCode)).orderAsc(TableItemDao.Properties.
                Px).list();
    }

    /**
     * 查询检查年份字段中大于2020的gjgxz值
     */
    public static String findJcnfFieldGjgxzValue() {
        // Returns the gjgxz of the first jcnf row above 2020, as text. With rows 2019 then 2023,
        // it skips 2019 and returns "2023". It returns null when no jcnf row exists or none
        // exceeds 2020. There is no orderAsc, so when several rows qualify, the database's row
        // order decides which one wins.
        TableItemDao tableItemDao = ActionDaoManager.getInstance(FieldCollectionApplication.getInstance()).
                getDaoSession().getTableItemDao();
        tableItemDao.detachAll();
        List<TableItem> list = tableItemDao.queryBuilder().where(TableItemDao.Properties.
                        Field.eq(FIELD_JCNF),
                TableItemDao.Properties.
                        Gjgxz.isNotNull()).list();
        if (list.isEmpty()) {
            return null;
        }
        for (TableItem item : list) {
            int gjgxz = item.getGjgxz();
            if (gjgxz > 2020) {
                return String.valueOf(gjgxz);
            }
        }
        return null;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getArea_code() {
        return area_code;
    }

    public void setArea_code(String area_code) {
        this.area_code = area_code;
    }

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getBdlx_b() {
        return bdlx_b;
    }

    public void setBdlx_b(String bdlx_b) {
        this.bdlx_b = bdlx_b;
    }

    public String getCdtype() {
        return cdtype;
    }

    public void setCdtype(String cdtype) {
        this.cdtype = cdtype;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getPx() {
        return px;
    }

    public void setPx(String px) {
        this.px = px;
    }

    public String getKxx() {
        return kxx;
    }

    public void setKxx(String kxx) {
        this.kxx = kxx;
    }

    public String getZdmbz() {
        return zdmbz;
    }

    public void setZdmbz(String zdmbz) {
        this.zdmbz = zdmbz;
    }

    public String getRequire() {
        return require;
    }

    public void setRequire(String require) {
        this.require = require;
    }

    public String getDefaultvalue() {
        return defaultvalue;
    }

    public void setDefaultvalue(String defaultvalue) {
        this.defaultvalue = defaultvalue;
    }

    public String getZddw() {
        return zddw;
    }

    public void setZddw(String zddw) {
        this.zddw = zddw;
    }

    public String getZdlx() {
        return zdlx;
    }

    public void setZdlx(String zdlx) {
        this.zdlx = zdlx;
    }

    public String getZbjs() {
        return zbjs;
    }

    public void setZbjs(String zbjs) {
        this.zbjs = zbjs;
    }

    public int getGjgxq() {
        return gjgxq;
    }

    public void setGjgxq(int gjgxq) {
        this.gjgxq = gjgxq;
    }

    /**
     * Returns 0 for an item built with the no-arg constructor.
     */
    public int getGjgxz() {
        return gjgxz;
    }

    public void setGjgxz(int gjgxz) {
        this.gjgxz = gjgxz;
    }

    public String getIssj() {
        return issj;
    }

    public void setIssj(String issj) {
        this.issj = issj;
    }

    public String getCddm() {
        return cddm;
    }

    public void setCddm(String cddm) {
        this.cddm = cddm;
    }

    public String getMrcddm() {
        return mrcddm;
    }

    public void setMrcddm(String mrcddm) {
        this.mrcddm = mrcddm;
    }

    public String getMrz() {
        return mrz;
    }

    public void setMrz(String mrz) {
        this.mrz = mrz;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
