/**
 * Stand-in for the Mapbox Maps SDK class {@code Projection}: converts between screen pixels of
 * the MapView and positions, with Web Mercator at the current camera (tiles of 512 density
 * independent pixels at zoom 0, the camera target at the view centre; bearing and tilt stay 0).
 */
package com.mapbox.mapboxsdk.maps;

import android.graphics.PointF;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;

public class Projection {

    /** 墨卡托投影可表示的最大纬度 */
    static final double MAX_LATITUDE = 85.051128779806604;
    /** 0级时世界的宽度（dp） */
    private static final double TILE_SIZE = 512.0;

    private final MapboxMap mapboxMap;
    private final MapView mapView;

    Projection(MapboxMap mapboxMap, MapView mapView) {
        this.mapboxMap = mapboxMap;
        this.mapView = mapView;
    }

    /**
     * Bearing and tilt of the camera are ignored here and in fromScreenLocation, so positions
     * always map north-up and flat, whereas the Mapbox SDK's projection accounts for both.
     */
    public PointF toScreenLocation(LatLng location) {
        CameraPosition camera = mapboxMap.getCameraPosition();
        double worldSize = worldSize(camera.zoom);
        double[] point = project(location, worldSize);
        double[] center = project(camera.target, worldSize);
        return new PointF((float) (point[0] - center[0] + mapView.getWidth() / 2.0),
                (float) (point[1] - center[1] + mapView.getHeight() / 2.0));
    }

    public LatLng fromScreenLocation(PointF point) {
        CameraPosition camera = mapboxMap.getCameraPosition();
        double worldSize = worldSize(camera.zoom);
        double[] center = project(camera.target, worldSize);
        return unproject(center[0] + point.x - mapView.getWidth() / 2.0,
                center[1] + point.y - mapView.getHeight() / 2.0, worldSize);
    }

    /** 指定缩放级别下整个世界的边长（屏幕像素） */
    double worldSize(double zoom) {
        return TILE_SIZE * Math.pow(2, zoom) * mapView.getResources().getDisplayMetrics().density;
    }

    static double[] project(LatLng latLng, double worldSize) {
        double latitude = Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latLng.getLatitude()));
        double x = (latLng.getLongitude() + 180.0) / 360.0 * worldSize;
        double sinLatitude = Math.sin(Math.toRadians(latitude));
        double y = (0.5 - Math.log((1 + sinLatitude) / (1 - sinLatitude)) / (4 * Math.PI)) * worldSize;
        return new double[]{x, y};
    }

    static LatLng unproject(double x, double y, double worldSize) {
        double longitude = x / worldSize * 360.0 - 180.0;
        double n = Math.PI - 2 * Math.PI * y / worldSize;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(n)));
        latitude = Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude));
        return new LatLng(latitude, longitude);
    }
}
