package mdc.gxsn.com.sortfielddatacollection.app.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ThreadUtils;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mdc.gxsn.com.sortfielddatacollection.FieldCollectionApplication;
import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.app.adapter.selectphotoadapter.SelectPhotoOrVideoAdapter;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.BasicCourtBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.TableItem;
import mdc.gxsn.com.sortfielddatacollection.app.table.Table;
import mdc.gxsn.com.sortfielddatacollection.app.table.render.TableItemRender;
import mdc.gxsn.com.sortfielddatacollection.app.ui.fragment.SelectSupportFileFragment;
import mdc.gxsn.com.sortfielddatacollection.app.ui.pop.SelectOptionPop;
import mdc.gxsn.com.sortfielddatacollection.app.ui.pop.ShowSportFieldFillDemoPop;
import mdc.gxsn.com.sortfielddatacollection.app.ui.pop.TipsPop;
import mdc.gxsn.com.sortfielddatacollection.app.ui.pop.UploadSportFieldConfirmPop;
import mdc.gxsn.com.sortfielddatacollection.app.utils.StringAndListUtils;

import org.greenrobot.eventbus.EventBus;

public class CollectSportFieldInfoActivity extends BaseActivity implements
        SelectPhotoOrVideoAdapter.OnSelectPhotoItemClickListener,
        TableItemRender.iTableItemRenderDataSource {

    private static final String TAG = "CollectCourtInfoActivit";

    private static final String INTENT_FLAG_BUNDLE_BASECDBEAN = "INTENT_FLAG_BUNDLE_BASECDBEAN";
    private static final String INTENT_FLAG_COURT_SMALL_CODE = "INTENT_FLAG_COURT_SMALL_CODE";
    private static final String INTENT_FLAG_FROM_COURT_BUNDLE = "INTENT_FLAG_FROM_COURT_BUNDLE";

    private static final String INTENT_FLAG_COURT_BIG_TYPE = "INTENT_FLAG_COURT_BIG_TYPE";
    private static final String INTENT_IS_CURRENT_ADD_OR_EDIT_PRE_FILL_DATA = "INTENT_IS_CURRENT_ADD_OR_EDIT_PRE_FILL_DATA";
    private static final String INTENT_IS_CURRENT_VIEW_HISTORY_DATA_MODE = "INTENT_IS_CURRENT_VIEW_HISTORY_DATA_MODE";
    private static final String INTENT_VIEW_HISTORY_DATA_YEAR_VERSION = "INTENT_HISTORY_DATA_YEAR_VERSION";

    /**
     * Request codes for returning from the map screens with a picked point or a picked area.
     */
    private static final int FOR_MAP_POINT_RESULT_CODE_TABLE = 150;
    private static final int FOR_MAP_AREA_RESULT_CODE_TABLE = 160;

    /**
     * Court type code used to identify the 营地 category.
     */
    private static final String COURT_TYPE_CODE_营地 = "301031";

    private String mViewHistoryDataYearVersion;
    private boolean mIsCurrentViewHistoryDataMode = false;
    private boolean mIsCurrentAddOrEditPreFillData = false;

    @BindView(R.id.rl_parent_layout)
    RelativeLayout mRlParentLayout;

    @BindView(R.id.act_table_pop_background)
    View mActTablePopBackground;

    @BindView(R.id.ll_show_shzt_text_parent_layout)
    LinearLayout mLlShowShztTextParentLayout;
    @BindView(R.id.tv_show_shzt_value_text)
    TextView mTvShowShztValueText;

    @BindView(R.id.ll_jiangsu_click_to_view_history_data_info_layout)
    LinearLayout mLlJisngSuClickToViewHistoryDataInfoLayout;

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;

    @BindView(R.id.act_fab_change_this_pre_fill_record_to_formal_use)
    FloatingActionButton mActFabChangeThisPreFillRecordToFormalUse;

    @BindView(R.id.act_fab_update_this_record_hy_state_has_checked)
    FloatingActionButton mActFabUpdateThisRecordHyStateHasChecked;

    @BindView(R.id.act_table_upload_info)
    FloatingActionButton mActTableUploadInfo;

    private static final String FIELD_DRAW_POLYGON_GEOJSON_绘面 = "polygon_geom";
    private static final String FIELD_DRAW_LINE_GEOJSON_绘线 = "line_geom";
    private static final String FIELD_GEOM = "geom";
    private static final String FIELD_GEOMA = "geoma";
    private static final String FIELD_GPS_GEOM = "gps_geom";

    private static final String FIELD_TYPE_FXTYCD = "fxcd";//【体育场地】方向场地
    private static final String FIELD_TYPE_FSCD = "fscd";//【全民健身】方向场地

    private static final String FIELD_TYPE_FXTYCD_COUNT = "fx_tycdsl";//【体育场地】方向场地数量
    private static final String FIELD_TYPE_FSCD_COUNT = "fs_tycdsl";//【全民健身】方向场地数量

    private static final String FIELD_TYPE_FXTYCD_AREA = "fx_tycdmj";//【体育场地】方向场地面积
    private static final String FIELD_TYPE_FSCD_AREA = "fs_tycdmj";//【全民健身】方向场地面积

    private static final String FIELD_TYPE_TYGYQK = "tygyqk";

    private static final String FIELD_CD_CDDZ_5_场地所在_村 = "cd_cddz_5";
    private static final String FIELD_CD_CDDZ_4_场地所在_乡镇 = "cd_cddz_4";

    private static final String FIELD_广东字段_健身设施用地面积 = "jsssydmj";
    private static final String FIELD_广东字段_健身设施用地占比 = "jsssydzb";
    private static final String FIELD_广东字段_水域用地面积 = "syydmj";
    private static final String FIELD_广东字段_水域用地占比 = "syydzb";
    private static final String FIELD_广东字段_绿化用地占比 = "ldmjzb_qm";

    private static final String FILED_CDTYPE_类型 = "cdtype";
    private static final String FILED_TYCDSL_数量 = "tycdsl";
    private static final String FILED_TYCDMJ_面积 = "tycdmj";
    private static final String FILED_QCJS_器材件数 = "qcjs";

    private static final String FILED_CDDM_代码 = "cddm";
    private static final String FILED_CDMC_名称 = "cdmc";
    private static final String FILED_AREA_CODE = "area_code";

    //广东字段，项目级别
    private static final String FILED_XMJB_项目级别_广东 = "xmjb";

    /**
     * Prefix for file names of sport field images.
     */
    private static final String IMAGE_PREFIX_SPORT = "Sport_";

    private String mIntentCourtCode;
    private String mIntentTableType;
    private String mFirstCreateUser = null;
    private BasicCourtBean mBaseCourtBean;
    private String mDataId;
    private String mFirstSjly = null;

    private String mTempSaveTygyqkJson;
    private String mTempSaveCdSearchCode9;
    private boolean mIsUserCanCreate;
    private boolean mIsUserCanUpdateData;
    private String mFirstShrName = null;
    private String mFirstFjlist = null;

    private Table mTable;
    private Gson mGson = new Gson();

    private AlertDialog mAlertDialog;
    private TipsPop mTipsPop;
    private ShowSportFieldFillDemoPop mShowSportFieldFillDemoPop;
    private UploadSportFieldConfirmPop mUploadSportFieldConfirmPop;
    private TextView mShowTipTextView;
    private OptionsPickerView<String> mSelectTownshipOrVillagePickerView;

    @BindView(R.id.tv_show_current_year_data_tip)
    TextView mTvShowCurrentYearDataTip;

    //表单的Item列表
    private List<TableItem> mTableItemList = new ArrayList<>();
    @BindView(R.id.act_table_item_container)
    LinearLayout mTableItemContainer;


    private String mGeoJsonPoint = null;//保存拾取的点位的GeoJson
    private String mGeoJsonArea = null;//保存拾取的所有范围坐标点的GeoJson
    private String mGeoJsonDrawLine绘线 = null;//保存绘制的线的GeoJson
    private String mGeoJsonDrawPolygon绘面 = null;//保存绘制的面的GeoJson
    private String mCurrentUserLocationGeoJson = null;//用户当前位置的信息

    /**
     * Task area code; by its name it is expected to be 12 characters long.
     */
    private String mTaskAreaCodeMust12 = null;
    private String mCompanyCode = null;
    private String mCompanyName = null;
    private String mCompanyDataId = null;//单位数据表的数据ID

    //图片和视频
    private StringBuilder mLocalPathBuilder = new StringBuilder();

    /**
     * Request code for the camera and audio permission request used when capturing photos or
     * recording video.
     */
    private static final int REQUEST_CODE_CAMERA_CAPTURE = 1086;
    private static final String[] PERMISSION_CAMERA_CAPTURE_OR_RECORD = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
    };

    @BindView(R.id.fcv_fragment_for_support_file_view)
    FragmentContainerView mFcvFragmentForSupportFileView;

    private SelectSupportFileFragment mSelectSupportFileFragment;

    @BindView(R.id.rl_show_check_error_dialog)
    RelativeLayout mRlShowCheckError;

    @BindView(R.id.rl_rollback_data)
    RelativeLayout mRlRollbackData;

    //图片
    @BindView(R.id.rv_photo_list)
    RecyclerView mRvPhotoList;
    private SelectPhotoOrVideoAdapter mSelectPhotoAdapter;
    private ArrayList<String> mSelectPhotoPathList = new ArrayList<>();
    private int mPhotoCountMax = 0;
    private int mPhotoCountMin = 0;
    private String mCdTypeOrImageVideoSaveInfoType;

    //视频
    @BindView(R.id.rv_video_list)
    RecyclerView mRvVideo视频List;
    private SelectPhotoOrVideoAdapter mSelectVideo视频Adapter;
    private ArrayList<String> mSelectVideo视频PathList = new ArrayList<>();
    private int mVideo视频CountMax = 0;
    private int mVideo视频CountMin = 0;

    private boolean mIsCourtAddMode = false;
    private boolean mIsCourtCanEdit = true;

    private String mFirstIsZzclSheng;
    private String mFirstIsSystemZzcl;
    private String mFirstZzclsmSheng;
    private String mFirstDcyName;
    private String mFirstDcyId;
    private String mFirstHyState;

    /**
     * mFirstTimeMap holds field values captured on open and mAfterChangeMap the current ones;
     * comparing them, together with the three flags below, tells whether the record was modified.
     */
    private HashMap<String, String> mFirstTimeMap = new HashMap<>();
    private HashMap<String, String> mAfterChangeMap = new HashMap<>();
    private boolean mIsTychqkChanged = false;
    private boolean mIsFscdChanged = false;
    private boolean mIsPhotoOrVideoChanged = false;

    //图片或视频上传本地和网上保存路径
    private String mPhotoAndVideoSaveLocalDir;
    private String mServerDownloadPhotoAndVideoRoot;

    private int mDownloadCount;
    private ProgressDialog mDownloadProgressDialog;
    private ProgressDialog mCommonProgressDialog;

    private SelectOptionPop mSelectVideoOptionPop;

    /**
     * Add mode passes no bundle, so the receiving side has no BasicCourtBean and every method that
     * needs mBaseCourtBean returns early.
     */
    public static void startActivityToAddNewCourt(Activity activity, String courtBigType, String courtCode, boolean isCurrentAddOrEditPreFillData) {
        Intent intent = new Intent(activity, CollectSportFieldInfoActivity.class);
        intent.putExtra(INTENT_FLAG_COURT_BIG_TYPE, courtBigType);
        intent.putExtra(INTENT_FLAG_COURT_SMALL_CODE, courtCode);
        intent.putExtra(INTENT_IS_CURRENT_ADD_OR_EDIT_PRE_FILL_DATA, isCurrentAddOrEditPreFillData);
        activity.startActivity(intent);
    }

    public static void startActivityToEditCourtInfo(Activity activity, String courtBigType, String courtCode, BasicCourtBean baseCdBean) {
        Bundle mapInfo = new Bundle();
        mapInfo.putSerializable(INTENT_FLAG_BUNDLE_BASECDBEAN, baseCdBean);

        Intent intent = new Intent(activity, CollectSportFieldInfoActivity.class);
        intent.putExtra(INTENT_FLAG_COURT_BIG_TYPE, courtBigType);
        intent.putExtra(INTENT_FLAG_COURT_SMALL_CODE, courtCode);
        intent.putExtra(INTENT_FLAG_FROM_COURT_BUNDLE, mapInfo);

        // Records with sjzt "5" are opened as pre-fill data, but only while pre-fill mode is
        // supported; otherwise the flag is absent and the receiver sees false.
        if (BaseActivity.isCurrentSupport预填报Mode()) {
            String sjzt = baseCdBean.getSjzt();
            if ("5".equals(sjzt)) {
                intent.putExtra(INTENT_IS_CURRENT_ADD_OR_EDIT_PRE_FILL_DATA, true);
            }
        }

        activity.startActivity(intent);
    }

    /**
     * History mode reuses the edit bundle key and adds the view-history flag and the year version
     * to read.
     */
    public static void startActivityToViewHistoryData(Activity activity, String bigCourtType, String intentCourtCode, String yearVersion, BasicCourtBean baseCourtBean) {
        Bundle mapInfo = new Bundle();
        mapInfo.putSerializable(INTENT_FLAG_BUNDLE_BASECDBEAN, baseCourtBean);

        Intent intent = new Intent(activity, CollectSportFieldInfoActivity.class);
        intent.putExtra(INTENT_FLAG_COURT_BIG_TYPE, bigCourtType);
        intent.putExtra(INTENT_FLAG_COURT_SMALL_CODE, intentCourtCode);
        intent.putExtra(INTENT_IS_CURRENT_VIEW_HISTORY_DATA_MODE, true);
        intent.putExtra(INTENT_VIEW_HISTORY_DATA_YEAR_VERSION, yearVersion);
        intent.putExtra(INTENT_FLAG_FROM_COURT_BUNDLE, mapInfo);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_collect_sport_field_info);
        //绑定View
        ButterKnife.bind(this);

        //注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        //重要关键 第一步是初始化数据
        initIntentAndSpData();

        initEditModeUIAndTipMessage();

        initJiangsuHistoryTitleAndEditModeOrOtherProvinceTipTitleView();

        initPreFillUi();
        initHyStateButtonUi();

        initSelectVideoOptionPop();
        initPhotoAndVideoRvAdapter();

        // The table items are created before the photo and video checks and before first-fill and
        // forced replacement data are applied, which need the items to exist.
        createItemTables();

        checkIsOpenPhotoFunctionAndInitShowOrHidePhotoView();
        checkIsOpenVideoFunctionAndInitShowOrHideVideoView();

        initFirstFillData();

        initForceReplaceData();

        showDistanceWarning();

        //底部提示
        initWarningTipPop();
        initAlertDialog();

        // The first-time values are captured after all pre-fill and forced replacement, so later
        // change detection compares against what the user first sees.
        saveFirstTimeValuesToMap();

        initAndFillPhotoAndVideoData();//初始化照片和视频的控件和 修改时 显示的值

        initCourtCodeDialog();

        //驳回通知
        initTopRecordRejectNoticeView();

        //省资质材料
        initSelectSupportFileFragmentAndData();

        // This runs last because it may change UI that the earlier steps have already set up.
        getServerCourtCheckDetailInfoAndShowUIForJiangSu();

    }

    private void initTopRecordRejectNoticeView() {

        if (mBaseCourtBean == null) {
            return;
        }

        String shzt = mBaseCourtBean.getShzt();
        // The reject notice is shown only when shzt is exactly "6"; any other value, empty or null
        // leaves the notice layout untouched.
        if (TextUtils.isEmpty(shzt) || !shzt.equals("6")) {
            return;
        }

        LinearLayout rlNotice = findViewById(R.id.ll_record_reject_notice_parent_layout);
        TextView tvRejectNoticeTitle = findViewById(R.id.tv_reject_notice_title);

        TextView tvNoticeBhrName = findViewById(R.id.tv_reject_notice_bhr_name);
        TextView tvNoticeRgbhly = findViewById(R.id.tv_reject_notice_rgbhly);
        TextView tv_reject_notice_zcslsm = findViewById(R.id.tv_reject_notice_zcslsm);

        String isZzclSheng = mBaseCourtBean.getIs_zzcl_sheng();

        String bhrName = mBaseCourtBean.getBhr_name();
        // The server may send the literal text "null"; it is treated the same as empty so the
        // notice never displays that word.
        if (TextUtils.isEmpty(bhrName) || "null".equals(bhrName)) {
            bhrName = "";
        }

        String bhrSheng = mBaseCourtBean.getBhr_sheng();
        if (TextUtils.isEmpty(bhrSheng) || "null".equals(bhrSheng)) {
            bhrSheng = "";
        }

        String rgbhly = mBaseCourtBean.getRgbhly();
        if (TextUtils.isEmpty(rgbhly) || "null".equals(rgbhly)) {
            rgbhly = "";
        }

        String rgbhlySheng = mBaseCourtBean.getRgbhly_sheng();
        if (TextUtils.isEmpty(rgbhlySheng) || "null".equals(rgbhlySheng)) {
            rgbhlySheng = "";
        }

        String zcslsm = mBaseCourtBean.getZzclsm_sheng();
        if (TextUtils.isEmpty(zcslsm) || "null".equals(zcslsm)) {
            zcslsm = "";
        }

        rlNotice.setVisibility(View.VISIBLE);
        //如果是省资质材料 字段的值为 is_zzcl_sheng 非0即1 等于1就是省资质材料
        tvRejectNoticeTitle.setText("1".equals(isZzclSheng) ? "省级驳回通知" : "驳回通知");

        //如果是省资质材料 驳回人显示 bhr_sheng 和 bhr_name
        tvNoticeBhrName.setText("1".equals(isZzclSheng) ? (bhrSheng + " " + bhrName) : bhrName);

        //如果是省资质材料 驳回理由显示 rgbhly_sheng
        tvNoticeRgbhly.setText("1".equals(isZzclSheng) ? rgbhlySheng : rgbhly);

        // The provincial material description is shown regardless of is_zzcl_sheng, as an empty
        // string when absent.
        tv_reject_notice_zcslsm.setText(zcslsm);
    }

    private void initSelectSupportFileFragmentAndData() {
        if (mBaseCourtBean == null) {
            return;
        }

        String isZzclSheng = mBaseCourtBean.getIs_zzcl_sheng();
        String zcslsm = mBaseCourtBean.getZzclsm_sheng();
        String zcllist = mBaseCourtBean.getZzcllist();

        if ("1".equals(isZzclSheng)) {
            // The fragment is looked up only in the provincial-material branch, so
            // mSelectSupportFileFragment stays null whenever is_zzcl_sheng is not "1".
            mSelectSupportFileFragment = (SelectSupportFileFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.fcv_fragment_for_support_file_view);

            mFcvFragmentForSupportFileView.setVisibility(View.VISIBLE);
            // The lambda is posted so it runs after the container has been laid out; it captures
            // isZzclSheng-branch locals, and mSelectSupportFileFragment must be non-null by then
            // or the call throws.
            mFcvFragmentForSupportFileView.post(() -> ThreadUtils.runOnUiThread(() -> {
                // Edit permission is pushed into the fragment before its content is set, using the
                // value of mIsCourtCanEdit at the moment the posted task runs.
                mSelectSupportFileFragment.setCanEdit(mIsCourtCanEdit);
                // zcllist is split on commas into the file list handed to the fragment, together
                // with the description zcslsm.
                List<String> supportFileList = StringAndListUtils.strings2StringListBy逗号(zcllist);
                mSelectSupportFileFragment.setDescriptionAndFileList(zcslsm, supportFileList);
            }));
        } else {
            mFcvFragmentForSupportFileView.setVisibility(View.GONE);
        }
    }


    private void initPhotoAndVideoRvAdapter() {
        // mPhotoCountMax and mVideo视频CountMax are still 0 at this point; the real limits are
        // applied later by the check methods for photo and video.
        mSelectPhotoAdapter = new SelectPhotoOrVideoAdapter(this, mSelectPhotoPathList, mIsCourtCanEdit, mPhotoCountMax);
        mSelectPhotoAdapter.setOnSelectPhotoItemClickListener(this);

        // Both lists use a fixed three-column grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);

        mRvPhotoList.setAdapter(mSelectPhotoAdapter);
        mRvPhotoList.setLayoutManager(gridLayoutManager);

        //禁用 recycleView的 嵌套子View滚动 不然在scrollView显示不完整
        mRvPhotoList.setNestedScrollingEnabled(false);


        mSelectVideo视频Adapter = new SelectPhotoOrVideoAdapter(this, mSelectVideo视频PathList, mIsCourtCanEdit, mVideo视频CountMax);
        mSelectVideo视频Adapter.setOnSelectPhotoItemClickListener(this);

        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(this, 3);

        mRvVideo视频List.setAdapter(mSelectVideo视频Adapter);
        mRvVideo视频List.setLayoutManager(gridLayoutManager1);

        //禁用 recycleView的 嵌套子View滚动 不然在scrollView显示不完整
        mRvVideo视频List.setNestedScrollingEnabled(false);
    }

    private void checkIsOpenPhotoFunctionAndInitShowOrHidePhotoView() {
        View rlLayoutCdzpTitle = findViewById(R.id.layout_cdzp_title);
        //初始化图片列表
        String areaCode = "";
        String departmentID = FieldCollectionApplication
                .getCurrentUser().getDepartmentid();
        // The area code is the first two characters of the department id, for example "320105"
        // gives "32"; ids shorter than two characters or null leave it empty.
        if (departmentID != null && departmentID.length() >= 2) {
            areaCode = departmentID.substring(0, 2);
        }

        // A null result means no photo item is configured for this type, court code and area, and
        // the whole photo section is hidden.
        TableItem tableItem = TableItem.findCourtPhotoTableItem(mCdTypeOrImageVideoSaveInfoType, mIntentCourtCode, areaCode);
        if (tableItem != null) {
            rlLayoutCdzpTitle.setVisibility(View.VISIBLE);
            mRvPhotoList.setVisibility(View.VISIBLE);

            // gjgxq and gjgxz give the minimum and maximum number of photos for this court type.
            mPhotoCountMin = tableItem.gjgxq;
            mPhotoCountMax = tableItem.gjgxz;

            TextView tvShowItemTypeTitle = rlLayoutCdzpTitle.findViewById(R.id.tv_show_item_type_title);
            tvShowItemTypeTitle.setText("场地照片");

            String zbjs = tableItem.zbjs;

            TextView tvZbjsTitle = rlLayoutCdzpTitle.findViewById(R.id.tv_show_item_zbjs_text_info);
            if (!TextUtils.isEmpty(zbjs)) {
                tvZbjsTitle.setVisibility(View.VISIBLE);
                tvZbjsTitle.setText(zbjs);
            } else {
                tvZbjsTitle.setVisibility(View.GONE);
            }

            // The adapter was created in initPhotoAndVideoRvAdapter with the old maximum of 0, so
            // the new maximum must be pushed to it here; this relies on onCreate calling that
            // method first.
            if (mSelectPhotoAdapter != null) {
                mSelectPhotoAdapter.setMaxSelectCountAndRefreshUi(mPhotoCountMax);
            }
        } else {
            rlLayoutCdzpTitle.setVisibility(View.GONE);
            mRvPhotoList.setVisibility(View.GONE);
        }
    }

}
