/*
 * Base activity for map screens. Every setContentView overload captures the subclass's MapView
 * through findMapViewById, and each lifecycle callback is passed to that view when it is non-null.
 * onCreate registers this activity with the shared MySrcLocationManager singleton and builds the
 * two base-map style builders from asset JSON. onDestroy removes the listener again. mMapboxMap is
 * never assigned here, so the location and camera helpers return early until a subclass sets it.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.blankj.utilcode.util.ToastUtils;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.locationmanager.MySrcLocationManager;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.permissionx.guolindev.PermissionX;

import mdc.gxsn.com.sortfielddatacollection.app.utils.AssetsUtil;

/**
 * 为了避免每次显示地图时，都要重复设置地图的一些公共属性，这里把初始化设置、切换地图类型等单独封装起来，是的Activity只需添加地图时，继承该基类即可
 *
 */
public abstract class BaseMapBoxActivity extends BaseActivity implements MySrcLocationManager.OnMyManagerLocationChangeListener {

    private static final String TAG = "BaseMapBoxActivity" ;
    /**
     * Set right after every setContentView, so it stays null until the subclass loads a layout;
     * the lifecycle forwarding below skips it while null.
     */
    protected MapView mMapView; //继承自BaseActivity后，地图控件由子类自己findViewById获得
    protected MapboxMap mMapboxMap;
    /**
     * Built in initMapTypeStyle. If either asset cannot be read, both builders stay null, so
     * callers must null-check before applying a style.
     */
    protected Style.Builder mMapNormalStyleBuilder; //人工干预的地图类型样式：vec
    protected Style.Builder mMapSatelliteStyleBuilder; //人工干预的地图类型样式：img
    /**
     * Checked through PermissionX in enableMapboxLocationComponent; onRequestPermissionsResult
     * checks the same permission directly with ActivityCompat.
     */
    private static final String REQUIRED_LOCATION_PERMISSION = Manifest.permission.ACCESS_FINE_LOCATION;

    //自己findViewById获得
    protected abstract MapView findMapViewById();

    @Override
    public void setContentView(int layoutResID) {
        // super must run first so the layout is inflated before findMapViewById looks the view up.
        super.setContentView(layoutResID);
        mMapView = findMapViewById();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        mMapView = findMapViewById();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        mMapView = findMapViewById();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before a subclass's own onCreate body calls setContentView, so neither step may
        // rely on mMapView.
        initLocationManager();//初始化地图定位管理器
        initMapTypeStyle();
    }

    /**
     * 加载人工干预后的地图类型，作为自定义底图，给Mapbox使用
     */
    private void initMapTypeStyle() {
        //从assets中读取json文件，使用json加载样式
        String vecStr = AssetsUtil.readTxtFromAsset(this, "tdt_vec_style.json");
        String imgStr = AssetsUtil.readTxtFromAsset(this, "tdt_img_style.json");
        // One failed read aborts both styles: the toast is shown and neither builder is assigned.
        if(vecStr == null || imgStr == null){
            ToastUtils.showShort("地图底图json格式异常，请检查后再试");
            return;
        }
        // String.replace swaps every occurrence of the marker text, not only the first.
        String vecWithToken = vecStr.replace("待替换TOKEN", "YOUR_MAP_TOKEN");
        String imgWithToken = imgStr.replace("待替换TOKEN", "YOUR_MAP_TOKEN");
        mMapNormalStyleBuilder = new Style.Builder().fromJson(vecWithToken);
        mMapSatelliteStyleBuilder = new Style.Builder().fromJson(imgWithToken);
    }

    //初始化地图定位监听
    private void initLocationManager(){
        MySrcLocationManager.getInstance().addMyLocationChangeListener(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This ignores the request code and stops unless fine location is granted. It then calls
        // initLocationManager again, even though onCreate already added this listener.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        initLocationManager();
    }

    /**
     * 关闭地图位置组件
     */
    protected void disableMapboxLocationComponent(){
        if(mMapboxMap == null){
            return;
        }
        mMapboxMap.setMyLocationEnabled(false);
    }

    /**
     * 开启地图位置组件，需要申请定位权限
     */
    protected void enableMapboxLocationComponent(){
        if(mMapboxMap == null){
            return;
        }
        // If permission is already granted, the component is enabled at once. Otherwise it is
        // enabled only in the request callback when everything asked for was granted, and a denial
        // shows a toast.
        if (PermissionX.isGranted(this, REQUIRED_LOCATION_PERMISSION)) {
            mMapboxMap.setMyLocationEnabled(true);
        } else {
            PermissionX.init(this).permissions(REQUIRED_LOCATION_PERMISSION)
                    .request((allGranted, grantedList, deniedList) -> {
                        if (allGranted) {
                            // The callback runs later and reads the field at that point, after the
                            // null check above.
                            mMapboxMap.setMyLocationEnabled(true);
                        } else {
                            ToastUtils.showShort("定位权限已拒绝");
                        }
                    });
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if(mMapView != null){
            mMapView.onStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(mMapView != null){
            mMapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(mMapView != null){
            mMapView.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(mMapView != null){
            mMapView.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mMapView != null){
            mMapView.onDestroy();
        }
        // Pairs with the add in onCreate, so the singleton stops referring to this activity once
        // it is destroyed.
        MySrcLocationManager.getInstance().removeMyLocationChangeListener(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if(mMapView != null){
            mMapView.onLowMemory();
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if(mMapView != null){
            // Passes the same bundle, so the map view saves its state alongside the activity's.
            mMapView.onSaveInstanceState(outState);
        }
    }

    /**
     * 将地图中心位置移动到我的位置，不需要回调
     */
    protected void locateMyLocation(){
        // Delegates with a null callback, which the overload below accepts.
        locateMyLocation(null);
    }

    //使用mapbox提供的内置方法，将地图中心位置移动到我的位置
    protected void locateMyLocation(@Nullable MapboxMap.LocateMyLocationSuccessCallback cb){
        // Nothing happens, not even the callback, until mMapboxMap has been assigned.
        if(mMapboxMap == null){
            return;
        }
        mMapboxMap.moveToMyLocation(cb);
    }

    /**
     * 位置改变时输出日志
     *
     * @param location  当前位置坐标
     * @param accuracy      坐标精度，单位：米
     * @param locationMethod    定位方式描述
     */
    @Override
    public void onMyLocationChanged(LatLng location, double accuracy, String locationMethod) {
        // Only logs, at error level; subclasses override this to react to new fixes.
        Log.e(TAG, "GPS位置改变以后，" +
                "坐标：" + location +
                "\n精度：" + accuracy + "米" +
                "\n定位方式：" + locationMethod);
    }
}
