/*
 * Drives the form for adding, editing or read-only viewing of one survey-unit record (a DCDWBean).
 * The static start methods pack mode flags and the record into the Intent, and onCreate turns them
 * into fields that decide whether the form can be edited. It then builds one TableItemRender per
 * table item, tagged with its field name, and fills them from the record by reflection. Every form
 * read and write goes through getValue/setValue, which find a render by that tag, so nothing works
 * until createItemTables has run. Back navigation auto-saves to the local DAO only when a snapshot
 * comparison shows changes. Upload saves locally, reloads that row, sends it through OkGo and
 * replaces the local id with the server's, reporting by toast, the shared ProgressDialog and
 * EventBus refresh messages.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.zhouwei.library.CustomPopWindow;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.locationmanager.MySrcLocationManager;
import com.mapbox.mapboxsdk.utils.MapboxSpatialUtils;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import mdc.gxsn.com.sortfielddatacollection.FieldCollectionApplication;
import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.app.bean.appbean.EventBusMessageBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.BasicCourtBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.DCDWBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.TableItem;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.UserBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.jsonbean.AreaResultInfoBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.jsonbean.GeoPointBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.jsonbean.MapAddressInfoBean;
import mdc.gxsn.com.sortfielddatacollection.app.daodata.ActionDaoManager;
import mdc.gxsn.com.sortfielddatacollection.app.daodata.BaseDcdwBeanDao;
import mdc.gxsn.com.sortfielddatacollection.app.daodata.BasicCourtBeanDao;
import mdc.gxsn.com.sortfielddatacollection.app.daodata.DCDWBeanDao;
import mdc.gxsn.com.sortfielddatacollection.app.net.http.OkGoHelper;
import mdc.gxsn.com.sortfielddatacollection.app.net.http.ResultNode;
import mdc.gxsn.com.sortfielddatacollection.app.net.http.ResultNodeUtils;
import mdc.gxsn.com.sortfielddatacollection.app.table.Table;
import mdc.gxsn.com.sortfielddatacollection.app.table.TableFactory;
import mdc.gxsn.com.sortfielddatacollection.app.table.TableItemRenderFactory;
import mdc.gxsn.com.sortfielddatacollection.app.table.render.MapUserLatlngItemRender;
import mdc.gxsn.com.sortfielddatacollection.app.table.render.OptionWithOtherTableItemRender;
import mdc.gxsn.com.sortfielddatacollection.app.table.render.TableItemRender;
import mdc.gxsn.com.sortfielddatacollection.app.ui.pop.ItemSingleOptionPop;
import mdc.gxsn.com.sortfielddatacollection.app.utils.DateUtil;
import mdc.gxsn.com.sortfielddatacollection.app.utils.DialogUtils;
import mdc.gxsn.com.sortfielddatacollection.app.utils.NetUtil;
import mdc.gxsn.com.sortfielddatacollection.app.utils.NumberFormatUtil;
import mdc.gxsn.com.sortfielddatacollection.app.utils.SpUtil;
import mdc.gxsn.com.sortfielddatacollection.app.version.FlavorBigVersionUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import razerdp.basepopup.BasePopupWindow;

/**
 * 采集调查单位信息
 */
public class CollectCompanyInfoActivity extends BaseActivity implements TableItemRender.iTableItemRenderDataSource {

    /**
     * Names of the unit's map point item and the collector's GPS item. Every loop that copies form
     * values skips these two, because their renders only show status text. The real GeoJSON is
     * kept in mGeoJsonPoint and mCurrentUserLocationGeoJson and is written separately.
     */
    public static final String FIELD_GEOM = "geom";
    public static final String FIELD_GPS_GEOM = "gps_geom";
    /**
     * Request code for the camera permission request; onRequestPermissionsResult opens the camera
     * scanner again only when this code comes back with every permission granted.
     */
    private static final int PERMISSION_REQUEST_CODE = 111;
    /**
     * Request codes routed by onActivityResult: scanning by the camera screen and scanning a
     * picked gallery image. They must differ from each other and from the map code.
     */
    private static final int REQUEST_SCANNING_QR_CODE_BY_CAMERA = 222;
    private static final int REQUEST_SCANNING_QR_CODE_BY_LOCAL_IMAGE = 333;
    /**
     * Request code passed to the map point picker; its result carries the new point GeoJSON and an
     * area code.
     */
    private static final int FOR_MAP_POINT_RESULT_CODE_TABLE = 150;
    /**
     * Intent extra keys written by the static start methods and read back in initIntentAndSpData.
     * The history-year key's string differs from its constant name, so both sides must use the
     * constant and not a literal.
     */
    private static final String INTENT_IS_ADD_COMPANY_FOR_MATCH_PUSH_COURT = "INTENT_IS_ADD_COMPANY_FOR_MATCH_PUSH_COURT";
    private static final String INTENT_IS_CURRENT_VIEW_HISTORY_DATA_MODE = "INTENT_IS_CURRENT_VIEW_HISTORY_DATA_MODE";
    private static final String INTENT_VIEW_HISTORY_DATA_YEAR_VERSION = "INTENT_HISTORY_DATA_YEAR_VERSION";
    private static final String INTENT_IS_CURRENT_ADD_OR_EDIT_PRE_FILL_DATA = "INTENT_IS_CURRENT_ADD_OR_EDIT_PRE_FILL_DATA";

    /**
     * Dimming overlay that is shown while a single-option popup is open and hidden again by that
     * popup's dismiss listener.
     */
    @BindView(R.id.act_table_pop_background)
    View mActTablePopBackground;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;

    /**
     * Entry for discarding local edits; initEditModeUIAndTipMessage shows it only for a record
     * with shzt "0" and a numeric id.
     */
    @BindView(R.id.rl_rollback_data)
    RelativeLayout mRlRollbackData;
    /**
     * Entry for the review error dialog. Its visibility is set for shzt "3", "4" or "6", or after
     * an upload returns "3" or "4", and initAlertDialog reads it to decide whether to fetch error
     * details.
     */
    @BindView(R.id.rl_show_check_error_dialog)
    RelativeLayout mRlShowCheckError;
    /**
     * QR scan entry. onCreate hides it, and a click opens the menu for choosing camera or gallery.
     */
    @BindView(R.id.rl_scan_qr_code)
    RelativeLayout mRlScanQrCode;
    @BindView(R.id.rl_parent_layout)
    RelativeLayout mRlParentLayout;
    /**
     * Upload button. Every check that makes the form read-only also hides it.
     */
    @BindView(R.id.act_table_upload_info)
    FloatingActionButton mActTableUploadInfo;
    /**
     * Button that marks the server record as checked; initHyStateButtonUi decides whether it is
     * visible.
     */
    @BindView(R.id.act_fab_update_this_record_hy_state_has_checked)
    FloatingActionButton mActFabUpdateThisRecordHyStateHasChecked;
    /**
     * Button that converts a server pre-fill record into a formal one; initPreFillUi decides
     * whether it is visible.
     */
    @BindView(R.id.act_fab_change_this_pre_fill_record_to_formal_use)
    FloatingActionButton mActFabChangeThisPreFillRecordToFormalUse;
    @BindView(R.id.ll_show_shzt_text_parent_layout)
    LinearLayout mLlShowShztTextParentLayout;
    @BindView(R.id.act_table_item_container)
    LinearLayout mTableItemContainer;
    @BindView(R.id.tv_show_current_year_data_tip)
    TextView mTvShowCurrentYearDataTip;
    @BindView(R.id.tv_show_shzt_value_text)
    TextView mTvShowShztValueText;

    /**
     * Table definition for "DCDW". Its item list drives the rendered views, both snapshot maps and
     * the JSON assembled on save.
     */
    private Table mTable;
    private Gson mGson = new Gson();
    /**
     * True when no record bundle was passed in. In that case mDCDWBean is null and mDataId is a
     * fresh random UUID.
     */
    private boolean mIsCompanyAddMode = false;
    /**
     * Local primary key of the record being edited. It is a UUID string for a new record until a
     * successful upload replaces it with the server id. Several checks use
     * NumberFormatUtil.isNumeric on it to tell uploaded records from local-only ones.
     */
    private String mDataId;
    /**
     * Error-detail dialog, built asynchronously by getDcdwCheckErrorDetail. It stays null until a
     * fetch succeeds, and the error entry click checks for that.
     */
    private AlertDialog mAlertDialog;
    /**
     * Single progress dialog shared by every network operation. It is created lazily and only its
     * message changes between uses.
     */
    private ProgressDialog mProgressDialog;
    private PopupMenu mScanQrCodePopupMenu;
    /**
     * Popup for field explanations, built once in initWarningTipPop. mShowTipTextView keeps the
     * label that was highlighted so the dismiss listener can restore its colours.
     */
    private CustomPopWindow mPopTips;
    private TextView mShowTipTextView;
    /**
     * Township or village picker. It is rebuilt for each request, and any previous instance is
     * dismissed first.
     */
    private OptionsPickerView<String> mSelectTownshipOrVillagePickerView;
    /**
     * Record passed in for edit or history view; null in add mode. Most init steps return early
     * when it is null.
     */
    private DCDWBean mDCDWBean;
    /**
     * Task area code from shared preferences, expected to be 9 or 12 characters. It defaults to
     * "", which the length check in applyShowSelectTownshipOrVillageDialog rejects.
     */
    private String mTaskAreaCode9_12 = null;
    /**
     * GeoJSON point string of the unit's location, set from the record or from the map picker
     * result. It is written into geom on save.
     */
    private String mGeoJsonPoint = null;
    /**
     * GeoJSON point of where the collector stood, set from the record or from the current GPS fix.
     * Save writes it only when it is non-empty.
     */
    private String mCurrentUserLocationGeoJson = null;
    /**
     * Values captured from the loaded record in initFillData and written back by
     * saveDCDWBeanInfo2DB. This lets a save keep the original sjly and creator instead of the
     * defaults used for new records.
     */
    private String mFirstSjly = null, mFirstCreateUser = null;
    /**
     * More original values preserved across saves. A non-empty mFirstShrName also makes the upload
     * send shzt "2" instead of "1".
     */
    private String mFirstShrName, mFirstSfzrwh, mFirstCdcw, mFirstHyState, mFirstDcyId, mFirstDcyName;
    /**
     * Cleared by the permission and mode checks that run before createItemTables, which reads it
     * to disable items. It also gates auto-save and is passed to the map picker, so those checks
     * must stay ahead of table creation in onCreate.
     */
    private boolean mIsCompanyCanEdit = true;
    // 初始数据Map,用于判断是否需要自动保存
    private HashMap<String, String> mFirstTimeMap = new HashMap<>();
    //用户修改值之后的数据Map
    private HashMap<String, String> mAfterChangeMap = new HashMap<>();
    //是否来自底册数据
    private boolean mIsFromBaseSjpData = false;
    //是否是为匹配推送场地而新增单位
    private boolean mIsAddCompanyForMatchPushCourt = false;
    //是否是查看历史数据状态
    private boolean mIsCurrentViewHistoryDataMode = false;
    //是否是新增或编辑预填报数据
    private boolean mIsCurrentAddOrEditPreFillData = false;
    /**
     * Year label used in the history-mode title and toast; null outside history mode.
     */
    private String mViewHistoryDataYearVersion;

    @Deprecated
    private TextView mTvTitleDistance;


    /**
     * 启动新增单位的activity
     *
     * @param context
     * @param isAddCompanyForMatchPushCourt 是否是为匹配推送场地而新增单位
     * @param isNewPreFillData              是否是新的预填报数据
     */
    public static void startActivityToAddNewCompany(Activity context, boolean isAddCompanyForMatchPushCourt, boolean isNewPreFillData) {
        // No record bundle is attached, so initIntentAndSpData treats this launch as add mode and
        // generates a UUID id.
        Intent intent = new Intent(context, CollectCompanyInfoActivity.class);
        intent.putExtra(INTENT_IS_ADD_COMPANY_FOR_MATCH_PUSH_COURT, isAddCompanyForMatchPushCourt);
        intent.putExtra(INTENT_IS_CURRENT_ADD_OR_EDIT_PRE_FILL_DATA, isNewPreFillData);
        context.startActivity(intent);
    }

    /**
     * 启动编辑单位界面
     *
     * @param context
     */
    public static void startActivityToEdit(Activity context, DCDWBean companyData) {
        // The record travels as a Serializable inside a nested Bundle. Its presence under
        // INTENT_FLAG_FROM_COMPANY_BUNDLE is what switches the screen into edit mode.
        Bundle bundle = new Bundle();
        bundle.putSerializable("INTENT_FLAG_BUNDLE_DCDWBEAN", companyData);
        Intent intent = new Intent(context, CollectCompanyInfoActivity.class);
        intent.putExtra("INTENT_FLAG_FROM_COMPANY_BUNDLE", bundle);

        // The pre-fill flag is set only when pre-fill mode is enabled and the record's sjzt is
        // "5". Otherwise the extra is absent and reads back as false.
        if (BaseActivity.isCurrentSupport预填报Mode()) {
            // 只有启用预填报的情况下，并且本条数据是预填报的数据时
            if ("5".equals(companyData.getSjzt())) {
                //当前编辑的是预填报单位
                intent.putExtra(INTENT_IS_CURRENT_ADD_OR_EDIT_PRE_FILL_DATA, true);
            }
        }
        context.startActivity(intent);
    }

    /**
     * 启动查看历史数据界面
     *
     * @param context
     */
    public static void startActivityToViewHistoryData(Activity context, String yearVersion, DCDWBean companyData) {

        // Uses the same bundle layout as edit mode so the record is loaded and filled. The history
        // flag then makes initJiangsuHistoryTitleAndEditModeOrOtherProvinceTipTitleView switch the
        // form to read-only.
        Bundle bundle = new Bundle();
        bundle.putSerializable("INTENT_FLAG_BUNDLE_DCDWBEAN", companyData);
        Intent intent = new Intent(context, CollectCompanyInfoActivity.class);
        intent.putExtra("INTENT_FLAG_FROM_COMPANY_BUNDLE", bundle);
        intent.putExtra(INTENT_IS_CURRENT_VIEW_HISTORY_DATA_MODE, true);
        intent.putExtra(INTENT_VIEW_HISTORY_DATA_YEAR_VERSION, yearVersion);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Setup order matters here. Intent data must be read before the mode checks, the mode
        // checks must run before createItemTables reads mIsCompanyCanEdit, and filling must happen
        // before the snapshot so auto-save compares against the loaded values.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect_company_info);
        // Views must be bound before any of the mode setup methods touch the annotated fields.
        ButterKnife.bind(this);
        // The guard avoids registering twice, which EventBus rejects. onDestroy unregisters with
        // the same check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The QR scan entry starts hidden in every mode, and the upload button starts visible
        // until a permission or mode check hides it.
        mRlScanQrCode.setVisibility(View.GONE);
        mActTableUploadInfo.setVisibility(View.VISIBLE);
        mToolbarTitle.setText("填写调查单位信息");

        //初始化intent和sp数据
        initIntentAndSpData();
        //初始化编辑/添加模式
        initEditModeUIAndTipMessage();

        // 初始化历史数据模式和编辑模式下顶部显示的内容
        initJiangsuHistoryTitleAndEditModeOrOtherProvinceTipTitleView();

        // 初始化预填报数据时的顶部提示
        initPreFillUi();

        // 初始化完成核查状态按钮样式
        initHyStateButtonUi();

        // Rendering needs mIsCompanyCanEdit to be final, so it comes after all mode setup.
        // initFillData and the snapshot then depend on these renders existing, because getValue
        // and setValue find items by tag.
        createItemTables();
        // Fills the renders from mDCDWBean and captures geometry and original metadata; this does
        // nothing in add mode.
        initFillData();
        //计算距离和高亮显示
        showDistanceWarning();

        //记录初始填入的值，用于判断是否需要自动保存
        saveFirstTimeValuesToMap();

        // “相关概念解释表”的提示Pop
        initWarningTipPop();

        //初始化用来显示错误核查或者警告弹窗
        initAlertDialog();
    }

    /**
     * 初始化完成核查状态按钮样式
     */
    private void initHyStateButtonUi() {
        // The button stays hidden in add mode.
        if (mDCDWBean == null) {
            return;
        }
        String hyState = mDCDWBean.getHy_state();
        String dataStatus = mDCDWBean.getShzt();
        String dataId = mDCDWBean.getData_id();
        // Records without a review status, or with shzt "0", are excluded; a locally saved record
        // always has "0", because saveDCDWBeanInfo2DB writes it.
        if (TextUtils.isEmpty(dataStatus) || dataStatus.equals("0")) {
            return;
        }
        // 只有服务器已审核过id的数据，才能集中核验
        if (!NumberFormatUtil.isNumeric(dataId)) {
            // A UUID id means the record has never been accepted by the server, so there is
            // nothing there to mark.
            return;
        }
        // Example: shzt "2", data_id "1024" and hy_state null show the button, while hy_state "1"
        // hides it.
        if (TextUtils.isEmpty(hyState) || "0".equals(hyState)) {
            mActFabUpdateThisRecordHyStateHasChecked.setVisibility(View.VISIBLE);
        } else {
            mActFabUpdateThisRecordHyStateHasChecked.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化预填报数据时的顶部提示
     */
    private void initPreFillUi() {
        // Runs only when pre-fill mode is enabled and this launch is for pre-fill data.
        if (BaseActivity.isCurrentSupport预填报Mode()) {
            if (mIsCurrentAddOrEditPreFillData) {
                // The tag view is looked up by id and checked for null before use.
                View viewByID = findViewById(R.id.tv_title_is_current_pre_fill_mode_tag);
                if (viewByID != null) {
                    viewByID.setVisibility(View.VISIBLE);
                }
                // The convert button needs an editable form, sjzt "5", and shzt other than "0". A
                // null shzt also passes, because "0".equals(null) is false, while a record saved
                // locally (shzt "0") keeps the button hidden.
                if (mIsCompanyCanEdit && mDCDWBean != null
                        && "5".equals(mDCDWBean.getSjzt())
                        && !"0".equals(mDCDWBean.getShzt())) {
                    mActFabChangeThisPreFillRecordToFormalUse.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * 初始化历史数据模式和编辑模式下顶部显示的内容
     */
    private void initJiangsuHistoryTitleAndEditModeOrOtherProvinceTipTitleView() {
        // 只在 非添加单位时，有具体年份tip显示
        if (mIsCompanyAddMode || mDCDWBean == null) {
            // Add mode and a missing record show neither the year tip nor the history header.
            return;
        }
        // This runs after initEditModeUIAndTipMessage, so history mode makes the form read-only
        // even when permissions would allow editing.
        if (mIsCurrentViewHistoryDataMode) {
            // 历史数据只读
            mIsCompanyCanEdit = false;
            // 不能上传数据
            mActTableUploadInfo.setVisibility(View.GONE);
            //提示当前历史数据查看模式
            mToolbarTitle.setText("调查单位" + mViewHistoryDataYearVersion + "年数据详情");
            // 设置审核状态显示文字及字体颜色
            String shzt = mDCDWBean.getShzt();
            // Defaults used when shzt is empty or matches none of the cases below: the not-checked
            // colour and label.
            int shztRealColor = getResources().getColor(R.color.data_check_status_first_not_check);
            String showTextNow = "未审核";
            if (!TextUtils.isEmpty(shzt)) {
                // Maps each status code "1" to "9" to its own colour resource and label; codes
                // outside that range keep the defaults.
                switch (shzt) {
                    case "1":
                        shztRealColor = getResources().getColor(R.color.data_check_status_first_not_check);
                        showTextNow = "未审核";
                        break;
                    case "2":
                        shztRealColor = getResources().getColor(R.color.data_check_status_check_and_commit);
                        showTextNow = "核查后上报";
                        break;
                    case "3":
                        shztRealColor = getResources().getColor(R.color.data_check_status_warning_info);
                        showTextNow = "警告";
                        break;
                    case "4":
                        shztRealColor = getResources().getColor(R.color.data_check_status_error_info);
                        showTextNow = "错误";
                        break;
                    case "5":
                        shztRealColor = getResources().getColor(R.color.data_check_status_sys_passed);
                        showTextNow = "系统通过";
                        break;
                    case "6":
                        shztRealColor = getResources().getColor(R.color.data_check_status_rejection);
                        showTextNow = "驳回";
                        break;
                    case "7":
                        shztRealColor = getResources().getColor(R.color.data_check_status_change_by_pc);
                        showTextNow = "平台完善";
                        break;
                    case "8":
                        shztRealColor = getResources().getColor(R.color.data_check_status_final_passed);
                        showTextNow = "人工通过";
                        break;
                    case "9":
                        shztRealColor = getResources().getColor(R.color.data_check_status_has_appealed);
                        showTextNow = "申诉";
                        break;
                }
            }
            // The status row appears only in history mode.
            mLlShowShztTextParentLayout.setVisibility(View.VISIBLE);
            mTvShowShztValueText.setTextColor(shztRealColor);
            mTvShowShztValueText.setText(showTextNow);

            // The toast names the viewed year and states that the data is view-only.
            ToastUtils.showShort("您当前正在查看" + mViewHistoryDataYearVersion + "年的历史数据，仅可查看");
        } else {
            // 非历史数据时，显示当前调查年度
            String gjgxzValue = TableItem.findJcnfFieldGjgxzValue();
            // Outside history mode the tip shows the current survey year taken from
            // TableItem.findJcnfFieldGjgxzValue, and stays hidden when that value is empty.
            if (!TextUtils.isEmpty(gjgxzValue)) {
                mTvShowCurrentYearDataTip.setVisibility(View.VISIBLE);
                mTvShowCurrentYearDataTip.setText("当前调查年度：" + gjgxzValue);
            }
        }
    }

    /**
     * 初始化编辑模式
     */
    private void initEditModeUIAndTipMessage() {
        // Permissions from the logged-in user.
        boolean hasUpdatePermission = UserBean.isUserHasUpdatePermission();
        boolean hasCreatePermission = UserBean.isUserHasCreatePermission();

        // Pre-fill launches grant both permissions, so users without them can still fill pre-fill
        // data.
        if (BaseActivity.isCurrentSupport预填报Mode()) {
            if (mIsCurrentAddOrEditPreFillData) {
                hasCreatePermission = true;
                hasUpdatePermission = true;
            }
        }

        // 完全没有修改、添加权限
        if (!hasUpdatePermission && !hasCreatePermission) {
            // With neither permission the whole form is read-only and no later check runs.
            mIsCompanyCanEdit = false;
            mActTableUploadInfo.setVisibility(View.GONE);
            ToastUtils.showLong("温馨提示 : 用户被电脑端禁止新增和编辑，您可以联系管理员开放权限");
            return;
        }

        // The checks below apply only to existing records; add mode skips to the final tip.
        if (!mIsCompanyAddMode && mDCDWBean != null) {
            // 只有新增权限，没有编辑权限
            if (!hasUpdatePermission && hasCreatePermission) {
                //之前上传过
                if (NumberFormatUtil.isNumeric(mDCDWBean.getData_id())) {
                    // A numeric data_id means the record was uploaded before, and a create-only
                    // user may not change uploaded records.
                    mIsCompanyCanEdit = false;
                    mActTableUploadInfo.setVisibility(View.GONE);
                    ToastUtils.showLong("温馨提示 : 当前用户仅可新增，禁止编辑，您可以联系管理员开放权限");
                    return;
                }
            }
            // 当前查看为历史数据时，只读
            if (mIsCurrentViewHistoryDataMode) {
                // History mode ends the checks here; the later history setup applies the read-only
                // state.
                return;
            }
            // 底册数据
            if (mIsFromBaseSjpData) {
                // Base-data records keep editing enabled but get a warning toast, and none of the
                // status checks below run.
                ToastUtils.showLong("注意:您正在使用底册数据\n1.为保证数据安全性，导入底册数据时不支持自动保存，请在填写完毕后上传\n2.使用底册请务必手动更新位置信息");
                return;
            }
            String sjly = mDCDWBean.getSjly();
            // 高质量不能编辑
            if (!TextUtils.isEmpty(sjly) && sjly.equals("6")) {
                mIsCompanyCanEdit = false;
                mActTableUploadInfo.setVisibility(View.GONE);
                ToastUtils.showLong("温馨提示 : 该单位为高质量数据，仅可查看，不能编辑");
                return;
            }

            // Without a review status there are no rollback or error entries to show.
            String shzt = mDCDWBean.getShzt();
            if (TextUtils.isEmpty(shzt)) {
                return;
            }

            // 江苏版本中，人工通过的数据需有对应权限才能编辑
            boolean manualPassCanEditPermission = UserBean.isUserHasManualPassCanEditPermission_OnlyJiangsu();
            // Only on the Jiangsu flavour: records with shzt "8" are read-only unless the user
            // holds the extra permission.
            if (FlavorBigVersionUtils.isJiangSuFlavor()
                    && shzt.equals("8")
                    && !manualPassCanEditPermission) {
                mIsCompanyCanEdit = false;
                mActTableUploadInfo.setVisibility(View.GONE);
                ToastUtils.showLong("温馨提示 : 人工通过数据，禁止再编辑");
                return;
            }

            // shzt "0" is what a local save writes, and a numeric id means a server copy exists,
            // so only then can local edits be discarded.
            if (shzt.equals("0") && NumberFormatUtil.isNumeric(mDataId)) {
                mRlRollbackData.setVisibility(View.VISIBLE);
            }
            // 审核有警告、错误或被驳回时，显示错误详情入口
            if (shzt.equals("3")
                    || shzt.equals("4")
                    || shzt.equals("6")) {
                // Statuses "3", "4" and "6" show the error entry, and initAlertDialog then fetches
                // the details.
                mRlShowCheckError.setVisibility(View.VISIBLE);
            }
            // Existing editable records end with the auto-save hint.
            ToastUtils.showShort("温馨提示 : 信息采集时，修改数据后支持自动保存");
            return;
        } else if (mIsAddCompanyForMatchPushCourt) {
            // 为匹配推送场地而新增单位时，不需要提示
            return;
        }

        // Reached in add mode, or when mDCDWBean is null outside add mode; the toast explains that
        // auto-save needs a village-level selection. checkShouldBeAutoSave enforces this by
        // rejecting area codes that end in "000".
        ToastUtils.showLong("注意:您至少需要选择“村”后才会触发自动保存机制");
    }

    /**
     * Must run after initEditModeUIAndTipMessage, because it uses the error entry's visibility to
     * decide whether to fetch details. It passes false so the dialog gets a confirm button, plus
     * an appeal button for status "6".
     */
    private void initAlertDialog() {
        // 有错误详情入口时，才去获取错误详情
        if (mRlShowCheckError.getVisibility() == View.VISIBLE) {
            String dataStatus = null;
            if (mDCDWBean != null) {
                dataStatus = mDCDWBean.getShzt();
            }
            getDcdwCheckErrorDetail(mDataId, dataStatus, false);
        }
    }


    /**
     * 初始化“相关概念解释表”的提示Pop
     */
    private void initWarningTipPop() {
        // The popup is built once; applyShowFieldIntroductionPop replaces its text on every show.
        View view = View.inflate(CollectCompanyInfoActivity.this, R.layout.pop_warning_tips, null);
        mPopTips = new CustomPopWindow.PopupWindowBuilder(CollectCompanyInfoActivity.this)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        //关闭时恢复提示文字的样式
                        if (mShowTipTextView != null) {
                            mShowTipTextView.setBackgroundColor(getResources().getColor(R.color.transparent));
                            mShowTipTextView.setTextColor(getResources().getColor(R.color.color_black));
                        }
                    }
                })
                .setAnimationStyle(R.style.styles_pop_scale_center_enter_and_out)
                .setView(view)
                .create();
    }

    /**
     * 保存变化后的值在map中
     */
    private void saveFinalValuesToMap() {
        // Builds the same key set as saveFirstTimeValuesToMap, so compareMap's size check stays
        // meaningful. Geometry comes from the fields, not the renders, because the renders only
        // show status text.
        mAfterChangeMap.clear();
        List<TableItem> tableItems = mTable.getTableItems();
        for (TableItem item : tableItems) {
            String field = item.field;
            if (field.equalsIgnoreCase(FIELD_GEOM) || field.equalsIgnoreCase(FIELD_GPS_GEOM)) {
                continue;
            }
            String value = getValue(field);
            mAfterChangeMap.put(field, value);
        }
        mAfterChangeMap.put(FIELD_GEOM, mGeoJsonPoint);
        mAfterChangeMap.put(FIELD_GPS_GEOM, mCurrentUserLocationGeoJson);
    }

    /**
     * 第一次初始化时加载的值，保存在mFirstTimeMap中
     */
    private void saveFirstTimeValuesToMap() {
        // Called at the end of onCreate and again after a successful upload. The second call means
        // a later back press will not re-save values that were just uploaded. getValue may store
        // nulls here, and compareMap treats those as "".
        mFirstTimeMap.clear();
        List<TableItem> tableItems = mTable.getTableItems();
        for (TableItem item : tableItems) {
            String field = item.field;
            if (field.equalsIgnoreCase(FIELD_GEOM) || field.equalsIgnoreCase(FIELD_GPS_GEOM)) {
                continue;
            }
            String value = getValue(field);
            mFirstTimeMap.put(field, value);
        }
        mFirstTimeMap.put(FIELD_GEOM, mGeoJsonPoint);
        mFirstTimeMap.put(FIELD_GPS_GEOM, mCurrentUserLocationGeoJson);
    }

    /**
     * 通过字段获取字段的label
     *
     * @param field 字段
     * @return 字段的label
     */
    private String getLabelByField(String field) {
        // Finds the render by its field tag and returns its label, or null when no item has that
        // field.
        TableItemRender viewWithTag = (TableItemRender) mTableItemContainer.findViewWithTag(field);
        if (viewWithTag != null) {
            return viewWithTag.getTableItem().label;
        }
        return null;
    }

    /**
     * 获取错误的详情
     *
     * @param dataId 单位数据id
     * @param dataStatus 审核状态
     * @param onlyShowTitleMessage true时显示"修改/完成"按钮(无编辑权限时仅"完成")；false时显示"确定"按钮，被驳回时另有"申诉"按钮
     */
    private void getDcdwCheckErrorDetail(String dataId, String dataStatus, boolean onlyShowTitleMessage) {
        // Without a connection the entry stays but no dialog is built, so the entry click shows
        // the not-yet-available toast.
        if (!NetUtil.isConnected(this)) {
            ToastUtils.showShort("网络未连接，检查错误失败");
            return;
        }
        // The progress dialog is dismissed on every path: in the parse finally block on success,
        // after the failure toasts, or in onError.
        createOrShowProgressbar("获取审核错误详情，请稍候...");
        OkGoHelper.getInstance().getDcdwCheckDetail(dataId, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Response envelope; code 1 means success and data holds the error detail as a
                // JSON object string.
                ResultNode rawSringDataFromJson = ResultNodeUtils.getRawSringDataFromJson(response.body());
                if (rawSringDataFromJson != null) {
                    if (rawSringDataFromJson.getCode() == 1) {
                        // Each key is a heading and each value is a JSON array of message strings.
                        String errorDetail = (String) rawSringDataFromJson.getData();
                        StringBuilder sb = new StringBuilder();
                        String tempString;
                        try {
                            JSONObject jsonObject = new JSONObject(errorDetail);
                            Iterator<String> keys = jsonObject.keys();
                            while (keys.hasNext()) {
                                String key = keys.next();
                                String getValue = jsonObject.optString(key);
                                getValue = getValue.replace("[\"", "").replace("\"]", "");
                                getValue = getValue.replace("\",\"", "\n　　");
                                sb.append(key).append("\n　　").append(getValue).append("\n\n");
                            }
                            tempString = sb.toString();
                        } catch (Exception e) {
                            tempString = "解析错误详情失败";
                        } finally {
                            // Dismisses before the dialog is posted, whether parsing succeeded or
                            // fell back to the failure text.
                            dismissProgressbar();
                        }

                        // An empty object yields an empty builder, so a placeholder text is shown
                        // instead.
                        if (tempString.equals("")) {
                            tempString = "暂无错误信息";
                        }

                        // Users without update permission get a note that they cannot change the
                        // data.
                        if (!UserBean.isUserHasUpdatePermission()) {
                            tempString += "\n——当前帐号无编辑权限，不能修改数据";
                        }
                        String finalErrorString = tempString;

                        // Dialog creation and display are posted to the UI thread and use the
                        // final copy of the message.
                        runOnUiThread(() -> {
                            // The post-upload call passes true. "Finish" closes the screen, and
                            // "Modify" only closes the dialog so the user can keep editing.
                            // Without update permission only "Finish" is offered.
                            if (onlyShowTitleMessage) {
                                if (UserBean.isUserHasUpdatePermission()) {
                                    mAlertDialog = new AlertDialog.Builder(CollectCompanyInfoActivity.this)
                                        .setPositiveButton("修改", (dialog, which) -> dialog.dismiss())
                                        .setNegativeButton("完成", (dialog, which) -> finish())
                                        .create();
                                } else {
                                    mAlertDialog = new AlertDialog.Builder(CollectCompanyInfoActivity.this)
                                        .setPositiveButton("完成", (dialog, which) -> finish())
                                        .create();
                                }
                            } else {
                                AlertDialog.Builder positiveButton = new AlertDialog.Builder(CollectCompanyInfoActivity.this)
                                    .setPositiveButton("确定", (dialog, which) -> dialog.dismiss());

                                // Only rejected records (status "6") get an appeal button, which
                                // opens the appeal screen with this record's id and name.
                                if (!TextUtils.isEmpty(dataStatus) && dataStatus.equals("6")) {
                                    positiveButton.setNegativeButton("申诉", ((dialog, which) -> {
                                        // 跳转到申诉界面
                                        AppealForRejectedCompanyOrCourtActivity
                                                .startActivityWithCompanyOrCourtInfo(CollectCompanyInfoActivity.this,
                                                        true,
                                                        mDataId,
                                                        mDCDWBean.getDwxxmc_02());
                                    }));
                                }
                                mAlertDialog = positiveButton.create();
                            }

                            // The dialog cannot be cancelled by back or an outside tap, so one of
                            // its buttons has to be used; the error entry can show it again later.
                            mAlertDialog.setTitle("错误核查或警告");
                            mAlertDialog.setMessage(finalErrorString);
                            mAlertDialog.setCancelable(false);
                            mAlertDialog.setCanceledOnTouchOutside(false);
                            mAlertDialog.show();
                        });
                        // Returns here because the finally block has already dismissed the
                        // progress dialog; the dismiss below is for the failure branches.
                        return;
                    } else {
                        ToastUtils.showShort("获取错误详情失败——" + rawSringDataFromJson.getMsg());
                    }
                } else {
                    ToastUtils.showShort("获取错误详情失败，请联系管理员处理");
                }
                dismissProgressbar();
            }

            @Override
            public void onError(Response<String> response) {
                // A network failure only dismisses the progress dialog and shows a toast; no
                // dialog is built.
                super.onError(response);
                dismissProgressbar();
                ToastUtils.showShort("网络异常，检查错误失败");
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBusMessage(EventBusMessageBean message) {
        // Only the appeal-success flag is handled, and it closes this screen; every other flag is
        // ignored.
        String flag = message.getFlag();
        switch (flag) {
            case "BUS_APPEAL_FOR_COMPANY_SUCCESS_AND_FINISH_AND_REFRESH_COMPANY_LIST":
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Paired with the guarded register in onCreate.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 创建或显示
     */
    private void createOrShowProgressbar(String dialogTitle) {
        // Returns without showing anything once the activity is finishing.
        if (isFinishing()) {
            return;
        }
        // One dialog is reused: the first call creates and shows it, later calls only replace the
        // message and show it again.
        runOnUiThread(() -> {
            if (mProgressDialog == null) {
                mProgressDialog = new ProgressDialog(this);
                mProgressDialog.setCanceledOnTouchOutside(false);
                mProgressDialog.setMessage(dialogTitle);
                mProgressDialog.show();
            } else {
                mProgressDialog.setMessage(dialogTitle);
                mProgressDialog.show();
            }
        });
    }

    /**
     * 解除progressdialog
     */
    private void dismissProgressbar() {
        // Does nothing if the dialog was never created or is already hidden.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Routes results by request code; unknown codes are ignored.
        switch (requestCode) {
            case FOR_MAP_POINT_RESULT_CODE_TABLE:
                // A cancelled map pick (any result other than RESULT_OK) or a null Intent leaves
                // the current point untouched.
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        // The map returns the point as GeoJSON plus an area code, which
                        // setCompanyAddressInfo sends for reverse lookup.
                        mGeoJsonPoint = data.getStringExtra("MAP_RESULT_POINT_GEOJSON");
                        String resultPointCode = data.getStringExtra("MAP_RESULT_POINT_CODE");
                        String resultPointName = data.getStringExtra("MAP_RESULT_POINT_NAME");
                        // Shows status text instead of raw JSON, refreshes the address fields over
                        // the network, then recomputes the distance to the collector's point.
                        setGeoPointJsonValue(mGeoJsonPoint);
                        setCompanyAddressInfo(resultPointCode, Point.fromJson(mGeoJsonPoint));
                        // 需要重新计算距离
                        showDistanceWarning();
                    }
                }
                break;
            case REQUEST_SCANNING_QR_CODE_BY_CAMERA:
                // Only successful scans are handled; a null Intent or missing extras end the
                // handling silently.
                if (resultCode == RESULT_OK) {
                    //处理扫描结果
                    if (null == data) {
                        return;
                    }
                    Bundle bundle = data.getExtras();
                    if (bundle == null) {
                        return;
                    }
                    // result_type 1 carries the decoded text under result_string, and 2 means
                    // decoding failed; other values are ignored.
                    if (bundle.getInt("result_type") == 1) {
                        String result = bundle.getString("result_string");
                        getDcdwInfoByQrInfo(result);
                    } else if (bundle.getInt("result_type") == 2) {
                        ToastUtils.showShort("解析二维码失败");
                    }
                }
                break;
            case REQUEST_SCANNING_QR_CODE_BY_LOCAL_IMAGE:
                // The resultCode is not checked here; a cancelled picker gives null data and is
                // skipped.
                if (data != null) {
                    Uri uri = data.getData();
                    ContentResolver cr = this.getContentResolver();
                    try {
                        // Decodes the picked image into a bitmap and hands it to
                        // CodeUtils.analyzeBitmap, whose callback gets the QR text or a failure.
                        Bitmap mBitmap = MediaStore.Images.Media.getBitmap(cr, uri);
                        CodeUtils.analyzeBitmap(mBitmap, new CodeUtils.AnalyzeCallback() {
                            @Override
                            public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                                getDcdwInfoByQrInfo(result);
                            }

                            @Override
                            public void onAnalyzeFailed() {
                                ToastUtils.showShort("解析二维码失败，您可以尝试使用相机，或使用更清晰的二维码图片");
                            }
                        });

                        // The bitmap is recycled after analyzeBitmap returns.
                        if (mBitmap != null) {
                            mBitmap.recycle();
                            mBitmap = null;
                        }
                    } catch (Exception e) {
                        // Unreadable images and other exceptions end in a toast suggesting the
                        // camera instead.
                        e.printStackTrace();
                        ToastUtils.showShort("解析二维码失败，您可以尝试使用相机");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 通过二维码扫描的信息，自动读取并填入
     */
    private void getDcdwInfoByQrInfo(String qrCodeString) {
        // Shows progress first; every path below dismisses it.
        createOrShowProgressbar("解析调查单位信息中，请稍候");
        // Sends the first two characters of the current user's department id. Example: "320500"
        // sends "32", and ids shorter than two characters stop here with a toast.
        String departmentid = FieldCollectionApplication.getCurrentUser().getDepartmentid();
        if (departmentid != null && departmentid.length() >= 2) {
            String area_code_2 = departmentid.substring(0, 2);
            OkGoHelper.getInstance().credit_qr_parse(area_code_2, qrCodeString, new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String body = response.body();
                    // An empty body is treated as a scan that is not a unit code.
                    if (TextUtils.isEmpty(body)) {
                        ToastUtils.showShort("解析失败，请扫描调查单位二维码");
                        dismissProgressbar();
                        return;
                    }
                    runOnUiThread(() -> {
                        try {
                            // Parses the envelope into a DCDWBean; anything other than code 1
                            // means no data was filled.
                            ResultNode result = ResultNodeUtils.getSingleDataFromJson(body, DCDWBean.class);
                            if (result != null && result.getCode() == 1) {
                                DCDWBean dataBean = (DCDWBean) result.getData();
                                // 先清空，再通过反射填入数据
                                setValue("tyshxydm_01", "");
                                setValue("dwxxmc_02", "");
                                setValue("fddbr_03", "");
                                setValue("dwlxdh_04", "");
                                reflectSetValue(dataBean);

                                ToastUtils.showShort("二维码信息读取和填入完毕");
                            } else {
                                ToastUtils.showShort("二维码信息填入失败，请确认扫描本省二维码，或尝试扫描其他二维码\n您也可以手动填入");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShort("二维码解析异常");
                        } finally {
                            dismissProgressbar();
                        }
                    });
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    ToastUtils.showShort("解析失败，请检查网络后再试");
                    dismissProgressbar();
                }
            });
        } else {
            ToastUtils.showShort("用户所属单位的departmentId异常，请联系管理员");
            dismissProgressbar();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 为匹配推送场地而新增单位时，直接走父类处理
        if (mIsCompanyAddMode && mIsAddCompanyForMatchPushCourt) {
            // Add launches for matching a pushed court skip the confirmation and auto-save logic
            // below and use the default key handling.
            return super.onKeyDown(keyCode, event);
        }

        // For base-data records the back key is consumed (returns true) and the screen stays open
        // until the user chooses in the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK && mIsFromBaseSjpData) {
            DialogUtils.createCustomButtonDialogForPortrait(this,
                    new String[]{"容我三思", "舍弃编辑"},
                    "此时退出，导入和编辑的底册单位数据将不会保存\n是否确认?",
                    new DialogUtils.OnOkOrCancelClickListener() {
                        @Override
                        public void clickRightOKButton() {
                            // Discarding deletes the local row under mDataId and closes. detachAll
                            // first drops entities cached in the DAO session so they do not
                            // outlive the delete.
                            DCDWBeanDao dcdwBeanDao = ActionDaoManager.getInstance(CollectCompanyInfoActivity.this).getDaoSession().getDCDWBeanDao();
                            dcdwBeanDao.detachAll();
                            dcdwBeanDao.deleteByKey(mDataId);
                            CollectCompanyInfoActivity.this.finish();
                        }

                        @Override
                        public void clickLeftCancelButton() {

                        }
                    });
            return true;
        }

        // On back, editable forms auto-save when checkShouldBeAutoSave reports a village-level
        // area code and changed values. The key then still goes to super so the screen closes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 如果当前可编辑状态，检测是否应该自动保存
            if (mIsCompanyCanEdit) {
                if (checkShouldBeAutoSave()) {
                    // Local list screens are told to refresh only when the save succeeded.
                    if (saveDCDWBeanInfo2DB()) {
                        EventBus.getDefault().post(new EventBusMessageBean("BUS_REFRESH_LOCAL_COMPANY_LIST", null));
                        ToastUtils.showShort("单位信息已自动保存在本地");
                    }
                }
            }
        }
        // Non-back keys and all saving paths end in the default handling.
        return super.onKeyDown(keyCode, event);
    }

    private void checkAndUseServerPreFillDcdwToFormal() {
        // The button is only shown when a record exists; this guard covers the null case anyway.
        if (mDCDWBean == null) {
            ToastUtils.showShort("逻辑异常");
            return;
        }
        // Uses the plain create permission, not the pre-fill override from
        // initEditModeUIAndTipMessage.
        if (!UserBean.isUserHasCreatePermission()) {
            ToastUtils.showShort("当前用户无新增权限，暂无法将预填报数据改为正式使用数据");
            return;
        }
        String msg = "将预填报数据改为正式使用数据\n\n" + "注意，如有改动，需要先修改再上报\n\n" + "是否确认修改?";
        // The request is sent only after the user confirms; unsaved form edits are not part of it.
        DialogUtils.createDialogForPortrait(this, msg, new DialogUtils.OnOkOrCancelClickListener() {
            @Override
            public void clickRightOKButton() {
                createOrShowProgressbar("转化为正式数据中……");
                // Sends only the server data_id of the loaded record, not the current form values.
                OkGoHelper.getInstance().usePreFillDcdwToFormal(mDCDWBean.getData_id(), new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Failure shows the server message when one is present; success refreshes
                        // the server list and closes.
                        ResultNode result = ResultNodeUtils.getSingleDataFromJson(response.body(), DCDWBean.class);
                        if (result == null || result.getCode() != 1) {
                            ToastUtils.showShort(result != null && !TextUtils.isEmpty(result.getMsg())
                                    ? "转化为正式数据失败——" + result.getMsg() : "转化为正式数据失败");
                        } else {
                            ToastUtils.showShort("转化为正式数据成功");
                            EventBus.getDefault().post(new EventBusMessageBean("BUS_REFRESH_SERVER_COMPANY_LIST", null));
                            CollectCompanyInfoActivity.this.finish();
                        }
                        // Dismisses on both success and failure.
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

            }
        });
    }

    /**
     * 点击事件
     *
     * @param view view
     */
    @OnClick({R.id.toolbar_back, R.id.rl_scan_qr_code, R.id.act_table_upload_info,
            R.id.rl_rollback_data, R.id.rl_show_check_error_dialog, R.id.act_fab_update_this_record_hy_state_has_checked,
            R.id.act_fab_change_this_pre_fill_record_to_formal_use})
    public void onViewClicked(View view) {
        // One handler for every clickable view bound in the annotation.
        switch (view.getId()) {
            // 修改预填报数据为正式使用数据
            case R.id.act_fab_change_this_pre_fill_record_to_formal_use:
                checkAndUseServerPreFillDcdwToFormal();
                break;
            // 请求服务器将此条数据的hy_state更新为已核验
            case R.id.act_fab_update_this_record_hy_state_has_checked:
                updateServerRecordHtStateHasChecked();
                break;
            // Mirrors the back-key logic in onKeyDown but calls finish itself.
            case R.id.toolbar_back:
                // 为匹配推送场地而新增单位时，直接退出
                if (mIsCompanyAddMode && mIsAddCompanyForMatchPushCourt) {
                    finish();
                    return;
                }

                // 底册数据退出前需确认
                if (mIsFromBaseSjpData) {
                    // Same discard confirmation as the back key for base-data records; returning
                    // leaves the screen open until the user picks.
                    DialogUtils.createCustomButtonDialogForPortrait(this,
                            new String[]{"容我三思", "舍弃编辑"},
                            "此时退出，导入和编辑的底册单位数据将不会保存\n是否确认?",
                            new DialogUtils.OnOkOrCancelClickListener() {
                                @Override
                                public void clickRightOKButton() {
                                    DCDWBeanDao dcdwBeanDao = ActionDaoManager.getInstance(CollectCompanyInfoActivity.this).getDaoSession().getDCDWBeanDao();
                                    dcdwBeanDao.detachAll();
                                    dcdwBeanDao.deleteByKey(mDataId);

                                    CollectCompanyInfoActivity.this.finish();
                                }

                                @Override
                                public void clickLeftCancelButton() {

                                }
                            });
                    return;
                }

                //如果当前可编辑状态
                if (mIsCompanyCanEdit) {
                    //如果当前应该自动保存
                    if (checkShouldBeAutoSave()) {
                        // A successful auto-save closes with a toast. A failed save or unchanged
                        // values fall through to the plain finish below without saving.
                        if (saveDCDWBeanInfo2DB()) {
                            EventBus.getDefault().post(new EventBusMessageBean("BUS_REFRESH_LOCAL_COMPANY_LIST", null));
                            ToastUtils.showShort("单位信息已自动保存在本地");
                            finish();
                            return;
                        }
                    }
                }
                finish();
                break;
            // Opens the camera or gallery choice menu.
            case R.id.rl_scan_qr_code:
                createOrShowMenuItem();
                break;
            // Upload checks run in order: connection, required fields, credit code length,
            // village-level area code, then confirmation.
            case R.id.act_table_upload_info:
                // 首先判断当前网络情况
                if (!NetUtil.isConnected(CollectCompanyInfoActivity.this)) {
                    ToastUtils.showShort("网络未连接，请稍后再试\n您可以尝试先保存在本地");
                    return;
                }

                // 检查必填项
                String msg = mTable.checkRequiredNotEmpty(mTableItemContainer);
                // An empty string means every required item is filled; otherwise the returned text
                // names the missing items and gets the not-empty suffix.
                if (!msg.equals("")) {
                    ToastUtils.showShort(msg + "不能为空");
                } else {

                    // The credit code must have exactly 9 or 18 characters; for example a
                    // 17-character code is rejected.
                    String creditCode = getValue("tyshxydm_01");
                    if (creditCode.length() != 9 && creditCode.length() != 18) {
                        ToastUtils.showShort("统一社会信用代码是9位或者18位数字或字母的组合，请检查后再试");
                        return;
                    }
                    // 如果地址没有到村，则不允许上传数据
                    String dataAreaCode = getValue("area_code");
                    // Requires a 12-character area code that does not end in "000". Example:
                    // "320583000000" is rejected, "320583100201" passes.
                    if (dataAreaCode.length() != 12 || dataAreaCode.endsWith("000") || dataAreaCode.endsWith("000000")) {
                        ToastUtils.showLong("区划代码不足12位，请补全或联系电脑端指定区划后再试");
                        return;
                    }

                    // After confirmation the progress dialog is shown and uploadCollectInfo saves
                    // locally before sending.
                    DialogUtils.createDialogForPortrait(CollectCompanyInfoActivity.this, "即将上传调查单位信息到服务器，是否确认?",
                            new DialogUtils.OnOkOrCancelClickListener() {
                                @Override
                                public void clickRightOKButton() {
                                    createOrShowProgressbar("上传记录中……");
                                    uploadCollectInfo();
                                }

                                @Override
                                public void clickLeftCancelButton() {
                                }
                            });
                }
                break;
            // Shows the cached dialog, which stays null until getDcdwCheckErrorDetail has
            // finished.
            case R.id.rl_show_check_error_dialog://显示错误详情
                if (mAlertDialog != null) {
                    mAlertDialog.show();
                } else {
                    ToastUtils.showShort("暂未获取到错误详情，请稍后再试...");
                }
                break;
            // The connection check runs before confirmation even though the delete itself is
            // local.
            case R.id.rl_rollback_data://恢复原始数据
                if (!NetUtil.isConnected(this)) {
                    ToastUtils.showShort("恢复原始数据需要联网，请稍后再试");
                    return;
                }
                DialogUtils.createDialogForPortrait(this, "注意，此功能用于数据恢复\n会将您修改的内容删除(不删除单位)，是否确认?",
                        new DialogUtils.OnOkOrCancelClickListener() {
                            @Override
                            public void clickRightOKButton() {
                                // 删除本地修改的数据
                                DCDWBeanDao dcdwBeanDao = ActionDaoManager.getInstance(CollectCompanyInfoActivity.this).getDaoSession().getDCDWBeanDao();
                                dcdwBeanDao.detachAll();
                                // Deletes only the local row under mDataId. The unit itself is not
                                // deleted here, and the server list is asked to refresh.
                                dcdwBeanDao.deleteByKey(mDataId);

                                ToastUtils.showShort("数据恢复成功");

                                EventBus.getDefault().post(new EventBusMessageBean("BUS_REFRESH_SERVER_COMPANY_LIST", null));
                                CollectCompanyInfoActivity.this.finish();
                            }

                            @Override
                            public void clickLeftCancelButton() {

                            }
                        });
                break;
            default:
                break;
        }
    }

    /**
     * 请求服务器将此条数据的hy_state更新为已核验
     */
    private void updateServerRecordHtStateHasChecked() {
        // The button is shown only for a loaded record; this guards the null case.
        if (mDCDWBean == null) {
            ToastUtils.showShort("逻辑异常");
            return;
        }
        // The first text labels the left (cancel) button and the second the right (confirm)
        // button.
        String[] btnMainTexts = new String[]{"否", "是"};
        String title = "是否确认场地已核验无误?";

        DialogUtils.createCustomButtonDialogForPortrait(this,
                btnMainTexts,
                title,
                new DialogUtils.OnOkOrCancelClickListener() {
                    @Override
                    public void clickRightOKButton() {
                        createOrShowProgressbar("更新为已核验中……");

                        // 定位无效时使用(0,0)
                        Point point = Point.fromLngLat(0.0, 0.0);
                        // Uses the current GPS fix when MapboxSpatialUtils accepts it; otherwise
                        // the (0,0) point is sent.
                        LatLng gpsLatlng = MySrcLocationManager.getInstance().getCurrentGpsLatlng();
                        if (MapboxSpatialUtils.isLatlngValid(gpsLatlng)) {
                            point = Point.fromLngLat(gpsLatlng.getLongitude(), gpsLatlng.getLatitude());
                        }
                        // Point.toJson gives GeoJSON with longitude first.
                        String locationPoint = point.toJson();
                        // Sends the server id, state "1" and the location; success refreshes the
                        // server list and closes.
                        OkGoHelper.getInstance().updateRecordHyStateToHasChecked(mDCDWBean.getData_id(), "1", locationPoint, new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                ResultNode result = ResultNodeUtils.getRawSringDataFromJson(response.body());
                                if (result == null || result.getCode() != 1) {
                                    ToastUtils.showShort(result != null && !TextUtils.isEmpty(result.getMsg())
                                            ? "更新状态为已核验失败——" + result.getMsg() : "更新状态为已核验失败");
                                } else {
                                    ToastUtils.showShort("更新状态为已核验成功");
                                    EventBus.getDefault().post(new EventBusMessageBean("BUS_REFRESH_SERVER_COMPANY_LIST", null));
                                    CollectCompanyInfoActivity.this.finish();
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

                    }
                });
    }

    /**
     * 上传记录
     */
    private void uploadCollectInfo() {
        // Saving first makes the uploaded bean exactly the row just written. If the save fails,
        // the progress dialog shown by the caller is dismissed here.
        if (saveDCDWBeanInfo2DB()) {

            getAndUploadDCDWBeanInfo();

        } else {
            dismissProgressbar();
            ToastUtils.showShort("上传记录失败——单位信息保存本地出现异常");
        }
    }

    /**
     * 获取option的"key"
     *
     * @param valuesNormal
     * @return
     */
    private String getOptionKey(String valuesNormal) {
        // Returns the text before the first space after trimming. Example: "2 Option" gives "2",
        // and null or text without a space gives null.
        if (valuesNormal == null || (valuesNormal != null && !valuesNormal.contains(" "))) {
            return null;
        }
        valuesNormal = valuesNormal.trim();
        int firstTabIndex = valuesNormal.indexOf(" ");
        return valuesNormal.substring(0, firstTabIndex);
    }

    /**
     * 直接去拿数据表的DCDWBean
     */
    private void getAndUploadDCDWBeanInfo() {
        // Reloads the row from the database rather than reading the form, after detachAll so the
        // load is not served a cached entity.
        DCDWBeanDao dcdwBeanDao = ActionDaoManager.getInstance(this).getDaoSession().getDCDWBeanDao();
        dcdwBeanDao.detachAll();
        DCDWBean singleData = dcdwBeanDao.load(mDataId);
        // When no row exists under mDataId nothing is sent.
        if (singleData != null) {
            // 只有数字id才上传，本地生成的id传null
            if (NumberFormatUtil.isNumeric(mDataId)) {
                // Numeric server ids are sent as they are, and a local UUID is sent as null.
                singleData.setData_id(mDataId);
            } else {
                singleData.setData_id(null);
            }

            // 如果是之前就存在的数据，并审核人名称出现过，那么则认为是在上报2
            if (mIsCompanyAddMode) {
                // New records send shzt "1". Existing records send "2" when they already had a
                // reviewer name, else "1". Example: mFirstShrName "Li" gives "2".
                singleData.setShzt("1");
            } else {
                if (mFirstShrName != null && !mFirstShrName.equals("")) {
                    singleData.setShzt("2");
                } else {
                    singleData.setShzt("1");
                }
            }

            // Base-data records first go through the server check that nobody else has used them.
            if (mIsFromBaseSjpData) {
                checkBaseDataHasBeanUsed(dcdwBeanDao, singleData);
            } else {
                createOrUpdateDcdwInfo(dcdwBeanDao, singleData);
            }
        }
    }

    /**
     * 新增/更新单位信息
     *
     * @param dcdwBeanDao
     * @param newDcdwDataBean
     */
    private void createOrUpdateDcdwInfo(DCDWBeanDao dcdwBeanDao, DCDWBean newDcdwDataBean) {
        // Blanks updated_at and hy_state on the outgoing bean before sending.
        newDcdwDataBean.setUpdated_at(null);
        newDcdwDataBean.setHy_state(null);
        // Captures the pre-upload id. mDataId is reassigned inside the callback, and the old local
        // row must still be deletable.
        String toDeleteOldDataId = mDataId;
        OkGoHelper.getInstance().createOrUpdateDcdwInfo(newDcdwDataBean, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                ResultNode result = ResultNodeUtils.getSingleDataFromJson(response.body(), DCDWBean.class);
                // A missing envelope, or a code other than 1, shows the server message or a
                // numbered fallback, and the local row stays under its old id.
                if (result == null || result.getCode() != 1) {
                    if (result != null) {
                        String msg = result.getMsg();
                        if (msg == null || msg.equals("")) {
                            ToastUtils.showShort("上传记录失败——异常类型0，请截图并联系管理员");
                        } else {
                            ToastUtils.showShort("上传记录失败——" + msg);
                        }
                    } else {
                        ToastUtils.showShort("上传记录失败——异常类型1，请截图并联系管理员");
                    }
                    dismissProgressbar();
                    return;
                }

                // The server returns the stored record, whose data_id may differ from the local
                // one.
                DCDWBean dcdwDataBeanTemp = (DCDWBean) result.getData();
                if (dcdwDataBeanTemp == null) {
                    ToastUtils.showShort("服务器返回单位json数据异常——请联系管理员");
                    dismissProgressbar();
                    return;
                }

                //先删除旧id的数据,再保存服务器返回的数据
                dcdwBeanDao.detachAll();
                // The key changes from the local id to the server id, so the old row is deleted
                // before the returned record is inserted under its own key.
                dcdwBeanDao.deleteByKey(toDeleteOldDataId);
                dcdwBeanDao.detachAll();
                dcdwBeanDao.insertOrReplace(dcdwDataBeanTemp);

                //将关联到旧单位id的场地改为新的单位id
                BasicCourtBeanDao basicCourtBeanDao = ActionDaoManager.getInstance(CollectCompanyInfoActivity.this).getDaoSession().getBasicCourtBeanDao();
                // Courts linked to the old local id are moved to the server id so they stay
                // attached to this unit.
                basicCourtBeanDao.detachAll();
                // This query still uses mDataId's old value; it must run before mDataId is
                // reassigned a few lines below.
                List<BasicCourtBean> basicCourtBeans = basicCourtBeanDao.queryBuilder().where(BasicCourtBeanDao.Properties.Dcdw_dataid.eq(mDataId)).list();
                for (BasicCourtBean basicCourtBean : basicCourtBeans) {
                    basicCourtBean.setDcdw_dataid(dcdwDataBeanTemp.getData_id());
                }
                basicCourtBeanDao.updateInTx(basicCourtBeans);

                // From here on, saves and refreshes use the server id.
                mDataId = dcdwDataBeanTemp.getData_id();
                // 重新记录初始值，没有变化时不再自动保存
                saveFirstTimeValuesToMap();
                //提示上传成功
                ToastUtils.showShort("上传该记录成功");
                //通知刷新单位列表
                String currentUserRoleTag = FieldCollectionApplication.getCurrentUser().getCjrlx();
                // Users with cjrlx "2" post a different refresh flag than other users.
                if (currentUserRoleTag != null && currentUserRoleTag.equals("2")) {
                    EventBus.getDefault().post(new EventBusMessageBean("BUS_JUDGE_COURT_MANAGER_REFRESH_COMPANY_LIST", null));
                } else {
                    EventBus.getDefault().post(new EventBusMessageBean("BUS_REFRESH_LOCAL_COMPANY_LIST", null));
                }
                dismissProgressbar();

                //为匹配推送场地而新增单位时，通知新增成功
                if (mIsCompanyAddMode && mIsAddCompanyForMatchPushCourt) {
                    // Add launches for matching a pushed court also receive the new record through
                    // EventBus.
                    EventBus.getDefault().post(new EventBusMessageBean("BUS_ADD_TO_MATCH_COMPANY_SUCCESS_AND_GIVE_IT_TO_COURT", dcdwDataBeanTemp));
                }

                String dcdwBeanShzt = dcdwDataBeanTemp.getShzt();
                // Without a status there is nothing to review, so the screen closes.
                if (TextUtils.isEmpty(dcdwBeanShzt)) {
                    CollectCompanyInfoActivity.this.finish();
                    return;
                }
                // 只有服务器返回的单位数据shzt为3或4时，才请求错误详情并显示在弹窗上
                if (dcdwBeanShzt.equals("3")
                        || dcdwBeanShzt.equals("4")) {

                    //显示错误告警的图标
                    runOnUiThread(() -> {
                        // The error entry is shown so the dialog can be reopened after it is
                        // dismissed.
                        mRlShowCheckError.setVisibility(View.VISIBLE);
                    });
                    // Passing true builds the dialog with finish buttons instead of a plain
                    // confirm.
                    getDcdwCheckErrorDetail(dcdwDataBeanTemp.getData_id(), dcdwBeanShzt, true);
                } else {
                    CollectCompanyInfoActivity.this.finish();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                dismissProgressbar();
                ToastUtils.showShort("上传记录失败——网络异常，请稍后再试");
            }
        });
    }

    /**
     * 查询底册是否被使用
     *
     * @param dcdwBeanDao
     * @param newDcdwDataBean
     */
    private void checkBaseDataHasBeanUsed(DCDWBeanDao dcdwBeanDao, DCDWBean newDcdwDataBean) {
        // Fetches the server copy of this base record with type "1" to see whether it was used in
        // the meantime.
        OkGoHelper.getInstance().getDcdwOrCdDetail(mDataId, "1", new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                ResultNode singleDataFromJson = ResultNodeUtils.getSingleDataFromJson(response.body(), DCDWBean.class);
                if (singleDataFromJson != null && singleDataFromJson.getCode() == 1) {
                    DCDWBean dataBean = (DCDWBean) singleDataFromJson.getData();
                    // A null record means the server no longer has it; the upload stops.
                    if (dataBean == null) {
                        ToastUtils.showShort("云端查无此数据，请返回上个界面刷新后再试");
                        dismissProgressbar();
                        return;
                    }
                    // 底册数据已有12位区划代码时，说明已被他人使用
                    String area_code_12 = dataBean.getArea_code();
                    // A full 12-character area code on the server copy counts as already used, so
                    // the upload is refused. Shorter or empty codes let it proceed.
                    if (area_code_12 != null && !area_code_12.equals("") && area_code_12.length() == 12) {
                        ToastUtils.showShort("警告:该底册数据已经被其他人使用，请选择新的数据");
                        dismissProgressbar();
                    } else {
                        // 没有被使用，直接上传
                        createOrUpdateDcdwInfo(dcdwBeanDao, newDcdwDataBean);
                    }
                } else {
                    // A failed envelope shows the server message when the envelope exists.
                    ToastUtils.showShort(singleDataFromJson != null ? "审核底册使用资格失败——" + singleDataFromJson.getMsg()
                            : "审核底册使用资格失败，请联系管理员处理");
                    dismissProgressbar();
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Network failure stops the upload before anything is sent.
                super.onError(response);
                ToastUtils.showShort("网络异常，审核底册使用资格失败，请稍后再试");
                dismissProgressbar();
            }
        });
    }


    /**
     * 保存调查单位信息在数据库
     */
    private boolean saveDCDWBeanInfo2DB() {
        // Any exception during assembly or insert returns false; callers treat that as a failed
        // save.
        try {

            // Form values are gathered into a JSON object keyed by field name and turned into a
            // DCDWBean by Gson, so only fields whose names match DCDWBean's serialized names
            // survive.
            JSONObject jsonObject = new JSONObject();
            List<TableItem> tableItems = mTable.getTableItems();
            for (TableItem item : tableItems) {
                String field = item.field;
                if (field.equalsIgnoreCase(FIELD_GEOM) || field.equalsIgnoreCase(FIELD_GPS_GEOM)) {
                    continue;
                }
                String value = getValue(field);
                // Null or empty values are stored as "", so every non-geometry item produces a
                // key.
                jsonObject.put(field, TextUtils.isEmpty(value) ? "" : value);
            }
            DCDWBean gsonObject = mGson.fromJson(jsonObject.toString(), DCDWBean.class);
            //设置经纬度
            gsonObject.setGeom(mGeoJsonPoint);
            // An empty collector location does not overwrite gps_geom.
            if (!TextUtils.isEmpty(mCurrentUserLocationGeoJson)) {
                gsonObject.setGps_geom(mCurrentUserLocationGeoJson);
            }

            // 指定数据来源
            gsonObject.setSjly(TextUtils.isEmpty(mFirstSjly) ? "2" : mFirstSjly);
            // 指定创建人的id
            String currentUserId = FieldCollectionApplication.getCurrentUser().getId();
            // Existing records keep their original creator, and new ones get the current user id.
            gsonObject.setCreated_user(TextUtils.isEmpty(mFirstCreateUser) ? currentUserId : mFirstCreateUser);
            // dcy_id falls back to the current user when the original is null, empty or the
            // literal text "null". The name falls back separately when it is empty.
            if (mFirstDcyId == null || mFirstDcyId.equals("") || mFirstDcyId.equals("null")) {
                String dcyId = FieldCollectionApplication.getCurrentUser().getId();
                gsonObject.setDcy_id(dcyId);
                gsonObject.setDcy_name(FieldCollectionApplication.getCurrentUser().getRealname());
            } else {
                gsonObject.setDcy_id(mFirstDcyId);
                if (mFirstDcyName != null && !mFirstDcyName.equals("")) {
                    gsonObject.setDcy_name(mFirstDcyName);
                } else {
                    gsonObject.setDcy_name(FieldCollectionApplication.getCurrentUser().getRealname());
                }
            }

            // The row key is mDataId: a UUID for new records, the server id for uploaded ones.
            gsonObject.setData_id(mDataId);
            gsonObject.setUpdated_user(FieldCollectionApplication.getCurrentUser().getId());
            // The update time comes from the current millisecond clock, converted by
            // DateUtil.timeStamp2Date.
            gsonObject.setUpdated_at(DateUtil.timeStamp2Date(String.valueOf(System.currentTimeMillis()), true));

            // 保留原有的审核人等信息
            if (!TextUtils.isEmpty(mFirstShrName)) {
                // Review-related values from the original record are kept only when they are
                // non-empty; otherwise the bean keeps whatever Gson set.
                gsonObject.setShr_name(mFirstShrName);
            }
            if (!TextUtils.isEmpty(mFirstSfzrwh)) {
                gsonObject.setSfzrwh(mFirstSfzrwh);
            }
            if (!TextUtils.isEmpty(mFirstCdcw)) {
                gsonObject.setCdcw(mFirstCdcw);
            }
            if (!TextUtils.isEmpty(mFirstHyState)) {
                gsonObject.setHy_state(mFirstHyState);
            }

            // 预填报数据标记为5，否则标记为1
            if (BaseActivity.isCurrentSupport预填报Mode() && mIsCurrentAddOrEditPreFillData) {
                // Pre-fill launches in pre-fill mode store sjzt "5", and all others "1". Every
                // save also sets shzt "0", which the rollback and button visibility checks look
                // for.
                gsonObject.setSjzt("5");
            } else {
                gsonObject.setSjzt("1");
            }
            // 说明当前还未进行服务器审核,待审核
            gsonObject.setShzt("0");

            // insertOrReplace keyed by data_id means repeated saves overwrite the same row.
            DCDWBeanDao dcdwBeanDao = ActionDaoManager.getInstance(this).getDaoSession().getDCDWBeanDao();
            dcdwBeanDao.detachAll();
            dcdwBeanDao.insertOrReplace(gsonObject);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 计算当前的数据是否应该自动保存
     *
     * @return true即应该自动保存
     */
    private boolean checkShouldBeAutoSave() {
        // Reads the area code straight from the form.
        String areaCode12Value = getValue("area_code");
        //区划代码为空或以000结尾(未选到村)时，不自动保存
        if (TextUtils.isEmpty(areaCode12Value) || (areaCode12Value != null && areaCode12Value.endsWith("000"))) {
            // An empty code, or one ending in "000", never auto-saves. Example: "320583000" is
            // skipped, while "320583100201" goes on to the comparison.
            return false;
        } else {
            //与初始数据不一样时，才自动保存
            saveFinalValuesToMap();
            // Saves only when the current snapshot differs from the one taken at start or after
            // the last upload.
            return !compareMap(mFirstTimeMap, mAfterChangeMap);
        }
    }

    /**
     * 对比map里的String的key-value值是否相同
     *
     * @param map1
     * @param map2
     * @return
     */
    public boolean compareMap(HashMap<String, String> map1, HashMap<String, String> map2) {

        // Different key counts count as different; both maps normally share the table's field set
        // plus the two geometry keys.
        if (map1.size() != map2.size()) {
            return false;
        }

        for (Map.Entry<String, String> entry : map1.entrySet()) {
            // Null and missing values count as "", so null in one map and "" in the other compare
            // equal. Example: {"a":null} and {"a":""} match.
            String v1 = entry.getValue() == null ? "" : entry.getValue();
            String v2 = map2.get(entry.getKey()) == null ? "" : map2.get(entry.getKey());
            if (!v1.equals(v2)) {
                return false;
            }
        }

        return true;
    }

    /**
     * 查看点位、信用代码、单位名称是否有为空的
     *
     * @return true即有为空的信息
     */
    private boolean hasEmptyInfoError(boolean showToast) {
        // Checks in order: map point, credit code, unit name; the first empty one returns true,
        // with an optional toast.
        if (mGeoJsonPoint == null || mGeoJsonPoint.equals("")) {
            if (showToast) {
                ToastUtils.showShort("请先在地图选择点位位置");
            }
            return true;
        }
        String creditCodeValue = getValue("tyshxydm_01");
        if (creditCodeValue == null || creditCodeValue.equals("")) {
            if (showToast) {
                ToastUtils.showShort("调查单位社会信用代码不能为空");
            }
            return true;
        } else {
            String companyNameValue = getValue("dwxxmc_02");
            if (companyNameValue == null || companyNameValue.equals("")) {
                if (showToast) {
                    ToastUtils.showShort("调查单位名称不能为空");
                }
                return true;
            } else {
                return false;
            }
        }
    }


    /**
     * 判断相机权限
     *
     * @return 是否有相机权限
     */
    private boolean checkCameraPermission() {
        // Collects the missing permissions, which is currently only CAMERA.
        List<String> permissions = new ArrayList<>();
        // 判断是否缺少相机权限
        if (ContextCompat.checkSelfPermission(CollectCompanyInfoActivity.this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.CAMERA);
        }

        if (!permissions.isEmpty()) {//若有权限没有通过，申请权限
            String[] requestPermissions = permissions.toArray(new String[permissions.size()]);
            // The request is asynchronous; the answer arrives in onRequestPermissionsResult, which
            // opens the scanner again when granted.
            ActivityCompat.requestPermissions(CollectCompanyInfoActivity.this, requestPermissions, PERMISSION_REQUEST_CODE);
            // False tells openCameraScan to stop and wait for the permission answer.
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Opens the scanner only for this request code with no denied result; every other case
        // shows the not-granted toast.
        if (requestCode == PERMISSION_REQUEST_CODE && hasAllPermissionsGranted(grantResults)) {
            openCameraScan();
        } else {
            ToastUtils.showShort("未开启相机权限，打开失败；请手动打开");
        }
    }

    /**
     * 创建菜单
     */
    private void createOrShowMenuItem() {
        // The menu is built once, anchored to the scan entry, and reused on later clicks.
        if (mScanQrCodePopupMenu == null) {
            mScanQrCodePopupMenu = new PopupMenu(this, mRlScanQrCode);
            MenuInflater menuInflater = mScanQrCodePopupMenu.getMenuInflater();
            menuInflater.inflate(R.menu.menu_select_scan_qr_code_way, mScanQrCodePopupMenu.getMenu());
            mScanQrCodePopupMenu.setOnMenuItemClickListener(item -> {
                switch (item.getItemId()) {
                    case R.id.select_image_scan:
                        selectLocalImageScan();
                        break;
                    case R.id.open_camera_scan:
                        openCameraScan();
                        break;
                    default:
                        break;
                }
                // Returning false reports the click as not consumed.
                return false;
            });
        }
        mScanQrCodePopupMenu.show();
    }

    /**
     * 通过图片选择扫码
     */
    private void selectLocalImageScan() {
        Intent intent;
        // Opens a picker for any openable image; the result comes back under
        // REQUEST_SCANNING_QR_CODE_BY_LOCAL_IMAGE.
        intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_SCANNING_QR_CODE_BY_LOCAL_IMAGE);
    }

    /**
     * 打开相机扫描
     */
    private void openCameraScan() {
        // Without camera permission this requests it and returns; the permission callback calls
        // this method again.
        if (!checkCameraPermission()) {
            return;
        }
        // 直接打开相机
        Intent intent = new Intent(this, ScanningQrCodeGetCompanyInfoActivity.class);
        // The scan screen's result is handled under REQUEST_SCANNING_QR_CODE_BY_CAMERA.
        startActivityForResult(intent, REQUEST_SCANNING_QR_CODE_BY_CAMERA);
    }

    /**
     * 是否所有权限都已授予
     *
     * @param grantResults
     * @return
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        // Returns false on the first denied entry, true otherwise; an empty array returns true.
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 设置点位字段的显示文字
     *
     * @param href
     */
    private void setGeoPointJsonValue(String href) {
        // The geometry item only shows whether a point exists; the GeoJSON itself stays in
        // mGeoJsonPoint.
        if (TextUtils.isEmpty(href)) {
            setValue(FIELD_GEOM, "");
        } else {
            setValue(FIELD_GEOM, "已刷新点位");
        }
    }

    /**
     * 自动填入地址信息
     *
     * @param pointCode "地图中吐出的当前地区Code"
     * @param point     点位
     */
    private void setCompanyAddressInfo(String pointCode, Point point) {
        // The progress dialog is shown before the connection check and dismissed again if offline.
        createOrShowProgressbar("地址信息自动填入中，请稍候");

        if (!NetUtil.isConnected(CollectCompanyInfoActivity.this)) {
            ToastUtils.showShort("自动填写地址信息失败——网络未连接；请手动填写");
            dismissProgressbar();
            return;
        }
        // The service takes the area code from the map picker and the point as latitude then
        // longitude.
        OkGoHelper.getInstance().getAddressInfo(pointCode, point.latitude(), point.longitude(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // A null body ends the lookup with a toast.
                if (response.body() == null) {
                    ToastUtils.showShort("未查询到地图数据，请联系管理员");
                    dismissProgressbar();
                    return;
                }
                // Parses a MapAddressInfoBean from the envelope; code 1 is needed before any field
                // is touched.
                ResultNode result = ResultNodeUtils.getSingleDataFromJson(response.body(), MapAddressInfoBean.class);
                if (result != null && result.getCode() == 1) {
                    MapAddressInfoBean dataBean = (MapAddressInfoBean) result.getData();
                    //更新UI需要到ui线程
                    runOnUiThread(() -> {
                        // Reads province, city, county and the area code from the result; each one
                        // is written only when non-empty.
                        String province = dataBean.get省();
                        String city = dataBean.get市();
                        String county = dataBean.get县();
                        String code = dataBean.getCode();

                        //清空所有地址字段
                        setValue("dwszdz_05_1", "");
                        setValue("dwszdz_05_2", "");
                        setValue("dwszdz_05_3", "");
                        setValue("dwszdz_05_4", "");
                        setValue("dwszdz_05_5", "");
                        setValue("dwszdz_05_6", "");
                        setValue("dwszdxzq_06_1", "");
                        setValue("dwszdxzq_06_2", "");

                        if (province != null && !province.equals("")) {
                            setValue("dwszdz_05_1", province);
                        }
                        if (city != null && !city.equals("")) {
                            setValue("dwszdz_05_2", city);
                        }
                        if (county != null && !county.equals("")) {
                            setValue("dwszdz_05_3", county);
                        }
                        // The returned code goes into both area_code and dwszdxzq_06_3, which
                        // upload and auto-save then validate.
                        if (code != null && !code.equals("")) {
                            setValue("area_code", code);
                            setValue("dwszdxzq_06_3", code);
                        }
                    });
                } else {
                    ToastUtils.showShort(result != null ? "自动填写地址信息失败——" + result.getMsg() : "自动填写地址信息失败，请联系管理员处理");
                }
                // Dismisses right after posting the UI update, on success and on failure alike.
                dismissProgressbar();
            }

            @Override
            public void onError(Response<String> response) {
                // A network failure leaves the address fields unchanged.
                ToastUtils.showShort("自动填写地址信息失败——网络异常");
                dismissProgressbar();
            }
        });
    }


    /**
     * 通过反射把对象的字段值填入表格
     */
    public void reflectSetValue(Object obj) throws Exception {
        // Uses only fields declared on the object's own class, not inherited ones.
        Class<?> class1 = obj.getClass();
        //得到obj中声明的所有属性，不包含父类的属性
        Field[] fields = class1.getDeclaredFields();
        for (Field field : fields) {
            // Makes private fields readable.
            field.setAccessible(true);
            String name = field.getName();
            Object dataObj = field.get(obj);
            // String.valueOf turns null into "null", which is mapped back to null. A field that
            // literally holds "null" is skipped too.
            String dataString = String.valueOf(dataObj);
            if (dataString.equals("null")) {
                dataString = null;
            }
            // setValue ignores names with no matching render, so fields of the bean, static ones
            // included, that do not match a table item have no effect.
            if (dataString != null) {
                setValue(name, dataString);
            }
        }
    }

    public String getValue(String field) {
        // Returns null when no render carries this field tag; callers such as the upload check
        // call methods on the result directly.
        TableItemRender tableItemRender = (TableItemRender) mTableItemContainer.findViewWithTag(field);
        if (tableItemRender != null) {
            return tableItemRender.getValue();
        }
        return null;
    }

    /**
     * 设置调查单位基本信息
     *
     * @param field field
     * @param value value
     */
    public void setValue(String field, String value) {
        // Does nothing when no render carries this field tag.
        TableItemRender tableItemRender = (TableItemRender) mTableItemContainer.findViewWithTag(field);
        if (tableItemRender == null) {
            return;
        }
        tableItemRender.setValue(value);
    }

    private void initFillData() {
        // Only edit and history launches with a record are filled.
        if (mIsCompanyAddMode || mDCDWBean == null) {
            return;
        }
        try {
            // Copies every non-null bean field into the render with the same name, then keeps
            // geometry and original metadata in fields for later saves.
            reflectSetValue(mDCDWBean);
            mGeoJsonPoint = mDCDWBean.getGeom();
            mCurrentUserLocationGeoJson = mDCDWBean.getGps_geom();
            mFirstSjly = mDCDWBean.getSjly();
            mFirstCreateUser = mDCDWBean.getCreated_user();
            mFirstShrName = mDCDWBean.getShr_name();
            mFirstSfzrwh = mDCDWBean.getSfzrwh();
            mFirstCdcw = mDCDWBean.getCdcw();
            mFirstHyState = mDCDWBean.getHy_state();
            mFirstDcyId = mDCDWBean.getDcy_id();
            mFirstDcyName = mDCDWBean.getDcy_name();
            // 行政区划不足12位时，用area_code补全
            String dwszdxzq_06_3 = mDCDWBean.getDwszdxzq_06_3();
            String area_code = mDCDWBean.getArea_code();
            // A dwszdxzq_06_3 of 12 or more characters is kept. A shorter or empty one is replaced
            // by area_code; for example "32058310" becomes area_code's value.
            if (dwszdxzq_06_3 != null && !dwszdxzq_06_3.equals("") && dwszdxzq_06_3.length() >= 12) {
            } else {
                setValue("dwszdxzq_06_3", area_code);
            }

            // Overwrites whatever reflection put into the two geometry items with status text.
            setUserPositionJsonValue(mCurrentUserLocationGeoJson);
            setGeoPointJsonValue(mGeoJsonPoint);
        } catch (Exception e) {
            // Errors while filling are only printed, so the form may stay partly filled.
            e.printStackTrace();
        }
    }


    /**
     * 设置用户采集点字段的显示文字
     *
     * @param value value
     */
    private void setUserPositionJsonValue(String value) {
        // The GPS item shows status text only; the GeoJSON stays in mCurrentUserLocationGeoJson.
        if (TextUtils.isEmpty(value)) {
            setValue(FIELD_GPS_GEOM, "");
        } else {
            setValue(FIELD_GPS_GEOM, "已刷新");
        }
    }

    public Table buildTable() {
        // Builds the "DCDW" table with a null second argument.
        return TableFactory.createTable("DCDW", null);
    }

    /**
     * 创建表格
     */
    public void createItemTables() {
        // Clears the container so the items are rendered afresh.
        mTableItemContainer.removeAllViews();
        mTable = buildTable();
        // A null table leaves the container empty.
        if (mTable == null) {
            return;
        }
        for (TableItem tableItem : mTable.getTableItems()) {
            String field = tableItem.field;
            TableItemRender tableItemRenderView;
            // 如果是用户的gps
            if (field.equals(FIELD_GPS_GEOM)) {
                // A section header is inserted just before the GPS item, and another just before
                // the map point item.
                mTvTitleDistance = addTextView("用户采集点信息");
            }
            if (field.equals(FIELD_GEOM)) {
                addTextView("调查单位信息");
            }
            // The factory picks a render class for the item; this activity receives its callbacks
            // as data source.
            tableItemRenderView = TableItemRenderFactory.createTableItemRenerder(CollectCompanyInfoActivity.this, tableItem, null);

            tableItemRenderView.setDataSource(this);
            // The field name as tag is what getValue, setValue and getLabelByField rely on.
            tableItemRenderView.setTag(field);
            // The initial value comes from the table definition; initFillData overwrites it later
            // for existing records.
            tableItemRenderView.setValue(mTable.getValue(field));

            // Read-only mode disables every item first.
            if (!mIsCompanyCanEdit) {
                tableItemRenderView.setItemEnable(false);
            }

            // 地图和跳转类条目始终可点击
            String type = tableItem.bdlx_b;
            // Map and jump items are enabled again even in read-only mode, so the point can still
            // be viewed; the map picker receives mIsCompanyCanEdit separately.
            switch (type) {
                case "MAP_POINT":
                case "MAP_POLYGON":
                case "MAP_NEW_DRAW_POLYGON":
                case "MAP_NEW_DRAW_LINE":
                case "TEXT_SHOW_FOR_JUMP":
                    tableItemRenderView.setItemEnable(true);
                    break;
                default:
                    break;
            }
            // Items are added in table order, so each header ends up right above its item.
            mTableItemContainer.addView(tableItemRenderView);
        }
    }

    /**
     * 初始化intent和sp数据
     */
    private void initIntentAndSpData() {
        // Reads all launch flags; missing extras default to false or null.
        Intent intent = getIntent();
        // 获取当前任务区域区划
        mTaskAreaCode9_12 = SpUtil.getString(CollectCompanyInfoActivity.this, "SP_FLAG_TASK_AREA_CODE_9_12", "");

        // 底册数据标记
        mIsFromBaseSjpData = intent.getBooleanExtra("INTENT_FLAG_FROM_BASE_SJP_DATA", false);
        // 是否是为匹配推送场地而新增单位
        mIsAddCompanyForMatchPushCourt = intent.getBooleanExtra(INTENT_IS_ADD_COMPANY_FOR_MATCH_PUSH_COURT, false);
        // 是否是当前预填报数据
        mIsCurrentAddOrEditPreFillData = intent.getBooleanExtra(INTENT_IS_CURRENT_ADD_OR_EDIT_PRE_FILL_DATA, false);
        // 是否是当前正在查看历史数据
        mIsCurrentViewHistoryDataMode = intent.getBooleanExtra(INTENT_IS_CURRENT_VIEW_HISTORY_DATA_MODE, false);
        // Null unless the screen was launched for a history view.
        mViewHistoryDataYearVersion = intent.getStringExtra(INTENT_VIEW_HISTORY_DATA_YEAR_VERSION);

        // A missing bundle means add mode; its presence means edit or history mode.
        Bundle bundle = intent.getBundleExtra("INTENT_FLAG_FROM_COMPANY_BUNDLE");
        // bundle！=null，证明是更新,反之增加
        if (bundle == null) {
            mDCDWBean = null;
            // New records get a random UUID as local key; getAndUploadDCDWBeanInfo sends it as
            // null because it is not numeric.
            mDataId = UUID.randomUUID().toString();
            mIsCompanyAddMode = true;
        } else {
            // 接收单位数据
            mDCDWBean = (DCDWBean) bundle.getSerializable("INTENT_FLAG_BUNDLE_DCDWBEAN");
            // A bundle without a record closes the screen with a toast.
            if (mDCDWBean == null) {
                this.finish();
                ToastUtils.showLong("开发者请携带调查单位跳转");
                return;
            }
            // Edit mode uses the record's own data_id as key, so saves overwrite its local row.
            mDataId = mDCDWBean.getData_id();
            mIsCompanyAddMode = false;
        }
    }

    /**
     * 添加TextView
     *
     * @param text text
     */
    private TextView addTextView(String text) {

        // The base unit is 8dp, giving 16dp padding above the header and 8dp below.
        int p5 = SizeUtils.dp2px(8);
        TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, 2 * p5, 0, p5);
        Drawable tv_underline = getResources().getDrawable(R.drawable.tv_underline_grey);
        textView.setBackground(tv_underline);
        textView.setText(text);
        // Appends the header at the current end of the container and returns it.
        mTableItemContainer.addView(textView);
        return textView;
    }

    @Override
    public void applyInputTextChange(TableItem tableItem, String value) {
        // 只有当前处于添加新数据模式，才会查询底册查重
        if (!mIsCompanyAddMode) {
            // The duplicate check against base data only runs in add mode.
            return;
        }

        // detachAll makes the raw query read the database and not cached entities.
        BaseDcdwBeanDao baseDcdwBeanDao = ActionDaoManager.getInstance(this).getDaoSession().getBaseDcdwBeanDao();
        baseDcdwBeanDao.detachAll();

        String field = tableItem.field;
        // Only credit code changes trigger the lookup.
        if (field.equals("tyshxydm_01")) {
            String shxydm18 = getValue(field);
            if (shxydm18 == null || shxydm18.equals("")) {
                return;
            }
            // 去除一部分错误输入值
            if (shxydm18.length() != 9 && shxydm18.length() != 18) {
                // Only complete 9- or 18-character codes are looked up, so partial typing does not
                // query.
                return;
            }

            // The query matches base rows whose AREA_CODE equals the user's department id.
            String currentUserDepartmentIdIdSearch = FieldCollectionApplication.getCurrentUser().getDepartmentid();

            // Matches rows in the user's department area whose area code is not 12 characters (not
            // yet used) and whose credit code starts with the input. Example: "123456789" becomes
            // the pattern "123456789%".
            String sql = "WHERE AREA_CODE = ? AND LENGTH(AREA_CODE)!= 12 AND TYSHXYDM_01 LIKE ?";
            List<?> datas = baseDcdwBeanDao.queryRaw(sql, currentUserDepartmentIdIdSearch, shxydm18 + "%");
            // Any match opens a non-cancelable dialog that offers the base row or manual entry.
            if (datas.size() > 0) {
                AlertDialog alertDialog = new AlertDialog.Builder(this)
                        .setTitle("数据重复警告")
                        .setMessage("检测到底册数据中存在与您输入信用代码类似的数据，推荐使用底册\n提示：若底册不符合您要求，请点击手动填写按钮")
                        .setPositiveButton("使用底册", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Posts the entered code under BUS_USE_SJP_BASE_DATA and closes
                                // this form; the manual choice just dismisses the dialog.
                                EventBus.getDefault().post(new EventBusMessageBean("BUS_USE_SJP_BASE_DATA", shxydm18));
                                CollectCompanyInfoActivity.this.finish();
                            }
                        })
                        .setNegativeButton("手动填写", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create();
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.setCancelable(false);
                alertDialog.show();
            }
        }
    }

    @Override
    public void applyShowFieldIntroductionPop(TextView sender, String field) {
        // Shows the text received as field in the popup's explanation view, centred over the
        // parent layout.
        View viewById = mPopTips.getPopupWindow().getContentView().findViewById(R.id.tv_zbjs);
        ((TextView) viewById).setText(field);
        mPopTips.showAtLocation(mRlParentLayout, Gravity.CENTER, 0, 0);
        // The sender label is highlighted until the popup's dismiss listener restores its colours.
        mShowTipTextView = sender;
        mShowTipTextView.setBackgroundColor(getResources().getColor(R.color.transparent_black));
        mShowTipTextView.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    public void applyShowSelectTownshipOrVillageDialog(TableItem tableItem, boolean isShowVillage) {
        // The task area code must have at least 9 characters; the empty default fails here.
        if (mTaskAreaCode9_12.length() < 9) {
            ToastUtils.showShort("任务区代码位数异常，app目前仅支持9或者12位区划代码");
            return;
        }
        // 需要先选点获得区划代码
        String area_code = getValue("area_code");
        // A point must have set an area code of at least 6 characters first.
        if (TextUtils.isEmpty(area_code) || area_code.length() < 6) {
            ToastUtils.showShort("请先选点后再试");
            return;
        }
        // 选择村时，之前没有选择过乡，就提示选择乡
        String selectedXiang = getValue("dwszdz_05_4");
        // Village selection needs an area code of 9 or more characters that does not end in
        // "000000", and a chosen township.
        if (isShowVillage && (area_code.length() < 9 || area_code.endsWith("000000") || TextUtils.isEmpty(selectedXiang))) {
            ToastUtils.showShort("请先选择乡镇");
            return;
        }

        // 选乡镇时按前6位查询，选村时按前9位查询
        if (!isShowVillage) {
            // Queries by the task area, not the chosen point. Example: task "320583100" queries
            // townships by "320583" and villages by "320583100".
            getServerNextAreaCodeAndNameByCode69AndRefreshDialogUI(mTaskAreaCode9_12.substring(0, 6), false);
        } else {
            getServerNextAreaCodeAndNameByCode69AndRefreshDialogUI(mTaskAreaCode9_12.substring(0, 9), true);
        }
    }

    /**
     * 请求服务器数据
     *
     * @param initFirstCode  上级区划代码
     * @param isShowVillages 显示的是否是村
     */
    private void getServerNextAreaCodeAndNameByCode69AndRefreshDialogUI(String initFirstCode, boolean isShowVillages) {
        //先移除
        if (mSelectTownshipOrVillagePickerView != null) {
            // Any open picker is closed before a new one is built.
            mSelectTownshipOrVillagePickerView.dismissImmediately();
        }
        // Every response path dismisses the progress dialog.
        createOrShowProgressbar("获取区划列表中，请稍候...");
        OkGoHelper.getInstance().getNextAreaCodeAndNameByCode69(initFirstCode, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Parses a list of code and name pairs; null data or an empty list ends with a
                // toast.
                ResultNode result = ResultNodeUtils.getListDataFromJson(response.body(), AreaResultInfoBean.class);
                if (result != null && result.getCode() == 1) {
                    List<AreaResultInfoBean> dataBeans = (List<AreaResultInfoBean>) result.getData();
                    if (dataBeans != null && !dataBeans.isEmpty()) {
                        List<String> areas = new ArrayList<>();
                        List<String> areaCodes = new ArrayList<>();
                        // 根据任务区划筛选下一级显示数据
                        for (AreaResultInfoBean areaResultInfoBean : dataBeans) {
                            String area_code = areaResultInfoBean.getCode();
                            String name = areaResultInfoBean.getName();
                            // For a 9-character task, all villages are shown but only townships
                            // starting with the task code. For a 12-character task, villages must
                            // start with the full code and townships with its first 9 characters.
                            if (mTaskAreaCode9_12.length() == 9) {
                                if (isShowVillages) {
                                    areas.add(name);
                                    areaCodes.add(area_code);
                                } else {
                                    //显示乡时，只保留前9位与任务区划相同的
                                    if (area_code.startsWith(mTaskAreaCode9_12.substring(0, 9))) {
                                        areas.add(name);
                                        areaCodes.add(area_code);
                                    }
                                }
                            } else if (mTaskAreaCode9_12.length() == 12) {
                                if (isShowVillages) {
                                    //显示村时，只保留以任务区划开头的
                                    if (area_code.startsWith(mTaskAreaCode9_12)) {
                                        areas.add(name);
                                        areaCodes.add(area_code);
                                    }
                                } else {
                                    if (area_code.startsWith(mTaskAreaCode9_12.substring(0, 9))) {
                                        areas.add(name);
                                        areaCodes.add(area_code);
                                    }
                                }
                            }
                        }
                        // 创建选择器，选中后填入区划信息
                        mSelectTownshipOrVillagePickerView = new OptionsPickerBuilder(CollectCompanyInfoActivity.this, (options1, option2, options3, v) -> {

                            // options1 indexes both parallel lists, which are filled together so
                            // their positions match.
                            String areaName = areas.get(options1);
                            String areaCode = areaCodes.get(options1);

                            // 首先更改当前地区代码
                            setValue("area_code", areaCode);
                            // The chosen code replaces both area_code and dwszdxzq_06_3.
                            setValue("dwszdxzq_06_3", areaCode);

                            // A village fills the village fields. A township fills the township
                            // fields and clears the village fields, since the old village no
                            // longer belongs to it.
                            if (isShowVillages) {
                                setValue("dwszdz_05_5", areaName);
                                setValue("dwszdxzq_06_2", areaName);
                            } else {
                                setValue("dwszdz_05_4", areaName);
                                setValue("dwszdxzq_06_1", areaName);
                                setValue("dwszdz_05_5", "");
                                setValue("dwszdxzq_06_2", "");
                            }
                        })
                                .setContentTextSize(24)
                                .setTextColorCenter(getResources().getColor(R.color.text_color_blue))
                                .build();
                        // Shows the names only; codes are looked up by position on selection.
                        mSelectTownshipOrVillagePickerView.setPicker(areas);
                        mSelectTownshipOrVillagePickerView.show();
                    } else {
                        ToastUtils.showShort("获取区划数据异常或无数据，请联系管理员处理");
                    }
                } else {
                    ToastUtils.showShort(result != null ? "获取区划数据失败——" + result.getMsg() : "获取区划数据失败，请联系管理员");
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
    public void applyGetUserCurrentLatlng(TableItem tableItem) {
        // The GPS point is taken only after the user confirms.
        DialogUtils.createDialogForPortrait(CollectCompanyInfoActivity.this,
                "注意：非采集现场请勿更新坐标！\n将获取您的坐标作为现场采集凭证，是否确认?",
                new DialogUtils.OnOkOrCancelClickListener() {
                    @Override
                    public void clickRightOKButton() {
                        // Reads the current fix from MySrcLocationManager.
                        LatLng currentLatlng = MySrcLocationManager.getInstance().getCurrentGpsLatlng();
                        double lat = currentLatlng.getLatitude();
                        double lon = currentLatlng.getLongitude();
                        // Only a valid fix updates the point; otherwise a toast asks for location
                        // access.
                        if (MapboxSpatialUtils.isLatlngValid(lat, lon)) {
                            List<Double> double1 = new ArrayList<>();
                            // Coordinates are stored longitude first, as GeoJSON points require.
                            double1.add(lon);
                            double1.add(lat);
                            GeoPointBean geoPointBean = new GeoPointBean("Point", double1);
                            // The stored GeoJSON replaces any earlier point; the item shows status
                            // text and the distance is recomputed.
                            mCurrentUserLocationGeoJson = mGson.toJson(geoPointBean);
                            setUserPositionJsonValue(mCurrentUserLocationGeoJson);
                            //重新计算距离
                            showDistanceWarning();
                        } else {
                            ToastUtils.showShort("获取您当前坐标失败，请确保开启了定位权限和网络");
                        }
                    }

                    @Override
                    public void clickLeftCancelButton() {
                    }
                });
    }

    /**
     * 计算用户采集点与单位点位的距离并显示
     */
    private void showDistanceWarning() {
        // Runs only when both points are known; otherwise the item keeps its current text.
        if (!TextUtils.isEmpty(mCurrentUserLocationGeoJson) && !TextUtils.isEmpty(mGeoJsonPoint)) {
            Point user = Point.fromJson(mCurrentUserLocationGeoJson);
            Point company = Point.fromJson(mGeoJsonPoint);
            LatLng latLng = new LatLng(user.latitude(), user.longitude());
            LatLng companyLatlng = new LatLng(company.latitude(), company.longitude());
            // The distance is formatted with NumberFormatUtil.formatDecimal_1 and shown with the
            // metre unit.
            double distance = MapboxSpatialUtils.distance(latLng, companyLatlng);
            String distanceString = NumberFormatUtil.formatDecimal_1(distance);
            TableItemRender render = (TableItemRender) mTableItemContainer.findViewWithTag(FIELD_GPS_GEOM);
            // Only MapUserLatlngItemRender supports the HTML status text.
            if (render instanceof MapUserLatlngItemRender) {
                String normalTextValueString = "已刷新（距离：" + distanceString + "米）";
                String htmlShowText;
                // 当当前距离大于500后，就显示成红色的字体
                if (distance > 500) {
                    // Distances over 500 show the number in red. Example: 612.3 is red, while 480
                    // uses the plain text.
                    htmlShowText = "已刷新（距离：<font color=\"#ff0000\">" + distanceString + "</font>米）";
                } else {
                    htmlShowText = normalTextValueString;
                }
                ((MapUserLatlngItemRender) render).setNewHtmlTextOnlyForShowNotChangeValue(htmlShowText);
            }
        }
    }

    @Override
    public void applyJumpMapToGetDrawResult(TableItem tableItem, String bdlx) {
        //只处理点位
        if (!"MAP_POINT".equalsIgnoreCase(bdlx)) {
            // Only point items open the map; polygon and line types return without action.
            return;
        }
        String needShareTaskCode9_12;
        needShareTaskCode9_12 = mTaskAreaCode9_12;

        //已有点位时，传入"纬度,经度"
        String latlng = "";
        // Only strings that start with "{" after trimming are parsed as GeoJSON.
        if (mGeoJsonPoint != null && !mGeoJsonPoint.equals("") && mGeoJsonPoint.trim().startsWith("{")) {
            GeoPointBean geoPointBean = mGson.fromJson(mGeoJsonPoint, GeoPointBean.class);
            List<Double> coordinates = geoPointBean.getCoordinates();
            if (coordinates != null && coordinates.size() > 0) {
                // GeoJSON order is longitude then latitude, so the string passed on is "lat,lon".
                // Example: [120.5, 31.2] becomes "31.2,120.5".
                latlng = coordinates.get(1) + "," + coordinates.get(0);
            }
        }
        // The result comes back under FOR_MAP_POINT_RESULT_CODE_TABLE; the editable flag is passed
        // so read-only forms can still open the map.
        MapBoxForPointActivity.startActivityForResultFromCompany(CollectCompanyInfoActivity.this, FOR_MAP_POINT_RESULT_CODE_TABLE,
                needShareTaskCode9_12, latlng, mIsCompanyCanEdit);
    }

    /**
     * Empty; a court-type change request from a render does nothing on this form.
     */
    @Override
    public void applyChangeCdType(TableItem tableItem) {

    }

    /**
     * Empty; date requests from renders do nothing here.
     */
    @Override
    public void applyDateValue(TableItem tableItem) {

    }

    @Override
    public void applySingleSelectOptionValue(TableItem tableItem, List<String> options, String value, String type) {
        // Dims the background while the popup is open; the dismiss listener hides the overlay
        // again.
        mActTablePopBackground.setVisibility(View.VISIBLE);
        ItemSingleOptionPop itemSingleOptionPop = new ItemSingleOptionPop(CollectCompanyInfoActivity.this, options, value);
        itemSingleOptionPop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mActTablePopBackground.setVisibility(View.GONE);
            }
        });
        // Keeps the option text before the first space as the stored code. Example: "3 Other"
        // stores "3".
        itemSingleOptionPop.setOnItemClickListener((popup, view, position) -> {
            String s = options.get(position);
            String[] split = s.split(" ");
            String resultCode = split[0];
            // Items of type OPTION_WITH_OTHER_BY_JSON store a JSON bean made of the code and an
            // empty other text.
            if ("OPTION_WITH_OTHER_BY_JSON".equals(tableItem.bdlx_b)) {
                OptionWithOtherTableItemRender.OptionWithOtherBean optionWithOtherBean =
                        new OptionWithOtherTableItemRender.OptionWithOtherBean(resultCode, "");
                resultCode = mGson.toJson(optionWithOtherBean);
            }
            //赋值
            mTable.setValue(tableItem.field, resultCode);
            // Writes the value to both the table model and the render, then closes the popup.
            setValue(tableItem.field, resultCode);
            itemSingleOptionPop.dismiss();
        });
        itemSingleOptionPop.setPopupAnimaStyle(R.style.pop_anim_style);
        itemSingleOptionPop.showPopupWindow();
    }

    /**
     * Empty; multi-select requests from renders do nothing here.
     */
    @Override
    public void applyMultiSelectValue(TableItem tableItem, List<String> options, List<String> values) {

    }

    /**
     * Empty; court navigation requests do nothing on this form.
     */
    @Override
    public void applyJumpToSubsidiaryCourtActivity(TableItem tableItem) {

    }

    /**
     * Empty; park area navigation requests do nothing on this form.
     */
    @Override
    public void applyJumpToSportParkAreaDetailActivity(TableItem tableItem) {

    }
}
