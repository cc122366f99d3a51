/*
 * Lets a user view, add, edit and delete the line or polygon shapes of one survey record on a
 * Mapbox map, where one flag from the launching intent picks which of the two kinds this screen
 * works on. The shapes are held in fields as MultiLineString or MultiPolygon GeoJSON strings. Each
 * add, edit or delete parses the string into a list, changes the list, serialises it back and
 * redraws the matching layer with its length or area labels. Node-add and edit helpers collect new
 * geometry, which must fit inside a loaded task-area polygon before it is merged, and a location
 * recorder can build a line from filtered GPS fixes. The save button posts the current GeoJSON
 * over EventBus and closes the screen.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PointF;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.kyleduo.switchbutton.SwitchButton;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.MultiLineString;
import com.mapbox.geojson.MultiPolygon;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.Polygon;
import com.mapbox.mapboxsdk.annotations.IconFactory;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.annotations.Polyline;
import com.mapbox.mapboxsdk.annotations.PolylineOptions;
import com.mapbox.mapboxsdk.draw.add.PolygonNodeAddHelper;
import com.mapbox.mapboxsdk.draw.add.PolylineNodeAddHelper;
import com.mapbox.mapboxsdk.draw.edit.PolygonEditHelper;
import com.mapbox.mapboxsdk.draw.edit.PolylineEditHelper;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.locationmanager.record.LocationRecorder;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.markerview.MyMarkerView;
import com.mapbox.mapboxsdk.markerview.MyMarkerViewManager;
import com.mapbox.mapboxsdk.utils.GpsHelper;
import com.mapbox.mapboxsdk.utils.MapboxSpatialUtils;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;

import java.util.ArrayList;
import java.util.List;

import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.app.bean.appbean.EventBusMessageBean;
import mdc.gxsn.com.sortfielddatacollection.app.ui.layer.DrawLineGeoJsonHelper;
import mdc.gxsn.com.sortfielddatacollection.app.ui.layer.DrawMultiLineLengthSymbolHelper;
import mdc.gxsn.com.sortfielddatacollection.app.ui.layer.DrawMultiPolygonLengthAndAreaSymbolHelper;
import mdc.gxsn.com.sortfielddatacollection.app.ui.layer.DrawPolygonGeoJsonHelper;
import mdc.gxsn.com.sortfielddatacollection.app.ui.layer.DrawTaskAreaHelper;
import mdc.gxsn.com.sortfielddatacollection.app.utils.DialogUtils;
import mdc.gxsn.com.sortfielddatacollection.app.utils.MapConvertUtils;
import mdc.gxsn.com.sortfielddatacollection.app.utils.NetUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements OnMapClickListener so that, in edit mode, a tap can pick an existing shape; the
 * listener is registered once the map is ready.
 */
public class AddOrEditLineOrPolygonActivity extends BaseMapBoxActivity implements MapboxMap.OnMapClickListener {
    /**
     * Key of the single Bundle extra that carries every launch argument; openActivity writes it,
     * and initIntentData and drawCompanyAndSelectedPointMarker read it back.
     */
    private static final String INTENT_BUNDLE = "INTENT_BUNDLE";

    /**
     * 是否可以编辑
     */
    private static final String BUNDLE_IS_CAN_EDIT_TAG = "BUNDLE_IS_CAN_EDIT_TAG";

    /**
     * 任务区划编码
     */
    private static final String BUNDLE_TASK_AREA_CODE = "BUNDLE_TASK_AREA_CODE";
    /**
     * 被调查单位坐标of Key
     */
    private static final String BUNDLE_KEY_COMPANY_LATLNG = "KEY_COMPANY_LATLNG";
    /**
     * 被调查单位名称of Key
     */
    private static final String BUNDLE_KEY_COMPANY_NAME = "KEY_COMPANY_NAME";
    /**
     * 所选体育场馆坐标of Key
     */
    private static final String BUNDLE_KEY_SELECTED_COURT_LATLNG = "KEY_SELECTED_COURT_LATLNG";
    /**
     * 当前绘制的是多边形
     */
    private static final String BUNDLE_IS_CURRENT_POLYGON_TAG = "INTENT_IS_CURRENT_POLYGON_TAG";
    /**
     * 画的线 GeoJson
     */
    private static final String BUNDLE_GEOJSON_DRAW_LINE_DATA = "BUNDLE_GEOJSON_DRAW_LINE_DATA";
    /**
     * 画的面 GeoJson
     */
    private static final String BUNDLE_GEOJSON_DRAW_POLYGON_DATA = "BUNDLE_GEOJSON_DRAW_POLYGON_DATA";


    private static final String TAG = "AddOrEditLineOrPolygonA";
    /**
     * Snippet values given to the company and court markers; the info window adapter matches a
     * marker's snippet against these two to show a title-only window instead of the delete window.
     */
    private static final String TYPE_MARKER_COMPANY_POINT = "单位位置";
    private static final String TYPE_MARKER_SELECT_COURT_POINT = "场地位置";
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.rg_select_current_to_edit_mode)
    RadioGroup mRgSelectCurrentToEditMode;
    @BindView(R.id.switch_open_edit_move)
    SwitchCompat mSwitchOpenEditMove;
    @BindView(R.id.switch_open_edit_drag_node)
    SwitchCompat mSwitchOpenEditDragNode;
    @BindView(R.id.switch_open_edit_rotate)
    SwitchCompat mSwitchOpenEditRotate;
    @BindView(R.id.switch_open_add_new_center_node_mode)
    SwitchCompat mSwitchOpenAddNewCenterNodeMode;
    @BindView(R.id.tv_save_to_map)
    TextView mTvSaveToMap;
    @BindView(R.id.tv_undo_last_step)
    TextView mTvUndoLastStep;
    @BindView(R.id.rl_save)
    RelativeLayout mRlSave;
    // 编辑模式节点工具 layout
    @BindView(R.id.ll_edit_mode_menu_layout)
    LinearLayout mLlEditModeMenuLayout;
    @BindView(R.id.ibtn_switch_map_type)
    ImageButton mIbtnSwitchMapType;
    @BindView(R.id.tv_start_or_stop_record)
    TextView mTvStartOrStopRecord;
    @BindView(R.id.switch_add_new_line_type)
    SwitchButton mSwitchAddNewLineType;


    /**
     * Markers for each filtered GPS fix of the current track, in arrival order; their positions
     * make up mControlPolyline.
     */
    private List<Marker> mMarkerList = new ArrayList<>();
    /**
     * One options object is reused for every track marker; its title, position and icon are reset
     * before each addMarker call.
     */
    private MarkerOptions mMarkerOptions;
    /**
     * Red line through the track markers, rebuilt whole on each fix and null until at least two
     * fixes exist; when recording stops, its points become the new line.
     */
    private Polyline mControlPolyline;
    private LocationRecorder mLocationRecorder;


    /**
     * 传递的多边形 or 线
     */
    private boolean mBundleIsCurrentEditPolygonTag;
    /**
     * 外部传递进来的【初始化】调查结果或草稿，如果有就显示
     */
    private String mBundleDrawLineGeoJsonData;
    /**
     * Polygon counterpart of the line GeoJSON above; rewritten as MultiPolygon JSON after each
     * change, or set to null when the last polygon is deleted.
     */
    private String mBundleDrawPolygonGeoJsonData;
    /**
     * 是否可以编辑
     */
    private boolean mBundleIsCanEditTag;
    /**
     * 任务区划Code
     */
    private String mBundleTaskAreaCode;
    /**
     * Created on first use and reused, with only its message replaced.
     */
    private ProgressDialog mProgressDialog;
    // 绘制 规划行政区块图层
    private DrawTaskAreaHelper mDrawTaskAreaHelper;
    /**
     * Floating edit-or-delete popup anchored at the last tapped point; each tap in edit mode
     * replaces it.
     */
    private MyMarkerView mMyMarkerView;
    private MyMarkerViewManager mMyMarkerViewManager;
    /**
     * All four node-add and edit helpers are created in getMapAsync whatever the flag, because
     * every mode change stops all four of them.
     */
    private PolylineNodeAddHelper mPolylineNodeAddHelper;
    private PolylineEditHelper mPolylineEditHelper;
    private PolygonNodeAddHelper mPolygonNodeAddHelper;
    private PolygonEditHelper mPolygonEditHelper;
    /**
     * Layer and label helpers for the saved lines and polygons; each is created on the first style
     * load and reused for later styles.
     */
    private DrawLineGeoJsonHelper mDrawLineGeoJsonHelper;
    private DrawMultiLineLengthSymbolHelper mDrawLineLengthMarkerHelper;
    private DrawPolygonGeoJsonHelper mDrawPolygonGeoJsonHelper;
    private DrawMultiPolygonLengthAndAreaSymbolHelper mDrawMultiPolygonLengthAndAreaSymbolHelper;

    /**
     * 地图临时保存 修改后的Edit index
     */
    private int mTempSaveEditIndex;
    /**
     * 首次显示区划
     */
    private boolean mIsFirstTimeDrawGeoJson = true;
    /**
     * 判断当前是哪种地图模式 true 标准图模式，false 卫星图模式
     */
    private boolean mIsCurrentNormalMap = true;

    /**
     * @param bundleIsCanEdit   // 可否编辑
     * @param bundleTaskCode    // 行政区域
     */
    public static void openActivity(Activity activity,
                                    String bundleTaskCode,
                                    String companyLatLng,
                                    String companyName,
                                    String selectedCourtLatlng,
                                    String drawLineGeoJsonData,
                                    String drawPolygonGeoJsonData,
                                    boolean bundleIsCurrentPolygonTag,
                                    boolean bundleIsCanEdit) {
        // Coordinates travel as "lat,lng" text, which drawCompanyAndSelectedPointMarker splits on
        // the comma; a null or empty string skips that marker.
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_TASK_AREA_CODE, bundleTaskCode);
        bundle.putString(BUNDLE_KEY_COMPANY_LATLNG, companyLatLng);
        bundle.putString(BUNDLE_KEY_COMPANY_NAME, companyName);
        bundle.putString(BUNDLE_KEY_SELECTED_COURT_LATLNG, selectedCourtLatlng);
        bundle.putString(BUNDLE_GEOJSON_DRAW_LINE_DATA, drawLineGeoJsonData);
        bundle.putString(BUNDLE_GEOJSON_DRAW_POLYGON_DATA, drawPolygonGeoJsonData);
        bundle.putBoolean(BUNDLE_IS_CURRENT_POLYGON_TAG, bundleIsCurrentPolygonTag);
        bundle.putBoolean(BUNDLE_IS_CAN_EDIT_TAG, bundleIsCanEdit);
        Intent intent = new Intent(activity, AddOrEditLineOrPolygonActivity.class);
        intent.putExtra(INTENT_BUNDLE, bundle);
        activity.startActivity(intent);
    }

    @Override
    protected MapView findMapViewById() {
        return (MapView) findViewById(R.id.act_map_view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_or_edit_line_or_polygon);
        ButterKnife.bind(this);
        // Reads the bundle first, because the title, the visible controls and the map helpers all
        // depend on the flags it sets.
        initIntentData();
        initTitle();
        initUiByEditMode();
        // The map helpers are only created inside the async callback started here; the listeners
        // wired next call them.
        initMapView(savedInstanceState);
        setListener();
        initLocationRecorder();
    }

    /**
     * The recorder reports only fixes that are spaced by at least the minimum time set here (3000)
     * and the minimum distance (5, in metres by the setter's name). Each filtered fix becomes a
     * marker and extends the red track line.
     */
    private void initLocationRecorder() {
        mLocationRecorder = new LocationRecorder(this);
        mLocationRecorder.setMinIntervalTime(3000);
        mLocationRecorder.setMinIntervalDisMeters(5);
        mLocationRecorder.setCallback(new LocationRecorder.LocationRecorderCallBack() {
            @Override
            public void onOriginGpsLocationUpdate(Location originLocation) {
                // Raw fixes are only logged; only the filtered callback changes the map.
                Log.e(TAG, originLocation.toString());
            }

            @Override
            public void onFilterLocationUpdate(Location filterLocation) {
                Log.e(TAG, "过滤后坐标：" + filterLocation.getLatitude() + ","
                        + filterLocation.getLongitude());
                final LatLng latLng = new LatLng(filterLocation.getLatitude(),
                        filterLocation.getLongitude());
                // The marker is added before the line, because the line is rebuilt from
                // mMarkerList and would otherwise miss this fix.
                addMoveMarker(latLng);
                addOrReplaceControlPolyline();
                ToastUtils.showShort("过滤后，精度" + filterLocation.getAccuracy() + "___" +
                        filterLocation.getSpeed());
            }

            @Override
            public void onAccelerationUpdate(double accelerate) {
            }
        });
    }

    /**
     * Clears the previous track before a new recording starts, so each recording yields a line
     * built from its own fixes only.
     */
    private void removeAllMarkersAndLine() {
        for (Marker marker : mMarkerList) {
            mMapboxMap.removeMarker(marker);
        }
        mMarkerList.clear();
        removeControlPolyline();
    }

    private void addMoveMarker(LatLng latLng) {
        if (mMarkerOptions == null) {
            mMarkerOptions = new MarkerOptions();
        }
        // The title numbers the point by its place in the track: with three markers already
        // present, the new one is titled 轨迹点：4.
        mMarkerOptions.title("轨迹点：" + (mMarkerList.size() + 1));
        mMarkerOptions.position(latLng);
        mMarkerOptions.icon(IconFactory.getInstance(this).fromResource(R.drawable.mapbox_ic_map_control_marker));
        Marker marker = mMapboxMap.addMarker(mMarkerOptions);
        mMarkerList.add(marker);
    }

    private void removeControlPolyline() {
        if (mControlPolyline != null) {
            mMapboxMap.removePolyline(mControlPolyline);
            mControlPolyline = null;
        }
    }

    /**
     * Drops any existing track line and redraws it through every marker position in order. With 0
     * or 1 markers, no line is drawn and mControlPolyline stays null.
     */
    private void addOrReplaceControlPolyline() {
        removeControlPolyline();
        if (mMarkerList.size() < 2) {
            return;
        }
        List<LatLng> latLngList = new ArrayList<>();
        for (Marker marker : mMarkerList) {
            latLngList.add(marker.getPosition());
        }
        PolylineOptions options = new PolylineOptions().color(Color.RED)
                .width(6).addAll(latLngList);
        mControlPolyline = mMapboxMap.addPolyline(options);
    }

    /**
     * Toggles recording and uses the button's current text as the state: when the button shows the
     * stop label, a recording is running.
     */
    public void startOrStopRecord() {
        String text = mTvStartOrStopRecord.getText().toString().trim();
        if (text.equals(getString(R.string.tip_stop_record))) {
            // Stopping re-enables the line-type switch and the mode radios that
            // showTipAndStartRecord disabled, so mode cannot change during a recording.
            mLocationRecorder.stopRecordLocation();
            mTvStartOrStopRecord.setText(R.string.tip_start_record);
            mSwitchAddNewLineType.setEnabled(true);
            mRgSelectCurrentToEditMode.setEnabled(true);
            // A ViewGroup's enabled flag does not pass to its children, so each radio button is
            // enabled one by one.
            for (int i = 0; i < mRgSelectCurrentToEditMode.getChildCount(); i++) {
                mRgSelectCurrentToEditMode.getChildAt(i).setEnabled(true);
            }
            // 停止时过滤器交给主线程的最后几个点排在前面，处理完后再检查和保存轨迹
            new Handler(Looper.getMainLooper()).post(() -> {
                // A track with fewer than two points, or with a length under 10, is rejected,
                // which matches the 10-metre minimum announced when track mode is turned on.
                // Otherwise its points are appended as a new line.
                if (mControlPolyline == null || mControlPolyline.getPoints().size() < 2
                        || MapboxSpatialUtils.length(mControlPolyline.getPoints()) < 10) {
                    ToastUtils.showShort("结束记录轨迹——轨迹线无效，暂不使用");
                    return;
                }
                addOrEditDrawResultForPolylineOrPolygon(mControlPolyline.getPoints(), true);
                ToastUtils.showShort("结束记录轨迹，新增轨迹线成功");
            });
        } else {
            // Location services must be on before any permission is requested.
            if (!GpsHelper.isLocationServiceEnable(this)) {
                ToastUtils.showShort("请先开启位置功能");
                return;
            }
            final String[] permissions;
            String msgTip;
            // From Android 10 (Q), background location is a separate permission, so it is
            // requested together with fine location, and the explanation asks the user to choose
            // always allow.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION};
                msgTip = "安卓10以后，为了保证采集轨迹精度，App需要后台定位权限。\n\n申请时请选择“始终允许”";
            } else {
                permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
                msgTip = "App需要以下权限";
            }
            // PermissionX shows the reason dialog for denied permissions and a settings dialog for
            // permanently denied ones; recording starts only when every requested permission is
            // granted.
            PermissionX.init(this)
                    .permissions(permissions)
                    .onExplainRequestReason((ExplainScope scope, List<String> deniedList) -> scope.showRequestReasonDialog(deniedList,
                            msgTip, "开始申请", "拒绝"))
                    .onForwardToSettings((ForwardScope scope, List<String> deniedList) -> scope.showForwardToSettingsDialog(deniedList,
                            "权限已拒绝，如果要继续使用位置记录，你需要手动打开定位权限", "打开设置", "取消"))
                    .request((boolean allGranted, List<String> grantedList, List<String> deniedList) -> {
                        if (allGranted) {
                            showTipAndStartRecord();
                        } else {
                            ToastUtils.showShort("定位权限已拒绝");
                        }
                    });
        }
    }

    private void showTipAndStartRecord() {
        // Checks fine location again right before using the recorder and returns silently if it is
        // missing.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        removeAllMarkersAndLine();
        // The UI switches to the recording state only if the recorder reports that it started;
        // otherwise the button keeps its start label.
        if (mLocationRecorder.startRecordLocation()) {
            mTvStartOrStopRecord.setText(R.string.tip_stop_record);
            ToastUtils.showShort("开始连续记录位置");
            mSwitchAddNewLineType.setEnabled(false);
            mRgSelectCurrentToEditMode.setEnabled(false);
            for (int i = 0; i < mRgSelectCurrentToEditMode.getChildCount(); i++) {
                mRgSelectCurrentToEditMode.getChildAt(i).setEnabled(false);
            }
        }
    }

    /**
     * The court marker's snippet equals TYPE_MARKER_SELECT_COURT_POINT, so the info window adapter
     * shows only its title.
     */
    private void drawSelectCourtMarker(LatLng latLng) {
        MarkerOptions options = new MarkerOptions()
                .title("所选场地位置")
                .snippet("场地位置")
                .icon(IconFactory.getInstance(this)
                        .fromResource(R.drawable.ic_map_court))
                .position(latLng);
        mMapboxMap.addMarker(options);
    }

    private void drawCompanyMarker(LatLng latLng, String companyName) {
        MarkerOptions options = new MarkerOptions();
        options.title("调查单位:" + companyName)
                .snippet("单位位置")
                .icon(IconFactory.getInstance(this)
                        .fromResource(R.drawable.ic_map_company))
                .position(latLng);
        mMapboxMap.addMarker(options);
    }

    /**
     * Reads coordinates straight from the intent bundle rather than from fields. Each "lat,lng"
     * string becomes a LatLng with the first number as latitude: "1.5,2.5" gives latitude 1.5 and
     * longitude 2.5.
     */
    private void drawCompanyAndSelectedPointMarker() {
        Intent intent = getIntent();
        Bundle bundleExtra = intent.getBundleExtra(INTENT_BUNDLE);
        if (bundleExtra == null) return;
        String selectedCourtLatlng = bundleExtra.getString(BUNDLE_KEY_SELECTED_COURT_LATLNG);
        if (selectedCourtLatlng != null && !selectedCourtLatlng.equals("")) {
            String[] split = selectedCourtLatlng.split(",");
            drawSelectCourtMarker(new LatLng(Double.valueOf(split[0]), Double.valueOf(split[1])));
        }

        String companyLatlng = bundleExtra.getString(BUNDLE_KEY_COMPANY_LATLNG);
        String companyName = bundleExtra.getString(BUNDLE_KEY_COMPANY_NAME);
        if(companyLatlng != null && !companyLatlng.equals("")){
            String[] split = companyLatlng.split(",");
            drawCompanyMarker(new LatLng(Double.valueOf(split[0]), Double.valueOf(split[1])), companyName);
        }
    }

    /**
     * Every mode change goes through here. All helpers are stopped and all mode controls hidden
     * first, so only the controls of the newly checked mode end up visible and only one helper is
     * drawing.
     */
    private void setListener() {
        mRgSelectCurrentToEditMode.setOnCheckedChangeListener((RadioGroup group, @IdRes int checkedId) -> {
            // 停止所有绘制与编辑
            mPolylineNodeAddHelper.stop();
            mPolylineEditHelper.stopAndClear();
            mPolygonNodeAddHelper.stop();
            mPolygonEditHelper.stopAndClear();
            // 隐藏所有模式View
            mLlEditModeMenuLayout.setVisibility(View.GONE);
            mTvUndoLastStep.setVisibility(View.GONE);
            mTvSaveToMap.setVisibility(View.GONE);
            mSwitchAddNewLineType.setVisibility(View.GONE);
            mTvStartOrStopRecord.setVisibility(View.GONE);
            switch (checkedId) {
                // Edit mode starts no helper; editing begins when a shape is tapped and the
                // popup's continue-edit action calls startAndSelectElement.
                case R.id.rb_select_edit_mode:
                    mTvUndoLastStep.setVisibility(View.VISIBLE);
                    mTvSaveToMap.setVisibility(View.VISIBLE);
                    mLlEditModeMenuLayout.setVisibility(View.VISIBLE);
                    if (mBundleIsCurrentEditPolygonTag) {
                        ToastUtils.showShort("编辑模式，点击选中地图上的面，开始编辑");
                    } else {
                        ToastUtils.showShort("编辑模式，点击选中地图上的线，开始编辑");
                    }
                    break;
                // Add mode starts the node-add helper of the current kind, so map taps add nodes
                // straight away.
                case R.id.rb_select_add_mode:
                    mTvUndoLastStep.setVisibility(View.VISIBLE);
                    mTvSaveToMap.setVisibility(View.VISIBLE);
                    if (mBundleIsCurrentEditPolygonTag) {
                        mPolygonNodeAddHelper.start();
                    } else {
                        mPolylineNodeAddHelper.start();
                        mSwitchAddNewLineType.setVisibility(View.VISIBLE);
                        // Line add mode always starts in node mode: the track switch is reset
                        // without firing its listener, which keeps the save and undo buttons
                        // shown.
                        mSwitchAddNewLineType.setCheckedNoEvent(false);
                    }
                    ToastUtils.showShort("新增模式，点击地图绘制节点");
                    break;
            }
        });
        // Each edit option is passed to both edit helpers, so the setting holds whichever geometry
        // kind is edited.
        mSwitchOpenEditDragNode.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mPolygonEditHelper.setEnableDragNode(isChecked);
            mPolylineEditHelper.setEnableDragNode(isChecked);
        });
        mSwitchOpenAddNewCenterNodeMode.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mPolygonEditHelper.setEnabledAddNewCenterNode(isChecked);
            mPolylineEditHelper.setEnabledAddNewCenterNode(isChecked);
        });
        mSwitchOpenEditMove.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mPolygonEditHelper.setEnableMove(isChecked);
            mPolylineEditHelper.setEnableMove(isChecked);
        });
        mSwitchOpenEditRotate.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mPolygonEditHelper.setEnableRotate(isChecked);
            mPolylineEditHelper.setEnableRotate(isChecked);
        });
        // 画线——是否选中实时画线模式
        mSwitchAddNewLineType.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Track mode hides save and undo, which act on drawn nodes, and stops node drawing so
            // map taps add no nodes while recording.
            if (isChecked) {
                mTvStartOrStopRecord.setVisibility(View.VISIBLE);
                mTvSaveToMap.setVisibility(View.GONE);
                mTvUndoLastStep.setVisibility(View.GONE);
                mPolylineNodeAddHelper.stop();
                mPolylineEditHelper.stopAndClear();
                ToastUtils.showLong("注意，轨迹画线方式建议在区划范围内使用，并且长度不能少于10米");
            } else {
                mTvStartOrStopRecord.setVisibility(View.GONE);
                mTvSaveToMap.setVisibility(View.VISIBLE);
                mTvUndoLastStep.setVisibility(View.VISIBLE);
                mPolylineNodeAddHelper.start();
            }
        });
        mTvStartOrStopRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startOrStopRecord();
            }
        });
    }

    private void initMapView(Bundle savedInstanceState) {
        mMapView.onCreate(savedInstanceState);
        // Runs once the map is ready; every helper used by the listeners and the save button is
        // created here.
        mMapView.getMapAsync(mapboxMap -> {
            // 绘制 点线面 提供初始化参数
            this.mMapboxMap = mapboxMap;
            mPolylineNodeAddHelper = new PolylineNodeAddHelper(this, mMapboxMap);
            mPolylineEditHelper = new PolylineEditHelper(this, mMapboxMap, mMapView);
            mPolygonNodeAddHelper = new PolygonNodeAddHelper(this, mMapboxMap);
            mPolygonEditHelper = new PolygonEditHelper(this, mMapboxMap, mMapView);
            drawCompanyAndSelectedPointMarker();
            mMyMarkerViewManager = new MyMarkerViewManager(mMapView, mMapboxMap);

            // The location component is enabled in the style-loaded callback; the map type switch
            // repeats this for each new style.
            mMapboxMap.setStyle(mMapNormalStyleBuilder, style -> enableMapboxLocationComponent());
            mMapboxMap.addOnMapClickListener(AddOrEditLineOrPolygonActivity.this);
            // 设置Marker弹窗
            mMapboxMap.setInfoWindowAdapter(marker -> {
                // Company and court markers get a title-only window. When editing is allowed and
                // edit mode is checked, any other marker gets a window whose delete action removes
                // that node through the edit helper of the current kind. All remaining markers get
                // null from this adapter.
                String snippet = marker.getSnippet();
                if (!TextUtils.isEmpty(snippet) && (TYPE_MARKER_COMPANY_POINT.equals(snippet) || TYPE_MARKER_SELECT_COURT_POINT.equals(snippet))) {
                    View view = View.inflate(this, R.layout.map_custom_infowindow_normal, null);
                    TextView tvTitle = view.findViewById(R.id.tv_marker_title);
                    tvTitle.setText(marker.getTitle());
                    return view;
                } else if (mBundleIsCanEditTag && (mRgSelectCurrentToEditMode.getCheckedRadioButtonId() == R.id.rb_select_edit_mode)) {
                    View view = View.inflate(this, R.layout.map_info_window_for_delete, null);
                    TextView tvTitle = view.findViewById(R.id.tv_marker_title);
                    tvTitle.setText(marker.getTitle());
                    view.findViewById(R.id.tv_click_to_delete_this_select).setOnClickListener(v -> {
                        if (mBundleIsCurrentEditPolygonTag) {
                            mPolygonEditHelper.deleteNode(marker);
                        } else {
                            mPolylineEditHelper.deleteNode(marker);
                        }
                    });
                    return view;
                }
                return null;
            });
        });
        // Fires after every style load, including each map type switch, because a new style drops
        // earlier sources and layers. The helpers are made once and then re-add their source and
        // layers from the current GeoJSON fields.
        mMapView.addOnDidFinishLoadingStyleListener(() -> {
            if (mDrawLineGeoJsonHelper == null) {
                // Line and polygon layers are both drawn whatever the mode; the flag passed is
                // true only for the helper of the kind this screen edits.
                mDrawLineGeoJsonHelper = new DrawLineGeoJsonHelper(this, mMapboxMap,!mBundleIsCurrentEditPolygonTag);
            }
            mDrawLineGeoJsonHelper.setDrawLineGeoJson(mBundleDrawLineGeoJsonData);
            // Layers are placed below the annotation points layer, so markers and node handles
            // stay on top of the drawn shapes.
            mDrawLineGeoJsonHelper.addOrReplaceSourceAndAllLayersBelowLayer("com.mapbox.annotations.points");
            if (mDrawLineLengthMarkerHelper == null) {
                mDrawLineLengthMarkerHelper = new DrawMultiLineLengthSymbolHelper(mMapView, mMapboxMap, mMapboxMap.getStyle());
            }
            mDrawLineLengthMarkerHelper.addOrReplaceMultiLineLengthSymbols(mBundleDrawLineGeoJsonData);

            if (mDrawPolygonGeoJsonHelper == null) {
                mDrawPolygonGeoJsonHelper = new DrawPolygonGeoJsonHelper(this, mMapboxMap,mBundleIsCurrentEditPolygonTag);
            }
            mDrawPolygonGeoJsonHelper.setDrawPolygonGeoJson(mBundleDrawPolygonGeoJsonData);
            mDrawPolygonGeoJsonHelper.addOrReplaceSourceAndAllLayersBelowLayer("com.mapbox.annotations.points");
            if (mDrawMultiPolygonLengthAndAreaSymbolHelper == null) {
                mDrawMultiPolygonLengthAndAreaSymbolHelper = new DrawMultiPolygonLengthAndAreaSymbolHelper(mMapView, mMapboxMap,
                        mMapboxMap.getStyle());
            }
            mDrawMultiPolygonLengthAndAreaSymbolHelper.addOrReplaceMultiPolygonLengthAndAreaSymbols(mBundleDrawPolygonGeoJsonData);

            // The task area loads after the drawn shapes, so its success callback can move the
            // camera to them.
            loadTaskAreaDataAndDrawLayer();
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops recording so location updates do not keep arriving after the screen is gone.
        if (mMyMarkerViewManager != null) {
            mMyMarkerViewManager.onDestroy();
        }
        // 定位
        if (mLocationRecorder != null) {
            mLocationRecorder.stopRecordLocation();
        }
    }

    /**
     * Replaces any open popup with one anchored at the tapped point. Both of its actions look up
     * the shape again from the tap position in the current GeoJSON, so they act on whatever the
     * stored data holds when clicked.
     */
    private void showOrReplaceMarkerInfoEditOrDeleteView(LatLng latLng) {
        removeCurrentShowMarkerView();
        View view = View.inflate(this, R.layout.map_info_window_for_edit_or_delete, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView tvTitle = view.findViewById(R.id.tv_marker_title);
        tvTitle.setText("选中：" + (mBundleIsCurrentEditPolygonTag ? "面" : "线"));
        // 设置触发事件
        view.findViewById(R.id.tv_click_to_continue_edit).setOnClickListener(v -> {
            // 移除当前View
            removeCurrentShowMarkerView();
            // The index found here is kept in mTempSaveEditIndex, so a later save in edit mode
            // replaces that element instead of appending a new one.
            Object[] objects = findCurrentSelectLatlngListAndIndexInDrawByLatlng(latLng);
            if (objects == null || objects.length != 2) {
                ToastUtils.showShort("查找异常\n您可以尝试放大级别后再试");
                return;
            }
            List<LatLng> latlngs = (List<LatLng>) objects[0];
            int index = (int) objects[1];
            if (mBundleIsCurrentEditPolygonTag) {
                mPolygonEditHelper.startAndSelectElement(latlngs);
            } else {
                mPolylineEditHelper.startAndSelectElement(latlngs);
            }
            mTempSaveEditIndex = index;
        });
        view.findViewById(R.id.tv_click_to_delete_this_select).setOnClickListener(v -> {
            Object[] objects = findCurrentSelectLatlngListAndIndexInDrawByLatlng(latLng);
            if (objects == null || objects.length != 2) {
                ToastUtils.showShort("查找异常\n您可以尝试放大级别后再试");
                return;
            }
            List<LatLng> latlngs = (List<LatLng>) objects[0];
            int index = (int) objects[1];
            // Removes the shape by the index just found, and the popup closes only after the
            // layers are redrawn.
            deleteDrawResultForPolylineOrPolygonByIndex(index);
            removeCurrentShowMarkerView();
        });
        // Kept in a field so removeCurrentShowMarkerView can take it down on the next tap or
        // action.
        mMyMarkerView = new MyMarkerView(latLng, view);
        mMyMarkerViewManager.addMarker(mMyMarkerView);
    }

    // 将当前view移除
    public void removeCurrentShowMarkerView() {
        // Does nothing until a first popup has been created.
        if (mMyMarkerView != null) {
            mMyMarkerViewManager.removeMarker(mMyMarkerView);
        }
    }

    /**
     * Does nothing while the activity is finishing; otherwise it creates the dialog once and
     * reuses it with the new message.
     */
    private void createOrShowProgressbar(String message) {
        if (isFinishing()) return;
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setMessage(message);
            mProgressDialog.show();
        } else {
            mProgressDialog.setMessage(message);
            mProgressDialog.show();
        }
    }

    private void dismissProgressbar() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * 绘制数据
     */
    private void loadTaskAreaDataAndDrawLayer() {
        // Without a task area code nothing is loaded, so the area list used by the save button
        // stays empty and every line or polygon save fails its containment check.
        if (TextUtils.isEmpty(mBundleTaskAreaCode)) {
            ToastUtils.showShort("获取调查区失败——任务区划代码为空，请联系管理人员更新任务配置");
            return;
        }
        // Created once and reused across style loads and refreshes.
        if (mDrawTaskAreaHelper == null) {
            mDrawTaskAreaHelper = new DrawTaskAreaHelper(this, mMapboxMap, mBundleTaskAreaCode);
        }
        mDrawTaskAreaHelper.loadTaskAreaDataAndDrawLayer(new DrawTaskAreaHelper.OnLoadTaskAreaDataStatusCallback() {
            @Override
            public void onStart() {
                createOrShowProgressbar("地图加载中…");
            }

            @Override
            public void onDrawSuccess() {
                dismissProgressbar();
                // 移动到当前绘制后的图层位置
                if (mIsFirstTimeDrawGeoJson) {
                    mIsFirstTimeDrawGeoJson = false;
                    if (mBundleIsCurrentEditPolygonTag) {
                        if(TextUtils.isEmpty(mBundleDrawPolygonGeoJsonData)){
                            mDrawTaskAreaHelper.moveMapCamera(false);
                        }
                    } else {
                        if(TextUtils.isEmpty(mBundleDrawLineGeoJsonData))
                        mDrawTaskAreaHelper.moveMapCamera(false);
                    }
                }
                if (mBundleIsCurrentEditPolygonTag) {
                    mDrawPolygonGeoJsonHelper.moveMapCamera(false);
                } else {
                    mDrawLineGeoJsonHelper.moveMapCamera(false);
                }
            }

            @Override
            public void onDrawFailed() {
                dismissProgressbar();
            }
        });
    }


    private void initUiByEditMode() {
        // 可编辑时显示模式选择与保存按钮
        if (mBundleIsCanEditTag) {
            mRgSelectCurrentToEditMode.setVisibility(View.VISIBLE);
            mRlSave.setVisibility(View.VISIBLE);
        } else {
            mRgSelectCurrentToEditMode.setVisibility(View.GONE);
            mRlSave.setVisibility(View.GONE);
        }
    }

    private void initTitle() {
        String t = mBundleIsCurrentEditPolygonTag ? "绘制面" : "绘制线";
        mToolbarTitle.setText(t);
    }

    /**
     * With no bundle, the activity shows a toast and finishes. Otherwise the fields take the
     * bundle values, and a missing boolean reads as false.
     */
    private void initIntentData() {
        Intent intent = getIntent();
        final Bundle bundle = intent.getBundleExtra(INTENT_BUNDLE);
        if (bundle == null) {
            ToastUtils.showShort("请携带bundle跳转");
            finish();
            return;
        }
        mBundleTaskAreaCode = bundle.getString(BUNDLE_TASK_AREA_CODE);
        mBundleIsCurrentEditPolygonTag = bundle.getBoolean(BUNDLE_IS_CURRENT_POLYGON_TAG);
        mBundleIsCanEditTag = bundle.getBoolean(BUNDLE_IS_CAN_EDIT_TAG);
        mBundleDrawLineGeoJsonData = bundle.getString(BUNDLE_GEOJSON_DRAW_LINE_DATA);
        mBundleDrawPolygonGeoJsonData = bundle.getString(BUNDLE_GEOJSON_DRAW_POLYGON_DATA);
    }

    /**
     * On the back key with editing allowed, shows a confirm dialog and returns false without
     * calling super, so the activity stays open unless the user confirms. Read-only screens fall
     * through to the default back handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // 编辑模式点击back弹出是否不保存就退出dialog
                // 编辑模式——弹出选择dialog
                if (mBundleIsCanEditTag) {
                    DialogUtils.createDialogForPortrait(this, "温馨提示：\n如体育场地绘制完毕，请点击右上角保存按钮，否则图形将会丢失。\n\n是否不保存直接退出?", new DialogUtils.OnOkOrCancelClickListener() {
                        @Override
                        public void clickRightOKButton() {
                            finish();
                        }

                        @Override
                        public void clickLeftCancelButton() {

                        }
                    });
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Checks only the outer ring, coordinates().get(0), of the polygon.
     */
    private boolean isPolygonCheckIntersectPassed(Polygon polygon) {
        return isPolygonCheckIntersectPassed(MapConvertUtils.pointListToLatlngList(polygon.coordinates().get(0)));
    }

    /**
     * Return true if the polygon is OK, otherwise return false.
     */
    private boolean isPolygonCheckIntersectPassed(List<LatLng> latlngList) {
        return MapboxSpatialUtils.isPolygonCheckIntersectPassed(latlngList);
    }

    @OnClick({R.id.toolbar_back, R.id.tv_save_to_map, R.id.tv_undo_last_step, R.id.ibtn_reset_location, R.id.ibtn_refresh_map, R.id.ibtn_locate_my_location,
            R.id.rl_save, R.id.ibtn_switch_map_type})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibtn_locate_my_location:
                // 定位至自己的位置
                locateMyLocation();
                break;
            // Refresh needs a network connection, because it deletes the task area data stored
            // locally and loads it again.
            case R.id.ibtn_refresh_map:
                // 删除本地数据，并重新加载地图
                if (!NetUtil.isConnected(this)) {
                    ToastUtils.showShort("网络未连接，无法使用重新加载地图功能");
                    return;
                }
                DialogUtils.createDialogForPortrait(this, "将清除该区域的地图并重新加载，是否确认?", new DialogUtils.OnOkOrCancelClickListener() {
                    @Override
                    public void clickRightOKButton() {
                        if (mDrawTaskAreaHelper != null) {
                            mDrawTaskAreaHelper.deleteLocalTaskAreaData();
                        }
                        // Resetting the first-time flag lets the next successful load move the
                        // camera as it did on first open.
                        mIsFirstTimeDrawGeoJson = true;
                        loadTaskAreaDataAndDrawLayer();
                    }

                    @Override
                    public void clickLeftCancelButton() {
                    }
                });
                break;
            // Recentres the camera on the task area; does nothing before an area helper exists.
            case R.id.ibtn_reset_location:
                if (mDrawTaskAreaHelper != null) {
                    mDrawTaskAreaHelper.moveMapCamera(true);
                }
                break;
            case R.id.ibtn_switch_map_type:
                // Ignored until the map is ready.
                if (mMapboxMap == null) {
                    break;
                }
                // 切换前移除定位图层，切换后重新加载定位图层
                disableMapboxLocationComponent();
                if (mIsCurrentNormalMap) {
                    mIsCurrentNormalMap = false;
                    mMapboxMap.setStyle(mMapSatelliteStyleBuilder,
                            style -> enableMapboxLocationComponent());
                    mIbtnSwitchMapType.setImageResource(R.drawable.ic_map_normal);
                } else {
                    mIsCurrentNormalMap = true;
                    mMapboxMap.setStyle(mMapNormalStyleBuilder,
                            style -> enableMapboxLocationComponent());
                    mIbtnSwitchMapType.setImageResource(R.drawable.ic_map_satellite);
                }
                break;
            case R.id.rl_save:
                // 发送更新后的GeoJson数据——> 借助EventBus
                DialogUtils.createDialogForPortrait(this, "保存此时绘制的全部图形\n是否确认?", new DialogUtils.OnOkOrCancelClickListener() {
                    @Override
                    public void clickRightOKButton() {
                        // The payload is a two-element array: the polygon flag, then the GeoJSON
                        // string of that kind, which is null when nothing is drawn. Only the kind
                        // this screen edits is sent.
                        Object[] os = new Object[]{mBundleIsCurrentEditPolygonTag,
                                mBundleIsCurrentEditPolygonTag ?mBundleDrawPolygonGeoJsonData:mBundleDrawLineGeoJsonData
                        };
                        EventBus.getDefault().post(new EventBusMessageBean("BUS_MAP_NEW_DRAW_LINE_OR_POLYGON_SUCCESS",os));
                        finish();
                    }

                    @Override
                    public void clickLeftCancelButton() {
                    }
                });
                break;
            case R.id.toolbar_back:
                if (mBundleIsCanEditTag) {
                    // 编辑模式点击back弹出是否不保存就退出dialog
                    DialogUtils.createDialogForPortrait(this, "温馨提示：如体育场地绘制完毕，请点击右上角保存按钮，否则图形将会丢失。\n\n是否直接退出?", new DialogUtils.OnOkOrCancelClickListener() {
                        @Override
                        public void clickRightOKButton() {
                            finish();
                        }

                        @Override
                        public void clickLeftCancelButton() {
                        }
                    });
                } else {
                    // 非编辑直接finish
                    finish();
                }
                break;
            // 保存当前编辑、新增等结果
            case R.id.tv_save_to_map:
                // Outer rings of the task areas that every new or edited shape must fit inside.
                // The list is empty when no area helper exists, and then every containment check
                // below fails.
                List<Polygon> currentSchoolAreaList = mDrawTaskAreaHelper == null
                        ? new ArrayList<>() : mDrawTaskAreaHelper.getDrawTaskAreaAllPolygonList();
                switch (mRgSelectCurrentToEditMode.getCheckedRadioButtonId()) {
                    case R.id.rb_select_add_mode:
                        List<LatLng> latlngList = null;
                        if (mBundleIsCurrentEditPolygonTag) {
                            // The raw node list is checked first for count and self-intersection;
                            // for example, two nodes fail the three-point rule before
                            // getDrawResult is called.
                            latlngList = mPolygonNodeAddHelper.getCurrentDrawLatlngList_MaybeNoCheck();
                            // 多边形至少三个点
                            if (latlngList.isEmpty()) {
                                ToastUtils.showShort("当前暂未添加节点，无需保存");
                                return;
                            }
                            if (latlngList.size() < 3) {
                                ToastUtils.showShort(R.string.mapbox_tip_polygon_at_least_three_points_so_not_passed);
                                return;
                            }
                            if (!isPolygonCheckIntersectPassed(latlngList)) {
                                ToastUtils.showLong("绘制面不能自相交，请检查");
                                return;
                            }
                            // getDrawResult supplies the list that is saved; a null result stops
                            // the save with no message here.
                            latlngList = mPolygonNodeAddHelper.getDrawResult();
                            if(latlngList==null){
                                return;
                            }
                            boolean contains = false;
                            // A shape passes when any single task-area polygon contains it.
                            for(Polygon polygon:currentSchoolAreaList){
                                List<LatLng> temp = MapConvertUtils.pointListToLatlngList(polygon.coordinates().get(0));
                                boolean inFlag = MapboxSpatialUtils.containsForPolygonAndPolygon(temp,latlngList);
                                if (inFlag){
                                    contains = true;
                                    break;
                                }
                            }
                            if(!contains){
                                ToastUtils.showShort("绘制面不能位于任务区划范围以外，请检查");
                                return;
                            }
                        } else {
                            // 画线 至少2个点
                            latlngList = mPolylineNodeAddHelper.getCurrentDrawLatlngList_MaybeNoCheck();
                            // A line needs at least two nodes: an empty list gets the no-nodes
                            // message, and a single node gets the two-point message.
                            if (latlngList.isEmpty()) {
                                ToastUtils.showShort("当前暂未添加节点，无需保存");
                                return;
                            }
                            if (latlngList.size() < 2) {
                                ToastUtils.showShort(R.string.mapbox_tip_line_at_least_two_points_so_not_passed);
                                return;
                            }
                            latlngList = mPolylineNodeAddHelper.getDrawResult();
                            if(latlngList==null){
                                return;
                            }
                            boolean contains = false;
                            for(Polygon polygon:currentSchoolAreaList){
                                List<LatLng> temp = MapConvertUtils.pointListToLatlngList(polygon.coordinates().get(0));
                                boolean inFlag = MapboxSpatialUtils.containsForPolygonAndLine(temp,latlngList);
                                if (inFlag){
                                    contains = true;
                                    break;
                                }
                            }
                            if(!contains){
                                ToastUtils.showShort("绘制线不能位于任务区划范围以外，请检查");
                                return;
                            }
                        }
                        // true appends the shape as a new element.
                        addOrEditDrawResultForPolylineOrPolygon(latlngList, true);
                        break;
                    // Edit results skip the node-count and self-intersection checks and go
                    // straight to the task-area check; a null result from the edit helper stops
                    // the save.
                    case R.id.rb_select_edit_mode:
                        List<LatLng> result = null;
                        if (mBundleIsCurrentEditPolygonTag) {
                            // 面编辑修改 内容，直接编辑替换
                            result = mPolygonEditHelper.getEditResult();
                            if (result == null) {
                                return;
                            }
                            boolean contains = false;
                            for(Polygon polygon:currentSchoolAreaList){
                                List<LatLng> temp = MapConvertUtils.pointListToLatlngList(polygon.coordinates().get(0));
                                boolean inFlag = MapboxSpatialUtils.containsForPolygonAndPolygon(temp,result);
                                if (inFlag){
                                    contains = true;
                                    break;
                                }
                            }
                            if(!contains){
                                ToastUtils.showShort("绘制面不能位于任务区划范围以外，请检查");
                                return;
                            }
                        } else {
                            // 线编辑
                            result = mPolylineEditHelper.getEditResult();
                            if (result == null) {
                                return;
                            }
                            boolean contains = false;
                            for(Polygon polygon:currentSchoolAreaList){
                                List<LatLng> temp = MapConvertUtils.pointListToLatlngList(polygon.coordinates().get(0));
                                boolean inFlag = MapboxSpatialUtils.containsForPolygonAndLine(temp,result);
                                if (inFlag){
                                    contains = true;
                                    break;
                                }
                            }
                            if(!contains){
                                ToastUtils.showShort("绘制线不能位于任务区划范围以外，请检查");
                                return;
                            }
                        }
                        // false replaces the element at mTempSaveEditIndex, which was set when the
                        // shape was chosen for editing.
                        addOrEditDrawResultForPolylineOrPolygon(result, false);
                        break;
                }
                break;

            // Undo is sent to the helper of the checked mode and the current kind: undoNode while
            // adding, or the edit helper's undo while editing.
            case R.id.tv_undo_last_step:
                switch (mRgSelectCurrentToEditMode.getCheckedRadioButtonId()) {
                    case R.id.rb_select_add_mode:
                        //新增模式——点击撤销
                        if (mBundleIsCurrentEditPolygonTag) {
                            mPolygonNodeAddHelper.undoNode();
                        } else {
                            mPolylineNodeAddHelper.undoNode();
                        }
                        break;
                    case R.id.rb_select_edit_mode:
                        //编辑模式——点击撤销
                        if (mBundleIsCurrentEditPolygonTag) {
                            mPolygonEditHelper.undo();
                        } else {
                            mPolylineEditHelper.undo();
                        }
                        break;
                }
                break;
        }
    }

    /**
     * Parses the stored polygon GeoJSON into its polygons. Null, empty text, or text without
     * "MultiPolygon" gives a new empty list, so a first add starts a fresh collection.
     */
    private List<Polygon> getCurrentPolygonListByGeoJsonData() {
        List<Polygon> list = new ArrayList<>();
        if (!TextUtils.isEmpty(mBundleDrawPolygonGeoJsonData) && mBundleDrawPolygonGeoJsonData.contains("MultiPolygon")) {
            MultiPolygon multiPolygon = MultiPolygon.fromJson(mBundleDrawPolygonGeoJsonData);
            if (multiPolygon != null) {
                list = multiPolygon.polygons();
            }
        }
        return list;
    }

    /**
     * Parses the stored line GeoJSON into its line strings. Null, empty text, or text without
     * "MultiLineString" gives a new empty list.
     */
    private List<LineString> getCurrentLineStringListByGeoJsonData() {
        List<LineString> list = new ArrayList<>();
        if (!TextUtils.isEmpty(mBundleDrawLineGeoJsonData) && mBundleDrawLineGeoJsonData.contains("MultiLineString")) {
            MultiLineString multiLineString = MultiLineString.fromJson(mBundleDrawLineGeoJsonData);
            if (multiLineString != null) {
                list = multiLineString.lineStrings();
            }
        }
        return list;
    }

    /**
     * Returns {coordinate list, index} for the first shape of the current kind under the tap, or
     * null when none matches. Polygons match when the tap is inside them; lines match when their
     * nearest point is closer than 5 metres to the tap. At low zoom a rendered hit can therefore
     * still return null, which callers answer with a zoom-in hint.
     */
    private Object[] findCurrentSelectLatlngListAndIndexInDrawByLatlng(LatLng clickLatLng) {
        List<LatLng> latlngList = null;
        // 多边形使用Inside check判断
        if (mBundleIsCurrentEditPolygonTag) {
            List<Polygon> polygonList = getCurrentPolygonListByGeoJsonData();
            for (int i = 0; i < polygonList.size(); i++) {
                Polygon polygon = polygonList.get(i);
                if (MapboxSpatialUtils.inside(clickLatLng, polygon)) {
                    latlngList = MapConvertUtils.pointListToLatlngList(polygon.coordinates().get(0));
                    return new Object[]{cancelClosureLatlngListForAddPolygon(latlngList), i};
                }
            }
        } else {
            // 多线段按点击点到线上最近点的距离选中
            List<LineString> lineStringList = getCurrentLineStringListByGeoJsonData();
            for (int i = 0; i < lineStringList.size(); i++) {
                LineString lineString = lineStringList.get(i);
                latlngList = MapConvertUtils.pointListToLatlngList(lineString.coordinates());
                LatLng shortLatlng = MapboxSpatialUtils.nearestPointOnLine(clickLatLng, latlngList);
                double distance = shortLatlng.distanceTo(clickLatLng);

                if (distance < 5) {
                    return new Object[]{latlngList, i};
                }
            }
        }
        return null;
    }

    /**
     * 删除当前被选中的图形
     * 下标由调用方提前查询好
     */
    private void deleteDrawResultForPolylineOrPolygonByIndex(int selectIndex) {
        // Removes the element at the index and rewrites the GeoJSON; with three polygons and index
        // 1, the first and third remain as a two-polygon MultiPolygon. An emptied list sets the
        // string to null, so the layers clear and a later save sends null.
        if (mBundleIsCurrentEditPolygonTag) {
            List<Polygon> polygonList = getCurrentPolygonListByGeoJsonData();
            polygonList.remove(selectIndex);
            mBundleDrawPolygonGeoJsonData = MultiPolygon.fromPolygons(polygonList).toJson();
            if (polygonList.isEmpty()) {
                mBundleDrawPolygonGeoJsonData = null;
            }
            mDrawPolygonGeoJsonHelper.setDrawPolygonGeoJson(mBundleDrawPolygonGeoJsonData);
            mDrawPolygonGeoJsonHelper.addOrReplaceSourceAndAllLayersBelowLayer("com.mapbox.annotations.points");
            mDrawMultiPolygonLengthAndAreaSymbolHelper.addOrReplaceMultiPolygonLengthAndAreaSymbols(mBundleDrawPolygonGeoJsonData);

        } else {
            List<LineString> lineStringList = getCurrentLineStringListByGeoJsonData();
            lineStringList.remove(selectIndex);
            mBundleDrawLineGeoJsonData = MultiLineString.fromLineStrings(lineStringList).toJson();
            if (lineStringList.isEmpty()) {
                mBundleDrawLineGeoJsonData = null;
            }
            mDrawLineGeoJsonHelper.setDrawLineGeoJson(mBundleDrawLineGeoJsonData);
            mDrawLineGeoJsonHelper.addOrReplaceSourceAndAllLayersBelowLayer("com.mapbox.annotations.points");
            mDrawLineLengthMarkerHelper.addOrReplaceMultiLineLengthSymbols(mBundleDrawLineGeoJsonData);
        }
    }

    /**
     * 更新修改的线面、或新增的线面
     */
    private void addOrEditDrawResultForPolylineOrPolygon(List<LatLng> latlngList, boolean isAddOrEdit) {
        // Null or empty input is ignored.
        if (latlngList == null || latlngList.isEmpty()) {
            return;
        }
        // Polygon rings are closed before conversion; closureLatlngListForDrawFill appends to the
        // caller's list in place.
        List<Point> pointList = MapConvertUtils.latlngListToPointList(mBundleIsCurrentEditPolygonTag ? closureLatlngListForDrawFill(latlngList) : latlngList);
        if (mBundleIsCurrentEditPolygonTag) {
            List<List<Point>> listList = new ArrayList<>();
            listList.add(pointList);
            // Each saved polygon has a single outer ring and no holes.
            Polygon polygon = Polygon.fromLngLats(listList);
            List<Polygon> polygonList = getCurrentPolygonListByGeoJsonData();
            if (isAddOrEdit) {
                polygonList.add(polygon);
            } else {
                // Edit replaces the element at mTempSaveEditIndex, which still holds the index
                // chosen by the last continue-edit action.
                polygonList.set(mTempSaveEditIndex, polygon);
            }
            mBundleDrawPolygonGeoJsonData = MultiPolygon.fromPolygons(polygonList).toJson();
            mDrawPolygonGeoJsonHelper.setDrawPolygonGeoJson(mBundleDrawPolygonGeoJsonData);
            mDrawPolygonGeoJsonHelper.addOrReplaceSourceAndAllLayersBelowLayer("com.mapbox.annotations.points");
            mDrawMultiPolygonLengthAndAreaSymbolHelper.addOrReplaceMultiPolygonLengthAndAreaSymbols(mBundleDrawPolygonGeoJsonData);
            // Add clears its helper's nodes so the next shape starts empty; edit stops and clears
            // the edit helper, which ends the edit session.
            if (isAddOrEdit) {
                mPolygonNodeAddHelper.clear();
            } else {
                mPolygonEditHelper.stopAndClear();
            }
        } else {
            LineString lineString = LineString.fromLngLats(pointList);
            List<LineString> lineStringList = getCurrentLineStringListByGeoJsonData();
            if (isAddOrEdit) {
                lineStringList.add(lineString);
            } else {
                lineStringList.set(mTempSaveEditIndex, lineString);
            }
            mBundleDrawLineGeoJsonData = MultiLineString.fromLineStrings(lineStringList).toJson();
            mDrawLineGeoJsonHelper.setDrawLineGeoJson(mBundleDrawLineGeoJsonData);
            mDrawLineGeoJsonHelper.addOrReplaceSourceAndAllLayersBelowLayer("com.mapbox.annotations.points");
            mDrawLineLengthMarkerHelper.addOrReplaceMultiLineLengthSymbols(mBundleDrawLineGeoJsonData);
            if (isAddOrEdit) {
                mPolylineNodeAddHelper.clear();
            } else {
                mPolylineEditHelper.stopAndClear();
            }
        }
    }

    /**
     * 请注意，多边形需要在结尾处有一个与第一个点相同的点，否则将无法正常绘制面内部填充边界
     */
    private List<LatLng> closureLatlngListForDrawFill(List<LatLng> latlngList) {
        // Fewer than three points cannot form a ring and are returned as they are. Otherwise a
        // copy of the first point is appended when the ends differ: [A,B,C] becomes [A,B,C,A], and
        // [A,B,C,A] is left unchanged.
        if (latlngList.size() < 3) {
            return latlngList;
        }
        LatLng firstLatLng = latlngList.get(0);
        LatLng lastLatlng = latlngList.get(latlngList.size() - 1);
        if (!firstLatLng.equals(lastLatlng)) {
            latlngList.add(new LatLng(firstLatLng.getLatitude(), firstLatLng.getLongitude()));
        }
        return latlngList;
    }

    /**
     * 多边形最后一个点与第一个点相同时，去除最后一个点（闭合点）—— 在进入编辑时调用
     */
    private List<LatLng> cancelClosureLatlngListForAddPolygon(List<LatLng> latlngList) {
        // Lists under four points are returned untouched, since a closed triangle, the smallest
        // closed ring, already has four.
        if (latlngList.size() < 4) {
            return latlngList;
        }
        LatLng firstLatLng = latlngList.get(0);
        LatLng lastLatlng = latlngList.get(latlngList.size() - 1);
        if (firstLatLng.equals(lastLatlng)) {
            latlngList.remove(lastLatlng);
        }
        return latlngList;
    }

    @Override
    public boolean onMapClick(@NonNull LatLng point) {
        // A tap opens the shape popup only on an editable screen, outside track mode, in edit
        // mode, and while no shape is being edited; otherwise it passes through.
        if (!mBundleIsCanEditTag) {
            return false;
        }
        if (mTvStartOrStopRecord.getVisibility() == View.VISIBLE) {
            // 轨迹记录模式下不处理点击
            return false;
        }
        if (mRgSelectCurrentToEditMode.getCheckedRadioButtonId() != R.id.rb_select_edit_mode) {
            return false;
        }
        if (mPolylineEditHelper.isCurrentEditing() || mPolygonEditHelper.isCurrentEditing()) {
            return false;
        }

        removeCurrentShowMarkerView();
        // 查询点击位置的线或面图层要素
        String lineLayerId = mDrawLineGeoJsonHelper.getToClickQueryFeatureLayerId();
        // The tap is tested against the rendered layer of the current kind only, after conversion
        // to a screen point, since queryRenderedFeatures works in screen pixels.
        String layerId = mBundleIsCurrentEditPolygonTag ? mDrawPolygonGeoJsonHelper.getToClickQueryFeatureLayerId() : lineLayerId;
        final PointF pointF = mMapboxMap.getProjection().toScreenLocation(point);
        List<Feature> featureList = mMapboxMap.queryRenderedFeatures(pointF, layerId);
        if (featureList.isEmpty()) {
            return false;
        }
        showOrReplaceMarkerInfoEditOrDeleteView(point);
        // Returns false in every branch, so the tap is never consumed and other map click handling
        // still runs.
        return false;
    }
}
