/*
 * Runs the edit screen for a single sports-field record. It builds a form of TableItemRender rows
 * from the TableItem configuration for the chosen type and court code, then fills it either from a
 * passed BasicCourtBean or from company defaults; the user can also add photos, videos, map
 * geometry, sub-field rows and support files. Every render is tagged with its field name, so
 * setValue and getValue find rows by tag and skip fields the current form lacks. onCreate runs its
 * init steps in a fixed order: intent data, then edit rights, then views, then filling, and only
 * then the baseline snapshot. Leaving by back compares that baseline with the current values and
 * change flags and, if anything differs, writes the record and its media paths to local greenDAO
 * tables. Upload validates the form and the sub-field rows, sends files in two steps, posts the
 * record JSON through OkGo, and replaces the local rows with the server's reply.
 */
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
import com.blankj.utilcode.util.ToastUtils;
import com.bratanix.videocameratool.VideoCameraTool;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.UserBean;
import mdc.gxsn.com.sortfielddatacollection.app.constant.FieldCollectionConstant;
import mdc.gxsn.com.sortfielddatacollection.app.utils.NumberFormatUtil;
import mdc.gxsn.com.sortfielddatacollection.app.version.FlavorBigVersionUtils;
import mdc.gxsn.com.sortfielddatacollection.app.version.NormalSmallVersionUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.lzy.okgo.model.Response;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.utils.MapboxSpatialUtils;
import java.io.File;
import java.util.Map;
import java.util.UUID;
import mdc.gxsn.com.sortfielddatacollection.app.bean.appbean.EventBusMessageBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.AllCourtCodeBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.ImageRestoreLocalPathBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.ImageSaveInfoBean;
import mdc.gxsn.com.sortfielddatacollection.app.daodata.ActionDaoManager;
import mdc.gxsn.com.sortfielddatacollection.app.daodata.BasicCourtFscdBeanDao;
import mdc.gxsn.com.sortfielddatacollection.app.daodata.ImageRestoreLocalPathBeanDao;
import mdc.gxsn.com.sortfielddatacollection.app.daodata.ImageSaveInfoBeanDao;
import mdc.gxsn.com.sortfielddatacollection.app.net.http.OkGoHelper;
import mdc.gxsn.com.sortfielddatacollection.app.table.render.MapUserLatlngItemRender;
import mdc.gxsn.com.sortfielddatacollection.app.utils.NetUtil;
import mdc.gxsn.com.sortfielddatacollection.app.utils.SpUtil;
import mdc.gxsn.com.sortfielddatacollection.app.utils.ThreadManager;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import com.blankj.utilcode.util.SizeUtils;
import com.bratanix.videocameratool.bean.VcOutputResultBean;
import com.lzy.okgo.callback.StringCallback;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.DCDWBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.jsonbean.GeoPointBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.jsonbean.GetCdAddressByLatlngBean;
import mdc.gxsn.com.sortfielddatacollection.app.daodata.AllCourtCodeBeanDao;
import mdc.gxsn.com.sortfielddatacollection.app.daodata.DCDWBeanDao;
import mdc.gxsn.com.sortfielddatacollection.app.net.http.ResultNode;
import mdc.gxsn.com.sortfielddatacollection.app.net.http.ResultNodeUtils;
import mdc.gxsn.com.sortfielddatacollection.app.table.TableItemRenderFactory;
import mdc.gxsn.com.sortfielddatacollection.app.table.render.EditTextWithHalfTextViewRender;
import android.util.Log;
import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.ReflectUtils;
import java.lang.reflect.Field;
import java.util.Iterator;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.BasicCourtFscdBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.CDDLBBean;
import mdc.gxsn.com.sortfielddatacollection.app.table.render.PhotoShowItemRender;
import org.json.JSONException;
import org.json.JSONObject;
import butterknife.OnClick;
import com.mapbox.mapboxsdk.locationmanager.MySrcLocationManager;
import mdc.gxsn.com.sortfielddatacollection.app.daodata.BasicCourtBeanDao;
import mdc.gxsn.com.sortfielddatacollection.app.table.TableFactory;
import mdc.gxsn.com.sortfielddatacollection.app.utils.DialogUtils;
import mdc.gxsn.com.sortfielddatacollection.app.utils.MultiClickUtils;
import mdc.gxsn.com.sortfielddatacollection.app.bean.jsonbean.UploadCourtConfirmInfoBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.jsonbean.UploadFileInfoBean;
import mdc.gxsn.com.sortfielddatacollection.app.utils.UploadCourtAllFileInfoHelper;
import android.database.Cursor;
import android.view.KeyEvent;
import mdc.gxsn.com.sortfielddatacollection.app.utils.DateUtil;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.TimeUtils;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import mdc.gxsn.com.sortfielddatacollection.app.bean.jsonbean.UploadCdJsonBean;
import mdc.gxsn.com.sortfielddatacollection.app.table.render.MultiSelectWithOtherTableItemRender;
import mdc.gxsn.com.sortfielddatacollection.app.table.render.OptionWithOtherTableItemRender;
import mdc.gxsn.com.sortfielddatacollection.app.ui.pop.ItemMultiSelectOptionPop;
import mdc.gxsn.com.sortfielddatacollection.app.ui.pop.ItemSingleOptionPop;
import razerdp.basepopup.BasePopupWindow;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.blankj.utilcode.util.NumberUtils;
import mdc.gxsn.com.sortfielddatacollection.app.bean.jsonbean.AreaResultInfoBean;
import android.net.Uri;
import com.blankj.utilcode.util.UriUtils;
import com.bratanix.imagevideopreview.acitivty.ImageVideoPreviewActivity;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.permissionx.guolindev.PermissionX;
import mdc.gxsn.com.sortfielddatacollection.app.constant.PictureSelectorGlideEngine;
import mdc.gxsn.com.sortfielddatacollection.app.utils.MD5;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Plays two callback roles. SelectPhotoOrVideoAdapter reports footer, item and remove clicks for
 * both the photo grid and the video grid, and the handlers tell the grids apart by comparing
 * adapter references. Each TableItemRender calls back through the iTableItemRenderDataSource
 * methods (the apply... overrides further down) whenever a form row needs a picker, a map screen,
 * a sub-screen or a recalculation.
 */
public class CollectSportFieldInfoActivity extends BaseActivity implements
        SelectPhotoOrVideoAdapter.OnSelectPhotoItemClickListener,
        TableItemRender.iTableItemRenderDataSource {

    private static final String TAG = "CollectCourtInfoActivit";

    /**
     * The static start methods write these extras. initIntentAndSpData reads them back using
     * string literals with the same text rather than these constants, so a changed value must be
     * changed in both places.
     */
    private static final String INTENT_FLAG_BUNDLE_BASECDBEAN = "INTENT_FLAG_BUNDLE_BASECDBEAN";
    private static final String INTENT_FLAG_COURT_SMALL_CODE = "INTENT_FLAG_COURT_SMALL_CODE";
    private static final String INTENT_FLAG_FROM_COURT_BUNDLE = "INTENT_FLAG_FROM_COURT_BUNDLE";

    private static final String INTENT_FLAG_COURT_BIG_TYPE = "INTENT_FLAG_COURT_BIG_TYPE";
    private static final String INTENT_IS_CURRENT_ADD_OR_EDIT_PRE_FILL_DATA = "INTENT_IS_CURRENT_ADD_OR_EDIT_PRE_FILL_DATA";
    private static final String INTENT_IS_CURRENT_VIEW_HISTORY_DATA_MODE = "INTENT_IS_CURRENT_VIEW_HISTORY_DATA_MODE";
    /**
     * The value text differs from the constant's name. The reader looks up the value text,
     * "INTENT_HISTORY_DATA_YEAR_VERSION", so that text is the one both sides must share.
     */
    private static final String INTENT_VIEW_HISTORY_DATA_YEAR_VERSION = "INTENT_HISTORY_DATA_YEAR_VERSION";

    /**
     * Request codes passed to the point and polygon map screens. onActivityResult switches on
     * them: the first returns a point GeoJSON, the second returns an area GeoJSON plus a measure
     * that may fill jzmj.
     */
    private static final int FOR_MAP_POINT_RESULT_CODE_TABLE = 150;
    private static final int FOR_MAP_AREA_RESULT_CODE_TABLE = 160;

    private static final String COURT_TYPE_CODE_营地 = "301031";

    /**
     * Set only when the screen is opened for history viewing. It appears in the toast, in the
     * toolbar title, and as the year swapped into the labels of czzj_2018, mjtz_2018 and
     * tzhj_2018.
     */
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

    private static final String IMAGE_PREFIX_SPORT = "Sport_";

    /**
     * The court code that drives the whole form. filterShowField uses it to pick rows, the mrcddm
     * defaults match against it, and it keys the photo and video config. It is normalised to ""
     * when the intent lacks it and is replaced when a new type bean arrives over EventBus.
     */
    private String mIntentCourtCode;
    /**
     * Matched against the cdtype list in buildTable, which calls equals on it, so it must not be
     * null when the form is built.
     */
    private String mIntentTableType;
    /**
     * The mFirst... fields hold values taken from the loaded bean in initFirstFillData.
     * saveCDBeanInfo2DB writes them back so a local save keeps creator, reviewer, sjly, attachment
     * list and the other values that have no form row.
     */
    private String mFirstCreateUser = null;
    private BasicCourtBean mBaseCourtBean;
    /**
     * For a new record this is a random UUID; for an existing one it is the bean's data_id. It
     * links sub-field rows through Sscd_data_id, keys the local BasicCourtBean row, and forms the
     * image record key userId_mDataId. A non-numeric value marks a record never uploaded:
     * uploadServerCDBeanInfo sends data_id as null in that case, and the value is replaced by the
     * server id after success.
     */
    private String mDataId;
    /**
     * Written back as sjly on save. When the loaded value is empty, "2" is written instead.
     */
    private String mFirstSjly = null;

    /**
     * JSON of the park sub-form. It is built from bean fields at load or received over
     * BUS_SAVE_CURRENT_INPUT_SPORT_PARK_AREA_INFO. The tygyqk row shows only "已填写"; the real
     * values live here, are copied into bean fields at save, and are checked for zdmj and ldmj
     * before upload.
     */
    private String mTempSaveTygyqkJson;
    /**
     * The first nine characters of the township code picked in this session. The village lookup
     * needs it and it is set only by the township picker, so after reopening the screen the user
     * must pick the township again before picking a village.
     */
    private String mTempSaveCdSearchCode9;
    /**
     * Taken from UserBean at start and both forced true in pre-fill editing.
     * initEditModeUIAndTipMessage turns them into mIsCourtCanEdit.
     */
    private boolean mIsUserCanCreate;
    private boolean mIsUserCanUpdateData;
    private String mFirstShrName = null;
    private String mFirstFjlist = null;

    /**
     * Built by buildTable. It supplies the TableItems, the required-field check at upload, and a
     * value mirror that the single and multi option pickers update alongside the render.
     */
    private Table mTable;
    private Gson mGson = new Gson();

    /**
     * Holds the latest error-detail dialog built by getTycdCheckErrorDetail, so the error button
     * can show it again without another request.
     */
    private AlertDialog mAlertDialog;
    private TipsPop mTipsPop;
    private ShowSportFieldFillDemoPop mShowSportFieldFillDemoPop;
    private UploadSportFieldConfirmPop mUploadSportFieldConfirmPop;
    /**
     * The label currently highlighted while TipsPop is open; the pop's dismiss listener restores
     * its colours.
     */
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
     * The task area code, company code, name and data id are read from SharedPreferences at start.
     * Each fill writes the first three into fixed rows. A non-empty, non-numeric mCompanyDataId
     * blocks upload.
     */
    private String mTaskAreaCodeMust12 = null;
    private String mCompanyCode = null;
    private String mCompanyName = null;
    private String mCompanyDataId = null;//单位数据表的数据ID

    //图片和视频
    private StringBuilder mLocalPathBuilder = new StringBuilder();

    /**
     * Request code for VideoCameraTool recording; onActivityResult adds the returned video path
     * under this code.
     */
    private static final int REQUEST_CODE_CAMERA_CAPTURE = 1086;
    /**
     * onFooterClick requests both permissions before opening either the photo picker or the video
     * option pop.
     */
    private static final String[] PERMISSION_CAMERA_CAPTURE_OR_RECORD = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
    };

    @BindView(R.id.fcv_fragment_for_support_file_view)
    FragmentContainerView mFcvFragmentForSupportFileView;

    /**
     * Non-null only when the bean's is_zzcl_sheng is "1". When it is null, autosave ignores
     * support files, upload skips the support-file minimum, and zzcllist is not written.
     */
    private SelectSupportFileFragment mSelectSupportFileFragment;

    @BindView(R.id.rl_show_check_error_dialog)
    RelativeLayout mRlShowCheckError;

    @BindView(R.id.rl_rollback_data)
    RelativeLayout mRlRollbackData;

    //图片
    @BindView(R.id.rv_photo_list)
    RecyclerView mRvPhotoList;
    /**
     * Both adapters get the same ArrayList objects that these fields hold, and every change is
     * pushed back with replaceSelectPhotoList.
     */
    private SelectPhotoOrVideoAdapter mSelectPhotoAdapter;
    private ArrayList<String> mSelectPhotoPathList = new ArrayList<>();
    /**
     * Min and max photo counts come from the photo TableItem's gjgxq and gjgxz. When both are 0,
     * upload skips the count check.
     */
    private int mPhotoCountMax = 0;
    private int mPhotoCountMin = 0;
    /**
     * Set by buildTable to the matched table type. It keys the photo and video config lookups, is
     * stored as the type on ImageSaveInfoBean, is passed to the sub-field screen, and upload
     * rejects the value "9".
     */
    private String mCdTypeOrImageVideoSaveInfoType;

    //视频
    @BindView(R.id.rv_video_list)
    RecyclerView mRvVideo视频List;
    private SelectPhotoOrVideoAdapter mSelectVideo视频Adapter;
    private ArrayList<String> mSelectVideo视频PathList = new ArrayList<>();
    /**
     * Video limits follow the same rules as the photo limits, taken from the video TableItem.
     */
    private int mVideo视频CountMax = 0;
    private int mVideo视频CountMin = 0;

    /**
     * True when the intent carries no bundle. Several steps then skip bean-based work, and
     * uploadServerCDBeanInfo sends shzt "1".
     */
    private boolean mIsCourtAddMode = false;
    /**
     * Starts true and may be cleared by the permission, history and state rules before the
     * adapters and renders are built. It is captured by them at construction and also passed to
     * every sub-screen.
     */
    private boolean mIsCourtCanEdit = true;

    private String mFirstIsZzclSheng;
    private String mFirstIsSystemZzcl;
    private String mFirstZzclsmSheng;
    private String mFirstDcyName;
    private String mFirstDcyId;
    private String mFirstHyState;

    /**
     * mFirstTimeMap is the baseline of field values; mAfterChangeMap is the latest read of them.
     * The latter doubles as the carry-over store when the court type changes.
     */
    private HashMap<String, String> mFirstTimeMap = new HashMap<>();
    private HashMap<String, String> mAfterChangeMap = new HashMap<>();
    /**
     * These flags cover the parts kept outside the maps (park sub-form, sub-field rows, media).
     * They are reset whenever a new baseline is taken.
     */
    private boolean mIsTychqkChanged = false;
    private boolean mIsFscdChanged = false;
    private boolean mIsPhotoOrVideoChanged = false;

    //图片或视频上传本地和网上保存路径
    private String mPhotoAndVideoSaveLocalDir;
    /**
     * Prepended to each fjlist entry to form the download URL; set together with the local save
     * directory in initAndFillPhotoAndVideoData.
     */
    private String mServerDownloadPhotoAndVideoRoot;

    /**
     * Counts the download tasks started in the current batch. It is reset before each batch, and
     * the task that brings it up to the batch total writes the records and refreshes the grids.
     */
    private int mDownloadCount;
    private ProgressDialog mDownloadProgressDialog;
    /**
     * Separate from the download dialog so that address lookup, error detail, picker and upload
     * progress do not clash with attachment download.
     */
    private ProgressDialog mCommonProgressDialog;

    private SelectOptionPop mSelectVideoOptionPop;

    /**
     * No bundle is passed, so initIntentAndSpData enters add mode and creates a new UUID as the
     * data id.
     */
    public static void startActivityToAddNewCourt(Activity activity, String courtBigType, String courtCode, boolean isCurrentAddOrEditPreFillData) {
        Intent intent = new Intent(activity, CollectSportFieldInfoActivity.class);
        intent.putExtra(INTENT_FLAG_COURT_BIG_TYPE, courtBigType);
        intent.putExtra(INTENT_FLAG_COURT_SMALL_CODE, courtCode);
        intent.putExtra(INTENT_IS_CURRENT_ADD_OR_EDIT_PRE_FILL_DATA, isCurrentAddOrEditPreFillData);
        activity.startActivity(intent);
    }

    /**
     * The pre-fill flag is set only when pre-fill mode is supported and the record's sjzt is "5";
     * otherwise the screen edits the record as ordinary data.
     */
    public static void startActivityToEditCourtInfo(Activity activity, String courtBigType, String courtCode, BasicCourtBean baseCdBean) {
        Bundle mapInfo = new Bundle();
        mapInfo.putSerializable(INTENT_FLAG_BUNDLE_BASECDBEAN, baseCdBean);

        Intent intent = new Intent(activity, CollectSportFieldInfoActivity.class);
        intent.putExtra(INTENT_FLAG_COURT_BIG_TYPE, courtBigType);
        intent.putExtra(INTENT_FLAG_COURT_SMALL_CODE, courtCode);
        intent.putExtra(INTENT_FLAG_FROM_COURT_BUNDLE, mapInfo);

        if (BaseActivity.isCurrentSupport预填报Mode()) {
            String sjzt = baseCdBean.getSjzt();
            if ("5".equals(sjzt)) {
                intent.putExtra(INTENT_IS_CURRENT_ADD_OR_EDIT_PRE_FILL_DATA, true);
            }
        }

        activity.startActivity(intent);
    }

    /**
     * The history flag later makes the whole screen read-only and hides the upload button.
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
        // The layout must be set before ButterKnife.bind so that the @BindView fields resolve.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_collect_sport_field_info);
        //绑定View
        ButterKnife.bind(this);

        //注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            // The isRegistered check prevents a duplicate registration, which EventBus would
            // reject.
            EventBus.getDefault().register(this);
        }

        //重要关键 第一步是初始化数据
        initIntentAndSpData();

        // Runs right after the intent is read because it decides mIsCourtCanEdit, which the
        // adapters and renders built below capture.
        initEditModeUIAndTipMessage();

        // In history mode this forces mIsCourtCanEdit false, so it too must come before any view
        // that reads the flag.
        initJiangsuHistoryTitleAndEditModeOrOtherProvinceTipTitleView();

        initPreFillUi();
        initHyStateButtonUi();

        // Adapters are built before the photo and video limits are known, with a max of 0; the two
        // check calls below push the real max in.
        initSelectVideoOptionPop();
        initPhotoAndVideoRvAdapter();

        // Also runs buildTable, which sets mCdTypeOrImageVideoSaveInfoType; the photo and video
        // checks below need that value.
        createItemTables();

        checkIsOpenPhotoFunctionAndInitShowOrHidePhotoView();
        checkIsOpenVideoFunctionAndInitShowOrHideVideoView();

        // Loads bean or default values into the renders. The forced defaults step that follows
        // must come after it so mrz values win.
        initFirstFillData();

        initForceReplaceData();

        showDistanceWarning();

        //底部提示
        initWarningTipPop();
        initAlertDialog();

        // The baseline is taken only after every automatic fill, so those fills do not count as
        // user edits.
        saveFirstTimeValuesToMap();

        // Media loading comes after the baseline; media changes are tracked by
        // mIsPhotoOrVideoChanged rather than by the maps.
        initAndFillPhotoAndVideoData();//初始化照片和视频的控件和 修改时 显示的值

        // Reads the filled cddm value, so it must follow the fill steps.
        initCourtCodeDialog();

        //驳回通知
        initTopRecordRejectNoticeView();

        //省资质材料
        initSelectSupportFileFragmentAndData();

        getServerCourtCheckDetailInfoAndShowUIForJiangSu();

    }

    /**
     * Shows the reject notice only for a loaded record whose shzt is "6". When is_zzcl_sheng is
     * "1", the title, reviewer names and reason switch to their provincial variants.
     */
    private void initTopRecordRejectNoticeView() {

        if (mBaseCourtBean == null) {
            return;
        }

        String shzt = mBaseCourtBean.getShzt();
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
        // Server values may arrive as the literal text "null"; each is blanked so it is not shown.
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

        tv_reject_notice_zcslsm.setText(zcslsm);
    }

    /**
     * When is_zzcl_sheng is "1", the support-file fragment is shown and filled with the provincial
     * description and the comma-separated zzcllist paths; otherwise the container is hidden and
     * the field stays null.
     */
    private void initSelectSupportFileFragmentAndData() {
        if (mBaseCourtBean == null) {
            return;
        }

        String isZzclSheng = mBaseCourtBean.getIs_zzcl_sheng();
        String zcslsm = mBaseCourtBean.getZzclsm_sheng();
        String zcllist = mBaseCourtBean.getZzcllist();

        if ("1".equals(isZzclSheng)) {
            mSelectSupportFileFragment = (SelectSupportFileFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.fcv_fragment_for_support_file_view);

            mFcvFragmentForSupportFileView.setVisibility(View.VISIBLE);
            // The fill is posted until after the container is laid out, so the fragment has its
            // views before the edit flag and file list are set.
            mFcvFragmentForSupportFileView.post(() -> ThreadUtils.runOnUiThread(() -> {
                mSelectSupportFileFragment.setCanEdit(mIsCourtCanEdit);
                List<String> supportFileList = StringAndListUtils.strings2StringListBy逗号(zcllist);
                mSelectSupportFileFragment.setDescriptionAndFileList(zcslsm, supportFileList);
            }));
        } else {
            mFcvFragmentForSupportFileView.setVisibility(View.GONE);
        }
    }


    /**
     * Both grids use three columns, and the activity listens to both. Nested scrolling is turned
     * off so each grid shows every row inside the outer scroll view.
     */
    private void initPhotoAndVideoRvAdapter() {
        mSelectPhotoAdapter = new SelectPhotoOrVideoAdapter(this, mSelectPhotoPathList, mIsCourtCanEdit, mPhotoCountMax);
        mSelectPhotoAdapter.setOnSelectPhotoItemClickListener(this);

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

    /**
     * The first two characters of the department id serve as the area code for the photo config
     * lookup. An id shorter than two characters leaves it "".
     */
    private void checkIsOpenPhotoFunctionAndInitShowOrHidePhotoView() {
        View rlLayoutCdzpTitle = findViewById(R.id.layout_cdzp_title);
        //初始化图片列表
        String areaCode = "";
        String departmentID = FieldCollectionApplication
                .getCurrentUser().getDepartmentid();
        if (departmentID != null && departmentID.length() >= 2) {
            areaCode = departmentID.substring(0, 2);
        }

        // A non-null item turns the photo section on and sets its limits. For example, gjgxq 2 and
        // gjgxz 6 mean upload needs between 2 and 6 photos.
        TableItem tableItem = TableItem.findCourtPhotoTableItem(mCdTypeOrImageVideoSaveInfoType, mIntentCourtCode, areaCode);
        if (tableItem != null) {
            rlLayoutCdzpTitle.setVisibility(View.VISIBLE);
            mRvPhotoList.setVisibility(View.VISIBLE);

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

            // The adapter already exists at this point, so its max must be refreshed here or the
            // add tile would keep the old limit.
            if (mSelectPhotoAdapter != null) {
                mSelectPhotoAdapter.setMaxSelectCountAndRefreshUi(mPhotoCountMax);
            }
        } else {
            rlLayoutCdzpTitle.setVisibility(View.GONE);
            mRvPhotoList.setVisibility(View.GONE);
        }
    }



    /**
     * 根据配置显示或隐藏场地视频区域，并设置视频数量限制
     */
    private void checkIsOpenVideoFunctionAndInitShowOrHideVideoView() {
        String departmentid = FieldCollectionApplication.getCurrentUser().getDepartmentid();
        String level2DepartmentCode = "";
        if (departmentid != null && departmentid.length() >= 2) {
            level2DepartmentCode = departmentid.substring(0, 2);
        }
        // Same lookup as for photos, keyed on the video config. A null item hides the section, and
        // upload and saveImageAndVideoSaveInfo then ignore the video list.
        TableItem videoItem = TableItem.findCourtCollectVideoTableItem(mCdTypeOrImageVideoSaveInfoType, mIntentCourtCode, level2DepartmentCode);
        View videoTitleLayout = findViewById(R.id.layout_cdcjsp_title);
        if (videoItem != null) {
            videoTitleLayout.setVisibility(View.VISIBLE);
            mRvVideo视频List.setVisibility(View.VISIBLE);
            mVideo视频CountMin = videoItem.gjgxq;
            mVideo视频CountMax = videoItem.gjgxz;
            ((TextView) videoTitleLayout.findViewById(R.id.tv_show_item_type_title)).setText("场地视频");
            String zbjs = videoItem.zbjs;
            TextView zbjsTextView = videoTitleLayout.findViewById(R.id.tv_show_item_zbjs_text_info);
            if (!TextUtils.isEmpty(zbjs)) {
                zbjsTextView.setVisibility(View.VISIBLE);
                zbjsTextView.setText(zbjs);
            } else {
                zbjsTextView.setVisibility(View.GONE);
            }
            if (mSelectVideo视频Adapter != null) {
                mSelectVideo视频Adapter.setMaxSelectCountAndRefreshUi(mVideo视频CountMax);
            }
        } else {
            videoTitleLayout.setVisibility(View.GONE);
            mRvVideo视频List.setVisibility(View.GONE);
        }
    }


    /**
     * 已审核且已有有效数据Id的记录，未核验时显示 核验按钮
     */
    private void initHyStateButtonUi() {
        if (mBaseCourtBean == null) {
            return;
        }
        String hy_state = mBaseCourtBean.getHy_state();
        String shzt = mBaseCourtBean.getShzt();
        String dataId = mBaseCourtBean.getData_id();
        // The check-state button appears only when shzt is set and not "0", data_id is numeric
        // (the record is on the server), and hy_state is empty or "0". In every other case the
        // layout's default visibility stays.
        if (!TextUtils.isEmpty(shzt) && !shzt.equals("0")) {
            if (!NumberFormatUtil.isNumeric(dataId)) {
                return;
            }
            if (TextUtils.isEmpty(hy_state) || "0".equals(hy_state)) {
                mActFabUpdateThisRecordHyStateHasChecked.setVisibility(View.VISIBLE);
            } else {
                mActFabUpdateThisRecordHyStateHasChecked.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 预填报模式下，显示预填报标签，并在条件满足时显示 转正式数据 按钮
     */
    private void initPreFillUi() {

        // Needs both the global pre-fill mode and the intent flag. The convert button also needs
        // the screen to be editable and the record to have sjzt "5" with an shzt other than "0".
        boolean isSupport预填报Mode = BaseActivity.isCurrentSupport预填报Mode();


        //只有在 预填报模式内才执行相关代码
        if (isSupport预填报Mode && mIsCurrentAddOrEditPreFillData) {
            View title_is_current_pre_fill_mode_tag = findViewById(R.id.tv_title_is_current_pre_fill_mode_tag);
            //显示当前是预填报的数据
            if (title_is_current_pre_fill_mode_tag != null) {
                title_is_current_pre_fill_mode_tag.setVisibility(View.VISIBLE);
            }

            //预填报数据(sjzt为5)且审核状态不是未提交时
            //才显示 转为正式数据按钮
            if (mIsCourtCanEdit && mBaseCourtBean != null) {
                if ("5".equals(mBaseCourtBean.getSjzt())
                        && !"0".equals(mBaseCourtBean.getShzt())
                        ) {
                    mActFabChangeThisPreFillRecordToFormalUse.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    /**
     * 完成 视频 选择对话框
     */
    private void initSelectVideoOptionPop() {
        // Position 0 opens the gallery. Position 1 records a video of at most 30000 ms into the
        // local media directory; the result returns through onActivityResult under
        // REQUEST_CODE_CAMERA_CAPTURE.
        final String[] strings = new String[]{"选择视频", "录像"};
        mSelectVideoOptionPop = new SelectOptionPop(this, strings, new SelectOptionPop.OnSelectOptionListener() {
            @Override
            public void onItemClick(int position, String value) {
                switch (position) {
                    case 0:
                        openVideoSelector();
                        break;
                    case 1:
                        //开启视频录制
                        VideoCameraTool.create(CollectSportFieldInfoActivity.this)
                                .enableVideo(true)
                                .enableCapturePicture(false)
                                .setSaveVideoDir(mPhotoAndVideoSaveLocalDir)
                                .setVideoRecordDuration(30000)
                                .openCameraForResult(REQUEST_CODE_CAMERA_CAPTURE);
                        break;
                }
            }

            @Override
            public void onPopDismiss() {

            }
        });
    }


    /**
     * 查看历史数据时显示审核状态，否则显示当前调查年度
     */
    private void initJiangsuHistoryTitleAndEditModeOrOtherProvinceTipTitleView() {
        // Only an existing record reaches the history branch. There, shzt codes "2" to "9" map to
        // their text and colour, and any other value, or an empty one, keeps "未审核" with the
        // not-checked colour.
        if (!mIsCourtAddMode) {
            if (mBaseCourtBean != null) {
                if (mIsCurrentViewHistoryDataMode) {
                    //当前历史数据 禁止编辑
                    mIsCourtCanEdit = false;
                    mActTableUploadInfo.setVisibility(View.GONE);

                    String current_history_shzt = mBaseCourtBean.getShzt();
                    String text_show = "未审核";
                    int color = getResources().getColor(R.color.data_check_status_first_not_check);

                    if (!TextUtils.isEmpty(current_history_shzt)) {
                        switch (current_history_shzt) {
                            case "2":
                                color = getResources().getColor(R.color.data_check_status_check_and_commit);
                                text_show = "核查后上报";
                                break;
                            case "3":
                                color = getResources().getColor(R.color.data_check_status_warning_info);
                                text_show = "警告";
                                break;
                            case "4":
                                color = getResources().getColor(R.color.data_check_status_error_info);
                                text_show = "错误";
                                break;
                            case "5":
                                color = getResources().getColor(R.color.data_check_status_sys_passed);
                                text_show = "系统通过";
                                break;
                            case "6":
                                color = getResources().getColor(R.color.data_check_status_rejection);
                                text_show = "驳回";
                                break;
                            case "7":
                                color = getResources().getColor(R.color.data_check_status_change_by_pc);
                                text_show = "平台完善";
                                break;
                            case "8":
                                color = getResources().getColor(R.color.data_check_status_final_passed);
                                text_show = "人工通过";
                                break;
                            case "9":
                                color = getResources().getColor(R.color.data_check_status_has_appealed);
                                text_show = "申诉";
                                break;
                            default:
                                color = getResources().getColor(R.color.data_check_status_first_not_check);
                                break;
                        }
                    }

                    mLlShowShztTextParentLayout.setVisibility(View.VISIBLE);
                    mTvShowShztValueText.setTextColor(color);
                    mTvShowShztValueText.setText(text_show);


                    ToastUtils.showShort("您当前正在查看" + mViewHistoryDataYearVersion + "年的历史数据，仅可查看");
                } else {
                    // Outside history mode, the year title comes from the jcnf config value and is
                    // shown only when that value is not empty.
                    String textTitle = TableItem.findJcnfFieldGjgxzValue();
                    if (!TextUtils.isEmpty(textTitle)) {
                        //显示标题  当前XX年度调查数据
                        mTvShowCurrentYearDataTip.setVisibility(View.VISIBLE);
                        mTvShowCurrentYearDataTip.setText("当前调查年度：" + textTitle);
                    }
                }
            }
        }
    }








    /**
     * 根据条件：
     * 当前用户权限，当前数据审核状态，是否有修改或新增权限等
     * 决定当前数据在界面上的 具体的权限状态
     */
    private void initEditModeUIAndTipMessage() {
        // Checks run in a fixed order and the first blocking rule returns. The order is: no rights
        // at all, create-only on an uploaded record, history mode, sjly "6", empty shzt, and on
        // the Jiangsu flavor shzt "8" without manual-pass edit rights. Only records that pass all
        // of these show the rollback or error button.
        if (BaseActivity.isCurrentSupport预填报Mode() && mIsCurrentAddOrEditPreFillData) {
            mIsUserCanUpdateData = true;
            mIsUserCanCreate = true;
        }
        ////region 当前用户对于编辑和新增均没有权限的特殊情况
        if (!mIsUserCanUpdateData && !mIsUserCanCreate) {
            mIsCourtCanEdit = false;
            mActTableUploadInfo.setVisibility(View.GONE);
            ToastUtils.showLong("温馨提示 : 用户被电脑端禁止新增和编辑，您可以联系管理员开放权限");
            return;
        }

        ////endregion

        ////region 仅有新增权限判断 用户仅能新增 禁止编辑
        if (!mIsCourtAddMode && mBaseCourtBean != null) {
            // A create-only user can still edit a record that has never been uploaded, meaning its
            // data id is not numeric.
            if (!mIsUserCanUpdateData && mIsUserCanCreate) {
                //禁止编辑
                //只要当前记录有DataId ，当前用户对该场地没有已有权限
                //则该场地禁止编辑 只能新增同类型的场地
                if (NumberFormatUtil.isNumeric(mBaseCourtBean.getData_id())) {
                    mIsCourtCanEdit = false;
                    mActTableUploadInfo.setVisibility(View.GONE);
                    ToastUtils.showLong("温馨提示 : 当前用户仅可新增，禁止编辑，您可以联系管理员开放权限");
                    return;
                }
            }


            //region 当前用户查看历史数据模式
            if (mIsCurrentViewHistoryDataMode) {
                return;
            }
            //endregion


            String sjly = mBaseCourtBean.getSjly();

            if (!TextUtils.isEmpty(sjly) && sjly.equals("6")) {
                mIsCourtCanEdit = false;
                mActTableUploadInfo.setVisibility(View.GONE);
                ToastUtils.showLong("温馨提示 : 该场地为高质量数据，仅可查看，不能编辑");
                return;
            }

            ////region 根据 数据审核状态判断是否禁止编辑

            //获取当前数据审核状态，并判断当前页面是否可编辑
            String shzt = mBaseCourtBean.getShzt();//审核状态


            if (TextUtils.isEmpty(shzt)) {
                return;
            }

            //人工通过数据的编辑权限
            boolean hasManualPassData_EDIT_CAN_EDIT = UserBean.isUserHasManualPassCanEditPermission_OnlyJiangsu();
            if (FlavorBigVersionUtils.isJiangSuFlavor()) {
                //江苏省版本


                //人工通过的数据 禁止再编辑
                if (shzt.equals("8")) {

                    //如果用户没有修改人工通过的编辑权限 ，则不可编辑
                    if (!hasManualPassData_EDIT_CAN_EDIT) {
                        mIsCourtCanEdit = false;
                        mActTableUploadInfo.setVisibility(View.GONE);
                        ToastUtils.showLong("温馨提示 : 人工通过数据，禁止再编辑");
                        return;
                    }

                }
            }

            ////endregion


            ////region  根据审核状态，显示对应的执行按钮
            if (shzt.equals("0")
                    && NumberFormatUtil.isNumeric(mDataId)) {
                //为未提交状态  并且 当前字段数据Id 为有效值===》显示退回数据按钮
                mRlRollbackData.setVisibility(View.VISIBLE);
            } else {
                if (shzt.equals("3") || shzt.equals("6")
                        || shzt.equals("4")) {
                    //如果为警告、驳回或错误状态 ====》显示 查看错误详情的按钮
                    mRlShowCheckError.setVisibility(View.VISIBLE);
                }
            }
            ToastUtils.showShort("温馨提示 : 信息采集时，修改数据后支持自动保存");
            return;
            ////endregion
        }
        //endregion
        ToastUtils.showShort("温馨提示 : 信息采集时，修改数据后支持自动保存");

    }

    /**
     * 初始化各个表格的默认值
     */
    private void initForceReplaceData() {
        // A row's mrcddm is a comma list of court codes. On an exact match its mrz is written and
        // the row locked. For example, mrcddm "101,102" with code "102" sets mrz and disables the
        // row, while code "10" matches nothing.
        for (TableItem child : mTableItemList) {
            String field = child.field;
            String cddm = child.mrcddm;
            String mrz = child.mrz;
            TableItemRender find = mTableItemContainer.findViewWithTag(field);
            //mrcddm 为逗号分隔的场地代码列表，mrcddm 或 mrz 为空或"null"时不处理
            if (find != null && cddm != null && !cddm.equals("") && !cddm.equals("null") && mrz != null && !mrz.equals("") && !mrz.equals("null")) {
                //处理默认值，如果是默认值，不可编辑
                String[] strings = cddm.split(",");
                for (String sio : strings) {
                    //满足默认值条件的字段，默认赋值后无法修改
                    if (sio.equals(mIntentCourtCode)) {
                        setValue(field, mrz);
                        find.setItemEnable(false);
                        break;
                    }
                }
            }
        }
        // Sub-field totals are recomputed after the defaults because they may overwrite or lock
        // tycdsl and tycdmj.
        setFxtycdAndFscdAllInfo(mDataId);
        //根据 qcjs 自动更新 tycdmj 字段，非数字时按 0 计算
        TableItemRender find = (TableItemRender) mTableItemContainer.findViewWithTag("qcjs");
        // When a qcjs row exists, tycdmj becomes qcjs times 5; for example "4" gives "20". An
        // empty or non-numeric qcjs counts as 0.
        if (null != find) {
            String qcjs = getValue("qcjs");
            if (qcjs == null || qcjs.equals("") || !NumberFormatUtil.isNumeric(qcjs)) {
                qcjs = "0";
            }
            Integer integer = Integer.parseInt(qcjs);
            integer *= 5;
            //赋值
            setValue("tycdmj", String.valueOf(integer));
        }
    }


    /**
     * 场地代码相关  dialog警告
     */
    private void initCourtCodeDialog() {
        // The dialog cannot be cancelled or dismissed by touching outside, so the user must
        // acknowledge the missing code before editing.
        String value = getValue("cddm");
        if (value == null || value.equals("")) {
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setTitle("场地代码核查")
                    .setMessage("场地代码不能为空，请点击\"场地类型\"或\"场地代码\"选择场地类型")
                    .setPositiveButton("确定", (dialogInterface, which) -> dialogInterface.dismiss())
                    .create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    /**
     * 错误详情按钮可见时，获取并显示审核错误详情
     */
    private void initAlertDialog() {
        // Requests the error detail right after load only when the error button is visible. The
        // request shows the dialog on success and keeps it for later clicks.
        if (mRlShowCheckError.getVisibility() == View.VISIBLE) {
            String shzt = mBaseCourtBean != null ? mBaseCourtBean.getShzt() : null;
            getTycdCheckErrorDetail(mDataId, shzt, false);
        }
    }

    /**
     * 提示弹窗，关闭时恢复被提示文本的样式
     */
    private void initWarningTipPop() {
        // Pairs with applyShowFieldIntroductionPop: that method inverts the label colours, and
        // this dismiss listener puts them back.
        mTipsPop = new TipsPop(this);
        mTipsPop.setOnPopDismissListener(() -> {
            if (mShowTipTextView != null) {
                mShowTipTextView.setBackgroundColor(getResources().getColor(R.color.transparent));
                mShowTipTextView.setTextColor(getResources().getColor(R.color.color_black));
            }
        });
    }

    /**
     * 视频数据相关
     */
    private void initAndFillPhotoAndVideoData() {
        // When neither the photo config nor the video config exists there is nothing to load, and
        // the save directory and download root stay unset.
        String level2DepartmentCode = "";

        String departmentid = FieldCollectionApplication.getCurrentUser().getDepartmentid();
        if (departmentid != null && departmentid.length() >= 2) {
            level2DepartmentCode = departmentid.substring(0, 2);
        }

        //获取图片框和视屏框对应配置列表
        TableItem photoItem = TableItem.findCourtPhotoTableItem(mCdTypeOrImageVideoSaveInfoType, mIntentCourtCode, level2DepartmentCode);
        TableItem video视频List = TableItem.findCourtCollectVideoTableItem(mCdTypeOrImageVideoSaveInfoType, mIntentCourtCode, level2DepartmentCode);

        if (photoItem == null && video视频List == null) {
            return;
        }


        mServerDownloadPhotoAndVideoRoot = FlavorBigVersionUtils.getNetServerDownloadPhotoAndVideoRoot();
        mPhotoAndVideoSaveLocalDir = FieldCollectionConstant.SavePath.SD_IMAGE_DIR;

        // The normalization flavor stores media in a separate directory for each of its test,
        // official and training variants; other flavors use SD_IMAGE_DIR.
        if (FlavorBigVersionUtils.isNormalizationFlavor()) {
            if (NormalSmallVersionUtils.isCurrentNormalTestVersion()) {
                mPhotoAndVideoSaveLocalDir = FieldCollectionConstant.SavePath.SD_IMAGE_DIR_NORMAL_TEST;
            } else if (NormalSmallVersionUtils.isCurrentNormalOfficialVersion()) {
                mPhotoAndVideoSaveLocalDir = FieldCollectionConstant.SavePath.SD_IMAGE_DIR_NORMAL_OFFICIAL;
            } else {
                mPhotoAndVideoSaveLocalDir = FieldCollectionConstant.SavePath.SD_IMAGE_DIR_NORMAL_TRAIN;
            }

        }

        //初始化并赋值已选单图片 和视频
        initOrDownloadSelectedPhotoData();
    }


    //region EventBus生命周期方法

    @Override
    protected void onDestroy() {
        // Unregistering pairs with the registration in onCreate so a finished screen no longer
        // receives bus messages.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }



    //endregion


    //region 表格UI数据映射和Ui相互依赖关系联动

    /**
     * 保存所有字段的当前值到本地容器
     * 用于之后判断数据是否被修改
     */
    private void saveFirstTimeValuesToMap() {
        // Geometry rows display labels such as "已刷新点位" rather than JSON, so the baseline stores
        // the member GeoJSON strings for them. fscd, fxcd and tygyqk are skipped because the
        // change flags track them.
        mFirstTimeMap.clear();
        for (TableItem child : mTableItemList) {
            String field = child.field;
            if (field.equalsIgnoreCase("gps_geom")
                    ||
                    field.equalsIgnoreCase("geom")
                    ||
                    field.equalsIgnoreCase("geoma")
                    ||
                    field.equalsIgnoreCase("line_geom")
                    ||
                    field.equalsIgnoreCase("polygon_geom")
            ) {
                continue;
            }
            if (field.equalsIgnoreCase("fscd") || field.equalsIgnoreCase("fxcd")) {
                continue;
            }
            if (field.equalsIgnoreCase("tygyqk")) {
                continue;
            }
            String value = getValue(field);
            mFirstTimeMap.put(field, value);
        }
        // Stored under the same keys that saveFinalValuesToMap uses, so compareMap lines them up.
        mFirstTimeMap.put("gps_geom", mCurrentUserLocationGeoJson);
        mFirstTimeMap.put("geom", mGeoJsonPoint);
        mFirstTimeMap.put("geoma", mGeoJsonArea);
        mFirstTimeMap.put("line_geom", mGeoJsonDrawLine绘线);
        mFirstTimeMap.put("polygon_geom", mGeoJsonDrawPolygon绘面);


        // A new baseline means nothing has changed yet, so all side flags restart at false.
        mIsFscdChanged = false;

        //图片，视频，体育场地清查情况 修改标记
        mIsPhotoOrVideoChanged = false;
        mIsTychqkChanged = false;
    }


    //endregion


    public boolean compareMap(HashMap<String, String> map1, HashMap<String, String> map2) {
        // Entries compare with null treated as "". For example, {cdmc=null} equals {cdmc=""},
        // while maps of different sizes are unequal at once.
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
     * Refreshes mAfterChangeMap first, then reports true if any field value differs or any of the
     * media, sub-field, park or support-file change markers is set.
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
     * Uses the same exclusions and the same extra geometry keys as saveFirstTimeValuesToMap; the
     * two must stay in step or compareMap would always report a change.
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
        // Runs on the main thread because every case touches views.
        switch (msgBean.getFlag()) {
            // Keeps the park sub-form JSON, updates the row label and, for Guangdong, the
            // percentages, and marks the record changed for autosave.
            case "BUS_SAVE_CURRENT_INPUT_SPORT_PARK_AREA_INFO":
                mTempSaveTygyqkJson = (String) msgBean.getObject();
                setTygyqkInfo(mTempSaveTygyqkJson);
                mIsTychqkChanged = true;
                break;
            // Sub-field rows changed elsewhere, so the fx and fs counts and totals are recomputed
            // from the database.
            case "BUS_REFRESH_LOCAL_FSCD_COUNT":
                //重新刷新服务场地详情
                setFxtycdAndFscdAllInfo(mDataId);
                mIsFscdChanged = true;
                break;
            case "BUS_APPEAL_FOR_COURT_SUCCESS_AND_FINISH_AND_REFRESH_COURT_LIST":
                this.finish();
                break;
            // The old sub-field rows for this record are deleted from the local database. The new
            // type and code are then taken from the bean, current values are captured in
            // mAfterChangeMap, and the form is rebuilt and refilled from those values.
            // mFirstTimeMap is left alone, so the change counts as an edit.
            case "BUS_CHANGE_COURT_TYPE_NEW_TYPE_BEAN":
                BasicCourtFscdBeanDao fscdDao = ActionDaoManager.getInstance(this).getDaoSession().getBasicCourtFscdBeanDao();
                fscdDao.detachAll();
                fscdDao.deleteInTx(fscdDao.queryBuilder().where(BasicCourtFscdBeanDao.Properties.Sscd_data_id.eq(mDataId)).list());
                //继续刷一下服务场地详情
                setFxtycdAndFscdAllInfo(mDataId);

                Object object = msgBean.getObject();
                AllCourtCodeBean smallCodeBean = (AllCourtCodeBean) object;
                mIntentTableType = String.valueOf(smallCodeBean.getCdtype());
                mIntentCourtCode = smallCodeBean.getDm();

                // Must run before createItemTables, which removes every render; after that the old
                // values could no longer be read.
                saveFinalValuesToMap();


                createItemTables();
                checkIsOpenPhotoFunctionAndInitShowOrHidePhotoView();
                checkIsOpenVideoFunctionAndInitShowOrHideVideoView();
                initSecondFillData();
                initForceReplaceData();

                // Passes true, so cdmc is rebuilt from the company name and the new code's name
                // even if the user had typed one.
                setDefaultCdmc(true);
                break;
            // The payload is an Object[] of {Boolean isPolygon, String geoJson}; shorter arrays
            // are ignored.
            case "BUS_MAP_NEW_DRAW_LINE_OR_POLYGON_SUCCESS":
                Object o = msgBean.getObject();
                Object[] polygonORLineObject = (Object[]) o;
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
        // Company and task values are read from SharedPreferences with "" as the default.
        mTaskAreaCodeMust12 = SpUtil.getString(this, "SP_FLAG_COMPANY_COURT_AREA_CODE_12", "");
        mCompanyCode = SpUtil.getString(this, "SP_FLAG_COMPANY_CODE", "");
        mCompanyName = SpUtil.getString(this, "SP_FLAG_COMPANY_NAME", "");
        mCompanyDataId = SpUtil.getString(this, "SP_FLAG_COMPANY_DATA_ID", "");

        Intent intent = getIntent();
        mIntentTableType = intent.getStringExtra("INTENT_FLAG_COURT_BIG_TYPE");
        mIntentCourtCode = intent.getStringExtra("INTENT_FLAG_COURT_SMALL_CODE");
        // Normalised to "" because filterShowField and the other lookups call equals on it.
        mIntentCourtCode = mIntentCourtCode == null ? "" : mIntentCourtCode;
        mIsCurrentViewHistoryDataMode = intent.getBooleanExtra("INTENT_IS_CURRENT_VIEW_HISTORY_DATA_MODE", false);
        mViewHistoryDataYearVersion = intent.getStringExtra("INTENT_HISTORY_DATA_YEAR_VERSION");
        mIsCurrentAddOrEditPreFillData = getIntent().getBooleanExtra("INTENT_IS_CURRENT_ADD_OR_EDIT_PRE_FILL_DATA", false);
        mIsUserCanCreate = UserBean.isUserHasCreatePermission();
        mIsUserCanUpdateData = UserBean.isUserHasUpdatePermission();
        Bundle bundle = intent.getBundleExtra("INTENT_FLAG_FROM_COURT_BUNDLE");
        // The bundle alone decides the mode. With no bundle this is a new record with a fresh
        // UUID; otherwise the serialized bean provides the data id.
        if (bundle == null) {
            //新增场地
            mIsCourtAddMode = true;
            mDataId = UUID.randomUUID().toString();
            mBaseCourtBean = null;
        } else {
            //修改场地
            mBaseCourtBean = (BasicCourtBean) bundle.getSerializable("INTENT_FLAG_BUNDLE_BASECDBEAN");
            // If the bundle lacks the bean, the method returns with add mode false and mDataId
            // null, so later steps see an existing record with no data.
            if (mBaseCourtBean == null) {
                ToastUtils.showLong("开发者请携带调查场地信息跳转");
                return;
            }
            mDataId = mBaseCourtBean.getData_id();
            mIsCourtAddMode = false;
        }
    }

    /**
     * Chooses the media source for an existing record. The record userId_mDataId holds local paths
     * and the server fjlist they came from. With no record and a non-empty fjlist, every file is
     * downloaded. With a record and shzt "0", only local files are shown. Otherwise local files
     * are reused only while they match fjlist and all still exist.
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
        // The same userId_mDataId key is used by saveImageAndVideoSaveInfo, the download
        // completion and rollback.
        String dataPrimaryId = FieldCollectionApplication.getCurrentUser().getId() + "_" + mDataId;

        imageSaveInfoDao.detachAll();
        ImageSaveInfoBean serverAndLocalPhotoBean = imageSaveInfoDao.load(dataPrimaryId);
        // Downloading needs a connection; offline, the grids simply stay empty.
        if (serverAndLocalPhotoBean == null && !TextUtils.isEmpty(serverSaveFjlistString)) {
            //第一次载入
            if (!NetUtil.isConnected(this)) {
                return;
            } else {
                mDownloadCount = 0;
                mLocalPathBuilder.delete(0, mLocalPathBuilder.length());
                List<String> serverSrcPaths = StringAndListUtils.strings2StringListBy逗号(serverSaveFjlistString);
                createOrShowDownloadProgressbar();
                for (String whole: serverSrcPaths) {
                    int count = serverSrcPaths.size();
                    // Without a slash the file gets a random .jpg name; with one, the name is the
                    // tail of the path starting at the last slash.
                    String targetName = UUID.randomUUID().toString() + ".jpg";
                    if(whole.contains("/")) {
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
            // shzt "0" marks a local draft, so the stored local paths are the truth and no
            // download is attempted. Missing files are dropped, and each path goes to the photo
            // list or the video list by ImageUtils.isImage.
            String shzt = mBaseCourtBean.getShzt();
            if (!TextUtils.isEmpty(shzt) && shzt.equals("0")) {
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
                return;
            }

            if (TextUtils.isEmpty(serverSaveFjlistString) || serverSaveFjlistString.equals("null")) {
                return;
            }

            //如果restore对应的服务端地址和服务端的变量不相同、或本地文件缺失、则重走下载流程
            boolean isLocalFileExist = false;
            // Reuse needs stored server paths equal to the current fjlist, a non-empty local list,
            // and every listed local file present; one missing file forces a full download.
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
                // Same split as the draft branch: existing image paths go to the photo grid and
                // every other path to the video grid.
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

    /**
     * Runs on ThreadManager's single pool. Each task adds its absolute path plus a comma to
     * mLocalPathBuilder. The task that brings mDownloadCount to totalCount trims the final comma,
     * writes both the ImageSaveInfoBean (local paths plus server fjlist) and the
     * ImageRestoreLocalPathBean used by rollback, and then fills the grids on the UI thread.
     */
    private void downloadPhotoOrVideo(String finalServerPath, String localSavePath, String localSavePathName, int totalCount) {
        ThreadManager.getSinglePool().execute(()-> {
            try {
                // The count rises before the download, so it counts tasks started rather than
                // files finished.
                mDownloadCount++;
                String fileUrl = mServerDownloadPhotoAndVideoRoot + finalServerPath;
                Response<File> fileResponse = OkGoHelper.getInstance().downloadFile(this, fileUrl, localSavePath, localSavePathName);
                // A null response or missing file dismisses the dialog and returns without writing
                // records, so the next open finds no record and tries again.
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
                if (mDownloadCount == totalCount) {
                    //最后一个也做完了
                    if (mLocalPathBuilder.length() > 0) {
                        mLocalPathBuilder.deleteCharAt(mLocalPathBuilder.length() - 1);
                    }
                    String localPhotoPathList = mLocalPathBuilder.toString();
                    String dataPrimaryId = FieldCollectionApplication.getCurrentUser().getId() + "_" + mDataId;
                    // The server fjlist stored next to the local paths is what the reuse check in
                    // initOrDownloadSelectedPhotoData compares against later.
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
                    // Adapters may only be touched on the main thread, so the split into photo and
                    // video lists and the refresh are posted there.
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
     * Needs both the user's GPS point and the picked point. The distance between them goes into
     * the gps_geom row's display text without changing its stored value, and a distance over 500
     * shows in red.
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
                if (distance > 500) {
                    htmlResult = "已刷新（距离：<font color=\"#ff0000\">" + formatDecimal_1 + "</font>米）";
                }
                ((MapUserLatlngItemRender) gpsRender).setNewHtmlTextOnlyForShowNotChangeValue(htmlResult);
            }
        }
    }


    /**
     * Rebuilds the form from scratch. If buildTable finds no table the container is left empty.
     * Each shown item becomes a render tagged with its field name, with section headings before
     * gps_geom, area_code and cdtype, before xmjb on Guangdong, and once before the first item
     * whose area_code is set and not "0".
     */
    public void createItemTables() {
        mTableItemContainer.removeAllViews();
        mTable = buildTable();
        if (mTable == null) return;

        AllCourtCodeBeanDao courtCodeBeanDao = ActionDaoManager.getInstance(this)
                .getDaoSession()
                .getAllCourtCodeBeanDao();
        courtCodeBeanDao.detachAll();
        AllCourtCodeBean courtCodeBean = courtCodeBeanDao
                .load(mIntentCourtCode);

        initDynamicTitle(courtCodeBean);

        // filterShowField reads mTable, so it must run after buildTable has succeeded.
        mTableItemList = filterShowField(mIntentCourtCode);
        boolean otherGenLiuListTitle = false;
        for (TableItem i : mTableItemList) {
            String field = i.field;
            String area_code = i.area_code;
            String type = i.bdlx_b;
            String label = i.label;
            if (field.equals("gps_geom")) {//用户采集坐标
                String title = "用户采集点信息";
                addSmallTitleShowTextView(title);
            }
            if (field.equals("area_code")) {//调查单位信息
                String title = "调查单位信息";
                addSmallTitleShowTextView(title);
            }
            if (field.equals("cdtype")) {
                String title = "场地信息";
                addSmallTitleShowTextView(title);
            }
            if (FlavorBigVersionUtils.isGuangDongFlavor()) {
                if ("xmjb".equals(field)) {
                    String title = "附加信息";
                    addSmallTitleShowTextView(title);
                }
            }
            // The flag makes sure the custom-indicator heading is added only once, before the
            // first such item.
            if (area_code != null && !area_code.equals("") && !area_code.equals("0")) {//自定义指标信息
                if (!otherGenLiuListTitle) {
                    String title = "自定义指标";
                    addSmallTitleShowTextView(title);
                    otherGenLiuListTitle = true;
                }
            }
            TableItemRender cdTableItemRenderer = TableItemRenderFactory.
                    createTableItemRenerder(this, i, null);
            cdTableItemRenderer.setDataSource(this);
            // The tag must equal the field name; every getValue, setValue and getTableItemByField
            // lookup depends on it.
            cdTableItemRenderer.setTag(field);

            // This render type shows the survey unit's address beside its input; getDcdwAddress
            // gives an empty address when mCompanyDataId has no DCDWBean row.
            if (cdTableItemRenderer instanceof EditTextWithHalfTextViewRender) {//获取调查单位详细地址
                String companyAddress = getDcdwAddress();
                ((EditTextWithHalfTextViewRender) cdTableItemRenderer).setHalfTextViewValue(companyAddress);
            }

            // A read-only screen disables every row, but the switch below enables again the jump
            // and map rows so they can still be opened; the target screens get mIsCourtCanEdit
            // themselves.
            if (!mIsCourtCanEdit) {
                cdTableItemRenderer.setItemEnable(false);//场地不可编辑时禁用
            }
            // TEXT_SHOW rows stay disabled even on an editable screen.
            switch (type) {
                case "TEXT_SHOW"://纯文本显示是不可编辑状态
                    cdTableItemRenderer.setItemEnable(false);
                    break;
                case "TEXT_SHOW_FOR_JUMP"://可点击文本
                case "MAP_POLYGON"://绘制多边形
                case "MAP_POINT"://绘制点
                case "MAP_NEW_DRAW_POLYGON"://绘制多边形
                case "MAP_NEW_DRAW_LINE"://绘制线
                    cdTableItemRenderer.setItemEnable(true);
                    break;
            }

            //Is_fxbt,Is_fsbt 是否必填，必填时标签加红色星号
            if (field.equals("fxcd")) {
                // When the court code's is_fxbt (or is_fsbt below) is "1", a red star is appended
                // to the label, matching the required checks made at upload.
                TextView label1 = cdTableItemRenderer.getLabel();
                String labelText = label1.getText().toString().trim();
                if (courtCodeBean != null) {
                    String is_fxbt = courtCodeBean.getIs_fxbt();
                    if (is_fxbt != null && is_fxbt.equals("1")) {
                        labelText += "*";
                        SpannableString styledText = new SpannableString(labelText);
                        styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")),
                                styledText.length() - 1, styledText.length(),
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        label1.setText(styledText);
                    }
                }
            } else if (field.equals("fscd")) {
                TextView label1 = cdTableItemRenderer.getLabel();
                String labelText = label1.getText().toString().trim();
                if (courtCodeBean != null) {
                    String is_fsbt = courtCodeBean.getIs_fsbt();
                    if (is_fsbt != null && is_fsbt.equals("1")) {
                        labelText += "*";
                        SpannableString styledText = new SpannableString(labelText);
                        styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")),
                                styledText.length() - 1, styledText.length(),
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        label1.setText(styledText);
                    }
                }
            }
            //查看历史数据时，标签显示对应的年份
            if (mIsCurrentViewHistoryDataMode && !TextUtils.isEmpty(mViewHistoryDataYearVersion)) {
                // For these three fields, a label in "text-year" form gets its year replaced by
                // the viewed year plus a red star. For example, "投资-2018" viewing 2021 becomes
                // "投资-2021*".
                TextView label1 = cdTableItemRenderer.getLabel();
                if (field.equals("czzj_2018") || field.equals("mjtz_2018") || field.equals("tzhj_2018")) {
                    if (!TextUtils.isEmpty(label) && label.contains("-")) {
                        label = label.substring(0, label.lastIndexOf("-") + 1) + mViewHistoryDataYearVersion;
                        label += "*";
                        SpannableString styledText = new SpannableString(label);
                        styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")),
                                styledText.length() - 1, styledText.length(),
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        label1.setText(styledText);
                    }
                }
            }
            mTableItemContainer.addView(cdTableItemRenderer);
        }
    }

    /**
     * The point is GeoJSON, so coordinates are [lng, lat]: index 1 is sent as latitude and index 0
     * as longitude.
     */
    private void getCdAddressByLatlngForAllProvince(String mGeoJsonPoint) {
        if (mGeoJsonPoint == null || mGeoJsonPoint.equals("")) {
            return;
        }
        GeoPointBean geoPointBean = mGson.fromJson(mGeoJsonPoint, GeoPointBean.class);
        if (geoPointBean == null) {
            return;
        }
        List<Double> coordinates = geoPointBean.getCoordinates();

        if (coordinates == null || coordinates.size() <= 0) {
            return;
        }

        if (!NetUtil.isConnected(this)) {
            ToastUtils.showLong("网络未连接，自动填入场地地址失败\n——请联网后再选择场地在地图上的位置");
            return;
        }

        createOrShowCommonProgressbar("自动填入场地地址信息中，请稍候");

        // Every field/value pair from the server goes through setValue, so pairs whose fields the
        // form lacks are dropped.
        double lat = coordinates.get(1);
        double lng = coordinates.get(0);
        OkGoHelper.getInstance().getXzqhByCoordinate(lat, lng, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                ResultNode node = ResultNodeUtils.getListDataFromJson(response.body(), GetCdAddressByLatlngBean.class);
                if (node != null && node.getCode() == 1) {
                    List<GetCdAddressByLatlngBean> data = (List<GetCdAddressByLatlngBean>) node.getData();
                    for (GetCdAddressByLatlngBean bean : data) {
                        String field = bean.getField();
                        String value = bean.getValue();
                        setValue(field, value);
                    }
                    ToastUtils.showShort("场地地址自动填写成功");
                } else {
                    if (node != null) {
                        ToastUtils.showShort("根据坐标获取场地地址失败，请联系管理员——" + node.getMsg());
                    } else {
                        ToastUtils.showShort("根据坐标获取场地地址失败，请联系管理员");
                    }//清空之前填写的地址
                    // On a failed or unreadable reply the seven address fields are cleared, so an
                    // old address never stays next to a new point.
                    setValue("cd_area_code", null);
                    setValue("cd_cddz_1", null);
                    setValue("cd_cddz_2", null);
                    setValue("cd_cddz_3", null);
                    setValue("cd_cddz_4", null);
                    setValue("cd_cddz_5", null);
                    setValue("cd_cddz_6", null);
                }
                dismissProgressbar();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showShort("根据坐标获取场地地址失败——网络异常，请稍后再试");
                dismissProgressbar();//清空之前填写的地址
                setValue("cd_area_code", null);
                setValue("cd_cddz_1", null);
                setValue("cd_cddz_2", null);
                setValue("cd_cddz_3", null);
                setValue("cd_cddz_4", null);
                setValue("cd_cddz_5", null);
                setValue("cd_cddz_6", null);
            }
        });
    }

    /**
     * 获取调查单位的地址信息
     *
     * @return 以逗号分隔的地址
     */
    private String getDcdwAddress() {
        // Loads the survey unit row by mCompanyDataId and joins its four address parts with
        // commas, skipping empty ones. For example, parts A, "", C, D give "A,C,D"; a missing row
        // gives "".
        DCDWBeanDao dcdwBeanDao = ActionDaoManager.getInstance(this)
                .getDaoSession()
                .getDCDWBeanDao();
        dcdwBeanDao.detachAll();
        DCDWBean dcdwBean = dcdwBeanDao.load(mCompanyDataId);
        if (dcdwBean == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();

        String shi = dcdwBean.getDwszdz_05_3() != null ? dcdwBean.getDwszdz_05_3() : "";
        String xian = dcdwBean.getDwszdz_05_4() != null ? dcdwBean.getDwszdz_05_4() : "";
        String xiang = dcdwBean.getDwszdz_05_5() != null ? dcdwBean.getDwszdz_05_5() : "";
        String cun = dcdwBean.getDwszdz_05_6() != null ? dcdwBean.getDwszdz_05_6() : "";

        if (!shi.equals("")) {
            builder.append(shi).append(",");
        }
        if (!xian.equals("")) {
            builder.append(xian).append(",");
        }
        if (!xiang.equals("")) {
            builder.append(xiang).append(",");
        }
        if (!cun.equals("")) {
            builder.append(cun);
        }
        return builder.toString();
    }

    /**
     * @param title 标题
     * @return 添加的标题控件
     */
    private TextView addSmallTitleShowTextView(String title) {
        // The heading has 16 dp of top padding and 8 dp of bottom padding over an underline
        // background, and is added to the form container at the current position.
        int padding8 = SizeUtils.dp2px(8);
        TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, padding8 * 2, 0, padding8);
        textView.setBackground(getResources().getDrawable(R.drawable.tv_underline_grey));
        textView.setText(title);
        mTableItemContainer.addView(textView);
        return textView;
    }

    private void addCdcjspTitleTextViewWithZbjsInfo(TableItem tableItem) {
        View layoutTitle = findViewById(R.id.layout_cdcjsp_title);
        TextView title = layoutTitle.findViewById(R.id.tv_show_item_type_title);
        title.setText("场地视频");
        String zbjsInfo = tableItem.zbjs;
        TextView zbjsInfoTV = layoutTitle.findViewById(R.id.tv_show_item_zbjs_text_info);
        if (!TextUtils.isEmpty(zbjsInfo)) {
            zbjsInfoTV.setVisibility(View.VISIBLE);
            zbjsInfoTV.setText(zbjsInfo);
        } else {
            zbjsInfoTV.setVisibility(View.GONE);
        }
        mTableItemContainer.addView(layoutTitle);
    }

    /**
     * Without a code bean the toolbar keeps its layout title. Otherwise the title is "cdlxmc-mc",
     * with "_<year>年场地数据详情" added in history mode.
     */
    private void initDynamicTitle(AllCourtCodeBean allCourtCodeBean) {
        if (allCourtCodeBean != null) {
            String cdlxmc = allCourtCodeBean.getCdlxmc();
            String mcValue = allCourtCodeBean.getMc();
            String toolbarTitle = cdlxmc + "-" + mcValue;
            if (mIsCurrentViewHistoryDataMode) {
                toolbarTitle += "_" + mViewHistoryDataYearVersion + "年场地数据详情";
            }
            mToolbarTitle.setText(toolbarTitle);
        }
    }

    /**
     * geoma is always left out. An empty cddm shows the item for every code. A comma list shows it
     * on an exact match, for example "101,102" with code "102". A list containing "-" shows it
     * when the text does not contain the code, for example "101-102" with code "103".
     */
    private List<TableItem> filterShowField(String intentCourtCode) {
        List<TableItem> tableItems = new ArrayList<>();
        for (TableItem i : mTable.getTableItems()) {
            if (i.field.equals("geoma")) {
                continue;
            }
            String cddm = i.cddm;//1,2 或 1-2 或 空和null
            if (cddm != null && !cddm.equals("")) {
                String[] split = cddm.split(",");
                for (String s : split) {
                    if (intentCourtCode.equals(s)) {
                        // The contains check keeps an item from being added twice when the comma
                        // list repeats a code.
                        if (!tableItems.contains(i)) {
                            tableItems.add(i);
                        }
                    }
                }
                if (cddm.contains("-")) {//1-2 这种情况
                    if (!cddm.contains(intentCourtCode)) {//不包含当前场地类型时显示
                        tableItems.add(i);
                    }
                }
            } else {//为空 或 null 代表所有的都在这里显示
                tableItems.add(i);
            }
        }
        return tableItems;
    }

    /**
     * Silently does nothing when no render has this field tag, so callers may set fields that the
     * current form lacks.
     */
    public void setValue(String fieldName, String value) {
        TableItemRender tableItemRender = mTableItemContainer.findViewWithTag(fieldName);
        if (tableItemRender == null) return;
        tableItemRender.setValue(value);
    }

    /**
     * Returns null, not "", for a field missing from the form; callers that parse numbers replace
     * null themselves.
     */
    public String getValue(String fieldName) {
        TableItemRender tableItemRender = mTableItemContainer.findViewWithTag(fieldName);
        if (tableItemRender != null) {
            return tableItemRender.getValue();
        }
        return null;
    }

    /**
     * Only a label is shown; the polygon GeoJSON itself stays in mGeoJsonArea.
     */
    private void setCourtGeoAreaJsonValue(String mGeoJsonArea) {
        if (mGeoJsonArea != null && !mGeoJsonArea.equals("")) {
            setValue("geoma", "已绘制");
        } else {
            setValue("geoma", "");
        }
    }

    //下载附件动画：ProgressDialog
    private void createOrShowDownloadProgressbar() {
        // Skipped while finishing so no dialog is attached to a closing window. Showing is posted
        // to the UI thread because callers include background tasks, and the dialog is created
        // once and then reused.
        if (isFinishing()) return;
        runOnUiThread(() -> {
            if (mDownloadProgressDialog == null) {
                mDownloadProgressDialog = new ProgressDialog(this);
                mDownloadProgressDialog.setCanceledOnTouchOutside(false);
                mDownloadProgressDialog.setMessage("下载附件中，请稍候");
                mDownloadProgressDialog.show();
            } else {
                mDownloadProgressDialog.setMessage("下载附件中，请稍候");
                mDownloadProgressDialog.show();
            }
        });
    }

    private void dismissDownloadProgressbar() {
        if (mDownloadProgressDialog != null && mDownloadProgressDialog.isShowing()) {
            mDownloadProgressDialog.dismiss();
        }
    }

    /**
     * Not cancelable, so the user waits for the request to finish; later calls only change the
     * message.
     */
    private void createOrShowCommonProgressbar(String detailInfo) {
        if (isFinishing()) return;
        runOnUiThread(() -> {
            if (mCommonProgressDialog == null) {
                mCommonProgressDialog = new ProgressDialog(this);
                mCommonProgressDialog.setCanceledOnTouchOutside(false);
                mCommonProgressDialog.setCancelable(false);
                mCommonProgressDialog.setMessage(detailInfo);
                mCommonProgressDialog.show();
            } else {
                mCommonProgressDialog.setMessage(detailInfo);
                mCommonProgressDialog.show();
            }
        });
    }

    private void dismissProgressbar() {
        if (mCommonProgressDialog != null && mCommonProgressDialog.isShowing()) {
            mCommonProgressDialog.dismiss();
        }
    }

    private void scanNewAddPictureOrVideo(String newAddVideoFilePath) {
        scanNewAddPictureOrVideo(new File(newAddVideoFilePath));
    }

    /**
     * Tells the media scanner about the recorded file so galleries and pickers can list it.
     */
    private void scanNewAddPictureOrVideo(File newAddVideoFile) {
        MediaScannerConnection.scanFile(this,
                new String[]{newAddVideoFile.getAbsolutePath()}, null, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case FOR_MAP_POINT_RESULT_CODE_TABLE://选点
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        // Point result: store the GeoJSON, show the label, refresh the distance
                        // text, and try to fill the address from the new point.
                        mGeoJsonPoint = data.getStringExtra("MAP_RESULT_POINT_GEOJSON");
                        setGeoPointJsonValue(mGeoJsonPoint);///回填
                        showDistanceWarning();
                        getCdAddressByLatlngForAllProvince(mGeoJsonPoint);
                    }
                }
                break;
            case FOR_MAP_AREA_RESULT_CODE_TABLE://多边形
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        // The area GeoJSON only changes the geoma label; the measure is written to
                        // jzmj unless jzmj has a default for this code, in which case the method
                        // returns with a toast.
                        mGeoJsonArea = data.getStringExtra("MAP_RESULT_AREA_GEOJSON");
                        String measure = data.getStringExtra("MAP_RESULT_AREA_MEASURE");
                        if (mGeoJsonArea != null && !mGeoJsonArea.equals("")) {
                            setValue("geoma", "已更新，待保存或上传");
                        }

                        if (measure != null && !measure.equals("")) {
                            //建筑面积有了默认值,这里不能给它添加
                            if (isCourtCodeFieldHasMrz("jzmj", mIntentCourtCode)) {
                                ToastUtils.showShort("该场地的建筑面积有默认值，绘制建筑面积无效");
                                return;
                            }
                            setValue("jzmj", measure);
                        }
                    }
                }
                break;
            //视频上传
            case REQUEST_CODE_CAMERA_CAPTURE:
                if (data != null && resultCode == RESULT_OK) {
                    // Only output type 1 is handled: its video path is added to the video list
                    // when non-empty and not already present, the media change flag is set, and
                    // the file is scanned.
                    VcOutputResultBean vcOutputResultBean = VideoCameraTool.obtainOutputResult(data);
                    int outputType = vcOutputResultBean.getOutputType();
                    if (1 == outputType) {
                        String outputVideoPath = vcOutputResultBean.getOutputVideoPath();
                        if (!TextUtils.isEmpty(outputVideoPath) && !mSelectVideo视频PathList.contains(outputVideoPath)) {
                            mSelectVideo视频PathList.add(outputVideoPath);
                            mSelectVideo视频Adapter.replaceSelectPhotoList(mSelectVideo视频PathList);
                            mIsPhotoOrVideoChanged = true;
                            scanNewAddPictureOrVideo(outputVideoPath);
                        }
                    }
                }
                break;


            default:
                break;
        }
    }


    /**
     * Expects a render with this tag to exist. It returns true only when both mrz and mrcddm are
     * set, not "null", and mrcddm contains the code as text; for example, mrcddm "101,102" with
     * "102" is true.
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
        if (mrcddm.contains(courtCodeValue))
            return true;
        return false;
    }

    /**
     * Copies every declared field of the bean's class into the render with the same tag, using
     * String.valueOf. Null values and text "null" are skipped, and fields without a render are
     * ignored by setValue.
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
     * Replays the values captured before the form was rebuilt, skipping the geometry, sub-field
     * and park keys, which are then set from their member values and the database.
     */
    private void initSecondFillData() {
        Iterator<Map.Entry<String, String>> it = mAfterChangeMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> entry = it.next();
            String fieldName = entry.getKey();
            if (fieldName.equalsIgnoreCase("gps_geom") || fieldName.equalsIgnoreCase("geom") || fieldName.equalsIgnoreCase("geoma") ||
                    fieldName.equalsIgnoreCase("line_geom") || fieldName.equalsIgnoreCase("polygon_geom") || fieldName.equalsIgnoreCase("fscd") || fieldName.equalsIgnoreCase("fxcd")
                    || fieldName.equalsIgnoreCase("tygyqk")) {
                //以上有特殊数据后面重新赋值,则跳过以上特殊字段名称的数据
                continue;
            }
            setValue(fieldName, entry.getValue());
        }

        // Geometry rows are set from member strings after the replay, so the labels match the
        // stored GeoJSON.
        setUserPositionJsonValue(mCurrentUserLocationGeoJson);
        setGeoPointJsonValue(mGeoJsonPoint);
        setCourtGeoAreaJsonValue(mGeoJsonArea);
        setDrawLineGeoJsonValue(mGeoJsonDrawLine绘线);
        setDrawPolygonGeoJsonValue(mGeoJsonDrawPolygon绘面);
        setFxtycdAndFscdAllInfo(mDataId);//查询返显分项信息

        // Uses the new type and code from the bus message rather than the bean, so cdtype and cddm
        // show the new choice.
        setCdTypeAndCddmWithChinese(mIntentTableType, mIntentCourtCode);//设置场地类别及分项名称

        // The park JSON is rebuilt from the bean only when nothing is held yet; otherwise the
        // user's current park input is kept.
        if (TextUtils.isEmpty(mTempSaveTygyqkJson)) {
            mTempSaveTygyqkJson = getTygyqkJsonInfoByCourtBean(mBaseCourtBean);
        }
        setTygyqkInfo(mTempSaveTygyqkJson); //设置体育公园详情信息

    }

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
     * Add mode, or a missing bean, fills defaults only. Edit mode copies bean fields first, then
     * overrides the company rows, cdtype and cddm, and the custom fields, then keeps the park
     * JSON. Any exception is caught, so a bad bean leaves a partly filled form rather than a
     * crash.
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
                // Runs first so the explicit sets after it win over the raw bean values.
                reflectSetValue(mBaseCourtBean);
                mGeoJsonPoint = mBaseCourtBean.getGeom();
                mGeoJsonArea = mBaseCourtBean.getGeoma();
                mGeoJsonDrawLine绘线 = mBaseCourtBean.getLine_geom();
                mGeoJsonDrawPolygon绘面 = mBaseCourtBean.getPolygon_geom();
                mCurrentUserLocationGeoJson = mBaseCourtBean.getGps_geom();

                // These values are kept for saveCDBeanInfo2DB, which writes them back because no
                // form row carries them.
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

                // Company and task values overwrite whatever the bean held, in both branches.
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
     * Walks the park sub-item list of the tygyqk item and reads each field by reflection from the
     * bean, keeping only non-empty values that are not "null". It returns "{}" when none have
     * values, and null when the form has no tygyqk row or reflection fails.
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

    /**
     * Shows "已填写" for any non-empty JSON. On the Guangdong flavor, lhyd is also copied from that
     * JSON into its row and the three area percentages are recomputed.
     */
    private void setTygyqkInfo(String jsonInfo) {
        if (TextUtils.isEmpty(jsonInfo)) {
            setValue("tygyqk", "");
        } else {
            setValue("tygyqk", "已填写");
        }

        if (FlavorBigVersionUtils.isGuangDongFlavor()) {
            setValue("lhyd", JsonUtils.getString(jsonInfo, "lhyd"));
            updateGuangDongAreaPercentAfterInputChange();
        }
    }

    /**
     * Fills the management unit name with the company name only when it is empty or "null", so a
     * typed value survives a refill.
     */
    private void setDefaultCdGldwmc(String mCompanyName) {
        String cdmc = getValue("cd_gldwmc");
        if (cdmc == null || cdmc.equals("") || cdmc.equals("null")) {
            setValue("cd_gldwmc", mCompanyName);
        }
    }

    /**
     * The cddm row shows "code-name"; the part after the first "-" is used, giving cdmc
     * "company-name". With isHeadUpdate false, an existing cdmc is kept.
     */
    private void setDefaultCdmc(boolean isHeadUpdate) {
        String tableValue = getValue("cddm");
        if (tableValue != null && !tableValue.equals("") && tableValue.contains("-"))//如果有横杠把前缀分割掉
            tableValue = tableValue.substring(tableValue.indexOf("-") + 1);

        if (isHeadUpdate) {
            setValue("cdmc", mCompanyName + "-" + tableValue);
        } else {
            String placeName = getValue("cdmc");
            if (placeName == null || placeName.equals("")) {
                setValue("cdmc", mCompanyName + "-" + tableValue);
            }
        }

    }

    /**
     * The first argument is matched against the cdtype list and shown as "type-cdlxmc". The second
     * is loaded as a court code and shown as "code-mc", or "" if unknown. An empty second argument
     * leaves cddm untouched. The first argument must not be null.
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
     * Each key of the zdyzb JSON object goes into the render with that tag. Missing renders and
     * photo display rows are skipped, and "null" becomes "". Invalid JSON is caught and logged.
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
     * Type "1" sub-field rows feed fxcd, fx_tycdsl and fx_tycdmj; type "2" rows feed the fs trio.
     * A row with an empty tycdsl counts as 1. For example, two rows with tycdsl "3" and "" and
     * tycdmj "100" and "" give fx_tycdsl 4, fx_tycdmj 100 and "已填写条数 : 2".
     */
    private void setFxtycdAndFscdAllInfo(String _data_id) {
        BasicCourtFscdBeanDao basicCourtFscdBeanDao = ActionDaoManager.getInstance(this).getDaoSession().getBasicCourtFscdBeanDao();
        basicCourtFscdBeanDao.detachAll();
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
                    sum += 1;
                }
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
        // A null reading means the row is not in this form, so it counts as "0" in the sums.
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
        long tycdsl_sum_fxfs = Long.valueOf(tycdslFx) + Long.valueOf(tycdslFs);
        long tycdmj_sum_fxfs = Long.valueOf(tycdmjFx) + Long.valueOf(tycdmjFs);

        TableItemRender tyCdslTableView = mTableItemContainer.findViewWithTag("tycdsl");
        TableItemRender tyCdmjTableView = mTableItemContainer.findViewWithTag("tycdmj");

        // When sub-field rows give a positive count, tycdsl takes that sum and is locked.
        // Otherwise it falls back to the bean's tycdsl, then to an mrz default for this code
        // (locked), or is editable when the screen allows it.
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

        // tycdmj follows the same rule as tycdsl, using the area sums.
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

        // For court code "301031", tycdmj is set to "0" after all the rules above, so this
        // overrides any sum or default.
        if ("301031".equals(mIntentCourtCode)) {
            setValue("tycdmj", "0");//该场地分类代码的总面积固定设置为0
        }

    }

    /**
     * Only a label is shown; the point GeoJSON stays in mGeoJsonPoint.
     */
    private void setGeoPointJsonValue(String localGps) {
        if (TextUtils.isEmpty(localGps)) {
            setValue("geom", "");
        } else {
            setValue("geom", "已刷新点位");
        }
    }


    private String getLabelByField(String fieldName) {
        TableItemRender tableField = mTableItemContainer.findViewWithTag(fieldName);
        if (tableField != null)
            return tableField.getTableItem().label;
        else {
            return null;
        }
    }

    /**
     * 通过数据id，获取错误详情
     */
    private void getTycdCheckErrorDetail(String cdId, String shzt, boolean isCurrentShowEditAndOkButton) {
        if (!NetUtil.isConnected(this)) {
            ToastUtils.showShort("网络未连接，检查错误失败");
            return;
        }
        createOrShowCommonProgressbar("获取审核错误详情，请稍候...");
        OkGoHelper.getInstance().getCdCheckDetail(cdId, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String checkErrorDetail = "解析错误详情失败";
                ResultNode resultNode = ResultNodeUtils.getRawSringDataFromJson(response.body());
                if (resultNode != null && resultNode.getCode() == 1) {
                    String data = (String) resultNode.getData();
                    StringBuilder sb = new StringBuilder();
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        Iterator<String> keys = jsonObject.keys();
                        while (keys.hasNext()) {
                            String nextKey = keys.next();
                            String value = jsonObject.optString(nextKey);
                            value = value.replace("[\"", "").replace("\"]", "").replace("\",\"", "\n　　");
                            sb.append(nextKey).append("\n　　").append(value).append("\n\n");
                        }
                        checkErrorDetail = sb.toString();
                    } catch (Exception e) {
                        // 解析失败时沿用默认提示
                    } finally {
                        dismissProgressbar();
                    }
                    if (checkErrorDetail.equals("")) {
                        checkErrorDetail = "暂无错误信息";
                    }

                    // A user without update rights gets a note that the record cannot be changed.
                    if (!UserBean.isUserHasUpdatePermission()) {
                        // 无编辑权限时追加提示
                        checkErrorDetail += "\n——当前帐号无编辑权限，不能修改数据";
                    }
                    String finalCheckErrorDetail = checkErrorDetail;
                    runOnUiThread(() -> {
                        // After an upload (true), the buttons are "修改", which dismisses, and "完成",
                        // which finishes the screen. Otherwise "确定" dismisses, and shzt "6" adds
                        // "申诉", which opens the appeal screen for this data id and name.
                        if (isCurrentShowEditAndOkButton) {
                            // 如果需要显示修改和完成按钮
                            if (UserBean.isUserHasUpdatePermission()) {
                                mAlertDialog = new AlertDialog.Builder(CollectSportFieldInfoActivity.this)
                                        .setPositiveButton("修改", (dialog, which) -> dialog.dismiss())
                                        .setNegativeButton("完成", (dialog, i) -> finish()).create();
                            } else {
                                mAlertDialog = new AlertDialog.Builder(CollectSportFieldInfoActivity.this)
                                        .setPositiveButton("完成", (dialog, which) -> finish()).create();
                            }
                        } else {
                            // 其他状态显示确定按钮，shzt 为 6 时追加申诉按钮
                            AlertDialog.Builder builder = new AlertDialog.Builder(CollectSportFieldInfoActivity.this)
                                    .setPositiveButton("确定", ((dialog, which) -> dialog.dismiss()));
                            if (!TextUtils.isEmpty(shzt) && shzt.equals("6")) {
                                builder.setNegativeButton("申诉", (dialog, which) -> {
                                    AppealForRejectedCompanyOrCourtActivity.startActivityWithCompanyOrCourtInfo(
                                            CollectSportFieldInfoActivity.this, // 这个是上下文
                                            false,
                                            mDataId, // 这个是数据id
                                            mBaseCourtBean.getCdmc() // 这个是场地名称
                                    );
                                });
                            }
                            mAlertDialog = builder.create();
                        }
                        mAlertDialog.setTitle("错误核查或警告");
                        mAlertDialog.setMessage(finalCheckErrorDetail);
                        mAlertDialog.setCanceledOnTouchOutside(false);
                        mAlertDialog.show();
                    });
                } else {
                    // 获取失败需要提示
                    ToastUtils.showShort(resultNode != null ? "获取错误详情失败——" + resultNode.getMsg()
                            : "获取错误详情失败，请联系管理员处理");
                }
                dismissProgressbar();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                dismissProgressbar();
                ToastUtils.showShort("网络异常，检查错误失败");
            }
        });
    }

    /**
     * The first cdtype equal to mIntentTableType selects the table and sets
     * mCdTypeOrImageVideoSaveInfoType. With no match it returns null and leaves that field
     * unchanged.
     */
    public Table buildTable() {
        Table table = null;
        for (CDDLBBean cddlbBean : FieldCollectionApplication.getmCddlbList()) {
            if (mIntentTableType.equals(cddlbBean.getCdtype())) {
                mCdTypeOrImageVideoSaveInfoType = mIntentTableType;
                table = TableFactory.createTable(mCdTypeOrImageVideoSaveInfoType,
                        null);
                break;
            }
        }
        return table;
    }

    /**
     * 将场地基本表信息（即{@link #mBaseCourtBean}）的预填报数据转化为正式使用数据
     */
    private void checkAndUseServerPreFillCdToFormal() {
        // Needs a loaded bean and create rights. After confirmation it asks the server to convert
        // this data id, then posts a server-list refresh and closes on success.
        if (mBaseCourtBean == null) {
            ToastUtils.showShort("逻辑异常");
            return;
        }
        if (!UserBean.isUserHasCreatePermission()) {
            ToastUtils.showShort("当前用户无新增权限，暂无法将预填报数据改为正式使用数据");
            return;
        }
        DialogUtils.createDialogForPortrait(CollectSportFieldInfoActivity.this,
                "将预填报数据改为正式使用数据\n\n注意，如有改动，需要先修改再上报\n\n是否确认修改?",
                new DialogUtils.OnOkOrCancelClickListener() {
                    @Override
                    public void clickRightOKButton() {
                        createOrShowCommonProgressbar("转化为正式数据中……");
                        OkGoHelper.getInstance().usePreFillCourtToFormal(mBaseCourtBean.getData_id(),
                                new StringCallback() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        ResultNode resultNode = ResultNodeUtils.getSingleDataFromJson(response.body(),
                                                DCDWBean.class);
                                        if (resultNode != null && resultNode.getCode() == 1) {
                                            ToastUtils.showShort("转化为正式数据成功");
                                            EventBus.getDefault().post(
                                                    new EventBusMessageBean("BUS_REFRESH_SERVER_COURT_LIST",
                                                            null));
                                            finish();
                                        } else {
                                            ToastUtils.showShort(resultNode != null
                                                    && !TextUtils.isEmpty(resultNode.getMsg()) ? "转化为正式数据失败——"
                                                    + resultNode.getMsg() : "转化为正式数据失败");
                                        }
                                        dismissProgressbar();
                                    }

                                    @Override
                                    public void onError(Response<String> response) {
                                        super.onError(response);
                                        dismissProgressbar();
                                        ToastUtils.showShort("转化为正式数据失败——网络异常，请稍后再试");
                                    }
                                });
                    }

                    @Override
                    public void clickLeftCancelButton() {
                        // 不处理
                    }
                });
    }

    /**
     * 将场地基本表信息（即{@link #mBaseCourtBean}）的审核状态更新为已核验
     */
    private void updateServerRecordHtStateHasChecked() {
        if (mBaseCourtBean == null) {
            ToastUtils.showShort("逻辑异常");
            return;
        }
        DialogUtils.createCustomButtonDialogForPortrait(CollectSportFieldInfoActivity.this, new String[]{"否", "是"},
                "是否确认场地已核验无误?", new DialogUtils.OnOkOrCancelClickListener() {
                    @Override
                    public void clickRightOKButton() {
                        createOrShowCommonProgressbar("更新为已核验中……");
                        // An invalid current GPS fix is sent as the point (0,0) rather than
                        // stopping the request.
                        LatLng currentGpsLatlng = MySrcLocationManager.getInstance().getCurrentGpsLatlng();
                        String defaultLatlngJson = Point.fromLngLat(0, 0).toJson();
                        String validLatlngJson =
                                MapboxSpatialUtils.isLatlngValid(currentGpsLatlng) ? Point.fromLngLat(
                                        currentGpsLatlng.getLongitude(),
                                        currentGpsLatlng.getLatitude()).toJson() : defaultLatlngJson;
                        // Sends hy_state "2" for this data id along with the point; on success it
                        // refreshes the server list and closes.
                        OkGoHelper.getInstance().updateRecordHyStateToHasChecked(mBaseCourtBean.getData_id(),
                                "2", validLatlngJson, new StringCallback() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        ResultNode resultNode = ResultNodeUtils.getRawSringDataFromJson(response.body());
                                        if (resultNode != null && resultNode.getCode() == 1) {
                                            ToastUtils.showShort("更新状态为已核验成功");
                                            EventBus.getDefault().post(
                                                    new EventBusMessageBean("BUS_REFRESH_SERVER_COURT_LIST",
                                                            null));
                                            finish();
                                        } else {
                                            ToastUtils.showShort(resultNode != null
                                                    && !TextUtils.isEmpty(resultNode.getMsg()) ? "更新状态为已核验失败——"
                                                    + resultNode.getMsg() : "更新状态为已核验失败");
                                        }
                                        dismissProgressbar();
                                    }

                                    @Override
                                    public void onError(Response<String> response) {
                                        super.onError(response);
                                        dismissProgressbar();
                                        ToastUtils.showShort("更新状态为已核验失败——网络异常，请稍后再试");
                                    }
                                });
                    }

                    @Override
                    public void clickLeftCancelButton() {
                        // 不处理
                    }
                });
    }

    /**
     * Needs a court code that exists in the local code table; the demo pop is created once and
     * shown for the code's name.
     */
    private void initOrShowSportFieldFillDemoPop() {
        if (TextUtils.isEmpty(mIntentCourtCode)) {
            ToastUtils.showShort("获取场地代码异常");
            return;
        }
        AllCourtCodeBeanDao allCourtCodeBeanDao =
                ActionDaoManager.getInstance(CollectSportFieldInfoActivity.this).getDaoSession().getAllCourtCodeBeanDao();
        allCourtCodeBeanDao.detachAll();
        AllCourtCodeBean allCourtCodeBean = allCourtCodeBeanDao.load(mIntentCourtCode);
        if (allCourtCodeBean == null) {
            ToastUtils.showShort("异常，搜索场地代码异常，请联系管理员");
            return;
        }
        if (mShowSportFieldFillDemoPop == null) {
            mShowSportFieldFillDemoPop = new ShowSportFieldFillDemoPop(CollectSportFieldInfoActivity.this);
        }
        mShowSportFieldFillDemoPop.showPopInViewBottom(mRlParentLayout, allCourtCodeBean.getMc());
    }

    @OnClick({R.id.toolbar_back, R.id.act_table_upload_info, R.id.act_fab_update_this_record_hy_state_has_checked,
            R.id.act_fab_change_this_pre_fill_record_to_formal_use, R.id.rl_rollback_data,
            R.id.rl_show_check_error_dialog, R.id.act_table_view_fill_demo_by_type})
    public void onViewClicked(View view) {
        // Back checks for a fast double tap, then saves locally when the screen is editable and
        // something changed. The screen closes whether or not the save worked.
        switch (view.getId()) {
            case R.id.toolbar_back:
                if (MultiClickUtils.isFastMultiClick()) {
                    return;
                }
                // 可编辑且需要自动保存时，先保存到本地再退出
                if (mIsCourtCanEdit && checkShouldBeAutoSave()) {
                    if (saveCDBeanInfo2DB()) {
                        EventBus.getDefault().post(new EventBusMessageBean("BUS_REFRESH_LOCAL_COURT_LIST", null));
                        ToastUtils.showShort("场地信息已保存在本地");
                        finish();
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
                break;
            case R.id.act_table_upload_info:
                clickButtonCheckAndUpload();
                break;
            case R.id.act_fab_update_this_record_hy_state_has_checked:
                // 将场地基本表信息（即{@link #mBaseCourtBean}）的审核状态更新为已核验
                updateServerRecordHtStateHasChecked();
                break;
            case R.id.act_fab_change_this_pre_fill_record_to_formal_use:
                // 将场地基本表信息（即{@link #mBaseCourtBean}）转化为正式使用数据
                checkAndUseServerPreFillCdToFormal();
                break;
            case R.id.rl_rollback_data:
                // Rollback requires a connection before the confirm dialog is shown; the work
                // itself runs on local tables.
                if (NetUtil.isConnected(CollectSportFieldInfoActivity.this)) {
                    DialogUtils.createDialogForPortrait(CollectSportFieldInfoActivity.this,
                            "注意，此功能用于数据恢复\n会将您修改的内容删除(不删除场地和附属文件)，是否确认?",
                            new DialogUtils.OnOkOrCancelClickListener() {
                                @Override
                                public void clickRightOKButton() {
                                    // 删除本地缓存的场地基本信息
                                    BasicCourtBeanDao basicCourtBeanDao =
                                            ActionDaoManager.getInstance(CollectSportFieldInfoActivity.this).getDaoSession().getBasicCourtBeanDao();
                                    basicCourtBeanDao.detachAll();
                                    // Deleting the local record makes the lists fall back to the
                                    // server copy. The media record's local paths are then reset
                                    // from the restore snapshot taken after the last download or
                                    // upload.
                                    basicCourtBeanDao.deleteByKey(mDataId);

                                    ImageSaveInfoBeanDao imageSaveInfoBeanDao =
                                            ActionDaoManager.getInstance(CollectSportFieldInfoActivity.this).getDaoSession().getImageSaveInfoBeanDao();
                                    ImageRestoreLocalPathBeanDao imageRestoreLocalPathBeanDao =
                                            ActionDaoManager.getInstance(CollectSportFieldInfoActivity.this).getDaoSession().getImageRestoreLocalPathBeanDao();

                                    String imageSaveInfoBeanKey = FieldCollectionApplication.getCurrentUser().getId() + "_" + mDataId;

                                    imageSaveInfoBeanDao.detachAll();
                                    ImageSaveInfoBean imageSaveInfoBean = imageSaveInfoBeanDao.load(imageSaveInfoBeanKey);

                                    imageRestoreLocalPathBeanDao.detachAll();
                                    ImageRestoreLocalPathBean imageRestoreLocalPathBean = imageRestoreLocalPathBeanDao.load(imageSaveInfoBeanKey);
                                    // If either record is missing, media paths are left as they
                                    // are.
                                    if (imageSaveInfoBean != null && imageRestoreLocalPathBean != null) {
                                        // 如果都存在，则用记录的原始数据来数据还原
                                        imageSaveInfoBean.setLocal_save_paths(imageRestoreLocalPathBean.getImage_backup_local_paths());
                                        imageSaveInfoBeanDao.update(imageSaveInfoBean);
                                    }
                                    ToastUtils.showShort("数据恢复成功");
                                    EventBus.getDefault().post(
                                            new EventBusMessageBean("BUS_REFRESH_SERVER_COURT_LIST", null));
                                    finish();
                                }

                                @Override
                                public void clickLeftCancelButton() {
                                    // 不处理
                                }
                            });
                } else {
                    ToastUtils.showShort("恢复原始数据需要联网，请稍后再试");
                }
                break;
            case R.id.rl_show_check_error_dialog:
                // Before the error request has returned, mAlertDialog is null and only a toast is
                // shown.
                if (mAlertDialog != null) {
                    mAlertDialog.show();
                } else {
                    ToastUtils.showShort("暂未获取到错误详情，请稍后再试...");
                }
                break;
            case R.id.act_table_view_fill_demo_by_type:
                initOrShowSportFieldFillDemoPop();
                break;
        }
    }

    /**
     * Validates in order and stops at the first failure with a toast. The order is: connection,
     * court code, code type, total investment, photo and video counts, support files, company
     * upload, required rows, drawn line and polygon, sub-field rules, and park areas. Only then is
     * the confirm pop shown.
     */
    private void clickButtonCheckAndUpload() {
        if (MultiClickUtils.isFastMultiClick()) return;

        if (!NetUtil.isConnected(this)) {
            ToastUtils.showShort("网络未连接，请稍后再试\n您可以尝试保存在本地");
            return;
        }
        String cddm = getValue("cddm");
        if (null == cddm || cddm.equals("")) {
            ToastUtils.showShort("场地代码不能为空，请点击\"场地类型\"或\"场地代码\"选择场地类型");
            return;
        }
        // Only the part before the first "-" is looked up. For example, "101-name" loads code
        // "101".
        if (cddm.contains("-")) {
            cddm = cddm.substring(0, cddm.indexOf("-"));//含有横杠时，取横杠前面的部分
        }
        AllCourtCodeBeanDao allCourtCodeBeanDao = ActionDaoManager.getInstance(this).getDaoSession().getAllCourtCodeBeanDao();
        allCourtCodeBeanDao.detachAll();
        AllCourtCodeBean allCourtCodeBean = allCourtCodeBeanDao.load(cddm);
        if (allCourtCodeBean == null) {
            ToastUtils.showShort("场地代码不符合新标准代码，请点击\"场地类型\"或\"场地代码\"选择场地类型");
            return;
        }

        // Type "9" is rejected, so the user must pick a concrete type first.
        if (mCdTypeOrImageVideoSaveInfoType.equals("9")) {
            ToastUtils.showShort("场地类型不明确，请点击\"场地类型\"或\"场地代码\"选择场地类型");
            return;
        }

        String gdzctz_tzhj值 = getValue("gdzctz_tzhj");//固定资产投资合计
        String tzhj_2018值 = getValue("tzhj_2018");
        // Empty or non-numeric values count as 0. For example, tzhj_2018 "50" with gdzctz_tzhj
        // "40" fails, and the toast uses the row's label.
        if (gdzctz_tzhj值 == null || gdzctz_tzhj值.equals("") || !NumberFormatUtil.isNumeric(gdzctz_tzhj值)) {//如果为空或不是数字，重置为0，后面强制转成Long
            gdzctz_tzhj值 = "0";
        }
        if (tzhj_2018值 == null || tzhj_2018值.equals("") || !NumberFormatUtil.isNumeric(tzhj_2018值)) {//如果为空或不是数字，重置为0，后面强制转成Long
            tzhj_2018值 = "0";
        }
        Long gdzctz_tzhj = Long.valueOf(gdzctz_tzhj值);
        Long tzhj_2018 = Long.valueOf(tzhj_2018值);
        if (tzhj_2018 > gdzctz_tzhj) {//投资合计不能大于固定资产投资
            TableItem tableItemByField = getTableItemByField("tzhj_2018");
            String tipsLabel为年度投资合计 = tableItemByField != null && !TextUtils.isEmpty(tableItemByField.label) ? tableItemByField.label : "年度投资合计";
            ToastUtils.showShort("\"" + tipsLabel为年度投资合计 + "\"的值不应超过\"固定资产总投资\"，请重新核查数据");
            return;
        }

        // The count check runs only for a visible list with a non-zero limit. For example, min 2
        // and max 6 reject 1 or 7 photos.
        if (mRvPhotoList.getVisibility() == View.VISIBLE && (mPhotoCountMin != 0 || mPhotoCountMax != 0)) { //只有显示，也就是可用了，才执行
            if (mSelectPhotoPathList.size() < mPhotoCountMin || mSelectPhotoPathList.size() > mPhotoCountMax) {
                ToastUtils.showShort("照片数量最小为" + mPhotoCountMin + "张,最大为" + mPhotoCountMax + "张");
                return;
            }
        }
        if (mRvVideo视频List.getVisibility() == View.VISIBLE && (mVideo视频CountMin != 0 || mVideo视频CountMax != 0)) { //只有显示，也就是可用了，才执行
            if (mSelectVideo视频PathList.size() < mVideo视频CountMin || mSelectVideo视频PathList.size() > mVideo视频CountMax) {
                ToastUtils.showShort("视频数量最小为" + mVideo视频CountMin + "个,最大为" + mVideo视频CountMax + "个");
                return;
            }
        }

        // The support-file fragment must list at least one file, local or web.
        if (mSelectSupportFileFragment != null) {//如果有佐证材料fragment，得到的佐证材料文件不能为空
            List<String> supportLocalAndWebPathList = mSelectSupportFileFragment.getCurrentLocalAndWebPathList();
            if (supportLocalAndWebPathList.isEmpty()) {
                ToastUtils.showShort("佐证材料最小选择一个");
                return;
            }
        }

        // A set but non-numeric company id means the survey unit exists only locally, so the
        // record can only be saved locally.
        if (mCompanyDataId != null && !mCompanyDataId.equals("") && !NumberFormatUtil.isNumeric(mCompanyDataId)) {
            ToastUtils.showShort("由于场地所属调查单位未上传，仅支持保存在本地；请在上传单位后再试");
            return;
        }

        //这里包含了所有表项的判空
        String s = mTable.checkRequiredNotEmpty(mTableItemContainer);
        // The table reports the labels of empty required rows; an empty string means all are
        // filled.
        if (!s.equals("")) {
            ToastUtils.showShort(s + "不能为空");
            return;
        }

        // Geometry rows show labels, not values, so the required check for line_geom and
        // polygon_geom uses the member GeoJSON instead.
        boolean isLineGeomMustFill = false;
        for (TableItem tableItem : mTableItemList) {
            String field = tableItem.field;
            String require = tableItem.require;
            if ("line_geom".equals(field) && "1".equals(require)) {
                isLineGeomMustFill = true;
                break;
            }
        }
        if (isLineGeomMustFill && TextUtils.isEmpty(mGeoJsonDrawLine绘线)) {
            ToastUtils.showShort("绘制线不能为空");
            return;
        }
        boolean isPolygonGeomMustFill = false;
        for (TableItem tableItem : mTableItemList) {
            String field = tableItem.field;
            String require = tableItem.require;
            if ("polygon_geom".equals(field) && "1".equals(require)) {
                isPolygonGeomMustFill = true;
                break;
            }
        }
        if (isPolygonGeomMustFill) {
            if (TextUtils.isEmpty(mGeoJsonDrawPolygon绘面)) {
                ToastUtils.showShort("绘制面不能为空");
                return;
            }
        }


        //根据is_fxbt、is_fsbt、fxzl、fszl以及fxcd_bt检查分项场地和附属场地
        BasicCourtFscdBeanDao basicCourtFscdBeanDao = ActionDaoManager.getInstance(this).getDaoSession().getBasicCourtFscdBeanDao();
        // When the code requires sub-fields of type "1" (is_fxbt "1") or type "2" (is_fsbt "1"),
        // at least one such row must exist for this record.
        String is_fxbt = allCourtCodeBean.getIs_fxbt();
        if (null != is_fxbt && is_fxbt.equals("1")) {
            basicCourtFscdBeanDao.detachAll();
            List<BasicCourtFscdBean> 判断主场地类型为fxbt_list = basicCourtFscdBeanDao.queryBuilder()
                    .where(BasicCourtFscdBeanDao.Properties.Sscd_data_id.eq(mDataId))
                    .where(BasicCourtFscdBeanDao.Properties.Type.eq("1"))
                    .list();
            if (判断主场地类型为fxbt_list.size() == 0) {
                ToastUtils.showShort(allCourtCodeBean.getMc() + "是综合类型场地，分项场地是必填项");
                return;
            }
        }
        String is_fsbt = allCourtCodeBean.getIs_fsbt();
        if (null != is_fsbt && is_fsbt.equals("1")) {
            basicCourtFscdBeanDao.detachAll();
            List<BasicCourtFscdBean> 判断主场地类型为fsbt_list = basicCourtFscdBeanDao.queryBuilder()
                    .where(BasicCourtFscdBeanDao.Properties.Sscd_data_id.eq(mDataId))
                    .where(BasicCourtFscdBeanDao.Properties.Type.eq("2"))
                    .list();
            if (判断主场地类型为fsbt_list.size() == 0) {
                ToastUtils.showShort(allCourtCodeBean.getMc() + "是综合类型场地，附属场地是必填项");
                return;
            }
        }
        //fxzl不为0时，分项场地中不同cddm的种类数不能少于fxzl
        String fxzl = allCourtCodeBean.getFxzl();
        // Grouping by CDDM counts distinct codes among the type "1" rows. For example, fxzl 2 with
        // rows A, A and B gives two groups and passes.
        if (null != fxzl) {
            int intFxzl = Integer.valueOf(fxzl);
            if (intFxzl != 0) {
                basicCourtFscdBeanDao.detachAll();
                List<BasicCourtFscdBean> folderPathList = basicCourtFscdBeanDao
                        .queryRaw("WHERE SSCD_DATA_ID = ? AND TYPE = ? GROUP BY CDDM", mDataId, "1");
                if (folderPathList.size() < intFxzl) {
                    ToastUtils.showShort("当主场地为" + allCourtCodeBean.getMc() + "时候，分项场地种类至少填" + intFxzl + "类\n(提示：相同场地属于同一类)");
                    return;
                }
            }
        }
        //fszl不为0时，附属场地中不同cddm的种类数不能少于fszl
        String fszl = allCourtCodeBean.getFszl();
        if (null != fszl) {
            int intFszl = Integer.valueOf(fszl);
            if (intFszl != 0) {
                basicCourtFscdBeanDao.detachAll();
                List<BasicCourtFscdBean> folderPathList = basicCourtFscdBeanDao
                        .queryRaw("WHERE SSCD_DATA_ID = ? AND TYPE = ? GROUP BY CDDM", mDataId, "2");
                if (folderPathList.size() < intFszl) {
                    ToastUtils.showShort("当主场地为" + allCourtCodeBean.getMc() + "时候，附属场地种类至少填" + intFszl + "类\n(提示：相同场地属于同一类)");
                    return;
                }
            }
        }
        //如果【附属场地】不空，但是【分项场地】必须要有，不然提示分项场地得填写了
        basicCourtFscdBeanDao.detachAll();
        // Type "2" rows are only accepted together with at least one type "1" row.
        List<BasicCourtFscdBean> 判断主场地类型为fscd_list = basicCourtFscdBeanDao.queryBuilder()
                .where(BasicCourtFscdBeanDao.Properties.Sscd_data_id.eq(mDataId))
                .where(BasicCourtFscdBeanDao.Properties.Type.eq("1"))
                .list();
        basicCourtFscdBeanDao.detachAll();
        List<BasicCourtFscdBean> 判断主场地类型为fscd_list2 = basicCourtFscdBeanDao.queryBuilder()
                .where(BasicCourtFscdBeanDao.Properties.Sscd_data_id.eq(mDataId))
                .where(BasicCourtFscdBeanDao.Properties.Type.eq("2"))
                .list();
        if (判断主场地类型为fscd_list2.size() > 0 && 判断主场地类型为fscd_list.size() == 0) {
            ToastUtils.showShort("当您填写了附属场地的时候，此时分项场地是必填项，请检查后再试");
            return;
        }
        //对分项场地的必须录入做检查
        //fxcd_bt 录入了（逗号分割）,分项场地的cddm至少要有一个包含在其中
        String fxcd_bt = allCourtCodeBean.getFxcd_bt();
        // fxcd_bt is a comma list; at least one type "1" row must use a code from it.
        if (判断主场地类型为fscd_list.size() > 0) {
            if (fxcd_bt != null && !fxcd_bt.equals("")) {
                List<String> allBtList = StringAndListUtils.strings2StringListBy逗号(fxcd_bt);
                basicCourtFscdBeanDao.detachAll();
                List<BasicCourtFscdBean> fscdList = basicCourtFscdBeanDao.queryBuilder()
                        .where(BasicCourtFscdBeanDao.Properties.Sscd_data_id.eq(mDataId))
                        .where(BasicCourtFscdBeanDao.Properties.Type.eq("1"))
                        .where(BasicCourtFscdBeanDao.Properties.Cddm.in(allBtList))
                        .list();
                if (fscdList.size() == 0) {
                    ToastUtils.showShort("检测到分项场地未填写必填项，请重新检查分项场地必填项");
                    return;
                }
            }
        }
        //如果分项、附属场地记录里面，有面积和数量字段填写了0，提示请检查后再试
        basicCourtFscdBeanDao.detachAll();
        // Any sub-field row of either type with tycdsl "0" or tycdmj "0" stops the upload.
        List<BasicCourtFscdBean> data = basicCourtFscdBeanDao.queryBuilder()
                .where(BasicCourtFscdBeanDao.Properties.Sscd_data_id.eq(mDataId))
                .whereOr(BasicCourtFscdBeanDao.Properties.Tycdsl.eq("0"),
                        BasicCourtFscdBeanDao.Properties.Tycdmj.eq("0"))
                .list();
        if (data.size() != 0) {
            ToastUtils.showShort("检测到分项或附属场地中，数量或者面积填写了0，请检查后再试");
            return;
        }
        //分项和附属场地的数量之和不能超过99
        basicCourtFscdBeanDao.detachAll();
        // The sum covers both types. For example, 50 plus 60 gives 110 and is rejected.
        int totalSport = getTotalFscdTycdsl();
        if (totalSport > 99) {
            ToastUtils.showShort("检测到分项和附属场地数量之和大于最大值99，疑似误填，请检查后再试");
            return;
        }
        //cdtype为2的分项、附属场地中，mccl不能为null或空白
        basicCourtFscdBeanDao.detachAll();
        // Sub-field rows with cdtype "2" need a non-empty mccl.
        List<BasicCourtFscdBean> blankMclList = basicCourtFscdBeanDao.queryBuilder()
                .where(BasicCourtFscdBeanDao.Properties.Sscd_data_id.eq(mDataId))
                .where(BasicCourtFscdBeanDao.Properties.Cdtype.eq("2"))
                .whereOr(BasicCourtFscdBeanDao.Properties.Mccl.isNull(), BasicCourtFscdBeanDao.Properties.Mccl.eq(""))
                .list();
        if (blankMclList.size() > 0) {
            ToastUtils.showShort("检测到分项或附属场地中，部分足球场地信息未填写完毕，请检查后再试");
            return;
        }

        // 有【体育公园情况】表项时，必须填写了占地面积和陆地面积
        try {
            // With a tygyqk row present, the park JSON must contain zdmj and ldmj, and neither may
            // be empty, "null" or "0". Parse errors stop the upload with the message.
            TableItem tableItemByField = getTableItemByField("tygyqk");
            if (tableItemByField != null) {
                if (TextUtils.isEmpty(mTempSaveTygyqkJson) || "{}".equals(mTempSaveTygyqkJson) || "null".equals(mTempSaveTygyqkJson)) {
                    ToastUtils.showLong(tableItemByField.label + "：暂未填写，请检查后再试");
                    return;
                }

                JSONObject jsonObject = new JSONObject(mTempSaveTygyqkJson);
                if (!jsonObject.has("zdmj") || !jsonObject.has("ldmj")) {
                    ToastUtils.showLong(tableItemByField.label + "：暂未填写有效内容，请检查后再试");
                    return;
                }
                String zdmj = jsonObject.getString("zdmj");//占地面积
                if (TextUtils.isEmpty(zdmj) || "null".equalsIgnoreCase(zdmj) || "0".equals(zdmj)) {
                    ToastUtils.showLong(tableItemByField.label + "：填写内容占地面积不能为0，请检查后再试");
                    return;
                }
                String ldmj = jsonObject.getString("ldmj");//陆地面积
                if (TextUtils.isEmpty(ldmj) || "null".equalsIgnoreCase(ldmj) || "0".equals(ldmj)) {
                    ToastUtils.showLong(tableItemByField.label + "：填写内容陆地面积不能为0，请检查后再试");
                    return;
                }

            }
        } catch (Exception e) {
            ToastUtils.showLong("检查体育公园情况，捕获异常：" + e.getMessage());
            return;
        }

        // The pop is created once. Its confirm callback reads the current lists and fields when it
        // runs, so later edits are used. Files of visible lists go first, support files second,
        // and only then the record itself.
        if (mUploadSportFieldConfirmPop == null) {
            mUploadSportFieldConfirmPop = new UploadSportFieldConfirmPop(this, () -> {
                List<File> listAllFiles = new ArrayList<>();
                if (mRvPhotoList.getVisibility() == View.VISIBLE) {
                    for (String filePath : mSelectPhotoPathList) {
                        listAllFiles.add(new File(filePath));
                    }
                }
                if (mRvVideo视频List.getVisibility() == View.VISIBLE) {
                    for (String filePath : mSelectVideo视频PathList) {
                        listAllFiles.add(new File(filePath));
                    }
                }
                //先上传照片、视频，再上传佐证材料
                UploadCourtAllFileInfoHelper uploadCourtAllFileInfoHelper = new UploadCourtAllFileInfoHelper(this);

                uploadCourtAllFileInfoHelper.step1UploadPhotoAndVideos(mTaskAreaCodeMust12, mCompanyDataId, listAllFiles, new UploadCourtAllFileInfoHelper.OnUploadPhotosAndVideosListener() {
                    @Override
                    public void onFailed(String errorMsg) {
                        ToastUtils.showShort(errorMsg);
                    }

                    @Override
                    public void onSuccess(List<UploadFileInfoBean> uploadPhotoVideoBeanList) {
                        List<String> allSupportFilePathToUploadList = new ArrayList<>();
                        if (mSelectSupportFileFragment != null) {
                            allSupportFilePathToUploadList = mSelectSupportFileFragment.getCurrentLocalAndWebPathList();
                        }
                        uploadCourtAllFileInfoHelper.step2UploadSupportFile(mTaskAreaCodeMust12, mCompanyDataId, allSupportFilePathToUploadList, new UploadCourtAllFileInfoHelper.OnUploadSupportFilesListener() {
                            @Override
                            public void onFailed(String errorMsg) {
                                ToastUtils.showShort(errorMsg);
                            }

                            @Override
                            public void onSuccess(List<UploadFileInfoBean> uploadSupportFileBeanList) {
                                //对所有进度条进行销毁处理
                                uploadCourtAllFileInfoHelper.dismissProgressbar();

                                // The helper's progress dialogs are closed before the record
                                // upload shows its own.
                                uploadServerCollectInfo(uploadPhotoVideoBeanList, uploadSupportFileBeanList);
                            }
                        });
                    }
                });
            });
        }

        // Summarises key values for the user to confirm before the upload starts.
        List<UploadCourtConfirmInfoBean> uploadCourtConfirmInfoBeanList = new ArrayList();
        uploadCourtConfirmInfoBeanList.add(new UploadCourtConfirmInfoBean("体育场地名称：", "是否填报正式名称？", getValue("cdmc")));
        uploadCourtConfirmInfoBeanList.add(new UploadCourtConfirmInfoBean("固定资产投资：", "请注意单位为万元。", getValue("gdzctz_tzhj")));
        uploadCourtConfirmInfoBeanList.add(new UploadCourtConfirmInfoBean("本年度投资：", "请注意与建成时间是否有冲突？", getValue("tzhj_2018")));
        uploadCourtConfirmInfoBeanList.add(new UploadCourtConfirmInfoBean("场地代码：", "请核实场地名称和场地代码是否一致？", getValue("cddm")));
        uploadCourtConfirmInfoBeanList.add(new UploadCourtConfirmInfoBean("场地面积：", "是否符合场地类型？", getValue("tycdmj")));
        uploadCourtConfirmInfoBeanList.add(new UploadCourtConfirmInfoBean("场地数量：", "室外体育场地按“个数”统计，室内体育场地按“空间”统计。", getValue("tycdsl")));
        uploadCourtConfirmInfoBeanList.add(new UploadCourtConfirmInfoBean("建筑面积：", "室内体育场馆的建筑面积或室外体育场地附属设施及服务用房的建筑面积。", getValue("jzmj")));

        mUploadSportFieldConfirmPop.showPopInViewBottom(mRlParentLayout, uploadCourtConfirmInfoBeanList);

    }

    /**
     * TOTAL over TYCDSL for both sub-field types of this record. An aggregate with no GROUP BY
     * yields one row even with no matches, and the value is read as an int. No row or column gives
     * 0.
     */
    private int getTotalFscdTycdsl() {
        List<Integer> totalCounts = new ArrayList<>();
        Cursor cursor = ActionDaoManager.getInstance(this)
                .getDb()
                .rawQuery("SELECT TOTAL(TYCDSL) AS TOTAL FROM BASIC_COURT_FSCD_BEAN WHERE SSCD_DATA_ID = ? ", new String[]{mDataId});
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
     * Builds the local BasicCourtBean from the form. Rows whose item has a non-zero area_code go
     * to the zdyzb JSON, all other rows are mapped by Gson, and geometry, kept first values and
     * fixed status fields are added. It then writes the bean and the media paths. It returns false
     * after a toast when anything throws.
     */
    private boolean saveCDBeanInfo2DB() {
        try {
            JSONObject jsonObject_systemValue = new JSONObject();
            JSONObject jsonObject_externValue = new JSONObject();
            // Empty rows are saved as "" so that a cleared value replaces the old one.
            for (TableItem tableItem : mTableItemList) {
                String field = tableItem.field;
                String bdlx_b = tableItem.bdlx_b;
                String area_code = tableItem.area_code;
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
                if (value == null || value.equals("")) { //不能完全只保存有值的字段，全部保存
                    value = "";
                }

                //对采集回来的值进行处理，只保留“-”之前的编码
                if (!value.equals("") && field.equalsIgnoreCase("cddm")) {
                    // cddm and cdtype show "code-name"; only the code before the first "-" is
                    // stored. For example, "101-name" becomes "101".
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

                // The area_code check on the config item decides where the value goes: custom rows
                // to zdyzb, standard rows to the bean.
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

            // zdyzb is set only when at least one custom row exists, so a form without custom rows
            // leaves it at the Gson default.
            if (jsonObject_externValue.length() > 0) {//配置有ZDYZB了才保存不为空
                bean.setZdyzb(jsonObject_externValue.toString());
            }

            //地图选点
            bean.setGeom(mGeoJsonPoint);
            // geom is copied even when null; the other geometry strings only when non-empty.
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
            // The original creator is kept; a new record is credited to the current user.
            bean.setCreated_user(!TextUtils.isEmpty(mFirstCreateUser) ? mFirstCreateUser : userId);

            // A stored survey user id is kept; otherwise the current user becomes the survey user,
            // with the name falling back to the current user's real name.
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

            // sjzt "5" for pre-fill edits, otherwise "1"; shzt "0" marks the local draft that
            // initOrDownloadSelectedPhotoData treats as local-only.
            bean.setSjzt((BaseActivity.isCurrentSupport预填报Mode() && mIsCurrentAddOrEditPreFillData) ?
                    "5" : "1");
            bean.setShzt("0");//默认为0，草稿状态

            // 保存如下字段值，由于临时缓存，可能不是EditText的值
            saveCurrentInputTygyqkIntoToBean(bean);

            //保存证明材料文件路径
            if (mSelectSupportFileFragment != null) {
                bean.setZzcllist(StringAndListUtils.stringList2StringsBy逗号(mSelectSupportFileFragment.getCurrentLocalAndWebPathList()));
            }

            // insertOrReplace overwrites an earlier local save of this record instead of adding a
            // second row.
            BasicCourtBeanDao cdDao = ActionDaoManager.getInstance(this).getDaoSession().getBasicCourtBeanDao();
            cdDao.detachAll();
            cdDao.insertOrReplace(bean);

            String currentBasicCourtBean_FjlistKey = mBaseCourtBean != null ? mBaseCourtBean.getFjlist() : null;
            // false means the restore snapshot is not touched; rollback can still go back to the
            // paths from the last download or upload.
            saveImageAndVideoSaveInfo(mDataId, currentBasicCourtBean_FjlistKey, false);
            return true;

        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort("自动保存失败：" + e.getMessage());
            return false;
        }
    }

    /**
     * Each key of the park JSON is written by reflection into the bean field of the same name,
     * with empty or "null" values stored as "". The JSON must be non-empty and not "{}", and the
     * form must have a tygyqk row.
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
        // Joins the paths of the visible photo list, then the visible video list, with commas, and
        // writes them under userId_dataId together with fjlist. For example, two photos and one
        // video give "p1,p2,v1".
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

        if (sb.length() > 0) {//删除最后一个逗号
            sb.deleteCharAt(sb.length() - 1);
        }
        // The key must match the one used when loading and when rolling back, or those steps would
        // not find the record.
        String dbKey = FieldCollectionApplication.getCurrentUser().getId() + "_" + dataId;
        ImageSaveInfoBean imageSaveInfoBean = new ImageSaveInfoBean(dbKey, mCdTypeOrImageVideoSaveInfoType, sb.toString(), fjlist);

        ImageSaveInfoBeanDao videoRecordInfoBeanDao = ActionDaoManager.getInstance(this).getDaoSession().getImageSaveInfoBeanDao();
        videoRecordInfoBeanDao.detachAll();
        videoRecordInfoBeanDao.insertOrReplace(imageSaveInfoBean);

        // Only a successful upload passes true, making the uploaded paths the new restore point.
        if (saveRestoreLocalPath) {
            ImageRestoreLocalPathBeanDao imageRestoreLocalPathBeanDao = ActionDaoManager.getInstance(this).getDaoSession().getImageRestoreLocalPathBeanDao();
            ImageRestoreLocalPathBean imageRestoreLocalPathBean = new ImageRestoreLocalPathBean(dbKey, sb.toString());
            imageRestoreLocalPathBeanDao.detachAll();
            imageRestoreLocalPathBeanDao.insertOrReplace(imageRestoreLocalPathBean);
        }
    }


    /**
     * The record is saved locally first because uploadServerCDBeanInfo reads the row back from the
     * database. The first list (uploaded photos and videos) and the second (uploaded support
     * files) are passed on in the same order.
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
                // Autosave runs only on an editable screen that has changes. The key event is
                // still passed to super, so the screen closes either way.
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
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 将本地场地记录连同成员与附件信息上传到服务器，成功后更新本地数据库
     */
    private void uploadServerCDBeanInfo(List<UploadFileInfoBean> uploadFileInfoBeanList,
                                        List<UploadFileInfoBean> uploadVideoInfoBeanList) {
        /*1. 修改空间本身信息*/
        BasicCourtBeanDao dao = ActionDaoManager
                .getInstance(this)
                .getDaoSession()
                .getBasicCourtBeanDao();
        // Re-reads the row just saved; if it is missing, nothing is sent.
        dao.detachAll();
        BasicCourtBean basicCourtBean = dao.load(mDataId);
        if (basicCourtBean != null) {
            // A non-numeric data id is a local UUID and is sent as null so the server creates the
            // record.
            if (NumberFormatUtil.isNumeric(mDataId)) {
                basicCourtBean.setData_id(mDataId);
            } else {
                basicCourtBean.setData_id(null);
            }
            if (mCompanyDataId != null && !mCompanyDataId.equals("") && NumberFormatUtil.isNumeric(mCompanyDataId)) {
                basicCourtBean.setDcdw_dataid(mCompanyDataId);
            }
            // Add mode sends shzt "1". An edit sends "2" when a reviewer name was loaded and "1"
            // otherwise.
            if (mIsCourtAddMode) {
                basicCourtBean.setShzt("1");
            } else {
                if (mFirstShrName != null && !mFirstShrName.equals("")) {
                    basicCourtBean.setShzt("2");
                } else {
                    basicCourtBean.setShzt("1");
                }
            }
            /*清空不需要上传的字段*/
            basicCourtBean.setUpdated_at(null);
            // These fields are cleared from the copy before serializing, so they are not part of
            // the upload.
            basicCourtBean.setCreated_at(null);
            basicCourtBean.setFjlist(null);
            basicCourtBean.setZzcllist(null);
            basicCourtBean.setZzclsm_sheng(null);
            basicCourtBean.setIs_zzcl_sheng(null);
            basicCourtBean.setHy_state(null);
            // oldDataId keeps the local key so the local row can be deleted once the server
            // returns its own id.
            String json = courtAndImage2json(uploadFileInfoBeanList, uploadVideoInfoBeanList, basicCourtBean);
            /*复制oldId*/
            String oldDataId = mDataId;
            createOrShowCommonProgressbar("上传记录中...");
            // onFinish dismisses the progress dialog after either outcome.
            OkGoHelper.getInstance().createOrUpdateCdDynamic(json, new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String body = response.body();
                    ResultNode<BasicCourtBean> resultNode = ResultNodeUtils.getSingleDataFromJson(body, BasicCourtBean.class);
                    // On failure, a reply with code 0 whose data is a JSON string array is shown
                    // as a numbered list in a blocking dialog. Other failures end in a toast with
                    // the message or a failure type.
                    if (resultNode == null || resultNode.getCode() != 1) {
                        try {
                            /*显示服务器返回的校验错误列表*/
                            ResultNode<String> stringResultNodeInternal = ResultNodeUtils.getRawSringDataFromJson(body);
                            if (stringResultNodeInternal != null && stringResultNodeInternal.getCode() == 0) {
                                String jsonArrayString = stringResultNodeInternal.getData();
                                List<String> strings = mGson.fromJson(jsonArrayString, GsonUtils.getListType(String.class));
                                if (strings != null && !strings.isEmpty()) {
                                    String msgs = StringAndListUtils.stringList2StringsBy换行符_带下标(strings);
                                    /* 弹窗仅有确定 */
                                    final View titleView = View.inflate(CollectSportFieldInfoActivity.this,
                                            R.layout.layout_alert_dialog_custom_red_text_title,
                                            null);
                                    final AlertDialog dialog = new AlertDialog.Builder(CollectSportFieldInfoActivity.this)
                                            .setCustomTitle(titleView)
                                            .setMessage(msgs)
                                            .setPositiveButton("确定", (dialog1, which) -> {
                                                dialog1.dismiss();
                                            })
                                            .create();
                                    dialog.setCanceledOnTouchOutside(false);
                                    dialog.setCancelable(false);
                                    dialog.show();
                                    ToastUtils.showShort("上传记录失败");
                                    return;
                                }
                            }
                        } catch (Exception e) {
                            Log.e("CollectCourtInfoActivit", "错误");
                        }

                        if (resultNode != null) {
                            String msg = resultNode.getMsg();
                            if (msg != null && !msg.equals("")) {
                                ToastUtils.showShort("上传记录失败——" + msg);
                            } else {
                                ToastUtils.showShort("上传记录失败——异常类型0，请截图并联系管理员");
                            }
                        } else {
                            ToastUtils.showShort("上传记录失败——异常类型1，请截图并联系管理员");
                        }
                        dismissProgressbar();
                        return;
                    }
                    // On success the local row, sub-field rows and media records for the old id
                    // are deleted. Then the server bean, its media paths under the new id (with
                    // restore) and its fscdlist are inserted.
                    BasicCourtBean basicCourtBean = resultNode.getData();
                    /*功能1：更新本地数据库*/
                    dao.deleteByKey(oldDataId);
                    /*清理成员条目*/
                    BasicCourtFscdBeanDao dao1 = ActionDaoManager
                            .getInstance(CollectSportFieldInfoActivity.this)
                            .getDaoSession()
                            .getBasicCourtFscdBeanDao();
                    // The sub-field rows are found by mDataId, which still holds the old id at
                    // this point; it is updated only after the new rows are stored.
                    dao1.detachAll();
                    List<BasicCourtFscdBean> basicCourtFscdBeanList = dao1.queryBuilder()
                            .where(BasicCourtFscdBeanDao.Properties.Sscd_data_id.eq(mDataId))
                            .list();
                    dao1.deleteInTx(basicCourtFscdBeanList);/*删除所有成员信息*/

                    /*删除旧记录的图片映射*/
                    String sfid = FieldCollectionApplication.getCurrentUser().getId() + "_" + mDataId;
                    ImageSaveInfoBeanDao dao2 = ActionDaoManager
                            .getInstance(CollectSportFieldInfoActivity.this)
                            .getDaoSession().getImageSaveInfoBeanDao();
                    ImageRestoreLocalPathBeanDao dao3 = ActionDaoManager
                            .getInstance(CollectSportFieldInfoActivity.this)
                            .getDaoSession().getImageRestoreLocalPathBeanDao();
                    dao2.detachAll();
                    // Both the media record and the restore snapshot under the old key are removed
                    // before the new key is written.
                    dao2.deleteByKey(sfid);
                    dao3.detachAll();
                    dao3.deleteByKey(sfid);

                    /*修改本地数据库基本信息*/
                    dao.insertOrReplace(basicCourtBean);

                    /*将返回过来的图片和视频保存成映射关系*/
                    saveImageAndVideoSaveInfo(basicCourtBean.getData_id(), basicCourtBean.getFjlist(), true);

                    /*成员update*/
                    dao1.detachAll();
                    // The server list of sub-field rows replaces the local ones; an empty or
                    // missing list leaves none.
                    List<BasicCourtFscdBean> fscdlist = basicCourtBean.getFscdlist();
                    if (fscdlist != null && fscdlist.size() > 0)
                        dao1.insertOrReplaceInTx(fscdlist);/*更新所有成员信息*/

                    /*避免多次上传，修改oldDataId*/
                    CollectSportFieldInfoActivity.this.mDataId = basicCourtBean.getData_id();

                    /*修改过后必须更新一次getOldDataMap*/
                    saveFirstTimeValuesToMap();

                    // By now mDataId holds the server id and a new baseline has been taken, so
                    // leaving now does not trigger another autosave.
                    ToastUtils.showShort("上传该记录成功");

                    EventBus.getDefault().post(new EventBusMessageBean("BUS_REFRESH_LOCAL_COURT_LIST", null));

                    /*通知刷新该场地的父级单位*/
                    EventBus.getDefault().post(new EventBusMessageBean("BUS_REFRESH_PARENT_DCDW_DATA_AFTER_CREATE_UPDATE_CD", basicCourtBean.getDcdw_dataid()));

                    // An empty shzt, or any code other than "3" or "4", closes the screen. "3" or
                    // "4" shows the error button and fetches the detail with the 修改 and 完成
                    // buttons.
                    String shzt = basicCourtBean.getShzt();
                    if (TextUtils.isEmpty(shzt)) {
                        CollectSportFieldInfoActivity.this.finish();
                    } else {
                        if (shzt.equals("3") || shzt.equals("4")) {
                            /*功能3：如果审核不通过，则显示错误信息*/
                            CollectSportFieldInfoActivity.this.runOnUiThread(() -> {
                                CollectSportFieldInfoActivity.this.mRlShowCheckError.setVisibility(View.VISIBLE);
                            });
                            /*此处获取错误信息, shzt = 3 或 4*/
                            getTycdCheckErrorDetail(basicCourtBean.getData_id(), shzt, true);

                        } else {
                            /*功能4：直接关闭本界面*/
                            CollectSportFieldInfoActivity.this.finish();
                        }
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    dismissProgressbar();
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    dismissProgressbar();
                    ToastUtils.showShort("上传记录失败——网络异常，请稍后再试");
                }
            });
        }
    }

    /**
     * Serializes the record, this record's sub-field rows and both file lists with Gson. It then
     * edits the "CDINFO" object: zdyzb is flattened into top-level keys, and line_geom and
     * polygon_geom are adjusted. If JSON editing fails, the plain Gson output is returned.
     */
    private String courtAndImage2json(List<UploadFileInfoBean> uploadFileInfoBeanList,
                                      List<UploadFileInfoBean> uploadVideoInfoBeanList,
                                      BasicCourtBean basicCourtBean) {
        BasicCourtFscdBeanDao basicCourtFscdBeanDao = ActionDaoManager
                .getInstance(CollectSportFieldInfoActivity.this)
                .getDaoSession().getBasicCourtFscdBeanDao();
        basicCourtFscdBeanDao.detachAll();
        List<BasicCourtFscdBean> basicCourtFscdBeans = basicCourtFscdBeanDao
                .queryBuilder()
                .where(BasicCourtFscdBeanDao.Properties.Sscd_data_id.eq(mDataId))
                .list();
        // Non-numeric sub-field ids are local and are sent as null; the parent link fields are
        // cleared before sending.
        for (BasicCourtFscdBean one : basicCourtFscdBeans) {
            if (!NumberFormatUtil.isNumeric(one.getData_id())) {
                one.setData_id(null);
            }
            one.setSscd_data_id(null);
            one.setSscd_cdtype(null);
        }
        UploadCdJsonBean bean = new UploadCdJsonBean(basicCourtBean, basicCourtFscdBeans, uploadFileInfoBeanList, uploadVideoInfoBeanList);
        String json = mGson.toJson(bean);
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject jsonObjectInternal = jsonObject.getJSONObject("CDINFO");
            if (!jsonObjectInternal.isNull("zdyzb"))
                jsonObjectInternal.remove("zdyzb");
            /*将自定义指标展开到CDINFO中*/
            String zdyzbString = basicCourtBean.getZdyzb();
            // Each zdyzb key becomes its own CDINFO key. For example, zdyzb {"x1":"5"} adds
            // "x1":"5" to CDINFO.
            if (zdyzbString != null && !zdyzbString.equals("")) {
                JSONObject jsonObject1 = new JSONObject(zdyzbString);
                Iterator<String> keys = jsonObject1.keys();
                String key;
                while (keys.hasNext()) {
                    key = keys.next();
                    jsonObjectInternal.put(key, jsonObject1.optString(key));
                }
            }

            /*必要项 line_geom 和 polygon_geom*/
            boolean isStillContainTableItemOfLineGeom = false;
            // line_geom and polygon_geom are removed when the form has no such row, and sent as
            // JSON null when the row exists but the value is empty.
            for (TableItem tableItem : mTableItemList) {
                if ("line_geom".equals(tableItem.field)) {
                    isStillContainTableItemOfLineGeom = true;
                    break;
                }
            }
            String line_geom_internal = basicCourtBean.getLine_geom();
            if (!isStillContainTableItemOfLineGeom) {/*该表单中js并没有line_geom条目*/
                /*清除jsonObject中的该字段*/
                jsonObjectInternal.remove("line_geom");
            } else {
                /*该表单中js存在line_geom条目*/
                if (TextUtils.isEmpty(line_geom_internal)) {
                    /*如果该字段为空，则需要补充一个空字段*/
                    jsonObjectInternal.put("line_geom", JSONObject.NULL);
                }
            }
            boolean isStillContainTableItemOfPolygonGeom = false;
            for (TableItem tableItem : mTableItemList) {
                if ("polygon_geom".equals(tableItem.field)) {
                    isStillContainTableItemOfPolygonGeom = true;
                    break;
                }
            }
            String polygon_geom_internal = basicCourtBean.getPolygon_geom();
            if (!isStillContainTableItemOfPolygonGeom) {/*该表单中js并没有polygon_geom条目*/
                /*清除jsonObject中的该字段*/
                jsonObjectInternal.remove("polygon_geom");
            } else {
                /*该表单中js存在polygon_geom条目*/
                if (TextUtils.isEmpty(polygon_geom_internal)) {
                    /*如果该字段为空，则需要补充一个空字段*/
                    jsonObjectInternal.put("polygon_geom", JSONObject.NULL);
                }
            }

            jsonObject.putOpt("CDINFO", jsonObjectInternal);
            json = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public void applySingleSelectOptionValue(TableItem item,
                                             List<String> choices,
                                             String originValue,
                                             String sourceValue) {
        // The dimmed background stays visible while the pop is open and is hidden by the dismiss
        // listener.
        mActTablePopBackground.setVisibility(View.VISIBLE);
        ItemSingleOptionPop itemSingleOptionPop = new ItemSingleOptionPop(this, choices, originValue);
        itemSingleOptionPop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mActTablePopBackground.setVisibility(View.GONE);
            }
        });
        itemSingleOptionPop.setOnItemClickListener((base, contentView, position) -> {
            String selectedOption;
            String selectedTemp = choices.get(position);
            // Each choice is "code label" and only the text before the first space is kept. For
            // example, "2 其他" stores "2". OPTION_WITH_OTHER_BY_JSON rows store a JSON bean of that
            // code with empty other text.
            String[] split = selectedTemp.split(" ");
            if ("OPTION_WITH_OTHER_BY_JSON".equals(item.bdlx_b)) {/*带“其他”的选项以JSON保存*/
                OptionWithOtherTableItemRender.OptionWithOtherBean bean = new OptionWithOtherTableItemRender.OptionWithOtherBean(split[0], "");
                selectedOption = mGson.toJson(bean);
            } else {/*普通选项直接保存编码*/
                selectedOption = split[0];
            }
            /*条目更新*/
            mTable.setValue(item.field, selectedOption);
            // Both the table model and the render are updated so they stay in step.
            setValue(item.field, selectedOption);
            itemSingleOptionPop.dismiss();
        });
        itemSingleOptionPop.setPopupAnimaStyle(R.style.pop_anim_style);
        itemSingleOptionPop.showPopupWindow();
    }

    @Override
    public void applyMultiSelectValue(TableItem item,
                                      List<String> choices,
                                      List<String> sourceValue) {
        // Same dimming as the single-choice pop; the picked values update the row each time the
        // selection changes.
        mActTablePopBackground.setVisibility(View.VISIBLE);
        final ItemMultiSelectOptionPop itemMultiSelectOptionPop = new ItemMultiSelectOptionPop(this, choices, sourceValue);
        itemMultiSelectOptionPop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mActTablePopBackground.setVisibility(View.GONE);
            }
        });
        itemMultiSelectOptionPop.setOnMultiSelectOptionChangedListener((base, pickedStringValues) -> {
            List<String> realValues = new ArrayList<>();
            // Each picked "code label" is cut to its code. For example, "1 a" and "3 c" become
            // "1,3", or a JSON bean of [1,3] with empty other text for
            // MULTI_SELECT_WITH_OTHER_BY_JSON.
            for (String bean : pickedStringValues) {
                String[] split = bean.split(" ");
                String realValue = split[0];
                realValues.add(realValue);
            }
            String multiOptionSelectedStrings;
            if ("MULTI_SELECT_WITH_OTHER_BY_JSON".equals(item.bdlx_b)) {
                /*带“其他”的多选以JSON保存*/
                MultiSelectWithOtherTableItemRender.MultiSelectWithOtherBean bean = new MultiSelectWithOtherTableItemRender.MultiSelectWithOtherBean(realValues, "");
                multiOptionSelectedStrings = mGson.toJson(bean);
            } else {
                multiOptionSelectedStrings = StringAndListUtils.stringList2StringsBy逗号(realValues);
            }
            mTable.setValue(item.field, multiOptionSelectedStrings);
            setValue(item.field, multiOptionSelectedStrings);
        });
        itemMultiSelectOptionPop.setPopupAnimaStyle(R.style.pop_anim_style);
        itemMultiSelectOptionPop.showPopupWindow();
    }

    @Override
    public void applyDateValue(TableItem item) {
        /*设置gjq与gjz*/
        final Calendar nowYearCalendar = Calendar.getInstance();
        // The range starts on the first day of year gjgxq. It ends on the last day of year gjgxz
        // when that year is before the current one, and otherwise at the moment of the call.
        int nowRealYearInt = nowYearCalendar.get(Calendar.YEAR);
        Calendar startDate = Calendar.getInstance();
        startDate.set(item.gjgxq, 0, 1);
        Calendar endDate = Calendar.getInstance();
        if (item.gjgxz < nowRealYearInt) {
            endDate.set(item.gjgxz, 11, 31);
        }
        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(this, (date, v) -> {
            // Only year and month are picked and stored, as "yyyy-MM".
            String value = TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM", Locale.getDefault()));
            setValue(item.field, value);
        });
        /*是否显示：年、月、日、时、分、秒*/
        boolean[] types = {true, true, false, false, false, false};
        timePickerBuilder.setType(types);
        timePickerBuilder.setRangDate(startDate, endDate);
        timePickerBuilder.setDate(endDate);
        TimePickerView build = timePickerBuilder.build();
        build.show();
    }

    @Override
    public void applyJumpMapToGetDrawResult(TableItem item, String mapType) {
        // lineUrl is the picked point as "lat,lng", or "" when there is no point GeoJSON.
        String lineUrl;
        if (mGeoJsonPoint != null && !mGeoJsonPoint.equals("") && mGeoJsonPoint.trim().startsWith("{")) {
            GeoPointBean pBean = mGson.fromJson(mGeoJsonPoint, GeoPointBean.class);
            List<Double> coordinates = pBean.getCoordinates();
            if (coordinates != null && coordinates.size() > 0) {
                lineUrl = coordinates.get(1) + "," + coordinates.get(0);
            } else {
                lineUrl = "";
            }
        } else {
            lineUrl = "";
        }

        // The company's saved location is passed to each map screen along with the task area,
        // company name and existing geometry.
        String orgLatLngString = SpUtil.getString(this, "SP_FLAG_COMPANY_LATLNG", "");
        switch (mapType) {
            case "MAP_NEW_DRAW_LINE":
                AddOrEditLineOrPolygonActivity.openActivity(this, mTaskAreaCodeMust12, orgLatLngString, mCompanyName,
                        lineUrl, mGeoJsonDrawLine绘线, mGeoJsonDrawPolygon绘面, false, mIsCourtCanEdit);
                break;
            case "MAP_NEW_DRAW_POLYGON":
                AddOrEditLineOrPolygonActivity.openActivity(this, mTaskAreaCodeMust12, orgLatLngString, mCompanyName,
                        lineUrl, mGeoJsonDrawLine绘线, mGeoJsonDrawPolygon绘面, true, mIsCourtCanEdit);
                break;
            case "MAP_POINT":
                // The two request codes tell apart which map result is returned to this screen.
                MapBoxForPointActivity.startActivityForResultFromCourt(this, FOR_MAP_POINT_RESULT_CODE_TABLE, mTaskAreaCodeMust12, orgLatLngString,
                        mCompanyName, lineUrl,
                        mGeoJsonDrawLine绘线,
                        mGeoJsonDrawPolygon绘面, mIsCourtCanEdit);
                break;
            case "MAP_POLYGON":
                // For MAP_POLYGON the default check uses this item's own field; a default means no
                // drawing is started.
                if (isCourtCodeFieldHasMrz(item.field, this.mIntentCourtCode)) {
                    /*该字段在此场地类型下已有默认值，无需绘制*/
                    ToastUtils.showShort("该场地下的建筑面积有默认值，无需绘制");
                    return;
                }
                MapBoxForPolygonActivity.startActivityForResultFromCourt(this, FOR_MAP_AREA_RESULT_CODE_TABLE, mTaskAreaCodeMust12, orgLatLngString,
                        mCompanyName, lineUrl, mGeoJsonArea, mIsCourtCanEdit);
                break;
            default:
                break;
        }
    }

    @Override
    public void applyInputTextChange(TableItem tableItem, String newText) {
        // Keeps two totals up to date. gdzctz_tzhj is the sum of gdzctz_czzjxj and gdzctz_shzbtz,
        // and tzhj_2018 is the sum of czzj_2018 and mjtz_2018. Empty or non-numeric parts count as
        // 0.
        if (tableItem.getField().equals("gdzctz_czzjxj") || tableItem.getField().equals("gdzctz_shzbtz")) {
            String cz = this.getValue("gdzctz_czzjxj");
            String sh = this.getValue("gdzctz_shzbtz");
            if (cz == null || cz.equals("") || (!NumberFormatUtil.isNumeric(cz))) {
                cz = "0";
            }
            if (sh == null || sh.equals("") || (!NumberFormatUtil.isNumeric(sh))) {
                sh = "0";
            }
            int cz1 = Integer.valueOf(cz);
            int sh1 = Integer.valueOf(sh);
            int result = cz1 + sh1;
            // A non-zero gjgxz caps the sum. For example, 30 + 20 with gjgxz 40 shows a toast and
            // stores 40.
            if (tableItem.gjgxz != 0 && (result > tableItem.gjgxz)) {
                ToastUtils.showShort(tableItem.getLabel() + "超出最大输入范围，请重新核查输入");
                result = tableItem.gjgxz;
            }
            String cz2 = String.valueOf(result);
            this.setValue("gdzctz_tzhj", cz2);

        }

        if (tableItem.getField().equals("czzj_2018") || tableItem.getField().equals("mjtz_2018")) {
            String cz = this.getValue("czzj_2018");
            String sh = this.getValue("mjtz_2018");
            if (cz == null || cz.equals("") || (!NumberFormatUtil.isNumeric(cz))) {
                cz = "0";
            }
            if (sh == null || sh.equals("") || (!NumberFormatUtil.isNumeric(sh))) {
                sh = "0";
            }
            int cz1 = Integer.valueOf(cz);
            int sh1 = Integer.valueOf(sh);
            int result = cz1 + sh1;
            if (tableItem.gjgxz != 0 && (result > tableItem.gjgxz)) {
                ToastUtils.showShort(tableItem.getLabel() + "超出最大输入范围，请重新核查输入");
                result = tableItem.gjgxz;
            }
            String cz2 = String.valueOf(result);
            this.setValue("tzhj_2018", cz2);

        }
        //根据输入的球场数计算出场地面积
        if ("qcjs".equals(tableItem.getField())) {
            // tycdmj is recomputed as qcjs times 5, as in initForceReplaceData.
            String qcs = getValue("qcjs");
            if (qcs == null || qcs.equals("") || (!NumberFormatUtil.isNumeric(qcs))) {
                qcs = "0";
            }
            int num = Integer.parseInt(qcs) * 5;
            setValue("tycdmj", String.valueOf(num));
        }
        if (FlavorBigVersionUtils.isGuangDongFlavor()) {
            switch (tableItem.getField()) {
                case "jsssydmj":
                case "syydmj":
                    //面积改变后重新计算各项用地占比
                    updateGuangDongAreaPercentAfterInputChange();
                    break;
            }
        }
    }

    private TableItemRender getTableItemRenderByField(String fieldName) {
        return mTableItemContainer.findViewWithTag(fieldName);
    }

    /**
     * Guangdong only, and only on an editable screen. It splits lhyd, jsssydmj and syydmj into
     * whole-number percentages of their sum. A sum of 99 or 101 after rounding is corrected by one
     * point on the largest share. For example, 1, 1 and 1 give 33 each, totalling 99, and lhyd
     * becomes 34.
     */
    private void updateGuangDongAreaPercentAfterInputChange() {
        if (!mIsCourtCanEdit) {
            //场地不可编辑
            return;
        }
        TableItemRender lhydTableItemRender = getTableItemRenderByField("lhyd");
        TableItemRender jsssydmjTableItemRender = getTableItemRenderByField("jsssydmj");
        TableItemRender syydmjTableItemRender = getTableItemRenderByField("syydmj");
        TableItemRender ldmjzbTableItemRender = getTableItemRenderByField("ldmjzb_qm");
        TableItemRender jsssydzbTableItemRender = getTableItemRenderByField("jsssydzb");
        TableItemRender syydzbTableItemRender = getTableItemRenderByField("syydzb");
        String lhydValue = null;
        String jsssydmjValue = null;
        String syydmjValue = null;
        // A missing row contributes nothing. A present but empty or non-numeric value counts as 0.
        if (lhydTableItemRender != null) {
            lhydValue = lhydTableItemRender.getValue();
            if (TextUtils.isEmpty(lhydValue) || !NumberFormatUtil.isNumeric(lhydValue)) {
                lhydValue = "0";
            }
        }
        if (jsssydmjTableItemRender != null) {
            jsssydmjValue = jsssydmjTableItemRender.getValue();
            if (TextUtils.isEmpty(jsssydmjValue) || !NumberFormatUtil.isNumeric(jsssydmjValue)) {
                jsssydmjValue = "0";
            }
        }
        if (syydmjTableItemRender != null) {
            syydmjValue = syydmjTableItemRender.getValue();
            if (TextUtils.isEmpty(syydmjValue) || !NumberFormatUtil.isNumeric(syydmjValue)) {
                syydmjValue = "0";
            }
        }
        //三项用地面积之和
        int total = 0;
        if (lhydValue != null) {
            total += Integer.parseInt(lhydValue);
        }
        if (jsssydmjValue != null) {
            total += Integer.parseInt(jsssydmjValue);
        }
        if (syydmjValue != null) {
            total += Integer.parseInt(syydmjValue);
        }
        String lhydValuePercent = "0";
        String jsssydmjValuePercent = "0";
        String syydmjValuePercent = "0";
        // A zero total leaves all three percentages at "0".
        if (total == 0) {
            //总面积为0时各项占比均为0
        } else {
            //各项面积的占比
            if (lhydValue != null) {
                lhydValuePercent = NumberUtils.format((Double.parseDouble(lhydValue) / total) * 100.0D, 0, true);
            }

            if (jsssydmjValue != null) {
                jsssydmjValuePercent = NumberUtils.format((Double.parseDouble(jsssydmjValue) / total) * 100.0D, 0, true);
            }
            if (syydmjValue != null) {
                syydmjValuePercent = NumberUtils.format((Double.parseDouble(syydmjValue) / total) * 100.0D, 0, true);
            }
            // The rounded shares are parsed back to ints to test whether they sum to 99 or 101.
            int lhyd = Integer.parseInt(lhydValuePercent);
            int jsssydmj = Integer.parseInt(jsssydmjValuePercent);
            int syydmj = Integer.parseInt(syydmjValuePercent);
            //四舍五入后合计不为100时，由占比最大的一项补齐
            if ((lhyd + jsssydmj + syydmj) == 101) {
                // On a tie the first matching share is adjusted, in the order lhyd, jsssydmj,
                // syydmj.
                int maxNumber = getMaxNumber(lhyd, jsssydmj, syydmj);
                int i = maxNumber - 1;
                if (maxNumber == lhyd) {
                    lhydValuePercent = String.valueOf(i);
                } else if (maxNumber == jsssydmj) {
                    jsssydmjValuePercent = String.valueOf(i);
                } else if (maxNumber == syydmj) {
                    syydmjValuePercent = String.valueOf(i);
                }
            } else if ((lhyd + jsssydmj + syydmj) == 99) {
                int maxNumber = getMaxNumber(lhyd, jsssydmj, syydmj);
                int i = maxNumber + 1;
                if (maxNumber == lhyd) {
                    lhydValuePercent = String.valueOf(i);
                } else if (maxNumber == jsssydmj) {
                    jsssydmjValuePercent = String.valueOf(i);
                } else if (maxNumber == syydmj) {
                    syydmjValuePercent = String.valueOf(i);
                }
            }

        }
        if (ldmjzbTableItemRender != null) {
            ldmjzbTableItemRender.setValue(lhydValuePercent);
        }
        if (jsssydzbTableItemRender != null) {
            jsssydzbTableItemRender.setValue(jsssydmjValuePercent);
        }
        if (syydzbTableItemRender != null) {
            syydzbTableItemRender.setValue(syydmjValuePercent);
        }
    }

    /**
     * Starts from 0, so for values that are all zero or negative it returns 0.
     */
    private int getMaxNumber(int... number) {
        int temp = 0;
        for (int j : number) {
            if (j > temp) {
                temp = j;
            }
        }
        return temp;
    }

    /**
     * 获取表单中的对应字段的TableItem
     */
    private TableItem getTableItemByField(String field) {
        // Returns the TableItem of the shown row, or null when the current form does not include
        // the field.
        TableItemRender tableItemRender = mTableItemContainer.findViewWithTag(field);
        if (tableItemRender != null) {
            return tableItemRender.getTableItem();
        }
        return null;
    }


    @Override
    public void applyJumpToSportParkAreaDetailActivity(TableItem tableItem) {
        // Passes the current park JSON so the detail screen opens with the values entered so far.
        CollectSportParkAreaDetailInfoActivity.openActivity(this, tableItem.getId(), tableItem.getLabel(), mIsCourtCanEdit, mTempSaveTygyqkJson);
    }

    @Override
    public void applyShowSelectTownshipOrVillageDialog(TableItem tableItem, boolean isSelectVillage) {
        // area_code must be 12 characters and must not end in "000"; other values stop with a
        // toast.
        String townshipCode = getValue("area_code");
        if (townshipCode.length() != 12 || townshipCode.endsWith("000")) {
            //区划代码必须为12位且最后三位不能是000，否则提示不能采集
            ToastUtils.showShort("区划代码异常，采集场地信息时必须为12位区划代码");
        } else {
            if (isSelectVillage) {
                //选择村
                String villageValue = getValue("cd_cddz_4");
                if (TextUtils.isEmpty(villageValue)) {
                    ToastUtils.showShort("请先选择乡镇");
                    return;
                } else {
                    //更新村级时先检测是否为空
                    if (TextUtils.isEmpty(mTempSaveCdSearchCode9)) {
                        ToastUtils.showShort("更新村区划时，请先【重新选择乡镇】，然后再选择村");
                        return;
                    }
                }
            }
            // A township lookup uses the first six characters of area_code. A village lookup needs
            // a chosen township and the nine-character prefix saved when it was picked.
            getServerNextAreaCodeAndNameByCode69AndRefreshDialogUI(isSelectVillage ? mTempSaveCdSearchCode9 : townshipCode.substring(0, 6), isSelectVillage);
        }


    }

    /**
     * 请求服务器获取下一级的区划数据，用来选择街道和村
     *
     * @param townshipCode    查询用的区划代码（6位或9位）
     * @param isJustSearchVil 是否只请求村
     */
    private void getServerNextAreaCodeAndNameByCode69AndRefreshDialogUI(String townshipCode, boolean isJustSearchVil) {
        // Closes an open picker first so two pickers are never shown at once.
        if (mSelectTownshipOrVillagePickerView != null) {
            //先确保下选择框取消掉
            mSelectTownshipOrVillagePickerView.dismissImmediately();
        }
        createOrShowCommonProgressbar("获取区划列表中，请稍候...");
        OkGoHelper.getInstance()
                .getNextAreaCodeAndNameByCode69(townshipCode, new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        ResultNode listDataFromJson = ResultNodeUtils.getListDataFromJson(response.body(), AreaResultInfoBean.class);
                        if (listDataFromJson != null && listDataFromJson.getCode() == 1) {
                            List<AreaResultInfoBean> res = (List<AreaResultInfoBean>) listDataFromJson.getData();
                            if (res == null || res.isEmpty()) {
                                ToastUtils.showShort("获取区划数据异常或无数据，请联系管理员处理");
                                dismissProgressbar();
                                return;
                            }
                            // Names and codes are kept in parallel lists, so the index picked in
                            // the name list selects the code.
                            List<String> options1Items = new ArrayList<>();
                            List<String> options2Items = new ArrayList<>();
                            for (AreaResultInfoBean areaResultInfoBean : res) {
                                String code = areaResultInfoBean.getCode();
                                options1Items.add(areaResultInfoBean.getName());
                                options2Items.add(code);
                            }
                            //选择框里显示的是人看的格式
                            mSelectTownshipOrVillagePickerView = new OptionsPickerBuilder(CollectSportFieldInfoActivity.this, (options1, option2, options3, v) -> {
                                // cd_area_code takes the picked code. A village only sets
                                // cd_cddz_5. A township sets cd_cddz_4, clears the village, and
                                // saves the code's first nine characters for the next village
                                // lookup.
                                String name = options1Items.get(options1);
                                String code = options2Items.get(options1);
                                //区划代码
                                setValue("cd_area_code", code);
                                if (isJustSearchVil) {
                                    //村级区划
                                    //显示区划
                                    setValue("cd_cddz_5", name);
                                } else {
                                    setValue("cd_cddz_4", name);
                                    //清空村级区划数据
                                    setValue("cd_cddz_5", "");
                                    //提取前9位记录下来，更新村级数据时根据此code查询
                                    if (!TextUtils.isEmpty(code) && code.length() >= 9) {
                                        mTempSaveCdSearchCode9 = code.substring(0, 9);
                                    } else {
                                        mTempSaveCdSearchCode9 = null;
                                        ToastUtils.showShort("该区划的代码有异常，请联系管理员");
                                    }
                                }
                            }).setContentTextSize(24).setTextColorCenter(getResources().getColor(R.color.text_color_blue)).build();
                            mSelectTownshipOrVillagePickerView.setPicker(options1Items);
                            mSelectTownshipOrVillagePickerView.show();
                        } else {
                            String errMsg = listDataFromJson != null ? "获取区划数据失败——" + listDataFromJson.getMsg() : "获取区划数据失败，请联系管理员";
                            ToastUtils.showShort(errMsg);
                        }
                        dismissProgressbar();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        dismissProgressbar();
                        ToastUtils.showShort("获取区划数据失败——网络异常，请稍后再试");
                    }
                });
    }

    @Override
    public void applyJumpToSubsidiaryCourtActivity(TableItem tableItem) {
        // The current court code must exist in the local code table before sub-fields can be
        // edited.
        AllCourtCodeBeanDao actionModelBeanDao = ActionDaoManager.getInstance(this).getDaoSession().getAllCourtCodeBeanDao();
        //清除缓存，确保从数据库读取
        actionModelBeanDao.detachAll();
        AllCourtCodeBean allCourtCodeBean = actionModelBeanDao.load(mIntentCourtCode);
        if (allCourtCodeBean == null) {
            ToastUtils.showShort("基础场地代码为空或不属于标准代码，请先选择基础场地代码后再试");
            return;
        }
        String field = tableItem.getField();
        //分项场地为1，其余为2
        String subsidiaryCdType = field.equals("fxcd") ? "1" : "2";
        TableItem fxcdTableItem = getTableItemByField(field);
        if (fxcdTableItem == null) {
            ToastUtils.showShort("异常，未找到该记录");
            return;
        }
        // fxcd opens type "1" and any other field type "2". The record's mDataId is passed, and
        // this screen recomputes totals when BUS_REFRESH_LOCAL_FSCD_COUNT arrives.
        String parentCourtTempSaveId = fxcdTableItem.getId();
        CollectSubsidiaryCourtActivity.startSubsidiaryCourtActivity(CollectSportFieldInfoActivity.this, mCdTypeOrImageVideoSaveInfoType, mDataId, mTaskAreaCodeMust12, subsidiaryCdType, parentCourtTempSaveId, mIntentCourtCode, mIsCourtCanEdit);
    }

    @Override
    public void applyGetUserCurrentLatlng(TableItem tableItem) {
        // Replaces the GPS proof point only after confirmation, then updates the label and the
        // distance text.
        DialogUtils.createDialogForPortrait(CollectSportFieldInfoActivity.this, "注意：非采集现场请勿更新坐标！\n将获取您的坐标作为现场采集凭证，是否确认?", new DialogUtils.OnOkOrCancelClickListener() {
            @Override
            public void clickRightOKButton() {
                LatLng latLng = MySrcLocationManager.getInstance().getCurrentGpsLatlng();

                double latitude = latLng.getLatitude();
                double longitude = latLng.getLongitude();
                if (!MapboxSpatialUtils.isLatlngValid(latitude, longitude)) {
                    ToastUtils.showShort("获取您当前坐标失败，请确保开启了定位权限和网络");
                    return;
                }
                // Stored as GeoJSON with coordinates in [lng, lat] order.
                List<Double> coordinates = new ArrayList<>();
                coordinates.add(longitude);
                coordinates.add(latitude);
                GeoPointBean geoPointBean = new GeoPointBean("Point", coordinates);
                mCurrentUserLocationGeoJson = mGson.toJson(geoPointBean);
                setUserPositionJsonValue(mCurrentUserLocationGeoJson);
                showDistanceWarning();
            }

            @Override
            public void clickLeftCancelButton() {

            }
        });
    }

    @Override
    public void applyShowFieldIntroductionPop(TextView introductionTextView, String msg) {
        // The label's colours are inverted while the tip is shown; initWarningTipPop's dismiss
        // listener restores them.
        mTipsPop.showAtViewCenter(msg, mRlParentLayout);
        mShowTipTextView = introductionTextView;
        mShowTipTextView.setBackgroundColor(getResources().getColor(R.color.transparent_black));
        mShowTipTextView.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    public void applyChangeCdType(TableItem tableItem) {
        //弹窗提示重置部分数据
        DialogUtils.createDialogForPortrait(CollectSportFieldInfoActivity.this, "更换场地，部分数据会重置\n请先手动记录“分项”和“附属”场地后再更换，或直接新建场地并移植数据\n\n是否确认更换?", new DialogUtils.OnOkOrCancelClickListener() {
            @Override
            public void clickRightOKButton() {
                // The new type comes back as BUS_CHANGE_COURT_TYPE_NEW_TYPE_BEAN, whose handler
                // rebuilds the form and deletes this record's sub-field rows.
                SelectCourtTypeActivity.startActivityWithSearchMode(CollectSportFieldInfoActivity.this, 1, null, null, false);
            }

            @Override
            public void clickLeftCancelButton() {

            }
        });

    }


    private void openVideoSelector() {
        //还可以选择的视频数量
        int selectVideoSize = mSelectVideo视频PathList.size();
        // Only the remaining slots can be picked. For example, max 3 with one video selected
        // allows 2 more, each at most 30 s and 20 * 1024 * 1024 = 20971520 bytes.
        int currentCanSelectVideoCount = mVideo视频CountMax - selectVideoSize;
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofVideo())
                .setImageEngine(PictureSelectorGlideEngine.createGlideEngine())
                .setSelectionMode(SelectModeConfig.MULTIPLE)
                .setFilterVideoMaxSecond(30)//选择视频的最大秒数
                .setFilterMaxFileSize(20 * 1024 * 1024)
                .setSelectMaxFileSize(20 * 1024 * 1024)
                .isDisplayCamera(false)
                .setMaxSelectNum(currentCanSelectVideoCount)
                .isPageStrategy(true, true)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        if (result.isEmpty()) return;
                        addVideoToListAfterSelect(result);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * 添加视频到视频集合
     *
     * @param localMedias 视频localMedia集合
     */
    private void addVideoToListAfterSelect(List<LocalMedia> localMedias) {
        // Content URIs are turned into files, and ones that cannot be converted are dropped. Paths
        // already in the list are skipped, and the change flag is set only when at least one file
        // was kept.
        List<File> compressFiles = new ArrayList<>();
        for (LocalMedia media : localMedias) {
            String path = media.getAvailablePath();
            if (PictureMimeType.isContent(path)) {
                Uri uri = Uri.parse(path);
                File file = UriUtils.uri2File(uri);
                //无法转换为文件的地址跳过
                if (file == null) continue;
                path = file.getAbsolutePath();
            }
            compressFiles.add(new File(path));
        }
        if (!compressFiles.isEmpty()) {
            //有选择的文件才进行处理
            for (File file : compressFiles) {
                String path = file.getAbsolutePath();
                if (!mSelectVideo视频PathList.contains(path))
                    mSelectVideo视频PathList.add(path);
            }
            mSelectVideo视频Adapter.replaceSelectPhotoList(mSelectVideo视频PathList);

            mIsPhotoOrVideoChanged = true;
        }
    }


    private void openPictureSelector() {
        //还可以选择的照片数量
        int selectPhotoSize = mSelectPhotoPathList.size();
        // Same remaining-slot rule as for videos, but the gallery may also take a new photo.
        int currentCanSelectPhotoCount = mPhotoCountMax - selectPhotoSize;
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(PictureSelectorGlideEngine.createGlideEngine())
                .setSelectionMode(SelectModeConfig.MULTIPLE)
                .isDisplayCamera(true)
                .setMaxSelectNum(currentCanSelectPhotoCount)
                .isPageStrategy(true, true)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        if (result.isEmpty()) return;
                        compressAndAddPhotoToListAfterSelect(result);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * 将照片压缩的路径添加到集合中
     *
     * @param localMediaList 本地media集合
     */
    private void compressAndAddPhotoToListAfterSelect(List<LocalMedia> localMediaList) {
        // Each file is compressed by Luban into the media directory under the name "Sport_" + MD5
        // of the original name + extension. For example, "IMG_1.jpg" becomes "Sport_<md5>.jpg", so
        // re-picking the same name yields a path already in the list.
        List<File> photoFileList = new ArrayList<>();
        for (int i = 0; i < localMediaList.size(); i++) {
            LocalMedia media = localMediaList.get(i);
            String path = media.getAvailablePath();
            if (PictureMimeType.isContent(path)) {
                Uri uri = Uri.parse(path);
                File file = UriUtils.uri2File(uri);
                //无法转换为文件的地址跳过
                if (file == null) continue;
                path = file.getAbsolutePath();
            }
            photoFileList.add(new File(path));
        }

        // The progress dialog is shown before the first compression; showPhotosAfterLastCompress
        // closes it.
        if (!photoFileList.isEmpty()) {//仅在有选择图片的情况下，才进行压缩动作
            //创建进度条,压缩图片
            createOrShowCommonProgressbar("图片压缩中，请稍候");
            //压缩的目标目录不存在时 Luban 无法写入，先创建
            new File(mPhotoAndVideoSaveLocalDir).mkdirs();
            for (int i = 0; i < photoFileList.size(); i++) {
                File file = photoFileList.get(i);
                int finalI = i;
                // The filter leaves empty paths and GIF files out of compression.
                Luban.with(this)
                        .load(file)
                        .ignoreBy(/*ignore_by*/0)
                        .setTargetDir(mPhotoAndVideoSaveLocalDir)
                        .filter(path -> !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif")))
                        .setRenameListener(filePath -> {
                            String originalFileName = file.getName();//原始文件名称
                            String fileType = originalFileName.substring(originalFileName.lastIndexOf("."));
                            return "Sport_" + MD5.str2MD5ForServer(originalFileName) + fileType;
                        })
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(int index, File file) {
                                String path = file.getAbsolutePath();
                                // The same path is added only once, so re-picking the same photo
                                // does not add a duplicate.
                                if (!mSelectPhotoPathList.contains(path)) {
                                    mSelectPhotoPathList.add(path);
                                }
                                // The grid is refreshed and the dialog closed when the callback
                                // for the last file in the list arrives.
                                if (finalI == photoFileList.size() - 1) {
                                    //当前是最后一个压缩回调，关闭进度条
                                    showPhotosAfterLastCompress();
                                }
                            }

                            // On failure the photo is never added; if the failing file is the
                            // last one, the progress bar is dismissed and the list refreshed here.
                            @Override
                            public void onError(int index, Throwable e) {
                                //压缩失败
                                ToastUtils.showShort("图片压缩失败");
                                if (finalI == photoFileList.size() - 1) {
                                    showPhotosAfterLastCompress();
                                }
                            }
                        }).launch();
            }
        }
    }

    /**
     * 最后一个压缩回调之后：关闭进度条并刷新照片列表
     */
    private void showPhotosAfterLastCompress() {
        // The dialog is closed first; the adapter refresh and the change flag are posted to the UI
        // thread because compression callbacks may arrive off it.
        dismissProgressbar();

        runOnUiThread(() -> {
            mSelectPhotoAdapter.replaceSelectPhotoList(mSelectPhotoPathList);

            mIsPhotoOrVideoChanged = true;
        });
    }

    @Override
    public void onFooterClick(SelectPhotoOrVideoAdapter selectPhotoOrVideoAdapter) {
        // On a read-only screen the add tile does nothing but show a toast.
        if (!mIsCourtCanEdit) {
            ToastUtils.showShort("禁止编辑");
            return;
        }

        // A full list is refused before the permissions are requested.
        if (selectPhotoOrVideoAdapter == mSelectPhotoAdapter) {
            int selectPhotoSize = mSelectPhotoPathList.size();
            int currentCanSelectPhotoCount = mPhotoCountMax - selectPhotoSize;
            if (currentCanSelectPhotoCount <= 0) {
                ToastUtils.showShort("已选择最大照片数量，请删除后再试");
                return;
            }
        } else {
            int selectVideoSize = mSelectVideo视频PathList.size();
            int currentCanSelectVideoCount = mVideo视频CountMax - selectVideoSize;
            if (currentCanSelectVideoCount <= 0) {
                ToastUtils.showShort("已选择最大视频数量，请删除后再试");
                return;
            }
        }

        // Both permissions must be granted. The photo grid then opens the picker, and the video
        // grid opens the choice between gallery and recording.
        PermissionX.init(this).permissions(PERMISSION_CAMERA_CAPTURE_OR_RECORD)
                .request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        if (selectPhotoOrVideoAdapter == mSelectPhotoAdapter) {
                            openPictureSelector();
                        } else {
                            mSelectVideoOptionPop.showPopInViewCenter(mRlParentLayout);
                        }
                    } else {
                        ToastUtils.showShort("部分权限被拒绝，请重试");
                    }
                });
    }

    @Override
    public void onItemClick(SelectPhotoOrVideoAdapter selectPhotoOrVideoAdapter, int position, String path) {
        // Previews the whole list of the tapped grid, starting at the tapped item.
        if (selectPhotoOrVideoAdapter == mSelectPhotoAdapter) {
            ImageVideoPreviewActivity.openOnlyPreviewActivity(this, position, mSelectPhotoPathList);
        } else {
            ImageVideoPreviewActivity.openOnlyPreviewActivity(this, position, mSelectVideo视频PathList);
        }
    }

    @Override
    public void onRemovePhoto(SelectPhotoOrVideoAdapter selectPhotoOrVideoAdapter, int position, String path) {
        // On a read-only screen removal is refused, so the lists stay as loaded.
        if (!mIsCourtCanEdit) {
            ToastUtils.showShort("禁止编辑");
            return;
        }

        if (selectPhotoOrVideoAdapter == mSelectPhotoAdapter) {
            //删除本地的图片
            mSelectPhotoPathList.remove(position);
            //重新刷新照片列表
            mSelectPhotoAdapter.replaceSelectPhotoList(mSelectPhotoPathList);
        } else {
            //删除的是视频
            //删除本地的视频
            mSelectVideo视频PathList.remove(position);
            //重新刷新视频列表
            mSelectVideo视频Adapter.replaceSelectPhotoList(mSelectVideo视频PathList);
        }

        // Any removal marks media as changed so leaving the screen saves the new path list.
        mIsPhotoOrVideoChanged = true;
    }


    private void getServerCourtCheckDetailInfoAndShowUIForJiangSu() {

    }
}
