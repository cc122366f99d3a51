package mdc.gxsn.com.sortfielddatacollection.app.ui.activity;

import android.text.TextUtils;
import android.util.Log;
import android.widget.LinearLayout;

import butterknife.BindView;
import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.ReflectUtils;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import mdc.gxsn.com.sortfielddatacollection.FieldCollectionApplication;
import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.app.adapter.selectphotoadapter.SelectPhotoOrVideoAdapter;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.AllCourtCodeBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.BasicCourtBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.BasicCourtFscdBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.CDDLBBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.TableItem;
import mdc.gxsn.com.sortfielddatacollection.app.daodata.ActionDaoManager;
import mdc.gxsn.com.sortfielddatacollection.app.daodata.AllCourtCodeBeanDao;
import mdc.gxsn.com.sortfielddatacollection.app.daodata.BasicCourtFscdBeanDao;
import mdc.gxsn.com.sortfielddatacollection.app.table.render.PhotoShowItemRender;
import mdc.gxsn.com.sortfielddatacollection.app.table.render.TableItemRender;
import mdc.gxsn.com.sortfielddatacollection.app.version.FlavorBigVersionUtils;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * Activity that fills in sports court field data: it reads saved court records
 * into form fields, derives geometry, area and facility totals, and sets
 * default names and codes.
 */
public class CollectSportFieldInfoActivity extends BaseActivity implements SelectPhotoOrVideoAdapter.OnSelectPhotoItemClickListener, TableItemRender.iTableItemRenderDataSource {

    private boolean mIsCourtAddMode = false;//是否是场地新增模式
    private String mTaskAreaCodeMust12 = null;//网格12位编码
    private String mCompanyCode = null;//企业社会信用代码
    private String mCompanyName = null;//企业名称
    private String mIntentCourtCode = null;//场地-分类代码
    private String mIntentTableType = null;//场地-类型
    private String mDataId = null;//场地主键

    private String mGeoJsonPoint = null;//场地基础信息点位Json数据字符串数据,录入编辑的时候某一次刷新到的Geometry
    private String mGeoJsonArea = null;//场地基础信息范围面位Json数据字符串数据,录入编辑的时候某一次刷新到的Geometry
    private String mCurrentUserLocationGeoJson = null;//当前用户位置Json数据字符串数据,录入编辑的时候某一次刷新到的Geometry
    private String mGeoJsonDrawLine绘线 = null;//场地基础信息绘线Json数据字符串数据,录入编辑的时候某一次刷新到的Geometry
    private String mGeoJsonDrawPolygon绘面 = null;//场地基础信息绘面Json数据字符串数据,录入编辑的时候某一次刷新到的Geometry

    private String mFirstSjly = null;//上次数据的来源
    private String mFirstCreateUser = null;//上次的 创建(采集)用户
    private String mFirstShrName = null;//上次审核人账号

    private String mFirstFjlist = null;//上次场地多媒体信息
    private String mFirstDcyId = null;//上次采集员id
    private String mFirstDcyName = null;//上次采集员名称
    private String mFirstHyState = null;//上次互映状态

    private String mFirstIsZzclSheng = null;//上次是否省级转正处理
    private String mFirstZzclsmSheng = null;//上次省级转正处理说明
    private String mFirstIsSystemZzcl = null;//上次是否系统自动转正处理

    private BasicCourtBean mBaseCourtBean = null;//通过上个页面所传递来的场地基础信息
    private String mTempSaveTygyqkJson = null;//体育公园详情信息的json数据

    private boolean mIsCourtCanEdit = true;//场地是否能变化修改数据

    private HashMap<String, String> mAfterChangeMap = new HashMap();//表单录入页面初始化后,首次录入动作改变后,需要更新的数据缓存的Map对象

    @BindView(R.id.act_table_item_container)
    LinearLayout mTableItemContainer;


    /**
     * True only when the field has both a default value (mrz) and a default court-code list
     * (mrcddm) containing the given code. Empty or "null" text counts as missing. The field must
     * exist in the container, or render is null.
     */
    private boolean isCourtCodeFieldHasMrz(String courtCodeTableFieldTag, String courtCodeValue) {
        TableItemRender render = mTableItemContainer.findViewWithTag(courtCodeTableFieldTag);
        TableItem tableItem = render.getTableItem();
        String mrz = tableItem.mrz;
        String mrcddm = tableItem.mrcddm;
        if (mrcddm != null == false || mrcddm.equals("") || mrcddm.equals("null"))
            return false;
        if (mrz != null == false || mrz.equals("") || mrz.equals("null"))
            return false;
        // This is a substring test, so a shorter code also matches inside a longer listed code.
        if (mrcddm.contains(courtCodeValue))
            return true;
        return false;
    }

    /**
     * Copies each declared field of the bean into the form field with the same name. Null values
     * and values whose text is "null" are skipped, so they never clear a field.
     */
    public void reflectSetValue(Object bean) throws Exception {
        Field[] fields = bean.getClass().getDeclaredFields();
        for (int i = 0; i < fields.length; i++) {//遍历所有属性
            Field field = fields[i];
            field.setAccessible(true);
            String fieldName = field.getName();//获取属性名
            Object value = field.get(bean);
            String valustr = String.valueOf(value);
            if (valustr.equals("null")) {
                value = null;
            }
            if (value != null) {
                setValue(fieldName, valustr);
            }
        }
    }

    /**
     * Replays values cached in mAfterChangeMap after the form was rebuilt, then re-derives the
     * special fields from the held geometry, subitem and park state.
     */
    private void initSecondFillData() {
        Iterator<Map.Entry<String, String>> it = mAfterChangeMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> entry = it.next();
            String fieldName = entry.getKey();
            // These fields are refilled below from geometry, subitem and park data, so writing
            // their cached display text here would only be overwritten; geometry fields show
            // labels such as "已刷新", not the JSON.
            if (fieldName.equalsIgnoreCase("gps_geom") || fieldName.equalsIgnoreCase("geom") || fieldName.equalsIgnoreCase("geoma") ||
                    fieldName.equalsIgnoreCase("line_geom") || fieldName.equalsIgnoreCase("polygon_geom") || fieldName.equalsIgnoreCase("fscd") || fieldName.equalsIgnoreCase("fxcd")
                    || fieldName.equalsIgnoreCase("tygyqk")) {
                //以上有特殊数据后面重新赋值,则跳过以上特殊字段名称的数据
                continue;
            }
            setValue(fieldName, entry.getValue());
        }

        // Runs after the cached values so these derived fields take precedence over anything
        // replayed from mAfterChangeMap.
        setUserPositionJsonValue(mCurrentUserLocationGeoJson);
        setGeoPointJsonValue(mGeoJsonPoint);
        setCourtGeoAreaJsonValue(mGeoJsonArea);
        setDrawLineGeoJsonValue(mGeoJsonDrawLine绘线);
        setDrawPolygonGeoJsonValue(mGeoJsonDrawPolygon绘面);
        setFxtycdAndFscdAllInfo(mDataId);//查询返显分项信息

        setCdTypeAndCddmWithChinese(mIntentTableType, mIntentCourtCode);//设置场地类别及分项名称

        // Keeps the park JSON edited this session; it is rebuilt from the saved record only when
        // none is held yet.
        if (TextUtils.isEmpty(mTempSaveTygyqkJson)) {
            mTempSaveTygyqkJson = getTygyqkJsonInfoByCourtBean(mBaseCourtBean);
        }
        setTygyqkInfo(mTempSaveTygyqkJson); //设置体育公园详情信息

    }

    /**
     * The form shows only whether a polygon was drawn; the JSON itself stays in the member field.
     */
    private void setDrawPolygonGeoJsonValue(String jsonInfo) {
        if (TextUtils.isEmpty(jsonInfo)) {
            setValue("polygon_geom", "");
        } else {
            setValue("polygon_geom", "已绘制面");
        }
    }


    private void setDrawLineGeoJsonValue(String jsonInfo) {
        if (TextUtils.isEmpty(jsonInfo)) {
            setValue("line_geom", "");
        } else {
            setValue("line_geom", "已绘制线");
        }
    }

    /**
     * Add mode, or no saved record, fills only company, area code and default names; otherwise
     * every non-null record field is copied into the form first and the derived fields are then
     * overwritten on top of it.
     */
    private void initFirstFillData() {
        if (mIsCourtAddMode || mBaseCourtBean == null) {
            setFxtycdAndFscdAllInfo(mDataId);//查询返显分项信息
            setValue("tyshxydm", mCompanyCode);//企业-社会信用代码
            setValue("dwxxmc", mCompanyName);//企业-名称
            setValue("area_code", mTaskAreaCodeMust12);//当前任务区域的网格12位编码
            setCdTypeAndCddmWithChinese(mIntentTableType, mIntentCourtCode);//设置场地类别及分项名称
            setDefaultCdmc(false);//场地名称
            setDefaultCdGldwmc(mCompanyName);//场地管理单位名称-默认为企业名字,可以修改

            mTempSaveTygyqkJson = null;
            setTygyqkInfo(null);//设置体育公园详情信息
            return;
        } else {
            try {
                // Must run before the specific setters below, since it writes raw values,
                // including geometry JSON, into fields those setters then replace with display
                // text.
                reflectSetValue(mBaseCourtBean);
                mGeoJsonPoint = mBaseCourtBean.getGeom();
                mGeoJsonArea = mBaseCourtBean.getGeoma();
                mGeoJsonDrawLine绘线 = mBaseCourtBean.getLine_geom();
                mGeoJsonDrawPolygon绘面 = mBaseCourtBean.getPolygon_geom();
                mCurrentUserLocationGeoJson = mBaseCourtBean.getGps_geom();

                mFirstSjly = mBaseCourtBean.getSjly();
                mFirstCreateUser = mBaseCourtBean.getCreated_user();
                mFirstShrName = mBaseCourtBean.getShr_name();
                mFirstFjlist = mBaseCourtBean.getFjlist();
                mFirstDcyId = mBaseCourtBean.getDcy_id();
                mFirstDcyName = mBaseCourtBean.getDcy_name();
                mFirstHyState = mBaseCourtBean.getHy_state();
                mFirstIsZzclSheng = mBaseCourtBean.getIs_zzcl_sheng();
                mFirstZzclsmSheng = mBaseCourtBean.getZzclsm_sheng();
                mFirstIsSystemZzcl = mBaseCourtBean.getIs_system_zzcl();
                setGeoPointJsonValue(mGeoJsonPoint);
                setUserPositionJsonValue(mCurrentUserLocationGeoJson);
                setCourtGeoAreaJsonValue(mGeoJsonArea);
                setDrawLineGeoJsonValue(mGeoJsonDrawLine绘线);
                setDrawPolygonGeoJsonValue(mGeoJsonDrawPolygon绘面);
                setFxtycdAndFscdAllInfo(mDataId);//查询返显分项信息

                setValue("tyshxydm", mCompanyCode);//企业-社会信用代码
                setValue("dwxxmc", mCompanyName);//企业-名称
                setValue("area_code", mTaskAreaCodeMust12);//当前任务区域的网格12位编码
                setCdTypeAndCddmWithChinese(mBaseCourtBean.getCdtype(), mBaseCourtBean.getCddm());//设置场地类别及分项名称
                setCustomFieldValueForZdyzb(mBaseCourtBean.getZdyzb());//设置自定义字段的值，如果这些表单里面存在的话~
                setDefaultCdmc(false);//场地名称
                setDefaultCdGldwmc(mCompanyName);//场地管理单位名称-默认为企业名字,可以修改

                mTempSaveTygyqkJson = getTygyqkJsonInfoByCourtBean(mBaseCourtBean);
                setTygyqkInfo(mTempSaveTygyqkJson);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a JSON object of the park detail fields, read by reflection from the bean, skipping
     * empty or "null" values. Returns null when the form has no tygyqk item or any read fails, and
     * "{}" when no field has a value.
     */
    private String getTygyqkJsonInfoByCourtBean(BasicCourtBean basicCourtBean) {
        TableItem tygyqkTableItem = getTableItemByField("tygyqk");
        if (tygyqkTableItem == null) return null;
        try {
            JSONObject jsonObject = new JSONObject();
            List<TableItem> dbSportsParkAreaDetailTableItemList = TableItem.findSportsParkAreaDetailItemList(tygyqkTableItem.id);
            for (int i = 0; i < dbSportsParkAreaDetailTableItemList.size(); i++) {
                String fieldName = dbSportsParkAreaDetailTableItemList.get(i).field;

                String courtCodeValue = ReflectUtils.reflect(basicCourtBean)
                        .field(fieldName)
                        .get();

                if (!TextUtils.isEmpty(courtCodeValue) && !"null".equalsIgnoreCase(courtCodeValue)) {
                    jsonObject.put(fieldName, courtCodeValue);
                }
            }
            return jsonObject.toString();
        } catch (Exception e) {
            Log.e("CollectCourtInfoActivit", "出现异常：" + e.getMessage());
            return null;
        }
    }

    private void setTygyqkInfo(String jsonInfo) {
        if (TextUtils.isEmpty(jsonInfo)) {
            setValue("tygyqk", "");
        } else {
            setValue("tygyqk", "已填写");
        }

        // Only the Guangdong flavor mirrors lhyd out of the park JSON and recomputes the area
        // percentage; a null jsonInfo passes straight to JsonUtils.getString.
        if (FlavorBigVersionUtils.isGuangDongFlavor()) {
            setValue("lhyd", JsonUtils.getString(jsonInfo, "lhyd"));
            updateGuangDongAreaPercentAfterInputChange();
        }
    }

    /**
     * Fills the management unit name with the company name only while it is empty or "null", so a
     * user-entered value is kept.
     */
    private void setDefaultCdGldwmc(String mCompanyName) {
        String cdmc = getValue("cd_gldwmc");
        if (cdmc == null || cdmc.equals("") || cdmc.equals("null")) {
            setValue("cd_gldwmc", mCompanyName);
        }
    }

    /**
     * Strips the code prefix before the first "-". Example: cddm "301-篮球场" gives "篮球场", so cdmc
     * becomes company name + "-篮球场". Without isHeadUpdate an existing name is kept.
     */
    private void setDefaultCdmc(boolean isHeadUpdate) {
        String tableValue = (String) getValue("cddm");
        if (tableValue != null && !tableValue.equals("") && tableValue.contains("-"))//如果有横杠把前缀分割掉
            tableValue = tableValue.substring(tableValue.indexOf("-") + 1);

        if (isHeadUpdate) {
            setValue("cdmc", mCompanyName + "-" + tableValue);
        } else {
            String placeName = (String) getValue("cdmc");
            if (placeName == null || placeName.equals("")) {
                setValue("cdmc", mCompanyName + "-" + tableValue);
            }
        }

    }

    /**
     * cdtype is written only when the code is found in the cached category list. An unknown court
     * name clears cddm, while an empty court name leaves cddm unchanged. A null courtCode throws
     * at equals.
     */
    private void setCdTypeAndCddmWithChinese(String courtCode, String courtName) {
        List<CDDLBBean> CDDLBBeans = FieldCollectionApplication.getmCddlbList();
        for (int i = 0; i < CDDLBBeans.size(); i++) {
            String courtCodeTemp = CDDLBBeans.get(i).getCdtype();
            if (courtCode.equals(courtCodeTemp)) {
                String temp = CDDLBBeans.get(i).getCdlxmc();
                setValue("cdtype", courtCode + "-" + temp);
                break;
            }
        }

        if (courtName != null && !courtName.equals("")) {
            AllCourtCodeBeanDao allCourtCodeBeanDao = ActionDaoManager.getInstance(this).getDaoSession().getAllCourtCodeBeanDao();
            allCourtCodeBeanDao.detachAll();
            AllCourtCodeBean load = allCourtCodeBeanDao.load(courtName);
            if (load != null) {
                setValue("cddm", courtName + "-" + load.getMc());
            } else {
                setValue("cddm", "");
            }
        }
    }

    private void setUserPositionJsonValue(String userLocationGeoJson) {
        if (TextUtils.isEmpty(userLocationGeoJson)) {
            setValue("gps_geom", "");
        } else {
            setValue("gps_geom", "已刷新");
        }
    }

    /**
     * Fills only keys that have a form field. Photo display items are skipped, and empty or "null"
     * values become "". Bad JSON is logged and ignored.
     */
    private void setCustomFieldValueForZdyzb(String mZdyzb) {
        if (mZdyzb == null) {
            return;
        }
        try {
            JSONObject zdyzbJson = new JSONObject(mZdyzb);
            Iterator<String> it = zdyzbJson.keys();
            // 遍历json数据，给表单中存在的字段赋值
            while (it.hasNext()) {
                String key = it.next();
                TableItemRender tableItemRender = mTableItemContainer.findViewWithTag(key);
                if (tableItemRender == null) {
                    continue;
                }
                if (tableItemRender instanceof PhotoShowItemRender) {
                    //跳过照片展示项，不赋值
                    continue;
                }
                String value = zdyzbJson.optString(key);
                if (value == null || value.equals("") || value.equals("null")) {
                    value = "";
                }
                setValue(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Recomputes subitem counts and areas for the court with this data id, then derives the
     * court-level tycdsl and tycdmj totals and whether they may be edited. Called on first fill
     * and refill, so it must read from the database each time.
     */
    private void setFxtycdAndFscdAllInfo(String _data_id) {
        BasicCourtFscdBeanDao basicCourtFscdBeanDao = ActionDaoManager.getInstance(this).getDaoSession().getBasicCourtFscdBeanDao();
        // detachAll clears the DAO's cached entities, so the query reads rows as they are stored
        // now rather than stale cached copies.
        basicCourtFscdBeanDao.detachAll();
        // Type "1" rows are summed into the fx_* fields and type "2" rows into the fs_* fields;
        // both queries filter on the same parent data id.
        List<BasicCourtFscdBean> basicCourtFscdBeanList = basicCourtFscdBeanDao.queryBuilder().where(BasicCourtFscdBeanDao.Properties.Sscd_data_id.eq(_data_id), BasicCourtFscdBeanDao.Properties.Type.eq("1")).list();
        if (basicCourtFscdBeanList != null && basicCourtFscdBeanList.size() > 0) {
            long sum = 0;
            long area = 0;
            Iterator<BasicCourtFscdBean> it = basicCourtFscdBeanList.iterator();
            while (it.hasNext()) {
                BasicCourtFscdBean item = it.next();
                String tycdsl = item.getTycdsl();
                String tycdmj = item.getTycdmj();
                if (tycdsl != null && !tycdsl.equals("")) {
                    long temp = Long.valueOf(tycdsl).longValue();
                    sum += temp;
                } else {
                    // A subitem with no count still counts as one court. Example: counts "3", "",
                    // "2" sum to 6. A non-numeric count throws NumberFormatException.
                    sum += 1;
                }
                // A subitem with no area adds nothing. Example: areas "120", "" and "80" give 200.
                if (tycdmj != null && !tycdmj.equals("")) {
                    long temp = Long.valueOf(tycdmj).longValue();
                    area += temp;
                }
            }
            setValue("fxcd", "已填写条数 : " + basicCourtFscdBeanList.size());
            setValue("fx_tycdsl", sum + "");
            setValue("fx_tycdmj", area + "");
        } else {
            setValue("fxcd", null);
            setValue("fx_tycdsl", "0");
            setValue("fx_tycdmj", "0");
        }
        // Detach again before the second query so it is not served cached entities from the first.
        basicCourtFscdBeanDao.detachAll();
        basicCourtFscdBeanList = basicCourtFscdBeanDao.queryBuilder().where(BasicCourtFscdBeanDao.Properties.Sscd_data_id.eq(_data_id), BasicCourtFscdBeanDao.Properties.Type.eq("2")).list();
        if (basicCourtFscdBeanList != null && basicCourtFscdBeanList.size() > 0) {
            long sum = 0;
            long area = 0;
            Iterator<BasicCourtFscdBean> it = basicCourtFscdBeanList.iterator();
            while (it.hasNext()) {
                BasicCourtFscdBean item = it.next();
                String tycdsl = item.getTycdsl();
                String tycdmj = item.getTycdmj();
                if (tycdsl != null && !tycdsl.equals("")) {
                    long temp = Long.valueOf(tycdsl).longValue();
                    sum += temp;
                } else {
                    sum += 1;
                }
                if (tycdmj != null && !tycdmj.equals("")) {
                    long temp = Long.valueOf(tycdmj).longValue();
                    area += temp;
                }
            }
            setValue("fscd", "已填写条数 : " + basicCourtFscdBeanList.size());
            setValue("fs_tycdsl", sum + "");
            setValue("fs_tycdmj", area + "");
        } else {
            setValue("fscd", null);
            setValue("fs_tycdsl", "0");
            setValue("fs_tycdmj", "0");
        }
        String tycdslFx = getValue("fx_tycdsl");
        String tycdmjFx = getValue("fx_tycdmj");
        String tycdslFs = getValue("fs_tycdsl");
        String tycdmjFs = getValue("fs_tycdmj");
        if (tycdmjFx == null) {
            tycdmjFx = "0";
        }
        if (tycdslFs == null) {
            tycdslFs = "0";
        }
        if (tycdmjFs == null) {
            tycdmjFs = "0";
        }
        if (tycdslFx == null) {
            tycdslFx = "0";
        }
        // Missing values count as 0 here, but a non-numeric stored value makes Long.valueOf throw
        // NumberFormatException. Example: fx count 3 and fs count 2 give 5.
        long tycdsl_sum_fxfs = Long.valueOf(tycdslFx) + Long.valueOf(tycdslFs);
        long tycdmj_sum_fxfs = Long.valueOf(tycdmjFx) + Long.valueOf(tycdmjFs);

        TableItemRender tyCdslTableView = mTableItemContainer.findViewWithTag("tycdsl");
        TableItemRender tyCdmjTableView = mTableItemContainer.findViewWithTag("tycdmj");

        // A positive subitem total overrides the typed count and locks the field; otherwise the
        // saved record's value, or the configured default when mrcddm contains the intent court
        // code, is used.
        if (tycdsl_sum_fxfs > 0) {
            setValue("tycdsl", "" + tycdsl_sum_fxfs);
            if (tyCdslTableView != null) {
                tyCdslTableView.setItemEnable(false);
            }
        } else {
            if (mBaseCourtBean != null && mBaseCourtBean.getTycdsl() != null && !mBaseCourtBean.getTycdsl().equals("")) {
                setValue("tycdsl", mBaseCourtBean.getTycdsl());
            } else {
                setValue("tycdsl", null);
            }
            if (tyCdslTableView != null) {
                TableItem cddmTableItem = tyCdslTableView.getTableItem();
                String mrz = cddmTableItem.mrz;
                String mrcddm = cddmTableItem.mrcddm;
                String fieldName = cddmTableItem.field;
                if (mrcddm != null && !mrcddm.equals("") && !mrcddm.equals("null")
                        && mrz != null && !mrz.equals("") && !mrz.equals("null")
                        && mrcddm.contains(mIntentCourtCode)) {
                    tyCdslTableView.setItemEnable(false);
                    setValue(fieldName, mrz);//设置默认值,并且不准修改!!!!
                } else {
                    tyCdslTableView.setItemEnable(true);
                    if (!mIsCourtCanEdit) {
                        tyCdslTableView.setItemEnable(false);
                    }
                }
            }
        }

        if (tycdmj_sum_fxfs > 0) {
            setValue("tycdmj", "" + tycdmj_sum_fxfs);
            if (tyCdmjTableView != null) {
                tyCdmjTableView.setItemEnable(false);
            }
        } else {
            if (mBaseCourtBean != null && mBaseCourtBean.getTycdmj() != null && !mBaseCourtBean.getTycdmj().equals("")) {
                setValue("tycdmj", mBaseCourtBean.getTycdmj());
            } else {
                setValue("tycdmj", null);
            }
            if (tyCdmjTableView != null) {
                TableItem cddmTableItem = tyCdmjTableView.getTableItem();
                String mrz = cddmTableItem.mrz;
                String mrcddm = cddmTableItem.mrcddm;
                String fieldName = cddmTableItem.field;
                if (mrcddm != null && !mrcddm.equals("") && !mrcddm.equals("null")
                        && mrz != null && !mrz.equals("") && !mrz.equals("null")
                        && mrcddm.contains(mIntentCourtCode)) {
                    tyCdmjTableView.setItemEnable(false);
                    setValue(fieldName, mrz);//设置默认值,并且不准修改!!!!
                } else {
                    tyCdmjTableView.setItemEnable(true);
                    if (!mIsCourtCanEdit) {
                        tyCdmjTableView.setItemEnable(false);
                    }
                }
            }
        }

        // Runs last, after the totals and defaults above, so for this court code the total area is
        // always "0" whatever the subitems or saved record hold.
        if ("301031".equals(mIntentCourtCode)) {
            setValue("tycdmj", "0");//该场地分类代码的总面积固定设置为0
        }

    }

    private void setGeoPointJsonValue(String localGps) {
        if (TextUtils.isEmpty(localGps)) {
            setValue("geom", "");
        } else {
            setValue("geom", "已刷新点位");
        }
    }


    /**
     * Returns null when the form has no field with this tag.
     */
    private String getLabelByField(String fieldName) {
        TableItemRender tableField = mTableItemContainer.findViewWithTag(fieldName);
        if (tableField != null)
            return tableField.getTableItem().label;
        else {
            return null;
        }
    }

}
