/*
 * Shows a Mapbox map on which the user picks one point inside a task area and hands it back to the
 * calling screen as a GeoJSON Point plus the area's name and code. One of the two static launchers
 * packs the inputs into a Bundle stored under INTENT_BUNDLE; onCreate reads it, and the
 * getMapAsync callback draws the passed-in markers, sets up info windows and map clicks, then
 * loads the style. Each time a style finishes loading, the line, polygon and task-area layers are
 * drawn again. A map click moves the single selection marker and runs isPointInTaskArea, which
 * stores the area name and code that selectThisPoint later returns. selectThisPoint checks the
 * point again before it sets the result and closes.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.activity;

import android.animation.TypeEvaluator;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mapbox.geojson.Feature;
import com.mapbox.mapboxsdk.annotations.IconFactory;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.utils.MapboxSpatialUtils;

import java.util.ArrayList;
import java.util.List;

import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.app.bean.jsonbean.GeoPointBean;
import mdc.gxsn.com.sortfielddatacollection.app.ui.layer.DrawLineGeoJsonHelper;
import mdc.gxsn.com.sortfielddatacollection.app.ui.layer.DrawPolygonGeoJsonHelper;
import mdc.gxsn.com.sortfielddatacollection.app.ui.layer.DrawTaskAreaHelper;
import mdc.gxsn.com.sortfielddatacollection.app.utils.DialogUtils;
import mdc.gxsn.com.sortfielddatacollection.app.utils.NetUtil;

/**
 * 选点地图界面
 * 来自单位点击选调查点，遍布点标单位和临时点标
 * 来自法院点击选场地位置，点标场地位置
 */

public class MapBoxForPointActivity extends BaseMapBoxActivity implements MapboxMap.OnMapClickListener {

    /**
     * Snippet values act as marker type tags: the info window adapter branches on them and never
     * shows them as text.
     */
    private static final String MARKER_TYPE_COMPANY = "MARKER_TYPE_COMPANY";
    private static final String MARKER_TYPE_SELECT_POINT = "MARKER_TYPE_SELECT_POINT";
    private static final String BUNDLE_KEY_COMPANY_LATLNG = "BUNDLE_KEY_COMPANY_LATLNG";
    private static final String BUNDLE_KEY_COMPANY_NAME = "BUNDLE_KEY_COMPANY_NAME";
    private static final String BUNDLE_KEY_SELECTED_COURT_LATLNG = "BUNDLE_KEY_SELECTED_COURT_LATLNG";
    private static final String BUNDLE_KEY_IS_FROM_COMPANY_MODE = "KEY_IS_FROM_COMPANY_MODE";
    private static final String BUNDLE_GEOJSON_DRAW_LINE_DATA = "BUNDLE_GEOJSON_DRAW_LINE_DATA";
    private static final String BUNDLE_GEOJSON_DRAW_POLYGON_DATA = "BUNDLE_GEOJSON_DRAW_POLYGON_DATA";
    private static final String INTENT_BUNDLE = "INTENT_BUNDLE";
    /**
     * Result extra keys, placed in the Intent passed to setResult, for the caller to read in
     * onActivityResult.
     */
    public static final String MAP_RESULT_POINT_GEOJSON = "MAP_RESULT_POINT_GEOJSON";
    public static final String MAP_RESULT_POINT_NAME = "MAP_RESULT_POINT_NAME";
    public static final String MAP_RESULT_POINT_CODE = "MAP_RESULT_POINT_CODE";

    /**
     * 传入参数：需绘制的线geojson
     */
    private String mBundleDrawLineGeoJsonData;

    /**
     * 传入参数：需绘制的面geojson
     */
    private String mBundleDrawPolygonGeoJsonData;

    /**
     * 传入参数：任务区划代码
     */
    private static final String BUNDLE_TASK_AREA_CODE = "BUNDLE_TASK_AREA_CODE";

    /**
     * 界面上的控件
     */
    @BindView(R.id.ibtn_select_this_point)
    ImageButton mIbtnSelectThisPoint;

    /**
     * Its icon is switched between the normal and satellite images on each style toggle.
     */
    @BindView(R.id.ibtn_switch_map_type)
    ImageButton mIbtnSwitchMapType;

    /**
     * Created lazily and reused, so repeated loads never stack several dialogs.
     */
    private ProgressDialog mProgressDialog;

    private Gson mGson = new Gson();

    /**
     * Filled from the task-area feature under the last checked point; stays empty if no feature
     * with these properties was ever hit.
     */
    private String mSelectedAreaCode = "";
    private String mSelectedAreaName = "";

    /**
     * 传入参数：任务区划代码，6、9、12位
     */
    private String mTaskCode6_9_12;

    /**
     * Created on the first load with a non-empty task code; stays null otherwise, which the reset
     * and refresh buttons check for.
     */
    private DrawTaskAreaHelper mDrawTaskAreaHelper;

    /**
     * The single selection marker. It is created on the first selection and moved afterwards, and
     * it can also point to the company marker after "use this point" in the company info window.
     */
    private Marker mClickMarker;
    private Marker mCompanyMarker;
    private boolean mIsCanEditTag;
    /**
     * Tracks which style builder is active so the switch button can alternate between them.
     */
    private boolean mIsCurrentNormalMap = true;

    private static final String BUNDLE_IS_CAN_EDIT = "BUNDLE_IS_CAN_EDIT";
    /**
     * Lets only the first successful task-area draw, or the first one after a refresh, move the
     * camera.
     */
    private boolean mIsFirstTimeDrawGeoJson = true;
    private boolean mIsFromCompanyMode = false;
    private DrawLineGeoJsonHelper mDrawLineGeoJsonHelper;
    private DrawPolygonGeoJsonHelper mDrawPolygonGeoJsonHelper;

    @Override
    protected MapView findMapViewById() {
        // Supplies the layout's map view to the base activity.
        return findViewById(R.id.act_map_view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_box_for_point);
        ButterKnife.bind(this);

        // The bundle must be read before the map callbacks run, because they use the edit flag,
        // the mode and the task code.
        initIntentData();
        initMapView(savedInstanceState);
        setListener();
    }

    /**
     * 读取传入的bundle参数
     */
    private void initIntentData() {
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra(INTENT_BUNDLE);

        if (bundle == null) {
            ToastUtils.showShort("请携带bundle跳转");
            finish();
            return;
        }
        // Only the company launcher sets this to true; it picks the icon of the selection marker.
        // Editing defaults to true when the flag is absent.
        mIsFromCompanyMode = bundle.getBoolean(BUNDLE_KEY_IS_FROM_COMPANY_MODE, false);
        mTaskCode6_9_12 = bundle.getString(BUNDLE_TASK_AREA_CODE);
        mIsCanEditTag = bundle.getBoolean(BUNDLE_IS_CAN_EDIT, true);
        mBundleDrawLineGeoJsonData = bundle.getString(BUNDLE_GEOJSON_DRAW_LINE_DATA);
        mBundleDrawPolygonGeoJsonData = bundle.getString(BUNDLE_GEOJSON_DRAW_POLYGON_DATA);
    }

    private void setListener() {
        // Runs after every style load, including each satellite and normal switch. Setting a new
        // style drops custom sources and layers, so they are added again each time; the helpers
        // are created once and then reused.
        mMapView.addOnDidFinishLoadingStyleListener(() -> {

            if (mDrawLineGeoJsonHelper == null) {
                mDrawLineGeoJsonHelper = new DrawLineGeoJsonHelper(this, mMapboxMap, false);
            }
            mDrawLineGeoJsonHelper.setDrawLineGeoJson(mBundleDrawLineGeoJsonData);
            // Inserting the layers below the point-annotation layer keeps the markers drawn on top
            // of the lines and polygons.
            mDrawLineGeoJsonHelper.addOrReplaceSourceAndAllLayersBelowLayer("com.mapbox.annotations.points");

            if (mDrawPolygonGeoJsonHelper == null) {
                mDrawPolygonGeoJsonHelper = new DrawPolygonGeoJsonHelper(this, mMapboxMap, false);
            }
            mDrawPolygonGeoJsonHelper.setDrawPolygonGeoJson(mBundleDrawPolygonGeoJsonData);
            mDrawPolygonGeoJsonHelper.addOrReplaceSourceAndAllLayersBelowLayer("com.mapbox.annotations.points");

            // Reloading the task area here puts its fill layer back into the new style, which
            // isPointInTaskArea depends on.
            loadTaskAreaDataAndDrawLayer();
        });
    }

    /**
     * 启动来自单位信息界面的地图页面
     *
     * @param activity
     * @param requestCode
     * @param taskCode6_9_12     任务区划代码
     * @param selectedCourtLatLng 传递过来的法院坐标
     * @param isCanEdit          是否可以编辑比如要不要显示“选该点”按钮
     */
    public static void startActivityForResultFromCompany(Activity activity, int requestCode,
                                                         String taskCode6_9_12, String selectedCourtLatLng,
                                                         boolean isCanEdit) {
        // This launcher sets no company coordinates and no GeoJSON, so no company marker is drawn.
        // The line and polygon helpers get null data.
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_TASK_AREA_CODE, taskCode6_9_12);
        bundle.putString(BUNDLE_KEY_SELECTED_COURT_LATLNG, selectedCourtLatLng);
        bundle.putBoolean(BUNDLE_KEY_IS_FROM_COMPANY_MODE, true);
        bundle.putBoolean(BUNDLE_IS_CAN_EDIT, isCanEdit);
        Intent intent = new Intent(activity, MapBoxForPointActivity.class);
        intent.putExtra(INTENT_BUNDLE, bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 启动来自法院的地图页面，除了要显示被点击法院建筑外，还需要显示该法院所在单位
     *
     * @param activity
     * @param requestCode
     * @param taskCode6_9_12      传递过来的区划代码
     * @param belongedCompanyLatLng 法院所在单位坐标
     * @param belongedCompanyName   法院所在单位名称
     * @param selectedCourtLatLng   传递过来的法院坐标
     * @param isCanEdit           是否可以编辑比如要不要显示“选该点”按钮
     */
    public static void startActivityForResultFromCourt(Activity activity, int requestCode,
                                                       String taskCode6_9_12,
                                                       String belongedCompanyLatLng,
                                                       String belongedCompanyName,
                                                       String selectedCourtLatLng,
                                                       String bundleDrawLineGeoJsonData,
                                                       String bundleDrawPolygonGeoJsonData,
                                                       boolean isCanEdit) {
        // The court launcher leaves the company-mode flag unset, so it reads as false and the
        // selection marker uses the court icon.
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_TASK_AREA_CODE, taskCode6_9_12);
        bundle.putString(BUNDLE_KEY_COMPANY_LATLNG, belongedCompanyLatLng);
        bundle.putString(BUNDLE_KEY_COMPANY_NAME, belongedCompanyName);
        bundle.putString(BUNDLE_KEY_SELECTED_COURT_LATLNG, selectedCourtLatLng);
        bundle.putString(BUNDLE_GEOJSON_DRAW_LINE_DATA, bundleDrawLineGeoJsonData);
        bundle.putString(BUNDLE_GEOJSON_DRAW_POLYGON_DATA, bundleDrawPolygonGeoJsonData);
        bundle.putBoolean(BUNDLE_IS_CAN_EDIT, isCanEdit);
        Intent intent = new Intent(activity, MapBoxForPointActivity.class);
        intent.putExtra(INTENT_BUNDLE, bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 初始化地图、标注和点击监听
     */
    private void initMapView(Bundle savedInstanceState) {
        mMapView.onCreate(savedInstanceState);
        mMapView.getMapAsync(mapboxMap -> {
            this.mMapboxMap = mapboxMap;
            // Markers are drawn before initEditMode because drawSelectMarker shows the select
            // button; hiding it afterwards makes read-only mode win.
            drawCompanyAndSelectedPointMarker();
            initEditMode();
            // The location component is turned on only in the style callback, since it needs a
            // loaded style.
            this.mMapboxMap.setStyle(mMapNormalStyleBuilder,
                    style -> enableMapboxLocationComponent());
            this.mMapboxMap.addOnMapClickListener(this);
            initInfoWindow();
        });
    }

    private void initInfoWindow() {
        mMapboxMap.setInfoWindowAdapter(new MapboxMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                View view;
                // A missing title or snippet yields no custom view.
                if ((marker.getTitle() == null) || marker.getTitle().equals("")) {
                    return null;
                }
                if ((marker.getSnippet() == null) || marker.getSnippet().equals("")) {
                    return null;
                }
                // Company markers get an action to use their own position only when editing is
                // allowed; every other marker gets a plain title window.
                if (marker.getSnippet().equals(MARKER_TYPE_COMPANY)) {
                    if (!mIsCanEditTag) {
                        view = View.inflate(MapBoxForPointActivity.this, R.layout.map_custom_infowindow_normal, null);
                        TextView tvMarkerTitle = view.findViewById(R.id.tv_marker_title);
                        tvMarkerTitle.setText(marker.getTitle());
                    } else {
                        view = View.inflate(MapBoxForPointActivity.this, R.layout.map_custom_infowindow_company, null);
                        TextView tvCompanyName = view.findViewById(R.id.tv_company_name);
                        tvCompanyName.setText(marker.getTitle());
                        view.findViewById(R.id.tv_use_this_point).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Makes the company marker the selected one, so selectThisPoint
                                // validates and returns the company position.
                                mClickMarker = mCompanyMarker;
                                selectThisPoint();
                            }
                        });
                    }
                } else {
                    view = View.inflate(MapBoxForPointActivity.this, R.layout.map_custom_infowindow_normal, null);
                    TextView tvMarkerTitle = view.findViewById(R.id.tv_marker_title);
                    tvMarkerTitle.setText(marker.getTitle());
                }
                return view;
            }
        });
    }

    /**
     * 绘制单位标注，已有则先移除
     */
    private void drawCompanyMarker(LatLng companyLatLng, String companyName) {
        // Removing the previous marker keeps at most one company marker on the map.
        if (mCompanyMarker != null) {
            mMapboxMap.removeMarker(mCompanyMarker);
        }
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.title(companyName)
                .snippet(MARKER_TYPE_COMPANY)
                .icon(IconFactory.getInstance(MapBoxForPointActivity.this).fromResource(R.drawable.ic_map_company))
                .position(companyLatLng);
        mCompanyMarker = mMapboxMap.addMarker(markerOptions);
    }

    private void drawSelectMarker(LatLng selectedPointLatLng) {
        // The icon is picked only at creation, from the mode. Later calls just move the same
        // marker.
        if (mClickMarker == null) {
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.title("选点位置")
                    .snippet(MARKER_TYPE_SELECT_POINT)
                    .icon(IconFactory.getInstance(MapBoxForPointActivity.this)
                            .fromResource(mIsFromCompanyMode ? R.drawable.ic_map_company : R.drawable.ic_map_court))
                    .position(selectedPointLatLng);
            mClickMarker = mMapboxMap.addMarker(markerOptions);
            // The select button appears only once a point exists.
            mIbtnSelectThisPoint.setVisibility(View.VISIBLE);
        } else {
            mClickMarker.setPosition(selectedPointLatLng);
        }
    }

    @OnClick({R.id.ibtn_reset_location, R.id.ibtn_refresh_map, R.id.ibtn_locate_my_location,
            R.id.ibtn_finish_back, R.id.ibtn_select_this_point, R.id.ibtn_switch_map_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_reset_location:
                // Does nothing if no task area was ever loaded, for example when the task code was
                // empty.
                if (mDrawTaskAreaHelper != null) {
                    mDrawTaskAreaHelper.moveMapCamera(true);
                }
                break;

            case R.id.ibtn_refresh_map:
                // A refresh deletes the cached area data, so it is refused offline.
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
                                // Resetting the flag makes the reload recenter the camera as on
                                // the first load.
                                mIsFirstTimeDrawGeoJson = true;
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

            case R.id.ibtn_finish_back:
                finish();
                break;

            case R.id.ibtn_select_this_point:
                selectThisPoint();
                break;

            case R.id.ibtn_switch_map_type:
                // Ignored until getMapAsync has delivered the map.
                if (mMapboxMap == null) {
                    break;
                }
                // The location component is turned off before the style is replaced and turned on
                // again in the new style's callback.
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
        }
    }

    private void selectThisPoint() {
        // Reached from the button or from the company info window when nothing has been selected
        // yet.
        if (mClickMarker == null) {
            ToastUtils.showShort("请先在地图上点选调查单位或场地位置");
            return;
        }
        LatLng selectPointLatLng = mClickMarker.getPosition();
        // Checking again here also refreshes mSelectedAreaName and mSelectedAreaCode for this
        // exact point before they are returned.
        if (!isPointInTaskArea(selectPointLatLng)) {
            return;
        }
        // An invalid coordinate returns silently, without a result or a toast.
        if (MapboxSpatialUtils.isLatlngValid(selectPointLatLng.getLatitude(), selectPointLatLng.getLongitude())) {
            List<Double> point0LatLngList = new ArrayList<>();
            // GeoJSON order is longitude first. Latitude 22.8 and longitude 108.3 become the
            // coordinate list [108.3, 22.8].
            point0LatLngList.add(selectPointLatLng.getLongitude());
            point0LatLngList.add(selectPointLatLng.getLatitude());
            GeoPointBean geoPointBean = new GeoPointBean("Point", point0LatLngList);
            String selectPointGeojsonString = mGson.toJson(geoPointBean);
            Intent intent = new Intent();
            intent.putExtra(MAP_RESULT_POINT_GEOJSON, selectPointGeojsonString);
            intent.putExtra(MAP_RESULT_POINT_NAME, mSelectedAreaName);
            intent.putExtra(MAP_RESULT_POINT_CODE, mSelectedAreaCode);
            // RESULT_OK with the three extras is the only result set; every other exit leaves the
            // caller without data.
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public boolean onMapClick(LatLng point) {
        // In read-only mode clicks neither place a marker nor check the area.
        if (!mIsCanEditTag) {
            return false;
        }
        drawSelectMarker(point);
        // The boolean is not needed here; the call shows the out-of-area toast and updates the
        // stored name and code.
        isPointInTaskArea(point);
        // Returning false leaves the click unconsumed for other map listeners.
        return false;
    }

    /**
     * 确保单例
     *
     * @param message
     */
    private void createOrShowProgressbar(String message) {
        // Showing a dialog on an activity that is closing can fail, so it is skipped.
        if (isFinishing()) {
            return;
        }
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(MapBoxForPointActivity.this);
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

    private void loadTaskAreaDataAndDrawLayer() {
        // Without a task code no helper is created and no task-area layer exists, so every
        // isPointInTaskArea check fails.
        if (TextUtils.isEmpty(mTaskCode6_9_12)) {
            ToastUtils.showShort("获取调查区失败——任务区划代码为空，请联系管理人员更新任务配置");
            return;
        }
        if (mDrawTaskAreaHelper == null) {
            mDrawTaskAreaHelper = new DrawTaskAreaHelper(this, mMapboxMap, mTaskCode6_9_12);
        }
        mDrawTaskAreaHelper.loadTaskAreaDataAndDrawLayer(new DrawTaskAreaHelper.OnLoadTaskAreaDataStatusCallback() {
            @Override
            public void onStart() {
                createOrShowProgressbar("地图加载中…");
            }

            @Override
            public void onDrawSuccess() {
                dismissProgressbar();
                // Later redraws after a style switch keep the user's current view instead of
                // jumping back.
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

    private void initEditMode() {
        if (!mIsCanEditTag) {
            mIbtnSelectThisPoint.setVisibility(View.GONE);
        }
    }

    /**
     * 在地图上显示选点和所属单位
     */
    private void drawCompanyAndSelectedPointMarker() {
        // Reads the bundle again rather than using fields, because the marker coordinates and
        // company name are not stored in initIntentData.
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra(INTENT_BUNDLE);
        if (bundle == null) {
            return;
        }
        LatLng selectedPointLatLng = null;
        String selectedPointLatLngString = bundle.getString(BUNDLE_KEY_SELECTED_COURT_LATLNG);
        if (selectedPointLatLngString != null && !selectedPointLatLngString.equals("")) {
            // The string is expected as "latitude,longitude". For example, "22.8,108.3" gives
            // latitude 22.8 and longitude 108.3.
            String[] arrayOfPointLatLng = selectedPointLatLngString.split(",");
            selectedPointLatLng = new LatLng(Double.valueOf(arrayOfPointLatLng[0]), Double.valueOf(arrayOfPointLatLng[1]));
        }
        // An existing selection marker takes precedence over the passed-in coordinates.
        if (mClickMarker != null) {
            selectedPointLatLng = mClickMarker.getPosition();
        }
        if (selectedPointLatLng != null) {
            drawSelectMarker(selectedPointLatLng);
        }

        String belongCompanyLatLngString = bundle.getString(BUNDLE_KEY_COMPANY_LATLNG);
        String companyName = bundle.getString(BUNDLE_KEY_COMPANY_NAME);
        if (belongCompanyLatLngString != null && !belongCompanyLatLngString.equals("")) {
            String[] arrayOfCompanyLatLng = belongCompanyLatLngString.split(",");
            // The company string uses the same latitude-first order as the selected point.
            LatLng companyLatLng = new LatLng(Double.valueOf(arrayOfCompanyLatLng[0]),
                    Double.valueOf(arrayOfCompanyLatLng[1]));
            drawCompanyMarker(companyLatLng, companyName);
        }
    }

    /**
     * 判断选点是否在调查区范围内
     *
     * @param clickLatLng 选点
     * @return 选点是否在调查区范围内（是则可继续往下走，保存此点为调查点）
     */
    private boolean isPointInTaskArea(LatLng clickLatLng) {
        // The query works on screen pixels, so it only finds features rendered in the current
        // viewport. A point scrolled off screen, or checked before the task-area fill layer is
        // drawn, returns an empty list and fails with the toast.
        PointF clickPointF = mMapboxMap.getProjection().toScreenLocation(clickLatLng);
        List<Feature> taskAreaFeatureList = mMapboxMap.queryRenderedFeatures(clickPointF, "LAYER_ID_TASK_AREA_FILL");
        if (taskAreaFeatureList.size() > 0) {
            // Where features overlap, only the first one returned supplies the name and code.
            JsonObject properties = taskAreaFeatureList.get(0).properties();
            // A feature without properties fails silently, with no toast.
            if (properties == null) {
                return false;
            }
            // A missing NAME or AREA_CODE leaves the previous value in place instead of clearing
            // it.
            if (properties.get("NAME") != null) {
                mSelectedAreaName = properties.get("NAME").getAsString();
            }
            if (properties.get("AREA_CODE") != null) {
                mSelectedAreaCode = properties.get("AREA_CODE").getAsString();
            }
            return true;
        } else {
            ToastUtils.showShort("错误：选点不在任务区内!");
            return false;
        }
    }

    /**
     * Interpolates a LatLng linearly for animations. At fraction 0.5 from (0, 0) to (10, 20) it
     * returns latitude 5 and longitude 10.
     */
    private static class LatLngEvaluator implements TypeEvaluator<LatLng> {

        /**
         * A single instance is reused, so each evaluate call overwrites the object returned by the
         * previous call.
         */
        private LatLng latLng = new LatLng();

        @Override
        public LatLng evaluate(float fraction, LatLng startValue, LatLng endValue) {
            latLng.setLatitude(startValue.getLatitude()
                    + (endValue.getLatitude() - startValue.getLatitude()) * fraction);
            latLng.setLongitude(startValue.getLongitude()
                    + (endValue.getLongitude() - startValue.getLongitude()) * fraction);
            return latLng;
        }
    }
}
