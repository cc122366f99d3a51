/*
 * Lets the user trace a field boundary as a polygon on a Mapbox map and hands it back to the
 * calling screen as GeoJSON text plus an integer area. Each camera move runs onCameraMove, which
 * stretches a red control line from the newest control marker to the screen centre, optionally
 * bent onto straight or slanted helper axes by convertSecondPointByIsOrthogonal. The select button
 * commits that end point as a marker and turns the line into a fixed blue edge; closing adds an
 * edge back to the first marker, after which markers can be dragged, undone or corrected, and the
 * confirm button validates and returns the result. The lists of control markers, fixed edges and
 * distance labels are shared by all these paths and kept in step, edge i running from marker i to
 * marker i+1. When the caller passes an existing polygon, it is rebuilt in the closed state once
 * the map is ready.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.mapbox.mapboxsdk.annotations.IconFactory;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.annotations.Polygon;
import com.mapbox.mapboxsdk.annotations.PolygonOptions;
import com.mapbox.mapboxsdk.annotations.Polyline;
import com.mapbox.mapboxsdk.annotations.PolylineOptions;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Projection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.app.bean.jsonbean.GeoPolygonBean;
import mdc.gxsn.com.sortfielddatacollection.app.ui.layer.DrawTaskAreaHelper;
import mdc.gxsn.com.sortfielddatacollection.app.utils.BitmapUtil;
import mdc.gxsn.com.sortfielddatacollection.app.utils.DialogUtils;
import mdc.gxsn.com.sortfielddatacollection.app.utils.MapVectorUtil;
import mdc.gxsn.com.sortfielddatacollection.app.utils.NetUtil;
import mdc.gxsn.com.sortfielddatacollection.app.utils.NumberFormatUtil;
import mdc.gxsn.com.sortfielddatacollection.app.utils.VincentyDistanceAndAngleUtils;

/**
 * MapBoxActivity绘制地块
 **/
public class MapBoxForPolygonActivity extends BaseMapBoxActivity implements MapboxMap.OnCameraMoveListener {

    // region 变量
    //region 传递参数
    private static final String KEY_TASK_AREA_CODE = "KEY_TASK_AREA_CODE";
    /**
     * Extra keys written by startActivityForResultFromCourt and read in initSpData,
     * drawCompanyAndSelectedPointMarker and initIntentAreaGeoJson. The two lat-lng extras are
     * plain text with the latitude first and the longitude second, separated by a comma.
     */
    private static final String KEY_COMPANY_LATLNG = "KEY_COMPANY_LATLNG";
    private static final String KEY_COMPANY_NAME = "KEY_COMPANY_NAME";
    private static final String KEY_SELECTED_COURT_LATLNG = "KEY_SELECTED_COURT_LATLNG";
    private static final String KEY_COURT_AREA_JSON = "KEY_COURT_AREA_JSON";
    /**
     * Read with a default of true, so a caller that omits it gets edit mode. When false the
     * confirm button stays hidden, so the user can still draw and measure but can never return a
     * result.
     */
    private static final String KEY_IS_MAP_CAN_EDIT_FROM_LAST_ACTIVITY = "KEY_IS_MAP_CAN_EDIT_FROM_LAST_ACTIVITY";

    // 地图数据
    private String mCompanyCodeMust12;
    /**
     * Set once in initSpData; checked by initEditMode, by the map-ready callback for its view-only
     * toast, and again after each closure, because closing would otherwise show the confirm
     * button.
     */
    private boolean mIsMapCanEditFromLastActivity;
    //endregion 传递参数

    // View
    @BindView(R.id.tv_show_area)
    TextView mTvShowArea;
    @BindView(R.id.tv_show_control_line_length)
    TextView mTvShowControlLineLength;
    @BindView(R.id.btn_select_point)
    ImageButton mBtnSelectPoint;
    @BindView(R.id.btn_closure)
    ImageButton mBtnClosure;
    @BindView(R.id.switch_is_edit)
    Switch mSwitchIsEdit;
    @BindView(R.id.switch_is_straight_line_orthogonal)
    Switch mSwitchIsStraightLineOrthogonal;
    @BindView(R.id.switch_is_slash_line_orthogonal)
    Switch mSwitchIsSlashLineOrthogonal;
    /**
     * Crosshair marking the screen centre; it is hidden once the first point is placed and shown
     * again when undo removes the last control marker.
     */
    @BindView(R.id.iv_center_point)
    ImageView mIvCenterPoint;
    @BindView(R.id.ll_edit_button_group_1)
    LinearLayout mLlEditButtonGroup1;
    /**
     * The only control that leads to setResult; it becomes visible on closure or when a shape is
     * loaded, and is hidden by undo and in view-only mode.
     */
    @BindView(R.id.btn_draw_area_ok)
    ImageButton mBtnDrawAreaOk;
    @BindView(R.id.ll_edit_button_group_2)
    LinearLayout mLlEditButtonGroup2;
    @BindView(R.id.ibtn_switch_map_type)
    ImageButton mIbtnSwitchMapType;

    // 成员
    private DrawTaskAreaHelper mDrawTaskAreaHelper;
    /**
     * Bounding box of a polygon passed in by the caller, filled only by
     * adjustCourtZoomLevelAndSaveBounds; it stays null for a fresh drawing, which makes the
     * reset-location button fall back to the task-area view.
     */
    private LatLngBounds mCourtAreaBounds;
    /**
     * Captured in the map-ready callback and used for every lat-lng to screen-pixel conversion;
     * the edit touch listener returns false while it is still null.
     */
    private Projection mProjection;
    /**
     * One options object reused for control markers and distance labels, so every addMarker call
     * first sets the title, position and icon again before adding.
     */
    private MarkerOptions mMarkerOptions;
    private float mScreenDensity;
    /**
     * Camera target from the latest onCameraMove; it stays null until the camera first moves and
     * stops updating once the shape is closed.
     */
    private LatLng mScreenCenterLatlng;
    private Polygon mControlPolygon;
    /**
     * Committed vertices in drawing order; the first one carries the start icon. Its size drives
     * the assist switches (one or two points), the closure check (three or more) and forced
     * correction (exactly four).
     */
    private List<Marker> mAllControlMarkerList = new ArrayList<>();
    /**
     * Rebuilt wholesale by drawAllLineDistanceMarker with one label per fixed edge, so label i
     * belongs to the edge at index i of mAllPolylineNoControlList; undo relies on that pairing
     * when it removes the last label.
     */
    private List<Marker> mAllDistanceMarkerList = new ArrayList<>();
    /**
     * Fixed blue two-point edges; edge i joins marker i and marker i+1, and after closure the last
     * edge joins the last marker to the first.
     */
    private List<Polyline> mAllPolylineNoControlList = new ArrayList<>();
    /**
     * The red rubber-band line from the last marker to the (possibly snapped) screen centre; it is
     * null before the first point, after closure, and while undo has removed every marker.
     */
    private Polyline mControlPolyline;
    /**
     * The two end points of the control line, refilled on every redraw; index 1 is the position
     * that the select button commits.
     */
    private List<LatLng> mControlLineTwoLatlngList = new ArrayList<>();
    /**
     * Cyan helper lines added by drawCatchLines, vertical (or first axis) at index 0 and
     * horizontal (or perpendicular) at index 1; snapping reads those two indexes and only runs
     * when the list holds more than one line.
     */
    private List<Polyline> mCatchLineList = new ArrayList<>();
    /**
     * Scratch point and rectangle reused on every touch event to build the hit area around the
     * finger.
     */
    private PointF mTapPointF = new PointF();
    private RectF mTapRect = new RectF();
    private PointF mMovePointF = new PointF();
    /**
     * Scratch square reused by checkTwoPointCanBeCaught for each snap test.
     */
    private RectF mCheckRectF = new RectF();
    /**
     * Marker being dragged; set on ACTION_DOWN when a control marker lies under the finger and
     * cleared on ACTION_UP or ACTION_CANCEL.
     */
    private Marker mMoveMarker;
    /**
     * True once the shape is closed (by the closure button or a loaded polygon). It freezes
     * onCameraMove, unlocks the edit switch, and makes distance labels read-only; undo resets it.
     */
    private boolean mIsClosure = false;
    /**
     * Mutable scratch position that is overwritten with each edge's midpoint just before its
     * distance label is added.
     */
    private LatLng mDistanceCenterLatlng = new LatLng(0, 0);
    /**
     * Installed on the map view only while the edit switch is on; removing it gives panning back
     * to the map.
     */
    private View.OnTouchListener mEditOnTouchListener;
    /**
     * Result extras read by the caller: the polygon GeoJSON text and the area as a whole-number
     * string.
     */
    public static final String MAP_RESULT_AREA_GEOJSON = "MAP_RESULT_AREA_GEOJSON";
    public static final String MAP_RESULT_AREA_MEASURE = "MAP_RESULT_AREA_MEASURE";

    // 常量
    private static final String TYPE_MARKER_SELECT_COURT_POINT = "选点位置";
    private static final String TYPE_MARKER_MY_LOCATION = "我的位置";
    private static final String TYPE_MARKER_DISTANCE = "距离信息";
    private static final String TYPE_MARKER_CONTROL = "控制点";

    private ProgressDialog mProgressDialog;
    /**
     * Created only when a polygon string arrives in the intent; the confirm button builds its own
     * Gson instance.
     */
    private Gson mGson;
    /**
     * Kept so drawCompanyMarker can remove the previous marker and leave a single one on the map.
     */
    private Marker mCompanyMarker;
    /**
     * Tracks which style is loaded so the map-type button alternates between normal and satellite.
     */
    private boolean mIsCurrentNormalMap = true;
    /**
     * Lets the camera jump to the task area only after the first successful layer draw; the style
     * listener redraws the layer on every style load, and the refresh button sets this back to
     * true.
     */
    private boolean mIsFirstTimeDrawGeoJson = true;
    /**
     * Toggles the reset-location button between zooming to the loaded shape and zooming to the
     * task area.
     */
    private boolean mIsZoomToTaskAreaMode = true;
    // endregion 变量

    @Override
    protected MapView findMapViewById() {
        // Hands the map view of this layout to the base activity, which exposes it as mMapView.
        return findViewById(R.id.act_map_view);
    }

    /**
     * Launches the screen for a result; the result arrives in the caller's onActivityResult under
     * requestCode. Null or empty coordinate strings skip their markers, and a null, empty or
     * non-object polygon string starts a fresh drawing.
     */
    public static void startActivityForResultFromCourt(Activity activity, int requestCode,
                                                       String taskAreaCode,
                                                       String companyLatlngStr,
                                                       String companyName,
                                                       String selectCourtLatLngStr,
                                                       String courtAreaGeoJson,
                                                       boolean isMapCanEdit) {
        Intent intent = new Intent(activity, MapBoxForPolygonActivity.class);
        intent.putExtra(KEY_TASK_AREA_CODE, taskAreaCode);
        intent.putExtra(KEY_COMPANY_LATLNG, companyLatlngStr);
        intent.putExtra(KEY_COMPANY_NAME, companyName);
        intent.putExtra(KEY_SELECTED_COURT_LATLNG, selectCourtLatLngStr);
        intent.putExtra(KEY_COURT_AREA_JSON, courtAreaGeoJson);
        intent.putExtra(KEY_IS_MAP_CAN_EDIT_FROM_LAST_ACTIVITY, isMapCanEdit);
        activity.startActivityForResult(intent, requestCode);
    }

    // region 初始化========================================
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: views are bound before setListener attaches switch listeners, and
        // initScreenData runs first because the touch and snap rectangles are sized from the
        // density.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_box_for_polygon);
        // view初始化
        ButterKnife.bind(this);

        // 初始化
        initScreenData();

        // Reads the extras before initMapView, whose map-ready callback and the style listener use
        // the edit flag and task code.
        initSpData();
        // Also forwards the saved state to the MapView and requests the map asynchronously; most
        // drawing state is only usable after that callback runs.
        initMapView(savedInstanceState);
        // Registered after initMapView, so the style-loaded listener is in place before the style
        // requested in the map-ready callback finishes.
        setListener();
    }

    /**
     * Called after initIntentAreaGeoJson in the map-ready callback, so it can hide the confirm
     * button that a loaded polygon just made visible.
     */
    private void initEditMode() {
        if (!mIsMapCanEditFromLastActivity) {
            mBtnDrawAreaOk.setVisibility(View.GONE);
        }
    }

    private void initSpData() {
        mIsMapCanEditFromLastActivity = getIntent().getBooleanExtra(KEY_IS_MAP_CAN_EDIT_FROM_LAST_ACTIVITY, true);
        mCompanyCodeMust12 = getIntent().getStringExtra(KEY_TASK_AREA_CODE);
    }

    /**
     * The snippet is set but the info window chooses its layout by title, so this marker always
     * opens the plain read-only window with its title.
     */
    private void drawSelectCourtMarker(LatLng selectCourtLatLng) {
        // 使用自定义的Marker添加到mapboxMap
        MarkerOptions markerView = new MarkerOptions()
                .title("所选场地位置")
                .snippet(TYPE_MARKER_SELECT_COURT_POINT)
                .icon(IconFactory.getInstance(MapBoxForPolygonActivity.this).fromResource(R.drawable.ic_map_court))
                .position(selectCourtLatLng);
        mMapboxMap.addMarker(markerView);
    }

    /**
     * 绘制调查单位Marker
     */
    private void drawCompanyMarker(LatLng courtLatLng, String companyName) {
        if (mCompanyMarker != null) {
            mMapboxMap.removeMarker(mCompanyMarker);
        }
        MarkerOptions markerView = new MarkerOptions().title("调查单位:" + companyName)
                .icon(IconFactory.getInstance(MapBoxForPolygonActivity.this).fromResource(R.drawable.ic_map_company))
                .position(courtLatLng);
        mCompanyMarker = mMapboxMap.addMarker(markerView);
    }

    /**
     * Each coordinate string must hold two numbers separated by a comma, latitude first; for
     * example "22.8,108.3" becomes LatLng(22.8, 108.3).
     */
    private void drawCompanyAndSelectedPointMarker() {
        String courtLatLngStr = getIntent().getStringExtra(KEY_SELECTED_COURT_LATLNG);
        if (courtLatLngStr != null && !courtLatLngStr.equals("")) {
            String[] strings = courtLatLngStr.split(",");
            LatLng courtLatLng = new LatLng(Double.valueOf(strings[0]), Double.valueOf(strings[1]));
            drawSelectCourtMarker(courtLatLng);
        }
        String companyLatLngStr = getIntent().getStringExtra(KEY_COMPANY_LATLNG);
        String companyName = getIntent().getStringExtra(KEY_COMPANY_NAME);
        // The company name may be null; it is still concatenated into the marker title.
        if (companyLatLngStr != null && !companyLatLngStr.equals("")) {
            String[] strings = companyLatLngStr.split(",");
            LatLng companyLatLng = new LatLng(Double.valueOf(strings[0]), Double.valueOf(strings[1]));
            drawCompanyMarker(companyLatLng, companyName);
        }
    }

    /**
     * Each finished style load, including the ones triggered by the map-type button, redraws the
     * task-area layer, because a new style drops the layers added for the previous one.
     */
    private void setListener() {
        // 图层添加监听
        mMapView.addOnDidFinishLoadingStyleListener(() -> {
            loadTaskAreaDataAndDrawLayer();
        });

        // Builds a hit area around the finger: 24 px each side plus 4 dp horizontally and 10 dp
        // vertically. At density 2 that is 64 px wide and 88 px tall, centred on the touch. The
        // returned value decides whether the map still pans.
        mEditOnTouchListener = (view, event) -> {
            if (mProjection == null) {
                return false;
            }
            if (event != null) {
                mTapPointF.set(event.getX(), event.getY());
                float ext2 = 4 * mScreenDensity;
                float ext3 = 10 * mScreenDensity;
                float halfPointSize = 48 / 2f;
                mTapRect.set(mTapPointF.x - halfPointSize - ext2,
                        mTapPointF.y - halfPointSize - ext3,
                        mTapPointF.x + halfPointSize + ext2,
                        mTapPointF.y + halfPointSize + ext3);
                return editTouchAndMove(event, mTapRect);
            }
            return false;
        };

        // Editing is refused until the shape is closed; calling setChecked(false) inside this
        // listener fires it again with false, which also shows the off toast and clears the touch
        // listener. Turning editing on switches off both assist modes, whose own listeners then
        // remove the helper lines.
        mSwitchIsEdit.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                if (mIsClosure) {
                    mMapView.setOnTouchListener(mEditOnTouchListener);
                    ToastUtils.showShort("编辑功能开启，您可以拖动控制点进行微调");
                    if (mSwitchIsStraightLineOrthogonal.isChecked()) {
                        mSwitchIsStraightLineOrthogonal.setChecked(false);
                    }
                    if (mSwitchIsSlashLineOrthogonal.isChecked()) {
                        mSwitchIsSlashLineOrthogonal.setChecked(false);
                    }
                } else {
                    ToastUtils.showShort("请先闭合后再编辑");
                    mSwitchIsEdit.setChecked(false);
                }
            } else {
                ToastUtils.showShort("编辑功能关闭");
                mMapView.setOnTouchListener(null);
            }
        });

        // Straight assist needs exactly one marker when it is switched on; the helper lines it
        // draws remain while more points are added, because convertSecondPointByIsOrthogonal only
        // requires at least one marker.
        mSwitchIsStraightLineOrthogonal.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (mAllControlMarkerList.size() != 1) {
                        ToastUtils.showShort("直线辅助功能要求地图上只有一个控制点");
                        mSwitchIsStraightLineOrthogonal.setChecked(false);
                    } else {
                        // Dropping and recreating the control line makes its end snap onto an axis
                        // right away, without waiting for the next camera move.
                        drawCatchLines();
                        // 更新控制线
                        if (mControlPolyline != null) {
                            mMapboxMap.removePolyline(mControlPolyline);
                            mControlPolyline = null;
                            drawOrUpdateControlPolyline(mScreenCenterLatlng);
                        }
                    }
                } else {
                    clearCatchLines();
                }
            }
        });
        // Slanted assist needs exactly two markers when switched on; the helper axes are built
        // from those two markers at the current zoom.
        mSwitchIsSlashLineOrthogonal.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (mAllControlMarkerList.size() != 2) {
                        ToastUtils.showShort("斜线辅助功能要求地图上只有两个控制点");
                        mSwitchIsSlashLineOrthogonal.setChecked(false);
                    } else {
                        drawCatchLines();
                        // 改变线的颜色
                        if (mAllPolylineNoControlList.size() > 0) {
                            // Replaces the first fixed edge with a new blue line over the same
                            // points, stores it back at index 0 so the edge ordering holds, and
                            // rebuilds the labels to match.
                            Polyline firstPolyline = mAllPolylineNoControlList.get(0);
                            List<LatLng> firstLineLatLngList = firstPolyline.getPoints();
                            PolylineOptions option = new PolylineOptions()
                                    .color(Color.BLUE)
                                    .width(3)
                                    .addAll(firstLineLatLngList);
                            mMapboxMap.removePolyline(firstPolyline);
                            Polyline newFirstPolyline = mMapboxMap.addPolyline(option);
                            mAllPolylineNoControlList.set(0, newFirstPolyline);
                            drawAllLineDistanceMarker();
                        }
                    }
                } else {
                    clearCatchLines();
                }
            }
        });
    }

    /**
     * Does nothing if the activity is already finishing, since showing a dialog then has no window
     * to attach to. A single dialog is created and then reused with a new message.
     */
    private void createOrShowProgressbar(String message) {
        if (isFinishing()) { // 判断当前的Activity是否销毁
            return;
        }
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
     * Without a task code nothing is loaded and a toast is shown. The helper is created on first
     * use and reused, so a refresh reloads through the same instance and map.
     */
    private void loadTaskAreaDataAndDrawLayer() {
        if (TextUtils.isEmpty(mCompanyCodeMust12)) {
            ToastUtils.showShort("获取调查区失败——任务区划代码为空，请联系管理人员更新任务配置");
            return;
        }
        if (mDrawTaskAreaHelper == null) {
            mDrawTaskAreaHelper = new DrawTaskAreaHelper(this, mMapboxMap, mCompanyCodeMust12);
        }
        mDrawTaskAreaHelper.loadTaskAreaDataAndDrawLayer(new DrawTaskAreaHelper.OnLoadTaskAreaDataStatusCallback() {
            @Override
            public void onStart() {
                createOrShowProgressbar("地图加载中…");
            }

            @Override
            public void onDrawSuccess() {
                dismissProgressbar();
                // Only the first successful draw after start or refresh moves the camera; later
                // redraws after a style switch leave the user's view unchanged.
                if (mIsFirstTimeDrawGeoJson) {
                    mDrawTaskAreaHelper.moveMapCamera(true);
                    mIsFirstTimeDrawGeoJson = false;
                }
            }

            @Override
            public void onDrawFailed() {
                dismissProgressbar();
            }
        });
    }

    /**
     * Builds the bounding box from the smallest and largest latitude and longitude: points (22.1,
     * 108.2) and (22.3, 108.0) give southwest (22.1, 108.0) and northeast (22.3, 108.2). The
     * camera animates to it with 50 px padding, and the box is kept for the reset-location button.
     */
    private void adjustCourtZoomLevelAndSaveBounds(List<LatLng> courtLatLngList) {
        List<Double> allLatitudeList = new ArrayList<>();
        List<Double> allLongitudeList = new ArrayList<>();
        for (LatLng latLng : courtLatLngList) {
            allLatitudeList.add(latLng.getLatitude());
            allLongitudeList.add(latLng.getLongitude());
        }
        Double maxLatitude = Collections.max(allLatitudeList);// 最大纬度
        Double minLatitude = Collections.min(allLatitudeList);// 最小纬度
        Double maxLongitude = Collections.max(allLongitudeList);// 最大经度
        Double minLongitude = Collections.min(allLongitudeList);// 最小经度
        mCourtAreaBounds = new LatLngBounds.Builder()
                .include(new LatLng(minLatitude, minLongitude)) // Southwest
                .include(new LatLng(maxLatitude, maxLongitude)) // Northeast
                .build();
        CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(mCourtAreaBounds, 50);
        mMapboxMap.animateCamera(cu);
    }
    // endregion 初始化========================================

    // region 选点辅助========================================
    private void drawCatchLines() {
        // With one marker, draws a north-south line and an east-west line one degree each side of
        // it: a marker at (22.5, 108.3) yields (23.5, 108.3)–(21.5, 108.3) and (22.5,
        // 107.3)–(22.5, 109.3). With two markers the axes come from createCoordinateSystem; any
        // other count draws nothing.
        List<LatLng> latLngList = new ArrayList<>();
        if (mAllControlMarkerList.size() == 1) { // 直线辅助
            // 单点的情况下，画出2条直线坐标系
            LatLng controlLatLng = mAllControlMarkerList.get(0).getPosition();
            double controlLat = controlLatLng.getLatitude();
            double controlLng = controlLatLng.getLongitude();
            double stand_1_lat = 1;
            double stand_1_lng = 1;
            LatLng startLatLng_1 = new LatLng(controlLat + stand_1_lat, controlLng);
            LatLng endLatLng_1 = new LatLng(controlLat - stand_1_lat, controlLng);
            LatLng startLatLng_2 = new LatLng(controlLat, controlLng - stand_1_lng);
            LatLng endLatLng_2 = new LatLng(controlLat, controlLng + stand_1_lng);
            latLngList.add(startLatLng_1);
            latLngList.add(endLatLng_1);
            latLngList.add(startLatLng_2);
            latLngList.add(endLatLng_2);
        } else if (mAllControlMarkerList.size() == 2) { // 斜线辅助
            LatLng firstLatLng = mAllControlMarkerList.get(0).getPosition();
            LatLng secondLatLng = mAllControlMarkerList.get(1).getPosition();
            latLngList = createCoordinateSystem(firstLatLng, secondLatLng);
        }
        if (latLngList.size() == 0) {
            return;
        }
        PolylineOptions option_1 = new PolylineOptions();
        option_1.color(Color.CYAN).width(2).add(latLngList.get(0), latLngList.get(1));
        Polyline polyline_1 = mMapboxMap.addPolyline(option_1);
        PolylineOptions option_2 = new PolylineOptions().color(Color.CYAN).width(2).add(latLngList.get(2), latLngList.get(3));
        Polyline polyline_2 = mMapboxMap.addPolyline(option_2);
        // Appended in this order so index 0 is the first axis and index 1 the second, which the
        // snap logic in convertSecondPointByIsOrthogonal relies on.
        mCatchLineList.add(polyline_1);
        mCatchLineList.add(polyline_2);
    }

    /**
     * 以第1个点和第2个点为基准，创建两条相互垂直的辅助线
     *
     * @return 两条辅助线的端点坐标，前两个点为第一条线，后两个点为第二条线
     */
    private List<LatLng> createCoordinateSystem(LatLng firstLatLng, LatLng secondLatLng) {
        // The first line runs from the second point through the first to its diagonal point; the
        // second line is the second point turned 90 degrees about the first in screen pixels, then
        // converted back. Because the turn is done on screen, the result depends on the current
        // camera and needs mProjection to be set.
        List<LatLng> latLngList = new ArrayList<>();
        // 第2个点关于第1个点的对角点坐标
        LatLng diagonalLatLng = VincentyDistanceAndAngleUtils.getDiagonalLatlng(secondLatLng, firstLatLng);
        // 第2个点绕第1个点旋转90度后的屏幕坐标
        PointF firstMvtPoint = VincentyDistanceAndAngleUtils.getRotatePoint(mProjection.toScreenLocation(firstLatLng),
                mProjection.toScreenLocation(secondLatLng), 90.0);
        LatLng firstMvtLatLng = mProjection.fromScreenLocation(firstMvtPoint);
        // 旋转点关于第1个点的对角点坐标
        LatLng firstDiagonalLatLng = VincentyDistanceAndAngleUtils.getDiagonalLatlng(firstMvtLatLng, firstLatLng);
        latLngList.add(secondLatLng);
        latLngList.add(diagonalLatLng);
        latLngList.add(firstMvtLatLng);
        latLngList.add(firstDiagonalLatLng);
        return latLngList;
    }
    // endregion 选点辅助========================================


    // region 绘制线Polyline========================================

    /**
     * 绘制控制线
     */
    private void drawOrUpdateControlPolyline(LatLng latLng) {
        // Nothing is drawn before the first marker or before the camera has reported a centre. The
        // line starts at the newest marker, and an existing line is moved with setPoints rather
        // than recreated.
        if (mAllControlMarkerList.size() < 1 || latLng == null) {
            return;
        }
        // 直线始末点集合
        mControlLineTwoLatlngList.clear();
        // 添加控制线起点
        LatLng controlMarkerLatLng = mAllControlMarkerList.get(mAllControlMarkerList.size() - 1).getPosition();
        mControlLineTwoLatlngList.add(controlMarkerLatLng);
        // 添加控制线终点
        LatLng controlPolylineLatLng = convertSecondPointByIsOrthogonal(controlMarkerLatLng, latLng);
        mControlLineTwoLatlngList.add(controlPolylineLatLng);
        // 更新当前控制线
        if (mControlPolyline != null) {
            mControlPolyline.setPoints(mControlLineTwoLatlngList);
        } else {
            PolylineOptions polylineOptions = new PolylineOptions()
                    .color(Color.RED)
                    .width(3)
                    .addAll(mControlLineTwoLatlngList);
            mControlPolyline = mMapboxMap.addPolyline(polylineOptions);
        }
    }

    /**
     * Chooses the control-line end point. With no assist mode on, the raw centre is returned;
     * otherwise the end is forced onto an allowed direction at the same distance from the start
     * and may then snap onto a helper line.
     */
    private LatLng convertSecondPointByIsOrthogonal(LatLng startLatLng, LatLng currentCenterLatLng) {
        LatLng adjustLatLng;
        if (mSwitchIsStraightLineOrthogonal.isChecked() && mAllControlMarkerList.size() >= 1) { // 直线辅助
            double newLineDistance = startLatLng.distanceTo(currentCenterLatLng);
            double currentAngle = VincentyDistanceAndAngleUtils.getAzimuthAngle(startLatLng, currentCenterLatLng);
            double policyLatitude = startLatLng.getLatitude();
            double policyLongitude = startLatLng.getLongitude();
            LatLng axisLatlng;
            // Azimuth sectors map to compass axes: [45, 135) east, [135, 225) south, [225, 315)
            // west, anything else north. For example a centre 30 m from the start at azimuth 100
            // degrees is replaced by the point 30 m due east of the start.
            if (currentAngle >= 45.0 && currentAngle < 135.0) { // 执行东方水平线
                axisLatlng = new LatLng(policyLatitude, policyLongitude + 1.0);
                adjustLatLng = VincentyDistanceAndAngleUtils.getLatLngInLine(startLatLng, axisLatlng, newLineDistance);
            } else if (currentAngle >= 135.0 && currentAngle < 225.0) { // 执行南方垂直线
                axisLatlng = new LatLng(policyLatitude - 1.0, policyLongitude);
                adjustLatLng = VincentyDistanceAndAngleUtils.getLatLngInLine(startLatLng, axisLatlng, newLineDistance);
            } else if (currentAngle >= 225.0 && currentAngle < 315.0) { // 执行西方水平线
                axisLatlng = new LatLng(policyLatitude, policyLongitude - 1.0);
                adjustLatLng = VincentyDistanceAndAngleUtils.getLatLngInLine(startLatLng, axisLatlng, newLineDistance);
            } else { // 执行北方垂直线
                axisLatlng = new LatLng(policyLatitude + 1.0, policyLongitude);
                adjustLatLng = VincentyDistanceAndAngleUtils.getLatLngInLine(startLatLng, axisLatlng, newLineDistance);
            }
            // 存在辅助线时，判断是否吸附到辅助线上
            if (mCatchLineList.size() <= 1)
                return adjustLatLng;
            // The first helper line is the north-south one, so its longitude is the original
            // marker's longitude; the second is east-west, so its latitude is the original
            // marker's latitude.
            List<LatLng> firstCatchLineLatLngList = mCatchLineList.get(0).getPoints();
            List<LatLng> secondCatchLineLatLngList = mCatchLineList.get(1).getPoints();
            double outFirstLng = firstCatchLineLatLngList.get(0).getLongitude();
            double outSecondLat = secondCatchLineLatLngList.get(0).getLatitude();
            // 两点的交点
            LatLng crossLatLng = new LatLng(outSecondLat, policyLongitude);
            // 敲桩点垂直线交点
            LatLng tickPointLatLng = new LatLng(policyLatitude, outFirstLng);
            // crossLatLng sits straight north or south of the start on the helper's latitude, and
            // tickPointLatLng straight east or west on the helper's longitude; the adjusted end
            // jumps to whichever is within the snap square, checking crossLatLng first, which lets
            // a rectangle close back onto the first point's axes.
            if (checkTwoPointCanBeCaught(adjustLatLng, crossLatLng)) {
                return crossLatLng;
            } else if (checkTwoPointCanBeCaught(adjustLatLng, tickPointLatLng)) {
                return tickPointLatLng;
            }
        } else if (mSwitchIsSlashLineOrthogonal.isChecked() && mAllControlMarkerList.size() >= 2) { // 斜线辅助
            // The candidate directions are the four end points of axes built around the newest
            // marker and the one before it: back toward the previous point, its opposite, and the
            // two perpendiculars. The nearest candidate to the centre sets the direction, and the
            // end is placed along it at the centre's distance from the start.
            double newLineDistance = startLatLng.distanceTo(currentCenterLatLng);
            LatLng secondLatLng = mAllControlMarkerList.get(mAllControlMarkerList.size() - 2).getPosition();
            List<LatLng> allLatLngList = createCoordinateSystem(startLatLng, secondLatLng);
            List<Double> allDistanceList = new ArrayList<>();
            for (LatLng latLng : allLatLngList) {
                allDistanceList.add(latLng.distanceTo(currentCenterLatLng));
            }
            Double minDistance = Collections.min(allDistanceList);
            int index = allDistanceList.indexOf(minDistance);
            LatLng axisLatlng = allLatLngList.get(index);
            adjustLatLng = VincentyDistanceAndAngleUtils.getLatLngInLine(startLatLng, axisLatlng, newLineDistance);
            // 存在辅助线时，判断是否吸附到辅助线上
            if (mCatchLineList.size() <= 1)
                return adjustLatLng;
            List<LatLng> catchFirstLineLatLngList = mCatchLineList.get(0).getPoints();
            List<LatLng> catchSecondLineLatLngList = mCatchLineList.get(1).getPoints();
            // Snap targets are the feet of perpendiculars from the adjusted end onto each helper
            // line, computed in screen pixels and converted back to lat-lng.
            PointF startPoint = mProjection.toScreenLocation(adjustLatLng);
            PointF firstAlphaPoint = mProjection.toScreenLocation(catchFirstLineLatLngList.get(0));
            PointF firstBetaPoint = mProjection.toScreenLocation(catchFirstLineLatLngList.get(1));
            PointF secondAlphaPoint = mProjection.toScreenLocation(catchSecondLineLatLngList.get(0));
            PointF secondBetaPoint = mProjection.toScreenLocation(catchSecondLineLatLngList.get(1));
            // 交点
            PointF crossPointF = MapVectorUtil.getFootOfPerpendicular(startPoint, firstAlphaPoint, firstBetaPoint);
            LatLng crossLatLng = mProjection.fromScreenLocation(crossPointF);
            // 敲桩点垂线交点
            PointF tickPointPointF = MapVectorUtil.getFootOfPerpendicular(startPoint, secondAlphaPoint, secondBetaPoint);
            LatLng tickPointLatLng = mProjection.fromScreenLocation(tickPointPointF);
            if (checkTwoPointCanBeCaught(adjustLatLng, crossLatLng)) {
                return crossLatLng;
            } else if (checkTwoPointCanBeCaught(adjustLatLng, tickPointLatLng)) {
                return tickPointLatLng;
            }
        } else { // 关闭辅助状态下，返回原始点
            return currentCenterLatLng;
        }
        return adjustLatLng;
    }

    /**
     * 绘制多边形面
     */
    private void drawOrUpdateControlPolygon(List<Marker> allControlMarkerList) {
        if (mControlPolygon != null) {
            mMapboxMap.removePolygon(mControlPolygon);
            mControlPolygon = null;
        }
        if (allControlMarkerList.size() >= 3) {
            List<LatLng> polygonPoints = new ArrayList<>();
            for (Marker marker : allControlMarkerList) {
                polygonPoints.add(marker.getPosition());
            }
            PolygonOptions fillOptions = new PolygonOptions()
                    .addAll(polygonPoints)
                    .alpha(0.3f)
                    .fillColor(Color.GREEN);
            mControlPolygon = mMapboxMap.addPolygon(fillOptions);
            // The area comes from MapVectorUtil.calculateArea and is shown as a float with a
            // square-metre unit.
            float area = MapVectorUtil.calculateArea(polygonPoints);
            mTvShowArea.setText("面积 : " + area + "㎡");
        }
    }
    // endregion 绘制线Polyline

    /**
     * 绘制控制点Marker
     */
    private void drawControlMarker(LatLng controlPointLatLng) {
        // The icon is chosen from the list size before the add, so only the very first marker gets
        // the start icon.
        if (mMarkerOptions == null) {
            mMarkerOptions = new MarkerOptions();
        }
        // 使用自定义的Marker添加到mapboxMap
        mMarkerOptions.title("控制点")
                .position(controlPointLatLng)
                .icon(IconFactory.getInstance(MapBoxForPolygonActivity.this)
                        .fromResource(mAllControlMarkerList.size() == 0 ?
                                R.drawable.ic_map_start_point : R.drawable.ic_map_temp_point));
        Marker marker = mMapboxMap.addMarker(mMarkerOptions);
        mAllControlMarkerList.add(marker);
    }

    /**
     * 判断两个点是否可以相互吸附
     */
    private boolean checkTwoPointCanBeCaught(LatLng firstLatLng, LatLng secondLatLng) {
        // Compares in screen pixels: true when the first point lies in a square of 10 dp each side
        // around the second. At density 3 that means within 30 px horizontally and vertically, so
        // snapping feels the same at every zoom level.
        PointF firstBasicPf = mProjection.toScreenLocation(firstLatLng);
        PointF secondBasicPf = mProjection.toScreenLocation(secondLatLng);
        float half = 10 * mScreenDensity;
        mCheckRectF.set(secondBasicPf.x - half, secondBasicPf.y - half,
                secondBasicPf.x + half, secondBasicPf.y + half);
        return mCheckRectF.contains(firstBasicPf.x, firstBasicPf.y);
    }

    /**
     * Removes every helper line from the map and empties the list so a later drawCatchLines starts
     * fresh.
     */
    private void clearCatchLines() {
        for (Polyline polyline : mCatchLineList) {
            mMapboxMap.removePolyline(polyline);
        }
        mCatchLineList.clear();
    }

    /**
     * Returning true on ACTION_DOWN and ACTION_MOVE during a drag consumes the gesture, so the map
     * does not pan while a marker is moved; every other case returns false and the map handles the
     * touch.
     */
    private boolean editTouchAndMove(MotionEvent event, RectF indicatingRect) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_CANCEL:
                mMoveMarker = null;
                break;
            case MotionEvent.ACTION_DOWN: {
                boolean isFind = false;
                // 判断touch坐标在可编辑的图形上
                for (Marker marker : mAllControlMarkerList) {
                    PointF markerRectF = mProjection.toScreenLocation(marker.getPosition());
                    if (indicatingRect.contains(markerRectF.x, markerRectF.y)) {
                        mMoveMarker = marker;
                        mMovePointF.set(0, 0);
                        isFind = true;
                        break;
                    }
                }
                if (!isFind) {
                    mMoveMarker = null;
                } else {
                    return true;
                }
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                if (mMoveMarker != null) {
                    boolean isFindPolyline = false;
                    // The old position is read before the loop, so every fixed edge that ends at
                    // the marker is found by exact coordinate equality even after the marker has
                    // moved; in a closed shape that is normally two edges.
                    LatLng markerLatLng = mMoveMarker.getPosition();
                    mMovePointF.set(event.getX(), event.getY());
                    LatLng newLatLng = mProjection.fromScreenLocation(mMovePointF);
                    for (int i = 0; i < mAllPolylineNoControlList.size(); i++) {
                        Polyline polyline = mAllPolylineNoControlList.get(i);
                        isFindPolyline = false;
                        List<LatLng> polylineLatLngList = polyline.getPoints();
                        for (LatLng polylineLatLng : polylineLatLngList) {
                            if (polylineLatLng.equals(markerLatLng)) {
                                isFindPolyline = true;
                                break;
                            }
                        }
                        if (isFindPolyline) {
                            int oldIndex = polylineLatLngList.indexOf(markerLatLng);
                            if (oldIndex >= 0) {
                                mMoveMarker.setPosition(newLatLng);
                                int oldMarkerIndex = mAllControlMarkerList.indexOf(mMoveMarker);
                                if (oldMarkerIndex >= 0)
                                    mAllControlMarkerList.set(oldMarkerIndex, mMoveMarker);
                                // Only the matching vertex of the edge is replaced and pushed back
                                // with setPoints; the edge keeps its place in the list, so edge
                                // and label ordering stay aligned.
                                polylineLatLngList.set(oldIndex, newLatLng);
                                polyline.setPoints(polylineLatLngList);
                                mAllPolylineNoControlList.set(i, polyline);
                            }
                        }
                    }
                    // 更新多边形
                    drawOrUpdateControlPolygon(mAllControlMarkerList);
                    // 更新线和距离中点信息
                    drawAllLineDistanceMarker();
                    return true;
                }
            }
            break;
            case MotionEvent.ACTION_UP:
                mMoveMarker = null;
                break;
        }
        return false;
    }

    /**
     * 为所有固定线绘制距离Marker
     */
    private void drawAllLineDistanceMarker() {
        if (mMarkerOptions == null) {
            mMarkerOptions = new MarkerOptions();
        }
        // 清空线距离Marker以及其bitmap
        for (Marker marker : mAllDistanceMarkerList) {
            mMapboxMap.removeMarker(marker);
            Bitmap oldBitmap = marker.getIcon().getBitmap();
            if (oldBitmap != null && !oldBitmap.isRecycled()) {
                oldBitmap.recycle();
            }
        }
        mAllDistanceMarkerList.clear();
        // 把所有的固定线都显示对应的距离Marker
        String distanceStr;
        for (Polyline polyline : mAllPolylineNoControlList) {
            List<LatLng> polylinePointList = polyline.getPoints();
            LatLng firstLatLng = polylinePointList.get(0);
            LatLng secondLatLng = polylinePointList.get(1);
            // The label sits at the plain average of the two end points: (22.000, 108.0) and
            // (22.002, 108.0) put it at (22.001, 108.0). Its text is the point-to-point distance
            // formatted by formatDecimal_1 with the metre suffix.
            double centerLat = (firstLatLng.getLatitude() + secondLatLng.getLatitude()) / 2.0;
            double centerLng = (firstLatLng.getLongitude() + secondLatLng.getLongitude()) / 2.0;
            mDistanceCenterLatlng.setLatitude(centerLat);
            mDistanceCenterLatlng.setLongitude(centerLng);
            distanceStr = NumberFormatUtil.formatDecimal_1(polylinePointList.get(0).distanceTo(polylinePointList.get(1)));
            // 使用带有信息的自定义Marker添加到mapboxMap
            mMarkerOptions.title(TYPE_MARKER_DISTANCE)
                    .position(mDistanceCenterLatlng)
                    .icon(IconFactory.getInstance(this).fromBitmap(BitmapUtil.text2BitmapForMap(distanceStr + "米")));
            Marker distanceMarker = mMapboxMap.addMarker(mMarkerOptions);
            // 添加到距离Marker列表
            mAllDistanceMarkerList.add(distanceMarker);
        }
    }

    /**
     * 初始化地图参数,加载底图
     */
    private void initMapView(Bundle savedInstanceState) {
        // Everything that needs the map runs inside the ready callback. The camera-move listener
        // is added last, so the camera animation started while restoring a passed-in polygon finds
        // mIsClosure already true.
        mMapView.onCreate(savedInstanceState);
        mMapView.getMapAsync(mapboxMap -> {
            mMapboxMap = mapboxMap;
            mProjection = mMapboxMap.getProjection();
            // The location component is enabled only once the style has finished loading.
            mMapboxMap.setStyle(mMapNormalStyleBuilder, style -> enableMapboxLocationComponent());

            initInfoWindow();
            initIntentAreaGeoJson();
            drawCompanyAndSelectedPointMarker();
            // Must follow initIntentAreaGeoJson, which makes the confirm button visible; in
            // view-only mode this hides it again.
            initEditMode();
            if (!mIsMapCanEditFromLastActivity) {
                ToastUtils.showLong("温馨提示：当前为查看模式，您可以继续编辑图形查看面积属性等，但是不能修改原数据");
            }
            mMapboxMap.addOnCameraMoveListener(this);
        });
    }

    /**
     * 点位是否在任务区内
     *
     * @param latLng 坐标点
     */
    private boolean isPointInTaskArea(LatLng latLng) {
        // Hit-tests the rendered task-area fill layer at the point's screen position, so a point
        // off screen, or checked before the layer has been drawn, counts as outside.
        PointF pointF = mMapboxMap.getProjection().toScreenLocation(latLng);
        return mMapboxMap.queryRenderedFeatures(pointF, "LAYER_ID_TASK_AREA_FILL").size() > 0;
    }


    /**
     * 初始化屏幕信息
     */
    private void initScreenData() {
        // Density is read once here; the touch hit area and the snap square scale with it.
        mScreenDensity = getResources().getDisplayMetrics().density;
    }

    // region 免于findViewById=================================
    @OnClick({R.id.btn_select_point, R.id.btn_undo, R.id.btn_closure, R.id.btn_forced_correction,
            R.id.ibtn_finish_back, R.id.btn_draw_area_ok, R.id.ibtn_refresh_map, R.id.ibtn_switch_map_type,
            R.id.ibtn_reset_location})
    public void onViewClicked(View view) {
        // Uses the control line's end point, which may have been snapped, when the line exists;
        // otherwise the raw screen centre, as for the very first point.
        LatLng currentSelectLatLng;
        if (mControlLineTwoLatlngList.size() > 1) {
            currentSelectLatLng = mControlLineTwoLatlngList.get(1);
        } else {
            currentSelectLatLng = mScreenCenterLatlng;
        }
        switch (view.getId()) {
            case R.id.ibtn_finish_back:
                finish();
                break;
            // Refuses the point if the pending control line crosses any fixed edge or if the point
            // lies outside the task area. On success the control line object itself becomes a
            // fixed blue edge and a new control line starts at the new marker. The first point has
            // no control line, so it only adds a marker and hides the crosshair.
            case R.id.btn_select_point: {
                // 检查新线段是否和之前的线段存在交叉
                if (mControlPolyline != null) {
                    for (Polyline polyline : mAllPolylineNoControlList) {
                        if (MapVectorUtil.intersect(polyline, mControlPolyline)) {
                            ToastUtils.showShort("线段之间不能相交");
                            return;
                        }
                    }
                }
                if (!isPointInTaskArea(currentSelectLatLng)) {
                    ToastUtils.showShort("所选点不在任务区内，请重试");
                    return;
                }
                // 绘制控制点并记录
                drawControlMarker(currentSelectLatLng);
                // 把当前线加入到链表中，并绘制返回线
                if (mControlPolyline != null) {
                    mControlPolyline.setColor(Color.BLUE);
                    mAllPolylineNoControlList.add(mControlPolyline);
                }
                mControlPolyline = null;
                // 更新控制线
                drawOrUpdateControlPolyline(currentSelectLatLng);
                // 更新距离Marker
                drawAllLineDistanceMarker();
                // 更新中心点位图标
                if (mIvCenterPoint.getVisibility() == View.VISIBLE) {
                    mIvCenterPoint.setVisibility(View.GONE);
                }
                // 更新多边形面积
                drawOrUpdateControlPolygon(mAllControlMarkerList);
            }
            break;
            // In the closed state undo reopens the shape: it drops the closing edge and its label
            // and restarts the control line, leaving all markers in place. In the open state it
            // removes the newest marker and then the newest fixed edge with its label, so A, B, C
            // with edges AB and BC becomes A, B with edge AB.
            case R.id.btn_undo:
                if (mBtnDrawAreaOk.getVisibility() == View.VISIBLE) {
                    mBtnDrawAreaOk.setVisibility(View.GONE);
                }
                if (mAllControlMarkerList.size() == 0) { // 在有控制点的状态开启撤销
                    ToastUtils.showShort("请先选点");
                    return;
                }
                // 关闭编辑
                if (mSwitchIsEdit.isChecked()) {
                    mSwitchIsEdit.setChecked(false);
                }
                if (mIsClosure) { // 当前为闭合状态下
                    mIsClosure = false;
                    // 移除最后一条线
                    int lastPolyLineIndex = mAllPolylineNoControlList.size() - 1;
                    Polyline lastPolyline = mAllPolylineNoControlList.get(lastPolyLineIndex);
                    mMapboxMap.removePolyline(lastPolyline);
                    mAllPolylineNoControlList.remove(lastPolyline);
                    // 移除末尾的距离标签
                    Marker distanceMarker = mAllDistanceMarkerList.get(lastPolyLineIndex);
                    mMapboxMap.removeMarker(distanceMarker);
                    // 更新距离Marker
                    drawAllLineDistanceMarker();
                    // 添加控制线
                    mControlPolyline = null;
                    drawOrUpdateControlPolyline(mScreenCenterLatlng);
                    return;
                } else if (mAllControlMarkerList.size() > 0) { // 当前为控制点状态下
                    // 移除最后一个控制点
                    Marker lastMarker = mAllControlMarkerList.get(mAllControlMarkerList.size() - 1);
                    mMapboxMap.removeMarker(lastMarker);
                    mAllControlMarkerList.remove(lastMarker);
                    // 在有一个地图点的状态下撤销，把斜线辅助功能关闭
                    if (mAllControlMarkerList.size() == 1 && mControlPolyline != null && mSwitchIsSlashLineOrthogonal.isChecked()) {
                        mSwitchIsSlashLineOrthogonal.setChecked(false);
                    }
                    // 在地图点移除为0的状态下撤销，移除多余的控制线
                    if (mAllControlMarkerList.size() == 0 && mControlPolyline != null) {
                        // 移除当前控制线
                        mMapboxMap.removePolyline(mControlPolyline);
                        mControlLineTwoLatlngList.clear();
                        mControlPolyline = null;
                        // 关闭垂直线辅助功能
                        if (mSwitchIsStraightLineOrthogonal.isChecked()) {
                            mSwitchIsStraightLineOrthogonal.setChecked(false);
                        }
                        // 显示中心点位图标
                        if (mIvCenterPoint.getVisibility() == View.GONE) {
                            mIvCenterPoint.setVisibility(View.VISIBLE);
                        }
                    }
                    // 更新多边形面积
                    drawOrUpdateControlPolygon(mAllControlMarkerList);
                }
                // 移除多边形 - 撤销至地图点小于3个时，多边形闭合失效
                if (mAllControlMarkerList.size() < 3 && mControlPolygon != null) {
                    mMapboxMap.removePolygon(mControlPolygon);
                    mControlPolygon = null;
                }
                if (mAllPolylineNoControlList.size() > 0) {
                    // 移除最后一条边
                    Polyline lastPolygonLine = mAllPolylineNoControlList.get(mAllPolylineNoControlList.size() - 1);
                    int lastIndex = mAllPolylineNoControlList.indexOf(lastPolygonLine);
                    // 移除距离标签
                    Marker rangeFlagMarker = mAllDistanceMarkerList.get(lastIndex);
                    mMapboxMap.removeMarker(rangeFlagMarker);
                    // 回收bitmap
                    Bitmap oldBitmap = rangeFlagMarker.getIcon().getBitmap();
                    if (oldBitmap != null && !oldBitmap.isRecycled()) {
                        oldBitmap.recycle();
                    }
                    // 移除过时线
                    mMapboxMap.removePolyline(lastPolygonLine);
                    mAllPolylineNoControlList.remove(lastPolygonLine);
                }
                drawAllLineDistanceMarker();
                break;
            // The same crossing check as for a new point guards the closing edge. In onCameraMove
            // the control line's end was already snapped to the first marker when the closure
            // button appeared, so the copied line closes the ring. The red control line is
            // replaced by a blue copy and removed.
            case R.id.btn_closure: {
                // 检查新线段和之前的线段是否存在交叉
                if (mControlPolyline != null) {
                    for (Polyline polyline : mAllPolylineNoControlList) {
                        if (MapVectorUtil.intersect(polyline, mControlPolyline)) {
                            ToastUtils.showShort("不能相交");
                            return;
                        }
                    }
                }
                mIsClosure = true;
                // 把当前线加入到链表中并绘制返回线
                if (mControlPolyline != null) {
                    List<LatLng> polyLineLatLngList = mControlPolyline.getPoints();
                    PolylineOptions polylineOptions = new PolylineOptions()
                            .color(Color.BLUE)
                            .width(3)
                            .addAll(polyLineLatLngList);
                    Polyline newPolyline = mMapboxMap.addPolyline(polylineOptions);
                    mAllPolylineNoControlList.add(newPolyline);
                    mMapboxMap.removePolyline(mControlPolyline);
                }
                mControlPolyline = null;
                // 显示出“确认图形”按钮
                if (mBtnDrawAreaOk.getVisibility() == View.GONE) {
                    mBtnDrawAreaOk.setVisibility(View.VISIBLE);
                }
                // 如果是查看模式，不允许出现
                if (!mIsMapCanEditFromLastActivity) {
                    mBtnDrawAreaOk.setVisibility(View.GONE);
                }
                // 更新多边形
                drawOrUpdateControlPolygon(mAllControlMarkerList);
                // 更新线和距离中点信息
                drawAllLineDistanceMarker();
            }
            break;
            // Every vertex must lie in the rendered task area and no two fixed edges may intersect
            // according to MapVectorUtil.intersect. The GeoJSON ring lists the vertices as
            // [longitude, latitude] and repeats the first at the end.
            case R.id.btn_draw_area_ok: {
                // 存在非任务区内的点，不让确认图形
                for (Marker marker : mAllControlMarkerList) {
                    if (!isPointInTaskArea(marker.getPosition())) {
                        ToastUtils.showShort("存在非任务区内的点，请重试");
                        return;
                    }
                }
                // 判断线段之间不存在相交（目前效果是一条线和其他线之间的相交）
                for (Polyline polyline_a : mAllPolylineNoControlList) {
                    for (Polyline polyline_b : mAllPolylineNoControlList) {
                        if (polyline_a.equals(polyline_b)) {
                            continue;
                        }
                        if (MapVectorUtil.intersect(polyline_a, polyline_b)) {
                            ToastUtils.showShort("场地区域绘制异常，请检查后再试");
                            return;
                        }
                    }
                }
                // 寻找GeoJson需要的坐标集合
                GeoPolygonBean geoPolygonJsonBean = new GeoPolygonBean();
                geoPolygonJsonBean.setType("Polygon");
                List<LatLng> courtLatLngList = new ArrayList<>(); // 用于计算面积列表
                List<List<Double>> coordinatesList = new ArrayList<>();
                List<List<List<Double>>> coordinatesListList = new ArrayList<>();
                List<Double> latLngList; // 辅助构建目标列表
                // For A(22.1, 108.1), B(22.1, 108.2), C(22.2, 108.2) the coordinates become
                // [[[108.1, 22.1], [108.2, 22.1], [108.2, 22.2], [108.1, 22.1]]]: one ring inside
                // the outer list that a Polygon needs.
                for (Marker marker : mAllControlMarkerList) {
                    LatLng latLng = marker.getPosition();
                    latLngList = new ArrayList<>();
                    latLngList.add(latLng.getLongitude());
                    latLngList.add(latLng.getLatitude());
                    // 构建GeoJson的coordinates数组
                    coordinatesList.add(latLngList);
                    // 构建面积计算的坐标数组
                    courtLatLngList.add(latLng);
                }
                // 构建GeoJson的coordinates数组
                latLngList = new ArrayList<>();
                LatLng firstLatLng = mAllControlMarkerList.get(0).getPosition();
                latLngList.add(firstLatLng.getLongitude());
                latLngList.add(firstLatLng.getLatitude());
                coordinatesList.add(latLngList);
                coordinatesListList.add(coordinatesList);
                geoPolygonJsonBean.setCoordinates(coordinatesListList);

                String geoJson = new Gson().toJson(geoPolygonJsonBean);

                // 面积算法
                float area = MapVectorUtil.calculateArea(courtLatLngList);
                // The area is truncated to a whole number before being returned: 1234.9 becomes
                // "1234".
                String areaStr = (int) area + "";
                Intent dataIntent = new Intent()
                        .putExtra(MAP_RESULT_AREA_GEOJSON, geoJson)
                        .putExtra(MAP_RESULT_AREA_MEASURE, areaStr);
                setResult(RESULT_OK, dataIntent);
                MapBoxForPolygonActivity.this.finish();
            }
            break;
            // Allowed only on a closed shape with exactly four markers, and only after the user
            // confirms in a dialog.
            case R.id.btn_forced_correction: {
                if (!mIsClosure) {
                    ToastUtils.showShort("未闭合");
                    return;
                }
                if (mAllControlMarkerList.size() != 4) {
                    ToastUtils.showShort("不符合纠偏条件，仅支持四点闭合图形");
                    return;
                }
                DialogUtils.createDialogForPortrait(this, "强制纠偏，将把四点图形的第三个点强制纠正，是否确认?",
                        new DialogUtils.OnOkOrCancelClickListener() {
                            @Override
                            public void clickRightOKButton() {
                                forcedCorrection();
                            }

                            @Override
                            public void clickLeftCancelButton() {

                            }
                        });
            }
            break;
            // Needs a network connection. After confirmation the cached task-area data is deleted
            // and reloaded, and the first-draw flag is reset so the camera moves to the task area
            // again.
            case R.id.ibtn_refresh_map:
                if (!NetUtil.isConnected(this)) {
                    ToastUtils.showShort("网络未连接，无法使用重新加载地图功能");
                    return;
                }
                DialogUtils.createDialogForPortrait(this, "将清除该区域的地图并重新加载，是否确认?",
                        new DialogUtils.OnOkOrCancelClickListener() {
                            @Override
                            public void clickRightOKButton() {
                                if (mDrawTaskAreaHelper != null) {
                                    mDrawTaskAreaHelper.deleteLocalTaskAreaData();
                                }
                                mIsFirstTimeDrawGeoJson = true;
                                loadTaskAreaDataAndDrawLayer();
                            }

                            @Override
                            public void clickLeftCancelButton() {

                            }
                        });
                break;
            case R.id.ibtn_switch_map_type:
                if (mMapboxMap == null) {
                    break;
                }
                // The location component is disabled before the style change and re-enabled in the
                // style callback. The style load also fires the listener from setListener, which
                // redraws the task-area layer. The button icon shows the style the next tap will
                // switch to.
                disableMapboxLocationComponent();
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
            case R.id.ibtn_reset_location:
                // Alternates between the loaded shape's bounds with 200 px padding and the
                // task-area camera from the helper; with no saved bounds each tap goes to the task
                // area.
                if (mIsZoomToTaskAreaMode && mCourtAreaBounds != null) {
                    mIsZoomToTaskAreaMode = false;
                    CameraUpdate zoomCameraUpdate = CameraUpdateFactory.newLatLngBounds(mCourtAreaBounds, 200);
                    mMapboxMap.animateCamera(zoomCameraUpdate);
                } else {
                    mIsZoomToTaskAreaMode = true;
                    if (mDrawTaskAreaHelper != null) {
                        mDrawTaskAreaHelper.moveMapCamera(true);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 强制矫正四点图形的第四个点
     */
    public void forcedCorrection() {
        LatLng firstLatLng = mAllControlMarkerList.get(0).getPosition();
        LatLng secondLatLng = mAllControlMarkerList.get(1).getPosition();
        LatLng thirdLatLng = mAllControlMarkerList.get(2).getPosition();
        LatLng fourthLatLng = mAllControlMarkerList.get(3).getPosition();

        LatLng oldCenter = new LatLng((firstLatLng.getLatitude() + thirdLatLng.getLatitude()) / 2.0,
                (firstLatLng.getLongitude() + thirdLatLng.getLongitude()) / 2.0);

        LatLng newThirdLatLng = VincentyDistanceAndAngleUtils.getDiagonalLatlng(secondLatLng, oldCenter);

        // 更新第四个标记
        for (int i = 0; i < mAllPolylineNoControlList.size(); i++) {
            Polyline polyline = mAllPolylineNoControlList.get(i);
            boolean isFindPolyline = false;
            List<LatLng> polylineLatLngList = polyline.getPoints();
            for (LatLng polylineLatLng : polylineLatLngList) {
                if (polylineLatLng.equals(fourthLatLng)) {
                    isFindPolyline = true;
                    break;
                }
            }
            if (!isFindPolyline) { // 不存在则跳过
                continue;
            }
            int oldIndex = polylineLatLngList.indexOf(fourthLatLng);
            if (oldIndex < 0) { // 不存在这一个坐标点，则跳过
                continue;
            }
            // 更新mAllControlMarkerList的第四个Marker
            Marker thirdMarker = mAllControlMarkerList.get(3);
            thirdMarker.setPosition(newThirdLatLng);
            mAllControlMarkerList.set(3, thirdMarker);

            // 更新所有mAllPolylineNoControlList中的坐标点
            polylineLatLngList.set(oldIndex, newThirdLatLng);
            polyline.setPoints(polylineLatLngList);
            mAllPolylineNoControlList.set(i, polyline);
        }
        // 更新多边形
        drawOrUpdateControlPolygon(mAllControlMarkerList);
        // 更新线和距离中点信息
        drawAllLineDistanceMarker();
    }
    // endregion 免于findViewById=================================

    // region Gson=========================================
    private void initIntentAreaGeoJson() {
        // Only text that starts with "{" is parsed, and only the first ring is read. Its last
        // position is skipped because a GeoJSON ring repeats the first; each [longitude, latitude]
        // pair becomes a LatLng, so a five-position ring yields four markers and four edges.
        String areaGeoJsonStr = getIntent().getStringExtra(KEY_COURT_AREA_JSON);
        if (areaGeoJsonStr != null && !areaGeoJsonStr.equals("") && areaGeoJsonStr.trim().startsWith("{")) {
            mGson = new Gson();
            GeoPolygonBean areaPolygonBean = mGson.fromJson(areaGeoJsonStr, GeoPolygonBean.class);
            List<List<List<Double>>> coordinatesList = areaPolygonBean.getCoordinates();
            List<List<Double>> firstList = coordinatesList.get(0);
            // 往 mAllControlMarkerList 添加数据
            for (int i = 0; i < firstList.size() - 1; i++) {
                List<Double> pointList = firstList.get(i);
                LatLng latLng = new LatLng(pointList.get(1), pointList.get(0));
                drawControlMarker(latLng);
            }
            // 绘制线
            for (int i = 0; i < mAllControlMarkerList.size() - 1; i++) {
                LatLng startLatLng = mAllControlMarkerList.get(i).getPosition();
                LatLng secondLatLng = mAllControlMarkerList.get(i + 1).getPosition();
                // 把当前线加入到链表中并绘制返回线
                PolylineOptions polylineOptions = new PolylineOptions()
                        .color(Color.BLUE)
                        .width(3)
                        .add(startLatLng, secondLatLng);
                Polyline newPolyline = mMapboxMap.addPolyline(polylineOptions);
                mAllPolylineNoControlList.add(newPolyline);
            }
            // 添加最后的闭合的线
            LatLng firstLatLng = mAllControlMarkerList.get(mAllControlMarkerList.size() - 1).getPosition();
            LatLng finalLatLng = mAllControlMarkerList.get(0).getPosition();
            PolylineOptions polylineOptions = new PolylineOptions()
                    .color(Color.BLUE)
                    .width(3)
                    .add(firstLatLng, finalLatLng);
            Polyline finalPolyline = mMapboxMap.addPolyline(polylineOptions);
            mAllPolylineNoControlList.add(finalPolyline);
            // 更新距离标记
            drawAllLineDistanceMarker();

            // 关闭准星
            mIvCenterPoint.setVisibility(View.GONE);
            // 移除控制线
            if (mControlPolyline != null) {
                mMapboxMap.removePolyline(mControlPolyline);
                mControlPolyline = null;
            }
            // 闭合标记
            mIsClosure = true;
            // 选点按钮隐藏，闭合按钮显示，绘制完成显示
            mBtnSelectPoint.setVisibility(View.GONE);
            mBtnDrawAreaOk.setVisibility(View.VISIBLE);
            mBtnClosure.setVisibility(View.VISIBLE);
            // 调整相机视角
            List<LatLng> courtLatLngList = new ArrayList<>();
            // Copies of the marker positions are passed in for the bounds calculation.
            for (Marker marker : mAllControlMarkerList) {
                courtLatLngList.add(new LatLng(marker.getPosition()));
            }
            // 调整缩放大小及获取场地区域大小
            adjustCourtZoomLevelAndSaveBounds(courtLatLngList);
            // 添加场地面积
            drawOrUpdateControlPolygon(mAllControlMarkerList);
        }
    }

    // endregion Gson===========================================

    private void initInfoWindow() {
        // Chooses the info window by marker title: null gives no custom view, distance labels get
        // an editable window while the shape is open and a read-only one after closure, and every
        // other title gets the read-only window.
        mMapboxMap.setInfoWindowAdapter(marker -> {
            String title = marker.getTitle();
            if (title == null) {
                return null;
            } else if (title.equals(TYPE_MARKER_DISTANCE)) {
                if (mIsClosure) {
                    View windowLayout = View.inflate(MapBoxForPolygonActivity.this, R.layout.map_custom_infowindow_normal, null);
                    TextView title_name = windowLayout.findViewById(R.id.tv_marker_title);
                    title_name.setText(title);
                    return windowLayout;
                } else {
                    View windowLayout = View.inflate(MapBoxForPolygonActivity.this, R.layout.map_custom_infowindow_edit_distance, null);
                    EditText editText = windowLayout.findViewById(R.id.et_input_new_distance);
                    windowLayout.findViewById(R.id.ll_ok).setOnClickListener(view -> {
                        // Empty, non-numeric and values of at least 1,000,000 are refused with a
                        // toast before anything changes.
                        String text = editText.getText().toString().trim();
                        if (text.equals("")) {
                            ToastUtils.showShort("新距离不能为空");
                            return;
                        }
                        // Non-numeric input, such as a lone ".", is refused with a toast.
                        double distance;
                        try {
                            distance = Double.valueOf(text);
                        } catch (NumberFormatException e) {
                            ToastUtils.showShort("请输入有效的数字");
                            return;
                        }
                        if (distance >= 1000000) {
                            ToastUtils.showShort("您输入的距离过大，请重试");
                            return;
                        }
                        // 获取目标线
                        int oldPolyLineIndex = mAllPolylineNoControlList.size() - 1;
                        Polyline oldPolyline = mAllPolylineNoControlList.get(oldPolyLineIndex);
                        List<LatLng> polylineLatLngList = oldPolyline.getPoints();
                        if (polylineLatLngList.size() == 0) {
                            ToastUtils.showShort("未获取到控制线坐标，请撤销后再试");
                            return;
                        }
                        // A copy of the edge's points is kept so the edge can be put back if the
                        // new length causes a crossing.
                        List<LatLng> oldLongestLineLatLngList = new ArrayList<>();
                        for (LatLng latLng : polylineLatLngList) {
                            oldLongestLineLatLngList.add(new LatLng(latLng.getLatitude(), latLng.getLongitude()));
                        }
                        // 利用经纬度修改距离
                        LatLng startLatLng = polylineLatLngList.get(0);
                        LatLng endLatLng = polylineLatLngList.get(1);
                        // 获取经纬度
                        LatLng newEndLatLng = VincentyDistanceAndAngleUtils.getLatLngInLine(startLatLng, endLatLng, distance);
                        polylineLatLngList.set(1, newEndLatLng);
                        oldPolyline.setPoints(polylineLatLngList);
                        // 判断线交
                        for (Polyline polyline : mAllPolylineNoControlList) {
                            if (MapVectorUtil.intersect(polyline, oldPolyline)) {
                                oldPolyline.setPoints(oldLongestLineLatLngList);
                                ToastUtils.showShort("不能相交");
                                return;
                            }
                        }
                        // 修改界面
                        mAllPolylineNoControlList.set(oldPolyLineIndex, oldPolyline);
                        // 更新末尾控制点位置
                        int endMarkerIndex = mAllControlMarkerList.size() - 1;
                        Marker endMarker = mAllControlMarkerList.get(endMarkerIndex);
                        endMarker.setPosition(newEndLatLng);
                        mAllControlMarkerList.set(endMarkerIndex, endMarker);
                        // 更新多边形
                        drawOrUpdateControlPolygon(mAllControlMarkerList);
                        // 更新所有边显示距离
                        drawAllLineDistanceMarker();
                    });
                    return windowLayout;
                }
            } else {
                View windowLayout = View.inflate(MapBoxForPolygonActivity.this, R.layout.map_custom_infowindow_normal, null);
                TextView title_name = windowLayout.findViewById(R.id.tv_marker_title);
                title_name.setText(title);
                return windowLayout;
            }
        });
    }

    @Override
    public void onCameraMove() {
        // Drives drawing while the shape is open: it follows the camera target, stretches the
        // control line, decides whether the closure button replaces the select button, and
        // refreshes the length and area text.
        CameraPosition cameraPosition = mMapboxMap.getCameraPosition();
        // 闭合后不再绘制控制点
        if (mIsClosure) {
            if (!mTvShowControlLineLength.getText().toString().equals("控制线长度 : ")) {
                mTvShowControlLineLength.setText("控制线长度 : ");
            }
            return;
        }
        // 更新当前中心点
        mScreenCenterLatlng = cameraPosition.target;
        // 更新控制线
        drawOrUpdateControlPolyline(mScreenCenterLatlng);
        // 检测是否能闭合
        if (mAllControlMarkerList.size() >= 3) {
            LatLng firstMarkerLatLng = mAllControlMarkerList.get(0).getPosition();
            // 窗口中心点
            LatLng centerLatLng = mControlPolyline != null && mControlPolyline.getPoints().size() > 1 ? mControlPolyline.getPoints().get(1) : mScreenCenterLatlng;
            if (checkTwoPointCanBeCaught(centerLatLng, firstMarkerLatLng)) {
                List<LatLng> controlLineLatLngList = mControlPolyline.getPoints();
                controlLineLatLngList.set(1, firstMarkerLatLng);
                mControlPolyline.setPoints(controlLineLatLngList);
                // 显示闭合按钮,隐藏选点按钮
                if (mBtnSelectPoint.getVisibility() == View.VISIBLE || mBtnClosure.getVisibility() == View.GONE) {
                    mBtnSelectPoint.setVisibility(View.GONE);
                    mBtnClosure.startAnimation(AnimationUtils.loadAnimation(this, R.anim.pop_scale_enter_center));
                    mBtnClosure.setVisibility(View.VISIBLE);
                }
            } else {
                // 隐藏闭合按钮,显示选点按钮
                if (mBtnSelectPoint.getVisibility() == View.GONE || mBtnClosure.getVisibility() == View.VISIBLE) {
                    mBtnSelectPoint.setVisibility(View.VISIBLE);
                    mBtnClosure.setVisibility(View.GONE);
                }
            }
        } else {
            if (mBtnSelectPoint.getVisibility() == View.GONE || mBtnClosure.getVisibility() == View.VISIBLE) {
                mBtnSelectPoint.setVisibility(View.VISIBLE);
                mBtnClosure.setVisibility(View.GONE);
            }
        }
        // 更新控制线长度
        if (mControlPolyline != null) {
            List<LatLng> controlLineLatLngList = mControlPolyline.getPoints();
            String lengthStr = NumberFormatUtil.formatDecimal_1(controlLineLatLngList.get(0).distanceTo(controlLineLatLngList.get(1)));
            mTvShowControlLineLength.setText("控制线长度 : " + lengthStr + "米");
        } else {
            mTvShowControlLineLength.setText("控制线长度 : ");
        }
        // With fewer than three markers there is no polygon, so a stale area value is cleared.
        if (mAllControlMarkerList.size() < 3) {
            if (!mTvShowArea.getText().toString().equals("面积 : ")) {
                mTvShowArea.setText("面积 : ");
            }
        }
    }
}
