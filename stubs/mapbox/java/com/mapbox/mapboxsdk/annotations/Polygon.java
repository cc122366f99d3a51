/**
 * Stand-in for the Mapbox Maps SDK class {@code Polygon}: a filled ring of points, with fill and
 * stroke colours.
 */
package com.mapbox.mapboxsdk.annotations;

public final class Polygon extends BasePointCollection {

    private int fillColor = 0xff000000;
    private int strokeColor = 0xff000000;

    Polygon() {
    }

    public void setFillColor(int color) {
        // The colour is only stored; the SDK's setter also refreshes the map.
        this.fillColor = color;
    }

    public void setStrokeColor(int color) {
        this.strokeColor = color;
    }
}
