package mdc.gxsn.com.sortfielddatacollection.app.ui.activity;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import mdc.gxsn.com.sortfielddatacollection.FieldCollectionApplication;
import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.app.adapter.selectphotoadapter.SelectPhotoOrVideoAdapter;
import mdc.gxsn.com.sortfielddatacollection.app.bean.appbean.EventBusMessageBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.BasicCourtBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.ImageRestoreLocalPathBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.ImageSaveInfoBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.TableItem;
import mdc.gxsn.com.sortfielddatacollection.app.bean.jsonbean.UploadFileInfoBean;
import mdc.gxsn.com.sortfielddatacollection.app.daodata.ActionDaoManager;
import mdc.gxsn.com.sortfielddatacollection.app.daodata.BasicCourtBeanDao;
import mdc.gxsn.com.sortfielddatacollection.app.daodata.ImageRestoreLocalPathBeanDao;
import mdc.gxsn.com.sortfielddatacollection.app.daodata.ImageSaveInfoBeanDao;
import mdc.gxsn.com.sortfielddatacollection.app.table.render.TableItemRender;
import mdc.gxsn.com.sortfielddatacollection.app.ui.fragment.SelectSupportFileFragment;
import mdc.gxsn.com.sortfielddatacollection.app.utils.DateUtil;
import mdc.gxsn.com.sortfielddatacollection.app.utils.StringAndListUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class CollectSportFieldInfoActivity extends BaseActivity
        implements
        SelectPhotoOrVideoAdapter.OnSelectPhotoItemClickListener,
        TableItemRender.iTableItemRenderDataSource {

    @BindView(R.id.rv_photo_list)//存所有照片
    RecyclerView mRvPhotoList;
    @BindView(R.id.rv_video_list)//存所有视频
    RecyclerView mRvVideo视频List;

    /**
     * 运动场采集表字典项配置表
     */
    private List<TableItem> mTableItemList = new ArrayList<>();

    private Gson mGson = new Gson();
    private String mCompanyDataId = null;//调查单位数据ID
    ///////////////////////////////////////////////////////////////////////////
    // 草稿箱功能，第一次可能会带的一些单位数据
    ///////////////////////////////////////////////////////////////////////////
    private BasicCourtBean mBaseCourtBean;
    private String mGeoJsonPoint = null;//地图选点的点Json
    private String mGeoJsonArea = null;//地图返回的面Json
    private String mCurrentUserLocationGeoJson = null;//用户位置信息对应的GeoJson
    private String mGeoJsonDrawLine绘线 = null;//绘制的线Json
    private String mGeoJsonDrawPolygon绘面 = null;//绘制的面Json
    private String mFirstSjly = null;
    private String mFirstCreateUser = null;
    private String mFirstShrName = null;
    private String mFirstFjlist = null;
    private String mFirstDcyId;
    private String mFirstDcyName;
    private String mFirstHyState;
    private String mFirstIsZzclSheng;
    private String mFirstZzclsmSheng;
    private String mFirstIsSystemZzcl;
    private ArrayList<String> mSelectPhotoPathList = new ArrayList<>();//所有照片图片
    private ArrayList<String> mSelectVideo视频PathList = new ArrayList<>();//所有视频地址

    //当前场地是否可编辑
    private boolean mIsCourtCanEdit = true;
    private String mDataId;//场地数据的唯一ID
    private String mCdTypeOrImageVideoSaveInfoType;//照片视频保存信息的类型
    //当前新增或编辑的是否为预填报数据
    private boolean mIsCurrentAddOrEditPreFillData = false;

    private SelectSupportFileFragment mSelectSupportFileFragment;
    private String mTempSaveTygyqkJson;//临时保存的tygyqk字段Json，保存时写入bean

    /**
     * Sums TYCDSL over the child rows of the current court. TOTAL() always yields one row, and 0.0
     * when nothing matches, so the fallback 0 is reached only if the column is missing. getInt
     * truncates the floating sum.
     */
    private int getTotalFscdTycdsl() {
        List<Integer> totalCounts = new ArrayList<>();
        Cursor cursor = ActionDaoManager.getInstance(this)
                .getDb()
                .rawQuery("SELECT TOTAL(TYCDSL) AS TOTAL FROM BASIC_COURT_FSCD_BEAN WHERE SSCD_DATA_ID = ? ", new String[]{mDataId});
        // The aggregate gives a single row, so only the first value collected is returned.
        while (cursor.moveToNext()) {
            int totalIndex = cursor.getColumnIndex("TOTAL");
            if (totalIndex < 0) {
                continue;
            }
            int total = cursor.getInt(totalIndex);
            totalCounts.add(total);
        }
        cursor.close();
        return totalCounts.size() > 0 ? totalCounts.get(0) : 0;
    }

    /**
     * Builds the court record from the form and writes it with insertOrReplace keyed by mDataId.
     * Returns false and shows a toast on any exception, so callers must not go on to upload after
     * a false.
     */
    private boolean saveCDBeanInfo2DB() {
        try {
            JSONObject jsonObject_systemValue = new JSONObject();
            JSONObject jsonObject_externValue = new JSONObject();
            for (TableItem tableItem : mTableItemList) {
                String field = tableItem.field;
                String bdlx_b = tableItem.bdlx_b;
                String area_code = tableItem.area_code;
                // Geometry and sub-table fields are filled from member fields further down. Taking
                // them from getValue here would put form text where the geometry JSON belongs.
                if (field.equalsIgnoreCase("gps_geom")
                        || field.equalsIgnoreCase("geom")
                        || field.equalsIgnoreCase("geoma")
                        || field.equalsIgnoreCase("line_geom")
                        || field.equalsIgnoreCase("polygon_geom")
                        || field.equalsIgnoreCase("fscd")
                        || field.equalsIgnoreCase("fxcd")
                        || field.equalsIgnoreCase("tygyqk")) {//几何和子表字段单独处理，这里跳过
                    continue;
                }

                String value = getValue(field);
                // Every configured field is written, as "" when it has no value, so a cleared
                // input overwrites the older stored value.
                if (value == null || value.equals("")) { //不能完全只保存有值的字段，全部保存
                    value = "";
                }

                //对采集回来的值进行处理，只保留“-”之前的编码
                if (!value.equals("") && field.equalsIgnoreCase("cddm")) {
                    if (value.contains("-")) {
                        int indexOf = value.indexOf("-");
                        value = value.substring(0, indexOf);
                    }
                }

                if (!value.equals("") && field.equalsIgnoreCase("cdtype")) {
                    if (value.contains("-")) {
                        int indexOf = value.indexOf("-");
                        value = value.substring(0, indexOf);
                    }
                }

                // Fields with a real area_code (not empty and not "0") go into the ZDYZB JSON, not
                // the bean's own columns.
                if (area_code != null && !area_code.equals("") && !area_code.equals("0")) {
                    //存入区域字典表字段对应的值到 ZDYZB
                    jsonObject_externValue.put(field, value);

                } else {
                    //保存全部的key对应的值
                    jsonObject_systemValue.put(field, value);
                }
            }
            // 通用表字段值赋值
            BasicCourtBean bean = mGson.fromJson(jsonObject_systemValue.toString(), BasicCourtBean.class);

            // ZDYZB is set only when at least one area-dictionary field exists, so an empty "{}"
            // is never written.
            if (jsonObject_externValue.length() > 0) {//配置有ZDYZB了才保存不为空
                bean.setZdyzb(jsonObject_externValue.toString());
            }

            //地图选点
            bean.setGeom(mGeoJsonPoint);
            if (!TextUtils.isEmpty(mCurrentUserLocationGeoJson)) {
                bean.setGps_geom(mCurrentUserLocationGeoJson);
            }

            //面Json字符串
            if (!TextUtils.isEmpty(mGeoJsonArea)) {
                bean.setGeoma(mGeoJsonArea);
            }
            //绘线转换成的线Json字符串
            if (!TextUtils.isEmpty(mGeoJsonDrawLine绘线)) {
                bean.setLine_geom(mGeoJsonDrawLine绘线);
            }
            //绘面转换成的面Json字符串
            if (!TextUtils.isEmpty(mGeoJsonDrawPolygon绘面)) {
                bean.setPolygon_geom(mGeoJsonDrawPolygon绘面);
            }
            //数据来源
            bean.setSjly(!TextUtils.isEmpty(mFirstSjly) ? mFirstSjly : "2");
            //创建人
            String userId = FieldCollectionApplication.getCurrentUser().getId();
            bean.setCreated_user(!TextUtils.isEmpty(mFirstCreateUser) ? mFirstCreateUser : userId);

            // The literal string "null" counts as no surveyor, as well as null and "".
            if (mFirstDcyId != null && !mFirstDcyId.equals("") && !mFirstDcyId.equals("null")) {
                bean.setDcy_id(mFirstDcyId);//沿用第一次带进来的调查员ID
                if (mFirstDcyName != null && !mFirstDcyName.equals("")) {
                    bean.setDcy_name(mFirstDcyName);
                } else {
                    bean.setDcy_name(FieldCollectionApplication.getCurrentUser().getRealname());
                }
            } else {
                bean.setDcy_id(FieldCollectionApplication.getCurrentUser().getId());//没有调查员时使用当前用户
                bean.setDcy_name(FieldCollectionApplication.getCurrentUser().getRealname());
            }
            bean.setData_id(mDataId);
            bean.setUpdated_user(FieldCollectionApplication.getCurrentUser().getId());//更新人为当前用户
            bean.setUpdated_at(DateUtil.timeStamp2Date(String.valueOf(System.currentTimeMillis()), true));//更新时间

            if (!TextUtils.isEmpty(mFirstShrName)) {
                bean.setShr_name(mFirstShrName);//审核人名称
            }
            if (!TextUtils.isEmpty(mFirstHyState)) {
                bean.setHy_state(mFirstHyState);
            }
            if (!TextUtils.isEmpty(mFirstIsZzclSheng)) {
                bean.setIs_zzcl_sheng(mFirstIsZzclSheng);
            }
            if (!TextUtils.isEmpty(mFirstZzclsmSheng)) {
                bean.setZzclsm_sheng(mFirstZzclsmSheng);
            }
            if (!TextUtils.isEmpty(mFirstIsSystemZzcl)) {
                bean.setIs_system_zzcl(mFirstIsSystemZzcl);

            }
            if (mFirstFjlist != null && !mFirstFjlist.equals(""))
                bean.setFjlist(mFirstFjlist);

            if (mCompanyDataId != null && !mCompanyDataId.equals(""))
                bean.setDcdw_dataid(mCompanyDataId);

            // "5" marks pre-filled data, and only while pre-fill mode is on; otherwise "1".
            bean.setSjzt((BaseActivity.isCurrentSupport预填报Mode() && mIsCurrentAddOrEditPreFillData) ?
                    "5" : "1");
            // Every save resets the audit state to draft.
            bean.setShzt("0");//默认为0，草稿状态

            // 保存如下字段值，由于临时缓存，可能不是EditText的值
            saveCurrentInputTygyqkIntoToBean(bean);

            //保存证明材料文件路径
            if (mSelectSupportFileFragment != null) {
                bean.setZzcllist(StringAndListUtils.stringList2StringsBy逗号(mSelectSupportFileFragment.getCurrentLocalAndWebPathList()));
            }

            BasicCourtBeanDao cdDao = ActionDaoManager.getInstance(this).getDaoSession().getBasicCourtBeanDao();
            // detachAll clears the DAO session cache so the later read does not return a stale
            // cached instance.
            cdDao.detachAll();
            cdDao.insertOrReplace(bean);

            // Passes the FJLIST from the first load, or null for a new record.
            String currentBasicCourtBean_FjlistKey = mBaseCourtBean != null ? mBaseCourtBean.getFjlist() : null;
            saveImageAndVideoSaveInfo(mDataId, currentBasicCourtBean_FjlistKey, false);
            return true;

        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort("自动保存失败：" + e.getMessage());
            return false;
        }
    }

    /**
     * Copies each key of the cached tygyqk JSON onto the bean field of the same name by
     * reflection. Nothing happens when no tygyqk item is configured or the cache is empty or "{}".
     * Values that are empty or the text "null" become "". An error is only logged, so the court
     * save still goes ahead.
     */
    private void saveCurrentInputTygyqkIntoToBean(BasicCourtBean bean) {
        TableItem taOpt = getTableItemByField("tygyqk");
        if (taOpt == null) {
            return;
        }
        if (!TextUtils.isEmpty(mTempSaveTygyqkJson) && !"{}".equals(mTempSaveTygyqkJson)) {
            try {
                JSONObject tygyqkJSONObject = new JSONObject(mTempSaveTygyqkJson);
                Iterator<String> keys = tygyqkJSONObject.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    String value = tygyqkJSONObject.getString(key);
                    value = (TextUtils.isEmpty(value) || "null".equalsIgnoreCase(value)) ? "" : value;
                    ReflectUtils.reflect(bean).field(key, value);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("CollectCourtInfoActivit", "saveCurrentInputTygyqkIntoToBean，设置数据异常:" + e.getMessage());
            }
        }

    }

    /**
     * 保存照片和视频路径信息到本地数据库
     *
     * @param dataId               场地数据ID
     * @param fjlist               场地原始的FJLIST
     * @param saveRestoreLocalPath 是否同时保存本地恢复路径
     */
    private void saveImageAndVideoSaveInfo(String dataId, String fjlist, boolean saveRestoreLocalPath) {
        // Only lists that are visible are saved. Photos come first, then videos, joined by commas,
        // e.g. "a.jpg,b.mp4". With nothing selected the path string is "".
        StringBuilder sb = new StringBuilder();
        //保存所有照片路径
        if (mRvPhotoList.getVisibility() == View.VISIBLE) {
            List<String> datas = mSelectPhotoPathList;
            for (String url : datas) {
                sb.append(url);
                sb.append(",");
            }
        }
        //保存视频地址
        if (mRvVideo视频List.getVisibility() == View.VISIBLE) {

            List<String> datas = mSelectVideo视频PathList;
            for (String url : datas) {
                sb.append(url);
                sb.append(",");
            }
        }

        // Removes the single trailing comma left by the loops.
        if (sb.length() > 0) {//删除最后一个逗号
            sb.deleteCharAt(sb.length() - 1);
        }
        // The key is the user ID and the data ID joined by "_", e.g. "u1_d9", so each user has a
        // separate record per court.
        String dbKey = FieldCollectionApplication.getCurrentUser().getId() + "_" + dataId;
        ImageSaveInfoBean imageSaveInfoBean = new ImageSaveInfoBean(dbKey, mCdTypeOrImageVideoSaveInfoType, sb.toString(), fjlist);

        ImageSaveInfoBeanDao videoRecordInfoBeanDao = ActionDaoManager.getInstance(this).getDaoSession().getImageSaveInfoBeanDao();
        videoRecordInfoBeanDao.detachAll();
        videoRecordInfoBeanDao.insertOrReplace(imageSaveInfoBean);

        // The restore-path record uses the same key and path string as the save-info record.
        if (saveRestoreLocalPath) {
            ImageRestoreLocalPathBeanDao imageRestoreLocalPathBeanDao = ActionDaoManager.getInstance(this).getDaoSession().getImageRestoreLocalPathBeanDao();
            ImageRestoreLocalPathBean imageRestoreLocalPathBean = new ImageRestoreLocalPathBean(dbKey, sb.toString());
            imageRestoreLocalPathBeanDao.detachAll();
            imageRestoreLocalPathBeanDao.insertOrReplace(imageRestoreLocalPathBean);
        }
    }


    /**
     * The record is saved locally first, and the upload starts only if that save succeeded. On
     * failure the progress bar is closed here, because no upload will close it.
     */
    private void uploadServerCollectInfo(List<UploadFileInfoBean> videoListResponse,
                                         List<UploadFileInfoBean> imageListResponse) {
        boolean success = saveCDBeanInfo2DB();
        if (success) {
            uploadServerCDBeanInfo(videoListResponse, imageListResponse);//上传表属性的数据
        } else {
            dismissProgressbar();
            ToastUtils.showShort("上传记录失败——场地信息保存本地出现异常\n此外，如果app有新版本，请务必升级后再试");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //判断是否为返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //当前场地信息能正常填报并且满足自动保存条件时，才自动保存
            if (mIsCourtCanEdit) {
                // Auto-save runs only for editable courts that pass checkShouldBeAutoSave. The
                // list refresh and the toast happen only on a successful save.
                boolean shouldBeAutoSave = checkShouldBeAutoSave();
                if (shouldBeAutoSave) {
                    boolean success = saveCDBeanInfo2DB();
                    if (success) {
                        EventBus.getDefault().post(new EventBusMessageBean("BUS_REFRESH_LOCAL_COURT_LIST", null));
                        ToastUtils.showShort("单位信息已自动保存在本地");
                    }
                }
            }
        }
        // The key is always passed on, so Back still works even when the save fails.
        return super.onKeyDown(keyCode, event);
    }

}
