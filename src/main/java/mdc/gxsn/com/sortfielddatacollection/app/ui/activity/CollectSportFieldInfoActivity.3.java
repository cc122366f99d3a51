package mdc.gxsn.com.sortfielddatacollection.app.ui.activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;

import butterknife.BindView;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.model.Response;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.utils.MapboxSpatialUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import mdc.gxsn.com.sortfielddatacollection.FieldCollectionApplication;
import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.app.adapter.selectphotoadapter.SelectPhotoOrVideoAdapter;
import mdc.gxsn.com.sortfielddatacollection.app.bean.appbean.EventBusMessageBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.AllCourtCodeBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.BasicCourtBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.ImageRestoreLocalPathBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.ImageSaveInfoBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.TableItem;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.UserBean;
import mdc.gxsn.com.sortfielddatacollection.app.daodata.ActionDaoManager;
import mdc.gxsn.com.sortfielddatacollection.app.daodata.BasicCourtFscdBeanDao;
import mdc.gxsn.com.sortfielddatacollection.app.daodata.ImageRestoreLocalPathBeanDao;
import mdc.gxsn.com.sortfielddatacollection.app.daodata.ImageSaveInfoBeanDao;
import mdc.gxsn.com.sortfielddatacollection.app.net.http.OkGoHelper;
import mdc.gxsn.com.sortfielddatacollection.app.table.render.MapUserLatlngItemRender;
import mdc.gxsn.com.sortfielddatacollection.app.table.render.TableItemRender;
import mdc.gxsn.com.sortfielddatacollection.app.ui.fragment.SelectSupportFileFragment;
import mdc.gxsn.com.sortfielddatacollection.app.utils.NetUtil;
import mdc.gxsn.com.sortfielddatacollection.app.utils.NumberFormatUtil;
import mdc.gxsn.com.sortfielddatacollection.app.utils.SpUtil;
import mdc.gxsn.com.sortfielddatacollection.app.utils.StringAndListUtils;
import mdc.gxsn.com.sortfielddatacollection.app.utils.ThreadManager;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CollectSportFieldInfoActivity extends BaseActivity
        implements SelectPhotoOrVideoAdapter.OnSelectPhotoItemClickListener,
        TableItemRender.iTableItemRenderDataSource {

    private BasicCourtBean mBaseCourtBean;
    private String mCdTypeOrImageVideoSaveInfoType;
    private String mDataId;
    private String mIntentCourtCode;
    private String mIntentTableType;
    private boolean mIsUserCanCreate;
    private boolean mIsUserCanUpdateData;
    private String mPhotoAndVideoSaveLocalDir;
    private SelectPhotoOrVideoAdapter mSelectPhotoAdapter;
    private SelectSupportFileFragment mSelectSupportFileFragment;
    private SelectPhotoOrVideoAdapter mSelectVideo视频Adapter;
    private String mServerDownloadPhotoAndVideoRoot;
    @BindView(R.id.act_table_item_container)
    LinearLayout mTableItemContainer;
    private String mViewHistoryDataYearVersion;
    private List<TableItem> mTableItemList = new ArrayList<>();
    private boolean mIsCourtAddMode = false;
    private String mTaskAreaCodeMust12 = null;
    private String mCompanyCode = null;
    private String mCompanyName = null;
    private String mCompanyDataId = null;
    private String mGeoJsonPoint = null;
    private String mGeoJsonArea = null;

    private String mCurrentUserLocationGeoJson = null;
    private String mGeoJsonDrawLine绘线 = null;
    private String mGeoJsonDrawPolygon绘面 = null;


    private ArrayList<String> mSelectPhotoPathList = new ArrayList<>();
    private ArrayList<String> mSelectVideo视频PathList = new ArrayList<>();

    private StringBuilder mLocalPathBuilder = new StringBuilder();

    private HashMap<String, String> mFirstTimeMap = new HashMap<>();
    private HashMap<String, String> mAfterChangeMap = new HashMap<>();


    private boolean mIsTychqkChanged = false;
    private boolean mIsFscdChanged = false;
    private boolean mIsPhotoOrVideoChanged = false;
    private boolean mIsCurrentViewHistoryDataMode = false;
    private boolean mIsCurrentAddOrEditPreFillData = false;

    private String mTempSaveTygyqkJson;

    /**
     * Compares two field maps, treating null and "" as equal. Only keys in map1 are checked, so
     * equal sizes plus matching values are needed for true.
     */
    public boolean compareMap(HashMap<String, String> map1, HashMap<String, String> map2) {
        if (map1.size() != map2.size()) {
            return false;
        }

        for (Map.Entry<String, String> entry : map1.entrySet()) {
            String vv1 = entry.getValue() == null ? "" : entry.getValue();
            String vv2 = map2.get(entry.getKey()) == null ? "" : map2.get(entry.getKey());
            if (!vv1.equals(vv2)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Called for its side effect too: it rebuilds mAfterChangeMap before comparing it with the
     * first-load snapshot. The change flags for attachments, service venues, sports situation and
     * support files are checked only when no plain field changed.
     */
    private boolean checkShouldBeAutoSave() {
        saveFinalValuesToMap();
        boolean isValueChanged = !compareMap(mFirstTimeMap, mAfterChangeMap);
        if (isValueChanged) {
            return true;
        } else if (mIsPhotoOrVideoChanged) {
            //图片附件或者视频附件 改变 保存
            return true;
        } else if (mIsFscdChanged) {
            ///服务场地详情 改变 保存
            return true;
        } else if (mIsTychqkChanged) {
            ///体育开展情况 改变 保存
            return true;
        } else if (mSelectSupportFileFragment != null && mSelectSupportFileFragment.isFileChanged()) {
            ///体育支持性文件 改变 保存
            return true;
        } else {
            return false;
        }
    }

    /**
     * Rebuilds the current-value map. Geometry fields and fscd, fxcd and tygyqk are skipped in the
     * table loop; the five geometry values are then taken from the member fields instead of the
     * renderers, and fscd, fxcd and tygyqk are not put in the map at all, so their changes show
     * only through the flags.
     */
    private void saveFinalValuesToMap() {
        mAfterChangeMap.clear();
        for (TableItem tableItem : mTableItemList) {
            String fieldName = tableItem.field;
            if (fieldName.equalsIgnoreCase("gps_geom")
                    || fieldName.equalsIgnoreCase("geom")
                    || fieldName.equalsIgnoreCase("geoma")
                    || fieldName.equalsIgnoreCase("line_geom")
                    || fieldName.equalsIgnoreCase("polygon_geom")
                    || fieldName.equalsIgnoreCase("fscd")
                    || fieldName.equalsIgnoreCase("fxcd")
                    || fieldName.equalsIgnoreCase("tygyqk")//上面的值单独处理
            ) {
                continue;
            }

            String value = getValue(fieldName);
            mAfterChangeMap.put(fieldName, value);
        }

        //多余的不容易纳入ItemTables的数据单独存
        mAfterChangeMap.put("gps_geom", mCurrentUserLocationGeoJson);
        mAfterChangeMap.put("geom", mGeoJsonPoint);
        mAfterChangeMap.put("geoma", mGeoJsonArea);
        mAfterChangeMap.put("line_geom", mGeoJsonDrawLine绘线);
        mAfterChangeMap.put("polygon_geom", mGeoJsonDrawPolygon绘面);
    }

    /**
     * =============================================   BUS START  ======================================
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getRefreshCourtMessage(EventBusMessageBean msgBean) {
        switch (msgBean.getFlag()) {
            case "BUS_SAVE_CURRENT_INPUT_SPORT_PARK_AREA_INFO":
                mTempSaveTygyqkJson = (String) msgBean.getObject();
                setTygyqkInfo(mTempSaveTygyqkJson);
                mIsTychqkChanged = true;
                break;
            case "BUS_REFRESH_LOCAL_FSCD_COUNT":
                //重新刷新服务场地详情
                setFxtycdAndFscdAllInfo(mDataId);
                mIsFscdChanged = true;
                break;
            case "BUS_APPEAL_FOR_COURT_SUCCESS_AND_FINISH_AND_REFRESH_COURT_LIST":
                this.finish();
                break;
            case "BUS_CHANGE_COURT_TYPE_NEW_TYPE_BEAN":
                BasicCourtFscdBeanDao fscdDao = ActionDaoManager.getInstance(this).getDaoSession().getBasicCourtFscdBeanDao();
                // The old type's service-venue rows for this court are deleted before the table is
                // rebuilt, so venue details from the previous court type do not remain.
                fscdDao.detachAll();
                fscdDao.deleteInTx(fscdDao.queryBuilder().where(BasicCourtFscdBeanDao.Properties.Sscd_data_id.eq(mDataId)).list());
                //继续刷一下服务场地详情
                setFxtycdAndFscdAllInfo(mDataId);

                Object object = msgBean.getObject();
                AllCourtCodeBean smallCodeBean = (AllCourtCodeBean) object;
                mIntentTableType = String.valueOf(smallCodeBean.getCdtype());
                mIntentCourtCode = smallCodeBean.getDm();

                // Current values are captured before createItemTables, presumably so the rebuilt
                // table can keep what the user had entered.
                saveFinalValuesToMap();


                createItemTables();
                checkIsOpenPhotoFunctionAndInitShowOrHidePhotoView();
                checkIsOpenVideoFunctionAndInitShowOrHideVideoView();
                initSecondFillData();
                initForceReplaceData();

                setDefaultCdmc(true);
                break;
            case "BUS_MAP_NEW_DRAW_LINE_OR_POLYGON_SUCCESS":
                Object o = msgBean.getObject();
                Object[] polygonORLineObject = (Object[]) o;
                // The payload is expected as [Boolean isPolygon, String geoJson]; a shorter or
                // null array is ignored.
                if (polygonORLineObject != null && polygonORLineObject.length >= 2) {
                    boolean isPolygon = (boolean) polygonORLineObject[0];
                    String geoJson = (String) polygonORLineObject[1];
                    if (isPolygon) {
                        this.mGeoJsonDrawPolygon绘面 = geoJson;
                        setDrawPolygonGeoJsonValue(mGeoJsonDrawPolygon绘面);
                    } else {
                        this.mGeoJsonDrawLine绘线 = geoJson;
                        setDrawLineGeoJsonValue(mGeoJsonDrawLine绘线);
                    }
                }
                break;
        }
    }

    /**
     * =============================================   BUS END  ======================================
     */

    /**
     * =============================================   DATA PROCESS START  ======================================
     */
    private void initIntentAndSpData() {
        // The area code, company code, name and data id are read from preferences and default to
        // "" when unset.
        mTaskAreaCodeMust12 = SpUtil.getString(this, "SP_FLAG_COMPANY_COURT_AREA_CODE_12", "");
        mCompanyCode = SpUtil.getString(this, "SP_FLAG_COMPANY_CODE", "");
        mCompanyName = SpUtil.getString(this, "SP_FLAG_COMPANY_NAME", "");
        mCompanyDataId = SpUtil.getString(this, "SP_FLAG_COMPANY_DATA_ID", "");

        Intent intent = getIntent();
        mIntentTableType = intent.getStringExtra("INTENT_FLAG_COURT_BIG_TYPE");
        mIntentCourtCode = intent.getStringExtra("INTENT_FLAG_COURT_SMALL_CODE");
        mIntentCourtCode = mIntentCourtCode == null ? "" : mIntentCourtCode;
        mIsCurrentViewHistoryDataMode = intent.getBooleanExtra("INTENT_IS_CURRENT_VIEW_HISTORY_DATA_MODE", false);
        mViewHistoryDataYearVersion = intent.getStringExtra("INTENT_HISTORY_DATA_YEAR_VERSION");
        mIsCurrentAddOrEditPreFillData = getIntent().getBooleanExtra("INTENT_IS_CURRENT_ADD_OR_EDIT_PRE_FILL_DATA", false);
        mIsUserCanCreate = UserBean.isUserHasCreatePermission();
        mIsUserCanUpdateData = UserBean.isUserHasUpdatePermission();
        Bundle bundle = intent.getBundleExtra("INTENT_FLAG_FROM_COURT_BUNDLE");
        // No bundle means a new court, which gets a fresh random UUID as its data id.
        if (bundle == null) {
            //新增场地
            mIsCourtAddMode = true;
            mDataId = UUID.randomUUID().toString();
            mBaseCourtBean = null;
        } else {
            //修改场地
            mBaseCourtBean = (BasicCourtBean) bundle.getSerializable("INTENT_FLAG_BUNDLE_BASECDBEAN");
            if (mBaseCourtBean == null) {
                // Without a court bean the method returns early, leaving mDataId null and add mode
                // false.
                ToastUtils.showLong("开发者请携带调查场地信息跳转");
                return;
            }
            mDataId = mBaseCourtBean.getData_id();
            mIsCourtAddMode = false;
        }
    }

    /**
     * Fills the photo and video lists for an existing court. It reuses local copies recorded under
     * userId_dataId when they are still valid, and otherwise downloads the server's
     * comma-separated attachment list. Add mode, or a missing court bean, returns at once.
     */
    private void initOrDownloadSelectedPhotoData() {
        if (mIsCourtAddMode) {
            return;
        }
        if (mBaseCourtBean == null) {
            return;
        }
        String serverSaveFjlistString = mBaseCourtBean.getFjlist();
        ImageSaveInfoBeanDao imageSaveInfoDao = ActionDaoManager.getInstance(this)
                .getDaoSession().getImageSaveInfoBeanDao();
        // The key joins the user id and the court data id, so each user keeps separate local
        // copies of the same court's attachments.
        String dataPrimaryId = FieldCollectionApplication.getCurrentUser().getId() + "_" + mDataId;

        // detachAll clears the session cache so load reads the row as currently stored rather than
        // a cached entity.
        imageSaveInfoDao.detachAll();
        ImageSaveInfoBean serverAndLocalPhotoBean = imageSaveInfoDao.load(dataPrimaryId);
        // No local record yet but the server lists attachments: a first load, which needs a
        // network connection or nothing is shown.
        if (serverAndLocalPhotoBean == null && !TextUtils.isEmpty(serverSaveFjlistString)) {
            //第一次载入
            if (!NetUtil.isConnected(this)) {
                return;
            } else {
                // The counter and path builder are reset before a new batch, since
                // downloadPhotoOrVideo compares the running count with this batch's size and
                // appends to the shared builder.
                mDownloadCount = 0;
                mLocalPathBuilder.delete(0, mLocalPathBuilder.length());
                List<String> serverSrcPaths = StringAndListUtils.strings2StringListBy逗号(serverSaveFjlistString);
                createOrShowDownloadProgressbar();
                for (String whole: serverSrcPaths) {
                    // Every task gets the full list size, so the task whose count reaches this
                    // number is the one that finishes the batch.
                    int count = serverSrcPaths.size();
                    String targetName = UUID.randomUUID().toString() + ".jpg";
                    if(whole.contains("/")) {
                        // The substring keeps the leading "/", so "a/b/c.jpg" gives "/c.jpg"; a
                        // path with no "/" gets a random name with a .jpg suffix.
                        targetName = whole.substring(whole.lastIndexOf("/"));
                    }
                    downloadPhotoOrVideo(whole,mPhotoAndVideoSaveLocalDir, targetName , count);
                }
                return;
            }
        } else if (serverAndLocalPhotoBean == null) {
            //进入场地详情、服务端地址为空也没有restore重现地址
            return;
        } else {

            String localSaveRestorePath = serverAndLocalPhotoBean.getLocal_save_paths();
            String shzt = mBaseCourtBean.getShzt();
            // With shzt "0" only the saved local files are shown, whatever the server list holds;
            // paths whose files no longer exist are skipped.
            if (!TextUtils.isEmpty(shzt) && shzt.equals("0")) {
                if (!TextUtils.isEmpty(localSaveRestorePath)) {
                    String[] photoOrVideoArray = localSaveRestorePath.split(",");
                    for (String p : photoOrVideoArray) {
                        if (!TextUtils.isEmpty(p) && new File(p).exists()) {
                            // Files are split by ImageUtils.isImage: anything not seen as an image
                            // goes to the video list.
                            if (ImageUtils.isImage(p)) {
                                mSelectPhotoPathList.add(p);
                            } else {
                                mSelectVideo视频PathList.add(p);
                            }
                        }
                    }
                    mSelectPhotoAdapter.replaceSelectPhotoList(mSelectPhotoPathList);
                    mSelectVideo视频Adapter.replaceSelectPhotoList(mSelectVideo视频PathList);
                }
                return;
            }

            // The literal text "null" is treated like an empty server list.
            if (TextUtils.isEmpty(serverSaveFjlistString) || serverSaveFjlistString.equals("null")) {
                return;
            }

            //如果restore对应的服务端地址和服务端的变量不相同、或本地文件缺失、则重走下载流程
            boolean isLocalFileExist = false;
            // Local copies count as valid only when they were saved against exactly this server
            // list and every saved file still exists; one missing file triggers a full download
            // again.
            if (!TextUtils.isEmpty(serverAndLocalPhotoBean.getServer_save_paths())
                    && serverAndLocalPhotoBean.getServer_save_paths().equals(serverSaveFjlistString)
                    && !TextUtils.isEmpty(localSaveRestorePath)) {
                isLocalFileExist = true;
                String[] split = localSaveRestorePath.split(",");

                for (String eachPath : split) {
                    if (!new File(eachPath).exists()) {
                        //其中还有一个本地文件不存在、不成
                        isLocalFileExist = false;
                        break;
                    }
                }
            }

            if (!isLocalFileExist) {
                if (!NetUtil.isConnected(this)) {
                    return;
                }

                mDownloadCount = 0;
                mLocalPathBuilder.delete(0, mLocalPathBuilder.length());
                createOrShowDownloadProgressbar();
                String[] photoOrVideoArrays = serverSaveFjlistString.split(",");
                for (String eachServerPath : photoOrVideoArrays) {
                    int count = photoOrVideoArrays.length;
                    String targetName = UUID.randomUUID().toString() + ".jpg";
                    if(eachServerPath.contains("/")) {
                        targetName = eachServerPath.substring(eachServerPath.lastIndexOf("/") );
                    }
                    downloadPhotoOrVideo(eachServerPath,mPhotoAndVideoSaveLocalDir, targetName , count);
                }

                return;
            } else {
                if (!TextUtils.isEmpty(localSaveRestorePath)) {
                    String[] photoOrVideoArray = localSaveRestorePath.split(",");
                    for (String p : photoOrVideoArray) {
                        if (!TextUtils.isEmpty(p) && new File(p).exists()) {
                            if (ImageUtils.isImage(p)) {
                                mSelectPhotoPathList.add(p);
                            } else {
                                mSelectVideo视频PathList.add(p);
                            }
                        }
                    }
                    mSelectPhotoAdapter.replaceSelectPhotoList(mSelectPhotoPathList);
                    mSelectVideo视频Adapter.replaceSelectPhotoList(mSelectVideo视频PathList);
                }
            }
        }
    }

    private int mDownloadCount;

    private void downloadPhotoOrVideo(String finalServerPath, String localSavePath, String localSavePathName, int totalCount) {
        ThreadManager.getSinglePool().execute(()-> {
            try {
                // The counter is bumped before the download runs, so it counts attempts, not
                // finished files; with totalCount 3, the third task to start is the one that
                // writes the database and refreshes the lists. The tasks run on the single pool in
                // queue order, so the third queued task is the last to run.
                mDownloadCount++;
                String fileUrl = mServerDownloadPhotoAndVideoRoot + finalServerPath;
                Response<File> fileResponse = OkGoHelper.getInstance().downloadFile(this, fileUrl, localSavePath, localSavePathName);
                if (fileResponse == null) {
                    ToastUtils.showShort("下载附件异常，为空");
                    dismissDownloadProgressbar();
                    return;
                }
                File file = fileResponse.body();
                if (file == null || !file.exists()) {
                    ToastUtils.showShort("下载附件异常，文件下载失败");
                    dismissDownloadProgressbar();
                    return;
                }
                mLocalPathBuilder.append(file.getAbsolutePath()).append(",");
                // Only the final task persists the joined path list; if an earlier file fails,
                // that task returns early but the count still advances, so the stored list holds
                // only the files that did download.
                if (mDownloadCount == totalCount) {
                    //最后一个也做完了
                    if (mLocalPathBuilder.length() > 0) {
                        mLocalPathBuilder.deleteCharAt(mLocalPathBuilder.length() - 1);
                    }
                    String localPhotoPathList = mLocalPathBuilder.toString();
                    String dataPrimaryId = FieldCollectionApplication.getCurrentUser().getId() + "_" + mDataId;
                    // The server path list is stored next to the local paths so a later visit can
                    // tell whether the server list changed and a new download is needed.
                    ImageSaveInfoBean photoBean = new ImageSaveInfoBean(dataPrimaryId, mCdTypeOrImageVideoSaveInfoType, localPhotoPathList, mBaseCourtBean.getFjlist());

                    ImageSaveInfoBeanDao dao = ActionDaoManager.getInstance(this)
                            .getDaoSession().getImageSaveInfoBeanDao();

                    dao.detachAll();

                    dao.insertOrReplace(photoBean);

                    ImageRestoreLocalPathBean imageRestoreLocalPathBean = new ImageRestoreLocalPathBean(dataPrimaryId, localPhotoPathList);
                    ImageRestoreLocalPathBeanDao restorePhotoDao = ActionDaoManager.getInstance(this)
                            .getDaoSession().getImageRestoreLocalPathBeanDao();
                    restorePhotoDao.detachAll();
                    restorePhotoDao.insertOrReplace(imageRestoreLocalPathBean);
                    // Adapters and the progress bar are touched only on the UI thread; the
                    // database writes above stay on the pool thread.
                    runOnUiThread(()-> {
                        String[] array = localPhotoPathList.split(",");
                        List<String> onlyPhoto = new ArrayList<>();
                        List<String> onlyVideo = new ArrayList<>();
                        for (String path : array) {
                            if (ImageUtils.isImage(path)) {
                                onlyPhoto.add(path);
                            } else {
                                onlyVideo.add(path);
                            }
                        }

                        mSelectPhotoPathList.addAll(onlyPhoto);
                        mSelectPhotoAdapter.replaceSelectPhotoList(mSelectPhotoPathList);

                        mSelectVideo视频PathList.addAll(onlyVideo);
                        mSelectVideo视频Adapter.replaceSelectPhotoList(mSelectVideo视频PathList);
                        dismissDownloadProgressbar();
                        ToastUtils.showShort("下载附件成功");
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showShort("下载附件异常");
                dismissDownloadProgressbar();
            }
        });
    }

    /**
     * Shows how far the map-picked point lies from the user's GPS location, in meters to one
     * decimal. Nothing is shown unless both GeoJSON points are set.
     */
    private void showDistanceWarning() {
        if (!TextUtils.isEmpty(mCurrentUserLocationGeoJson) &&
                !TextUtils.isEmpty(mGeoJsonPoint)) {
            Point currentUserPoint = Point.fromJson(mCurrentUserLocationGeoJson);
            Point mapPickPoint = Point.fromJson(mGeoJsonPoint);
            LatLng userLatLng = new LatLng(currentUserPoint.latitude(), currentUserPoint.longitude());
            LatLng pickLatLng = new LatLng(mapPickPoint.latitude(), mapPickPoint.longitude());
            double distance = MapboxSpatialUtils.distance(userLatLng, pickLatLng);
            String formatDecimal_1 = NumberFormatUtil.formatDecimal_1(distance);
            TableItemRender gpsRender = mTableItemContainer.findViewWithTag("gps_geom");
            if (gpsRender instanceof MapUserLatlngItemRender) {
                String htmlResult = "已刷新（距离：" + formatDecimal_1 + "米）";
                // Distances over 500 m are shown in red.
                if (distance > 500) {
                    htmlResult = "已刷新（距离：<font color=\"#ff0000\">" + formatDecimal_1 + "</font>米）";
                }
                ((MapUserLatlngItemRender) gpsRender).setNewHtmlTextOnlyForShowNotChangeValue(htmlResult);
            }
        }
    }
}
