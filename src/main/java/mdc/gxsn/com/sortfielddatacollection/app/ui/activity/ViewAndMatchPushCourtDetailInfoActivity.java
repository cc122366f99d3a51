/*
 * Shows one pushed sports-field record passed in through an Intent. A user with create permission
 * can pick the record's field type and managing unit, and then match, ignore or restore it on the
 * server. onCreate reads the bean first, fills the text views, sets up the map, and finally shows
 * or hides the action buttons from the record's usage state. The map draws the record's own point,
 * the other fields of the same area fetched from the server, and a task-area layer that is
 * reloaded whenever a style finishes loading. Type and unit choices arrive as EventBus messages
 * and are kept in the mFinalSelect fields, which the match request reads.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mapbox.mapboxsdk.annotations.IconFactory;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.utils.MapboxSpatialUtils;

import java.util.ArrayList;
import java.util.List;

import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.app.bean.appbean.EventBusMessageBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.AllCourtCodeBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.BasicCourtBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.DCDWBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.UserBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.jsonbean.GeoPointBean;
import mdc.gxsn.com.sortfielddatacollection.app.bean.jsonbean.get.ParsePushCourtInfoBean;
import mdc.gxsn.com.sortfielddatacollection.app.daodata.ActionDaoManager;
import mdc.gxsn.com.sortfielddatacollection.app.daodata.AllCourtCodeBeanDao;
import mdc.gxsn.com.sortfielddatacollection.app.net.http.OkGoHelper;
import mdc.gxsn.com.sortfielddatacollection.app.net.http.ResultNode;
import mdc.gxsn.com.sortfielddatacollection.app.net.http.ResultNodeUtils;
import mdc.gxsn.com.sortfielddatacollection.app.ui.layer.DrawTaskAreaHelper;
import mdc.gxsn.com.sortfielddatacollection.app.ui.pop.IgnorePushSportFieldWithReasonPop;
import mdc.gxsn.com.sortfielddatacollection.app.ui.pop.SureToMatchPushSportFieldPop;
import mdc.gxsn.com.sortfielddatacollection.app.utils.DialogUtils;
import mdc.gxsn.com.sortfielddatacollection.app.utils.NetUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 推送数据功能 匹配单位算法 —— 查询场地详细信息
 */
public class ViewAndMatchPushCourtDetailInfoActivity extends BaseMapBoxActivity {

    /**
     * Extra key for the Bundle that carries the bean; startActivityWithCourtInfoBean writes it and
     * initIntentData reads it, so both must keep the same key.
     */
    public static final String INTENT_BUNDLE = "INTENT_BUNDLE";
    /**
     * Key of the serialized pushed-field bean inside that Bundle.
     */
    public static final String BUNDLE_PUSH_COURT_DETAIL_BEAN = "BUNDLE_PUSH_COURT_DETAIL_BEAN";
    /**
     * Root layout, used as the anchor view when the match and ignore popups are shown centred.
     */
    @BindView(R.id.rl_activity_parent_layout)
    RelativeLayout mRlActivityParentLayout;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.tv_show_push_court_name)
    TextView mTvShowPushCourtName;
    @BindView(R.id.tv_show_push_court_area_code)
    TextView mTvShowPushCourtAreaCode;
    @BindView(R.id.tv_show_push_court_geom_info)
    TextView mTvShowPushCourtGeomInfo;
    /**
     * Shows the Chinese name of the chosen field type; tapping it opens the type picker while the
     * view is enabled.
     */
    @BindView(R.id.tv_show_push_court_type_show_cn_name_info)
    TextView mTvShowPushCourtTypeShowCnNameInfo;
    /**
     * Shows the chosen managing unit name; tapping it opens the unit search screen.
     */
    @BindView(R.id.tv_show_push_court_belong_company_name_info)
    TextView mTvShowPushCourtBelongCompanyNameInfo;
    /**
     * Made visible by initFillCourtData only when the usage state is 1, to show the ignore reason.
     */
    @BindView(R.id.ll_show_ignore_reason_parent_layout)
    LinearLayout mLlShowIgnoreReasonParentLayout;
    @BindView(R.id.tv_show_push_court_show_ignore_reason)
    TextView mTvShowPushCourtShowIgnoreReason;
    @BindView(R.id.ibtn_switch_map_type)
    ImageButton mIbtnSwitchMapType;
    @BindView(R.id.btn_restore_this_push_court_not_use)
    Button mBtnRestoreThisPushCourtNotUse;
    @BindView(R.id.btn_ignore_this_push_court)
    Button mBtnIgnoreThisPushCourt;
    @BindView(R.id.btn_start_match_company_for_this_push_court)
    Button mBtnStartMatchCompanyForThisPushCourt;

    /**
     * Shared Gson used to serialize the court list query and to parse each other court's geom
     * text.
     */
    private Gson mGson = new Gson();
    /**
     * The record this screen shows; the fill, map, button and server methods all read it, so
     * initIntentData must set it before the other init steps run.
     */
    private ParsePushCourtInfoBean.PushCourtDetailInfoBean mCourtDetailInfoBean;
    private SureToMatchPushSportFieldPop mSureToMatchPushSportFieldPop;
    private IgnorePushSportFieldWithReasonPop mIgnorePushSportFieldWithReasonPop;
    /**
     * Area code copied from the record; it keys both the court list query and the task-area layer,
     * and an empty value stops the task-area load.
     */
    private String mCurrentCourtAreaCode;
    /**
     * Created lazily on the first task-area load and reused by map refresh and reset-location.
     */
    private DrawTaskAreaHelper mDrawTaskAreaHelper;
    /**
     * Id and name of the managing unit to match, filled from the record or from a unit-selection
     * event; both must be non-empty before matching is allowed.
     */
    private String mFinalSelectDcdwDataId = null;
    private String mFinalSelectDcdwName = null;
    /**
     * True while the normal style is shown; it starts true because initMapView applies the normal
     * style first.
     */
    private boolean mIsCurrentNormalMap = true;
    /**
     * Chosen field-type code row; its dm is sent with the match request, and null blocks matching.
     */
    private AllCourtCodeBean mFinalSelectCourtSelectCodeBean;
    /**
     * One dialog reused for every wait message on this screen.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Kept so a redraw can remove the record's previous point before adding a new one.
     */
    private Marker mToMatchCourtMarker;
    /**
     * One options object shared by both marker-drawing methods; each use resets icon, position and
     * title before addMarker.
     */
    private MarkerOptions mMarkerOptions;
    /**
     * Markers of the other fields, tracked so each redraw removes the old ones first.
     */
    private List<Marker> mOtherCourtListMarkers = new ArrayList<>();

    /**
     * Starts this screen for one record. The bean is stored as Serializable in a Bundle, which is
     * itself stored under INTENT_BUNDLE — the two-level layout initIntentData expects.
     */
    public static void startActivityWithCourtInfoBean(Activity activity, ParsePushCourtInfoBean.PushCourtDetailInfoBean pushCourtDetailInfoBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_PUSH_COURT_DETAIL_BEAN, pushCourtDetailInfoBean);
        Intent intent = new Intent(activity, ViewAndMatchPushCourtDetailInfoActivity.class);
        intent.putExtra(INTENT_BUNDLE, bundle);
        activity.startActivity(intent);
    }

    /**
     * Supplies the base activity with the map view from this layout.
     */
    @Override
    protected MapView findMapViewById() {
        return findViewById(R.id.act_map_view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_and_match_push_court_detail_info);
        ButterKnife.bind(this);
        // EventBus throws when an object registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // initIntentData runs first because each later step reads mCourtDetailInfoBean or the area
        // code; the permission/state step runs last so its enable and disable choices apply to
        // views that already hold the record's data.
        initIntentData();
        initTitle();
        initPop();
        initMapView(savedInstanceState);
        initFillCourtData();
        initViewByUserPermissionAndCurrentState();
    }

    /**
     * 清除textview旁边的所有图标
     * @param textView
     */
    private void clearDrawableAllIcon(TextView textView) {
        // Passing null for all four sides removes any left, top, right and bottom drawables, so
        // the disabled fields no longer show their icons.
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }

    /**
     * 根据用户权限和当前状态 动态修改UI界面 -- 每次初始化获取到数据时调用本方法
     */
    private void initViewByUserPermissionAndCurrentState() {
        // Without create permission, every action button is hidden and both editable fields are
        // disabled whatever the state, and the method returns before the state logic.
        if (!UserBean.isUserHasCreatePermission()) {
            mBtnIgnoreThisPushCourt.setVisibility(View.GONE);
            mBtnRestoreThisPushCourtNotUse.setVisibility(View.GONE);
            mBtnStartMatchCompanyForThisPushCourt.setVisibility(View.GONE);
            mTvShowPushCourtTypeShowCnNameInfo.setEnabled(false);
            mTvShowPushCourtBelongCompanyNameInfo.setEnabled(false);
            clearDrawableAllIcon(mTvShowPushCourtTypeShowCnNameInfo);
            clearDrawableAllIcon(mTvShowPushCourtBelongCompanyNameInfo);
            ToastUtils.showShort("当前帐号暂无匹配(新建)权限，无法操作");
            return;
        }

        //状态同ParsePushCourtInfoBean.USE_STATE_*：1-忽略 2-未使用 3-已使用
        //1-忽略(只可还原为未使用) 3-已使用(此时普通用户也无法对任何字段修改、操作，包括匹配按钮)
        // 2-未使用(字段都可操作 包括忽略、匹配按钮)
        mBtnIgnoreThisPushCourt.setVisibility(View.GONE);
        mBtnRestoreThisPushCourtNotUse.setVisibility(View.GONE);
        mBtnStartMatchCompanyForThisPushCourt.setVisibility(View.GONE);

        // The three buttons were hidden just above, so each branch below only shows the buttons it
        // allows.
        String usage_state = mCourtDetailInfoBean.getUsage_state();
        // A missing state is treated like unused: ignore and match are offered, restore is not.
        if (TextUtils.isEmpty(usage_state)) {
            mBtnIgnoreThisPushCourt.setVisibility(View.VISIBLE);
            mBtnStartMatchCompanyForThisPushCourt.setVisibility(View.VISIBLE);
            return;
        }
        // Example: state "1" shows the restore button and, having no break, falls through into
        // case "3", which disables both fields and clears their icons. State "3" disables the
        // fields and shows no button. State "2" shows ignore and match and keeps the fields
        // editable. Any other value leaves all buttons hidden and the fields enabled.
        switch (usage_state) {
            case "1":
                //1-忽略：可还原为未使用，字段不可修改
                mBtnRestoreThisPushCourtNotUse.setVisibility(View.VISIBLE);
            case "3":
                //3-已使用(此时普通用户也无法对任何字段修改、操作，包括匹配按钮)
                mTvShowPushCourtTypeShowCnNameInfo.setEnabled(false);
                mTvShowPushCourtBelongCompanyNameInfo.setEnabled(false);
                clearDrawableAllIcon(mTvShowPushCourtTypeShowCnNameInfo);
                clearDrawableAllIcon(mTvShowPushCourtBelongCompanyNameInfo);
                break;
            case "2":
                //2-未使用
                mBtnIgnoreThisPushCourt.setVisibility(View.VISIBLE);
                mBtnStartMatchCompanyForThisPushCourt.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Both popups are built once and reused by the ignore and match actions.
     */
    private void initPop() {
        mSureToMatchPushSportFieldPop = new SureToMatchPushSportFieldPop(this);
        mIgnorePushSportFieldWithReasonPop = new IgnorePushSportFieldWithReasonPop(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBusMessageBean(EventBusMessageBean eventBusMessageBean) {
        // Runs on the main thread because it writes to text views. Both unit flags store the
        // unit's id and name as the match target and show the name; the type flag stores the
        // chosen code row and shows its name. A null payload keeps the earlier choice.
        switch (eventBusMessageBean.getFlag()) {
            case "BUS_ADD_TO_MATCH_COMPANY_SUCCESS_AND_GIVE_IT_TO_COURT":
            case "BUS_SELECT_THIS_COMPANY_AND_GIVE_IT_TO_COURT":
                DCDWBean dcdwBean = (DCDWBean) eventBusMessageBean.getObject();
                if (dcdwBean != null) {
                    mFinalSelectDcdwDataId = dcdwBean.getData_id();
                    mFinalSelectDcdwName = dcdwBean.getDwxxmc_02();
                    mTvShowPushCourtBelongCompanyNameInfo.setText(mFinalSelectDcdwName);
                }
                break;
            case "BUS_SELECT_THIS_COURT_CODE_BEAN_TO_MATCH":
                AllCourtCodeBean allCourtCodeBean = (AllCourtCodeBean) eventBusMessageBean.getObject();
                if (allCourtCodeBean != null) {
                    mFinalSelectCourtSelectCodeBean = allCourtCodeBean;
                    mTvShowPushCourtTypeShowCnNameInfo.setText(allCourtCodeBean.getMc());
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so events posted after the screen closes no longer reach this activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void initMapView(Bundle savedInstanceState) {
        mMapView.onCreate(savedInstanceState);
        // Everything that touches mMapboxMap happens in this callback, because the map object
        // exists only once it is ready; the marker-drawing methods also return early while it is
        // null.
        mMapView.getMapAsync(mapboxMap -> {
            ViewAndMatchPushCourtDetailInfoActivity.this.mMapboxMap = mapboxMap;
            // The location component is enabled only after the style has loaded.
            ViewAndMatchPushCourtDetailInfoActivity.this.mMapboxMap.setStyle(mMapNormalStyleBuilder, style -> enableMapboxLocationComponent());
            ViewAndMatchPushCourtDetailInfoActivity.this.mMapboxMap.setInfoWindowAdapter(marker -> {
                // Markers without a title get no custom view; titled ones get the normal
                // info-window layout with the title as its text.
                if (marker.getTitle() == null || marker.getTitle().equals("")) {
                    return null;
                }

                View infoWindow = View.inflate(ViewAndMatchPushCourtDetailInfoActivity.this, R.layout.map_custom_infowindow_normal, null);
                TextView poolName = infoWindow.findViewById(R.id.tv_marker_title);
                poolName.setText(marker.getTitle());
                return infoWindow;
            });

            //初始化 -- 待匹配场地地址点
            drawToMatchCourtMarker();
            //初始化 -- 其他已存在当前调查员调查区域的场地
            getServerCourtListAndDrawCdMarkers();
        });
        // Fires each time a style finishes loading, including after a map-type switch, so the
        // task-area layer is drawn again on every new style.
        mMapView.addOnDidFinishLoadingStyleListener(() -> loadTaskAreaDataAndDrawLayer());
    }

    private void getServerCourtListAndDrawCdMarkers() {
        // Query body: the record's area code plus sjzt "1", serialized to JSON for the dynamic
        // court-list request.
        BasicCourtBean basicCourtBean = new BasicCourtBean();
        basicCourtBean.setArea_code(mCurrentCourtAreaCode);
        basicCourtBean.setSjzt("1");
        String json = mGson.toJson(basicCourtBean);
        // Filled in the callback; it stays empty on any failure, so the redraw then only removes
        // the old markers.
        List<BasicCourtBean> allBaseCourtBeanList = new ArrayList<>();
        OkGoHelper.getInstance().getCdListDynamic(json, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                ResultNode result = ResultNodeUtils.getListDataFromJson(response.body(), BasicCourtBean.class);
                // Only code 1 counts as success; any other code, or a body that cannot be parsed,
                // leaves the list empty.
                if (result != null && result.getCode() == 1) {
                    List<BasicCourtBean> resultList = (List<BasicCourtBean>) result.getData();
                    if (resultList != null) {
                        allBaseCourtBeanList.addAll(resultList);
                    }
                } else {
                    allBaseCourtBeanList.clear();
                }
                // Drawing is posted to the UI thread before it touches the map.
                runOnUiThread(() -> {
                    drawOtherCourtMarkers(allBaseCourtBeanList);
                });

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // On a network error an empty list is drawn, which clears markers from an earlier
                // load.
                allBaseCourtBeanList.clear();
                runOnUiThread(() -> {
                    drawOtherCourtMarkers(allBaseCourtBeanList);
                });
            }
        });
    }

    private void drawOtherCourtMarkers(List<BasicCourtBean> allBaseCourtBeanList) {
        // Options are created lazily because either drawing method may run first.
        if (mMarkerOptions == null) {
            mMarkerOptions = new MarkerOptions();
        }
        if (mMapboxMap == null) {
            return;
        }
        // Old markers are removed before new ones are added, so repeated loads do not stack
        // duplicates.
        for (Marker marker : mOtherCourtListMarkers) {
            mMapboxMap.removeMarker(marker);
        }
        mOtherCourtListMarkers.clear();
        for (BasicCourtBean bean : allBaseCourtBeanList) {
            String cdmc = bean.getCdmc();
            String geom = bean.getGeom();
            // geom is point text with a coordinates array; Gson returns null for a null geom, and
            // such entries are skipped.
            GeoPointBean geoPointBean = mGson.fromJson(geom, GeoPointBean.class);
            if (geoPointBean == null) {
                continue;
            }
            List<Double> coordinates = geoPointBean.getCoordinates();
            // Coordinates are stored longitude first: for example, [108.3, 22.8] gives latitude
            // 22.8 and longitude 108.3.
            double latitude = coordinates.get(1);
            double longitude = coordinates.get(0);

            // Points that fail the validity check are skipped rather than drawn.
            if (!MapboxSpatialUtils.isLatlngValid(latitude, longitude)) {
                continue;
            }
            // Court icon, point, and a title prefixed with 场地, so the info-window adapter shows
            // the field name.
            mMarkerOptions.icon(IconFactory.getInstance(ViewAndMatchPushCourtDetailInfoActivity.this).fromResource(R.drawable.ic_map_court))
                    .position(new LatLng(latitude, longitude))
                    .title("场地：" + cdmc);
            Marker marker = mMapboxMap.addMarker(mMarkerOptions);
            mOtherCourtListMarkers.add(marker);
        }
    }

    private void initFillCourtData() {
        mTvShowPushCourtName.setText(mCourtDetailInfoBean.getCdmc());
        mTvShowPushCourtAreaCode.setText(mCourtDetailInfoBean.getArea_code());

        // The text only says whether a point exists; a null geom leaves the field empty.
        ParsePushCourtInfoBean.PushCourtDetailInfoBean.PointGeomBean geom = mCourtDetailInfoBean.getGeom();
        String geomInfo = null;
        if (geom != null) {
            geomInfo = "已定位";
        }
        mTvShowPushCourtGeomInfo.setText(geomInfo);

        String cdType = mCourtDetailInfoBean.getCdtype();
        String cdDm = mCourtDetailInfoBean.getCddm();
        String cdTypeCn = null;
        // Both type and code must be present to look up the display name; otherwise the field
        // stays empty and no type is preselected, so a type has to be picked before matching.
        if (!TextUtils.isEmpty(cdType) && !TextUtils.isEmpty(cdDm)) {
            //此处从数据库中根据代码查询初始化的对应中文名
            AllCourtCodeBeanDao allCourtCodeBeanDao = ActionDaoManager.getInstance(this).getDaoSession().getAllCourtCodeBeanDao();
            // detachAll clears greenDAO's cached entities, so the query reads current rows from
            // the database.
            allCourtCodeBeanDao.detachAll();
            // unique() expects at most one row per cdtype and dm pair; a row that is found becomes
            // the preselected type for matching.
            AllCourtCodeBean allCourtCodeBean = allCourtCodeBeanDao.queryBuilder().
                    where(AllCourtCodeBeanDao.Properties.Cdtype.eq(cdType),
                            AllCourtCodeBeanDao.Properties.Dm.eq(cdDm)).unique();
            if (allCourtCodeBean != null) {
                mFinalSelectCourtSelectCodeBean = allCourtCodeBean;
                cdTypeCn = allCourtCodeBean.getMc();
            }
        }
        mTvShowPushCourtTypeShowCnNameInfo.setText(cdTypeCn);

        String dwxxmc = mCourtDetailInfoBean.getDwxxmc();
        String dcdwDataId = mCourtDetailInfoBean.getDcdw_dataid();
        // Name and id are copied only as a pair; if either is empty the unit stays unset and the
        // field shows nothing.
        if (!TextUtils.isEmpty(dwxxmc) && !TextUtils.isEmpty(dcdwDataId)) {
            mFinalSelectDcdwName = dwxxmc;
            mFinalSelectDcdwDataId = dcdwDataId;
        }
        mTvShowPushCourtBelongCompanyNameInfo.setText(mFinalSelectDcdwName);

        String ignoreReason = mCourtDetailInfoBean.getIgnore_reason();
        // The reason text is set for every record, but its layout is made visible only for ignored
        // records (state 1).
        mTvShowPushCourtShowIgnoreReason.setText(ignoreReason);
        String usage_state = mCourtDetailInfoBean.getUsage_state();
        if (!TextUtils.isEmpty(usage_state) && usage_state.equals("1")) {
            mLlShowIgnoreReasonParentLayout.setVisibility(View.VISIBLE);
        }
    }

    private void initTitle() {
        mToolbarTitle.setText("匹配场地信息");
    }

    /**
     * 绘制待匹配的地址点
     */
    private void drawToMatchCourtMarker() {
        // Same lazy options creation as drawOtherCourtMarkers, since this method may run before
        // it.
        if (mMarkerOptions == null) {
            mMarkerOptions = new MarkerOptions();
        }
        if (mMapboxMap == null) {
            return;
        }
        // Removes a previous point so a redraw leaves a single record marker.
        if (mToMatchCourtMarker != null) {
            mMapboxMap.removeMarker(mToMatchCourtMarker);
        }
        ParsePushCourtInfoBean.PushCourtDetailInfoBean.PointGeomBean geom = mCourtDetailInfoBean.getGeom();
        // When geom is null, both values stay 0 and still go through the validity check below.
        double latitude = 0;
        double longitude = 0;
        if (geom != null) {
            List<Double> coordinates = geom.getCoordinates();
            // Longitude is index 0 and latitude is index 1, as in drawOtherCourtMarkers.
            latitude = coordinates.get(1);
            longitude = coordinates.get(0);
        }
        if (!MapboxSpatialUtils.isLatlngValid(latitude, longitude)) {
            return;
        }
        // Uses a separate to-match icon and a 待匹配场地 title, so this point stands apart from the
        // other fields.
        mMarkerOptions.icon(IconFactory.getInstance(ViewAndMatchPushCourtDetailInfoActivity.this).fromResource(R.drawable.ic_map_to_match_court))
                .position(new LatLng(latitude, longitude))
                .title("待匹配场地：" + mCourtDetailInfoBean.getCdmc());
        mToMatchCourtMarker = mMapboxMap.addMarker(mMarkerOptions);
    }

    private void initIntentData() {
        // Mirrors startActivityWithCourtInfoBean: the outer Bundle sits under INTENT_BUNDLE and
        // the bean under BUNDLE_PUSH_COURT_DETAIL_BEAN. If either is missing, a toast is shown and
        // the activity finishes.
        Bundle intentDataBundle = getIntent().getBundleExtra(INTENT_BUNDLE);
        if (intentDataBundle == null) {
            ToastUtils.showShort("请携带bundle跳转");
            finish();
            return;
        }
        mCourtDetailInfoBean = (ParsePushCourtInfoBean.PushCourtDetailInfoBean) intentDataBundle.getSerializable(BUNDLE_PUSH_COURT_DETAIL_BEAN);
        if (mCourtDetailInfoBean == null) {
            ToastUtils.showShort("请携带数据bean跳转");
            finish();
            return;
        }
        // The area code is cached for the court-list query and the task-area loading.
        mCurrentCourtAreaCode = mCourtDetailInfoBean.getArea_code();
    }

    @OnClick({R.id.tv_show_push_court_type_show_cn_name_info, R.id.tv_show_push_court_belong_company_name_info,
            R.id.toolbar_back, R.id.ibtn_switch_map_type, R.id.btn_ignore_this_push_court,
            R.id.ibtn_reset_location, R.id.ibtn_locate_my_location, R.id.ibtn_refresh_map,
            R.id.btn_restore_this_push_court_not_use, R.id.btn_start_match_company_for_this_push_court,
            R.id.tv_show_push_court_geom_info})
    public void onClick(View view) {
        // Whether the three action buttons can be tapped is decided by visibility in
        // initViewByUserPermissionAndCurrentState; these cases do not check the state themselves.
        switch (view.getId()) {
            case R.id.btn_start_match_company_for_this_push_court:
                //未使用 状态才可以操作
                startServerToMatchPushCourt();
                break;
            case R.id.btn_ignore_this_push_court:
                //未使用 状态才可以操作
                startServerToIgnorePushCourt();
                break;
            case R.id.btn_restore_this_push_court_not_use:
                //忽略状态 才可以操作
                startServerToRestorePushCourtNotUse();
                break;
            case R.id.tv_show_push_court_geom_info:
                //查看地址点位置
                ParsePushCourtInfoBean.PushCourtDetailInfoBean.PointGeomBean geom = mCourtDetailInfoBean.getGeom();
                if (geom != null) {
                    List<Double> coordinates = geom.getCoordinates();
                    LatLng latLng = new LatLng(new LatLng(coordinates.get(1), coordinates.get(0)));
                    mMapboxMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 19));
                }
                break;
            case R.id.tv_show_push_court_type_show_cn_name_info:
                //修改场地类型
                if (!UserBean.isUserHasCreatePermission()) {
                    ToastUtils.showShort("暂无匹配(新建)权限，无法操作");
                    return;
                }
                // The type shown on this screen changes only through getEventBusMessageBean, not
                // through a result read here.
                SelectCourtTypeActivity.startActivityWithSearchMode(ViewAndMatchPushCourtDetailInfoActivity.this, -1
                        , null, null, false);
                break;
            case R.id.tv_show_push_court_belong_company_name_info:
                //修改匹配的单位
                if (!UserBean.isUserHasCreatePermission()) {
                    ToastUtils.showShort("暂无匹配(新建)权限，无法操作");
                    return;
                }
                ParsePushCourtInfoBean.PushCourtDetailInfoBean.PointGeomBean pointGeom = mCourtDetailInfoBean.getGeom();
                // Without a point, 0 and 0 are passed as the location to the unit search.
                double latitude = 0;
                double longitude = 0;
                if (pointGeom != null) {
                    List<Double> coordinates = pointGeom.getCoordinates();
                    latitude = coordinates.get(1);
                    longitude = coordinates.get(0);
                }
                String cdmc = mCourtDetailInfoBean.getCdmc();
                // The unit search gets the area code, field name and point; the chosen unit is
                // picked up in getEventBusMessageBean.
                FindMatchCompanyListActivity.startActivityWithAreaCode(ViewAndMatchPushCourtDetailInfoActivity.this
                        , mCourtDetailInfoBean.getArea_code(), cdmc, latitude, longitude);
                break;

            case R.id.ibtn_refresh_map:
                // Reloading needs the network because the local task-area data is deleted first.
                if (!NetUtil.isConnected(ViewAndMatchPushCourtDetailInfoActivity.this)) {
                    ToastUtils.showShort("网络未连接，无法使用重新加载地图功能");
                    return;
                }

                DialogUtils.createDialogForPortrait(ViewAndMatchPushCourtDetailInfoActivity.this, "将清除该区域的地图并重新加载，是否确认?",
                        new DialogUtils.OnOkOrCancelClickListener() {
                            @Override
                            public void clickRightOKButton() {
                                // Deletes the cached task-area data, then loads it again; if no
                                // load has run yet the helper is still null, and only the load
                                // happens.
                                if (mDrawTaskAreaHelper != null) {
                                    mDrawTaskAreaHelper.deleteLocalTaskAreaData();
                                }
                                loadTaskAreaDataAndDrawLayer();
                            }

                            @Override
                            public void clickLeftCancelButton() {

                            }
                        });
                break;
            case R.id.ibtn_locate_my_location:
                locateMyLocation();
                break;
            case R.id.ibtn_reset_location:
                // Moves the camera back to the task area; does nothing before the helper exists.
                if (mDrawTaskAreaHelper != null) {
                    mDrawTaskAreaHelper.moveMapCamera(true);
                }
                break;
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.ibtn_switch_map_type:
                // Ignored until the map is ready.
                if (mMapboxMap == null) {
                    break;
                }
                // The location component is turned off before the style is replaced and turned
                // back on in the new style's callback.
                disableMapboxLocationComponent();
                // The flag flips and the button icon shows the other map type: switching to
                // satellite shows the normal-map icon, and the reverse.
                if (mIsCurrentNormalMap) {
                    mIsCurrentNormalMap = false;
                    mMapboxMap.setStyle(mMapSatelliteStyleBuilder, style -> enableMapboxLocationComponent());
                    mIbtnSwitchMapType.setImageResource(R.drawable.ic_map_normal);
                } else {
                    mIsCurrentNormalMap = true;
                    mMapboxMap.setStyle(mMapNormalStyleBuilder, style -> enableMapboxLocationComponent());
                    mIbtnSwitchMapType.setImageResource(R.drawable.ic_map_satellite);
                }
                break;
            default:
                break;
        }
    }

    private void startServerToRestorePushCourtNotUse() {
        // Asks for confirmation before restoring; cancel does nothing.
        DialogUtils.createDialogForPortrait(ViewAndMatchPushCourtDetailInfoActivity.this,
                "将场地还原为未使用状态，是否确认?", new DialogUtils.OnOkOrCancelClickListener() {
                    @Override
                    public void clickRightOKButton() {
                        createOrShowProgressbar("还原该场地中...");
                        // Restores by data_id. On code 1 it shows a toast, posts the refresh-list
                        // message and finishes; otherwise it shows the server message, or a
                        // generic text when the body cannot be parsed.
                        OkGoHelper.getInstance().restoreThisPushCourtNotUse(mCourtDetailInfoBean.getData_id(), new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                ResultNode result = ResultNodeUtils.getRawSringDataFromJson(response.body());
                                if (result != null && result.getCode() == 1) {
                                    ToastUtils.showShort("还原该场地成功");
                                    EventBus.getDefault().post(new EventBusMessageBean("BUS_MATCH_OR_IGNORE_OR_RESTORE_COURT_SUCCESS_AND_REFRESH_LIST", null));
                                    finish();
                                } else {
                                    String show = (result != null) ? "还原该场地失败——" + result.getMsg() : "还原该场地失败，请联系管理员处理";
                                    ToastUtils.showShort(show);
                                }
                                // The dialog is dismissed on both branches, after finish() on
                                // success.
                                dismissProgressbar();
                            }

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                dismissProgressbar();
                                ToastUtils.showShort("网络异常，还原该场地失败");
                            }
                        });

                    }

                    @Override
                    public void clickLeftCancelButton() {

                    }
                });
    }

    private void startServerToIgnorePushCourt() {
        // The popup collects the reason and passes it to this callback, which then sends data_id
        // together with the reason.
        mIgnorePushSportFieldWithReasonPop.showInViewCenter(mRlActivityParentLayout,
                new IgnorePushSportFieldWithReasonPop.OnSureToIgnoreButtonClickListener() {
                    @Override
                    public void onSureToIgnoreClick(String ignoreReason) {
                        createOrShowProgressbar("忽略该场地中...");
                        OkGoHelper.getInstance().ignoreThisPushCourtWithReason(mCourtDetailInfoBean.getData_id(), ignoreReason, new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                ResultNode result = ResultNodeUtils.getRawSringDataFromJson(response.body());
                                if (result != null && result.getCode() == 1) {
                                    ToastUtils.showShort("忽略该场地成功");
                                    // Same refresh flag as match and restore, so a listening list
                                    // reloads after any of the three actions.
                                    EventBus.getDefault().post(new EventBusMessageBean("BUS_MATCH_OR_IGNORE_OR_RESTORE_COURT_SUCCESS_AND_REFRESH_LIST", null));
                                    finish();
                                } else {
                                    String show = (result != null) ? "忽略该场地失败——" + result.getMsg() : "忽略该场地失败，请联系管理员处理";
                                    ToastUtils.showShort(show);
                                }
                                dismissProgressbar();
                            }

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                dismissProgressbar();
                                ToastUtils.showShort("网络异常，忽略该场地失败");
                            }
                        });
                    }
                });

    }

    private void startServerToMatchPushCourt() {
        // Both checks use the current choices, which come from the record in initFillCourtData or
        // from later selection events.
        if (mFinalSelectCourtSelectCodeBean == null) {
            ToastUtils.showShort("场地类型不能为空");
            return;
        }
        if (TextUtils.isEmpty(mFinalSelectDcdwDataId) || TextUtils.isEmpty(mFinalSelectDcdwName)) {
            ToastUtils.showShort("场地管理单位不能为空");
            return;
        }
        // The confirmation popup shows the field name and the chosen unit before anything is sent.
        mSureToMatchPushSportFieldPop.showInViewCenter(mRlActivityParentLayout, mCourtDetailInfoBean.getCdmc(), mFinalSelectDcdwName,
                new SureToMatchPushSportFieldPop.OnSureToMatchButtonClickListener() {
                    @Override
                    public void onSureToMatchClick() {
                        createOrShowProgressbar("匹配中...");
                        // Sends data_id, the chosen type's dm code and the unit's data id.
                        OkGoHelper.getInstance().sureToMatchAndUsePushCourt(mCourtDetailInfoBean.getData_id(), mFinalSelectCourtSelectCodeBean.getDm(), mFinalSelectDcdwDataId, new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                ResultNode result = ResultNodeUtils.getRawSringDataFromJson(response.body());
                                if (result != null && result.getCode() == 1) {
                                    ToastUtils.showShort("场地匹配单位成功");
                                    EventBus.getDefault().post(new EventBusMessageBean("BUS_MATCH_OR_IGNORE_OR_RESTORE_COURT_SUCCESS_AND_REFRESH_LIST", null));
                                    finish();
                                } else {
                                    String show = (result != null) ? "场地匹配单位失败——" + result.getMsg() : "场地匹配单位失败，请联系管理员处理";
                                    ToastUtils.showShort(show);
                                }
                                dismissProgressbar();
                            }

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                dismissProgressbar();
                                ToastUtils.showShort("网络异常，场地匹配单位失败");
                            }
                        });
                    }
                });
    }

    /**
     * 创建或显示等待框
     */
    private void createOrShowProgressbar(String messageShow) {
        // No dialog is shown once the activity is finishing, since its window is going away.
        if (isFinishing()) {
            return;
        }
        // The dialog is created once; later calls only change the message and show it again, so a
        // single dismiss hides it.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(ViewAndMatchPushCourtDetailInfoActivity.this);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setMessage(messageShow);
            mProgressDialog.show();
        } else {
            mProgressDialog.setMessage(messageShow);
            mProgressDialog.show();
        }
    }

    private void dismissProgressbar() {
        // Does nothing when no dialog exists or it is already hidden.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * 加载任务区域数据并绘制图层
     */
    private void loadTaskAreaDataAndDrawLayer() {
        // Without an area code there is no task area to load, so a toast is shown and nothing is
        // drawn.
        if (TextUtils.isEmpty(mCurrentCourtAreaCode)) {
            ToastUtils.showShort("获取调查区失败——任务区划代码为空，请联系管理人员更新任务配置");
            return;
        }

        if (mDrawTaskAreaHelper == null) {
            // The helper keeps the map and area code it was given on first creation.
            mDrawTaskAreaHelper = new DrawTaskAreaHelper(this, mMapboxMap, mCurrentCourtAreaCode);
        }
        mDrawTaskAreaHelper.loadTaskAreaDataAndDrawLayer(new DrawTaskAreaHelper.OnLoadTaskAreaDataStatusCallback() {
            @Override
            public void onStart() {
                createOrShowProgressbar("地图加载中…");
            }

            @Override
            public void onDrawSuccess() {
                dismissProgressbar();
                // On success the camera moves to the task area; on failure only the dialog is
                // closed.
                mDrawTaskAreaHelper.moveMapCamera(true);
            }

            @Override
            public void onDrawFailed() {
                dismissProgressbar();
            }
        });
    }
}
