/**
 * Stand-in for the Mapbox Maps SDK class {@code Annotation}: the base of markers, polylines and
 * polygons; it carries the map it is on.
 */
package com.mapbox.mapboxsdk.annotations;

import com.mapbox.mapboxsdk.maps.MapboxMap;

public abstract class Annotation {

    protected MapboxMap mapboxMap;

    protected Annotation() {
    }

    public void setMapboxMap(MapboxMap mapboxMap) {
        this.mapboxMap = mapboxMap;
    }
}
