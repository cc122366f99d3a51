/**
 * Stand-in for the Mapbox Maps SDK class {@code MapboxMap} (of the modified SDK the project was
 * written against, which adds {@link #setMyLocationEnabled(boolean)},
 * {@link #moveToMyLocation(LocateMyLocationSuccessCallback)} and
 * {@link LocateMyLocationSuccessCallback}). The map of a {@link MapView}: it holds the style, the
 * camera, the annotations and the listeners. Camera changes take effect at once and are reported
 * to the camera listeners; taps on the view reach the markers (info windows) or the map-click
 * listeners; queryRenderedFeatures answers from the GeoJSON sources of the named layers. Nothing
 * is drawn.
 */
package com.mapbox.mapboxsdk.maps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Geometry;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.MultiLineString;
import com.mapbox.geojson.MultiPoint;
import com.mapbox.geojson.MultiPolygon;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.Polygon;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.annotations.PolygonOptions;
import com.mapbox.mapboxsdk.annotations.Polyline;
import com.mapbox.mapboxsdk.annotations.PolylineOptions;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.style.layers.CircleLayer;
import com.mapbox.mapboxsdk.style.layers.FillLayer;
import com.mapbox.mapboxsdk.style.layers.HeatmapLayer;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.Property;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.style.sources.Source;
import com.mapbox.turf.TurfJoins;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MapboxMap {

    /** 缩放级别范围 */
    private static final double MIN_ZOOM = 0;
    private static final double MAX_ZOOM = 25.5;
    /** 点、线要素与标注的点击容差（dp） */
    private static final float TOUCH_TOLERANCE_DP = 10f;
    /** 无图标标注的默认大小（dp） */
    private static final float DEFAULT_MARKER_SIZE_DP = 20f;

    private final MapView mapView;
    private final Projection projection;
    private final UiSettings uiSettings = new UiSettings();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private CameraPosition cameraPosition = CameraPosition.DEFAULT;
    private Style style;
    private Style loadingStyle;
    private boolean myLocationEnabled;

    private final List<OnMapClickListener> onMapClickListeners = new CopyOnWriteArrayList<>();
    private final List<OnCameraMoveListener> onCameraMoveListeners = new CopyOnWriteArrayList<>();

    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<com.mapbox.mapboxsdk.annotations.Polygon> polygons = new ArrayList<>();

    private InfoWindowAdapter infoWindowAdapter;
    private Marker selectedMarker;
    private View infoWindowView;

    MapboxMap(MapView mapView) {
        this.mapView = mapView;
        this.projection = new Projection(this, mapView);
    }

    /** MapView销毁：丢弃尚未执行的样式加载 */
    void onDestroy() {
        mainHandler.removeCallbacksAndMessages(null);
        loadingStyle = null;
    }

    // ---------- style ----------

    /**
     * 加载样式：先移除旧样式，在主线程下一轮读入新样式后回调，再通知MapView的样式加载完成监听
     */
    public void setStyle(Style.Builder builder, final Style.OnStyleLoaded callback) {
        style = null;
        final Style newStyle = new Style(builder);
        loadingStyle = newStyle;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (loadingStyle != newStyle) {
                    return;
                }
                loadingStyle = null;
                newStyle.load();
                style = newStyle;
                if (callback != null) {
                    callback.onStyleLoaded(newStyle);
                }
                mapView.notifyDidFinishLoadingStyle();
            }
        });
    }

    /** 已加载完成的样式，加载中为null */
    public Style getStyle() {
        return style;
    }

    // ---------- camera ----------

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public Projection getProjection() {
        return projection;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        setCameraPosition(update.getCameraPosition(this));
    }

    public void animateCamera(CameraUpdate update) {
        // Jumps to the target at once, exactly like moveCamera; the SDK animates over a duration
        // and reports the move to the camera listeners many times along the way.
        setCameraPosition(update.getCameraPosition(this));
    }

    /**
     * 能以四周留白padding（左、上、右、下，像素）容纳边界的相机位置
     */
    public CameraPosition getCameraForLatLngBounds(LatLngBounds bounds, int[] padding) {
        double[] northWest = Projection.project(new LatLng(bounds.getLatNorth(), bounds.getLonWest()), 1.0);
        double[] southEast = Projection.project(new LatLng(bounds.getLatSouth(), bounds.getLonEast()), 1.0);
        double boundsWidth = Math.max(southEast[0] - northWest[0], 1e-12);
        double boundsHeight = Math.max(southEast[1] - northWest[1], 1e-12);
        double viewWidth = Math.max(mapView.getWidth() - padding[0] - padding[2], 1);
        double viewHeight = Math.max(mapView.getHeight() - padding[1] - padding[3], 1);
        double worldSize = Math.min(viewWidth / boundsWidth, viewHeight / boundsHeight);
        double zoom = Math.log(worldSize / projection.worldSize(0)) / Math.log(2);
        LatLng target = Projection.unproject((northWest[0] + southEast[0]) / 2,
                (northWest[1] + southEast[1]) / 2, 1.0);
        return new CameraPosition.Builder(cameraPosition).target(target).zoom(zoom).build();
    }

    void setCameraPosition(CameraPosition position) {
        double zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, position.zoom));
        double latitude = Math.max(-Projection.MAX_LATITUDE,
                Math.min(Projection.MAX_LATITUDE, position.target.getLatitude()));
        LatLng target = new LatLng(latitude, position.target.getLongitude());
        cameraPosition = new CameraPosition(target, zoom, position.tilt, position.bearing);
        updateInfoWindowPosition();
        // Move listeners are the only ones told; the SDK also reports when a move starts and when
        // the camera comes to rest, through listener kinds this stub does not have.
        for (OnCameraMoveListener listener : onCameraMoveListeners) {
            listener.onCameraMove();
        }
    }

    /** 平移：相机中心随手指移动dx、dy像素 */
    void scrollBy(float dx, float dy) {
        PointF center = new PointF(mapView.getWidth() / 2f - dx, mapView.getHeight() / 2f - dy);
        setCameraPosition(new CameraPosition.Builder(cameraPosition)
                .target(projection.fromScreenLocation(center)).build());
    }

    public void addOnCameraMoveListener(OnCameraMoveListener listener) {
        onCameraMoveListeners.add(listener);
    }

    public void removeOnCameraMoveListener(OnCameraMoveListener listener) {
        onCameraMoveListeners.remove(listener);
    }

    // ---------- clicks ----------

    public void addOnMapClickListener(OnMapClickListener listener) {
        onMapClickListeners.add(listener);
    }

    public void removeOnMapClickListener(OnMapClickListener listener) {
        onMapClickListeners.remove(listener);
    }

    /**
     * 点击：点中标注则开关其信息窗；否则关闭信息窗，并把点击位置依次交给地图点击监听，直到有监听返回true
     */
    void onTap(PointF point) {
        Marker marker = findMarkerAt(point);
        if (marker != null) {
            if (marker == selectedMarker) {
                deselectMarkers();
            } else {
                selectMarker(marker);
            }
            return;
        }
        deselectMarkers();
        LatLng latLng = projection.fromScreenLocation(point);
        for (OnMapClickListener listener : onMapClickListeners) {
            if (listener.onMapClick(latLng)) {
                break;
            }
        }
    }

    private Marker findMarkerAt(PointF point) {
        float density = mapView.getResources().getDisplayMetrics().density;
        // 后添加的标注在上层，优先命中
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            PointF screen = projection.toScreenLocation(marker.getPosition());
            float halfWidth = DEFAULT_MARKER_SIZE_DP * density / 2;
            float halfHeight = halfWidth;
            if (marker.getIcon() != null && marker.getIcon().getBitmap() != null) {
                Bitmap bitmap = marker.getIcon().getBitmap();
                halfWidth = bitmap.getWidth() / 2f;
                halfHeight = bitmap.getHeight() / 2f;
            }
            if (Math.abs(point.x - screen.x) <= halfWidth && Math.abs(point.y - screen.y) <= halfHeight) {
                return marker;
            }
        }
        return null;
    }

    // ---------- annotations ----------

    public Marker addMarker(MarkerOptions markerOptions) {
        Marker marker = markerOptions.getMarker();
        marker.setMapboxMap(this);
        markers.add(marker);
        return marker;
    }

    public void removeMarker(Marker marker) {
        if (marker == selectedMarker) {
            deselectMarkers();
        }
        markers.remove(marker);
        marker.setMapboxMap(null);
    }

    /** 标注位置改变后，其打开的信息窗跟随移动 */
    public void updateMarker(Marker marker) {
        if (marker == selectedMarker) {
            updateInfoWindowPosition();
        }
    }

    public Polyline addPolyline(PolylineOptions polylineOptions) {
        Polyline polyline = polylineOptions.getPolyline();
        polyline.setMapboxMap(this);
        polylines.add(polyline);
        return polyline;
    }

    public void removePolyline(Polyline polyline) {
        polylines.remove(polyline);
        polyline.setMapboxMap(null);
    }

    public com.mapbox.mapboxsdk.annotations.Polygon addPolygon(PolygonOptions polygonOptions) {
        com.mapbox.mapboxsdk.annotations.Polygon polygon = polygonOptions.getPolygon();
        polygon.setMapboxMap(this);
        polygons.add(polygon);
        return polygon;
    }

    public void removePolygon(com.mapbox.mapboxsdk.annotations.Polygon polygon) {
        polygons.remove(polygon);
        polygon.setMapboxMap(null);
    }

    // ---------- info windows ----------

    public void setInfoWindowAdapter(InfoWindowAdapter infoWindowAdapter) {
        this.infoWindowAdapter = infoWindowAdapter;
    }

    /**
     * 选中标注并在其上方显示适配器给出的信息窗（适配器返回null时不显示）
     */
    private void selectMarker(Marker marker) {
        deselectMarkers();
        selectedMarker = marker;
        // With no adapter this stub shows no window at all, while the SDK shows its default window
        // with the marker's title and snippet.
        if (infoWindowAdapter == null) {
            return;
        }
        View view = infoWindowAdapter.getInfoWindow(marker);
        if (view == null) {
            return;
        }
        infoWindowView = view;
        mapView.addView(view);
        updateInfoWindowPosition();
    }

    private void deselectMarkers() {
        selectedMarker = null;
        if (infoWindowView != null) {
            mapView.removeView(infoWindowView);
            infoWindowView = null;
        }
    }

    private void updateInfoWindowPosition() {
        if (infoWindowView == null || selectedMarker == null) {
            return;
        }
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        infoWindowView.measure(unspecified, unspecified);
        PointF screen = projection.toScreenLocation(selectedMarker.getPosition());
        float iconHalfHeight = DEFAULT_MARKER_SIZE_DP * mapView.getResources().getDisplayMetrics().density / 2;
        if (selectedMarker.getIcon() != null && selectedMarker.getIcon().getBitmap() != null) {
            iconHalfHeight = selectedMarker.getIcon().getBitmap().getHeight() / 2f;
        }
        infoWindowView.setX(screen.x - infoWindowView.getMeasuredWidth() / 2f);
        infoWindowView.setY(screen.y - iconHalfHeight - infoWindowView.getMeasuredHeight());
    }

    // ---------- rendered features ----------

    public List<Feature> queryRenderedFeatures(PointF coordinates, String... layerIds) {
        List<Feature> result = new ArrayList<>();
        // 地图视图之外的像素没有渲染内容
        if (style == null || coordinates.x < 0 || coordinates.y < 0
                || coordinates.x > mapView.getWidth() || coordinates.y > mapView.getHeight()) {
            return result;
        }
        List<String> ids = Arrays.asList(layerIds);
        List<Layer> layers = style.getLayers();
        // 自上而下查询各图层
        for (int i = layers.size() - 1; i >= 0; i--) {
            Layer layer = layers.get(i);
            if (!ids.isEmpty() && !ids.contains(layer.getId())) {
                continue;
            }
            if (Property.NONE.equals(layer.getVisibility().getValue())
                    || cameraPosition.zoom < layer.getMinZoom() || cameraPosition.zoom >= layer.getMaxZoom()) {
                continue;
            }
            Source source = layer.getSourceId() == null ? null : style.getSource(layer.getSourceId());
            // Only GeoJSON sources are searched, so layers on vector or other sources never yield
            // features here, unlike the SDK, which queries whatever was rendered.
            if (!(source instanceof GeoJsonSource)) {
                continue;
            }
            for (Feature feature : ((GeoJsonSource) source).getFeatures()) {
                if (feature.geometry() != null && isUnder(layer, feature.geometry(), coordinates)) {
                    result.add(feature);
                }
            }
        }
        return result;
    }

    private boolean isUnder(Layer layer, Geometry geometry, PointF pixel) {
        // A fixed tolerance stands in for the drawn size of points and lines; the SDK hits a
        // feature by its rendered extent (icon box, circle radius, line width), so large or small
        // symbols answer differently.
        float tolerance = TOUCH_TOLERANCE_DP * mapView.getResources().getDisplayMetrics().density;
        if (layer instanceof FillLayer) {
            LatLng latLng = projection.fromScreenLocation(pixel);
            Point point = Point.fromLngLat(latLng.getLongitude(), latLng.getLatitude());
            if (geometry instanceof Polygon) {
                return TurfJoins.inside(point, (Polygon) geometry);
            }
            if (geometry instanceof MultiPolygon) {
                return TurfJoins.inside(point, (MultiPolygon) geometry);
            }
            return false;
        }
        if (layer instanceof LineLayer) {
            List<List<Point>> lines = new ArrayList<>();
            if (geometry instanceof LineString) {
                lines.add(((LineString) geometry).coordinates());
            } else if (geometry instanceof MultiLineString) {
                lines.addAll(((MultiLineString) geometry).coordinates());
            } else if (geometry instanceof Polygon) {
                lines.addAll(((Polygon) geometry).coordinates());
            } else if (geometry instanceof MultiPolygon) {
                for (List<List<Point>> polygon : ((MultiPolygon) geometry).coordinates()) {
                    lines.addAll(polygon);
                }
            }
            for (List<Point> line : lines) {
                for (int i = 0; i + 1 < line.size(); i++) {
                    if (distanceToSegment(pixel, toScreen(line.get(i)), toScreen(line.get(i + 1))) <= tolerance) {
                        return true;
                    }
                }
            }
            return false;
        }
        if (layer instanceof SymbolLayer || layer instanceof CircleLayer || layer instanceof HeatmapLayer) {
            List<Point> points = new ArrayList<>();
            if (geometry instanceof Point) {
                points.add((Point) geometry);
            } else if (geometry instanceof MultiPoint) {
                points.addAll(((MultiPoint) geometry).coordinates());
            }
            for (Point point : points) {
                PointF screen = toScreen(point);
                if (Math.hypot(screen.x - pixel.x, screen.y - pixel.y) <= tolerance) {
                    return true;
                }
            }
        }
        return false;
    }

    private PointF toScreen(Point point) {
        return projection.toScreenLocation(new LatLng(point.latitude(), point.longitude()));
    }

    private static double distanceToSegment(PointF p, PointF a, PointF b) {
        double dx = b.x - a.x;
        double dy = b.y - a.y;
        double lengthSquared = dx * dx + dy * dy;
        double t = lengthSquared == 0 ? 0 : ((p.x - a.x) * dx + (p.y - a.y) * dy) / lengthSquared;
        t = Math.max(0, Math.min(1, t));
        return Math.hypot(p.x - (a.x + t * dx), p.y - (a.y + t * dy));
    }

    // ---------- my location ----------

    /**
     * 开关“我的位置”；开启后才能定位到我的位置（开启前调用方已取得定位权限）
     */
    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
    }

    /**
     * 将地图中心移到设备最近一次的位置（GPS优先，其次网络定位），成功后回调；
     * 未开启“我的位置”、无定位权限或无位置时不移动
     */
    public void moveToMyLocation(LocateMyLocationSuccessCallback callback) {
        if (!myLocationEnabled) {
            return;
        }
        Location location = getLastKnownLocation();
        if (location == null) {
            return;
        }
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        setCameraPosition(new CameraPosition.Builder(cameraPosition).target(latLng).build());
        if (callback != null) {
            callback.onLocateMyLocationSuccess(latLng);
        }
    }

    private Location getLastKnownLocation() {
        Context context = mapView.getContext();
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return null;
        }
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        return location;
    }

    // ---------- interfaces ----------

    /** 地图点击监听；返回true表示已处理，其后的监听不再收到这次点击 */
    public interface OnMapClickListener {
        boolean onMapClick(LatLng point);
    }

    /** 相机移动监听 */
    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    /** 标注信息窗的视图提供者；返回null时不显示信息窗 */
    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);
    }

    /** 定位到我的位置成功的回调 */
    public interface LocateMyLocationSuccessCallback {
        void onLocateMyLocationSuccess(LatLng myLocation);
    }
}
