/**
 * Stand-in for the Mapbox Maps SDK class {@code BasePointCollection}: the points and opacity
 * shared by {@link Polyline} and {@link Polygon}; getPoints hands out a copy.
 */
package com.mapbox.mapboxsdk.annotations;

import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePointCollection extends Annotation {

    private List<LatLng> points = new ArrayList<>();
    private float alpha = 1.0f;

    protected BasePointCollection() {
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public void setPoints(List<LatLng> points) {
        // Unlike in the SDK, setting points or alpha does not refresh the shape already on a map.
        this.points = new ArrayList<>(points);
    }

    public void addPoint(LatLng point) {
        points.add(point);
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }
}
