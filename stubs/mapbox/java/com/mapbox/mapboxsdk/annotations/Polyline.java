/**
 * Stand-in for the Mapbox Maps SDK class {@code Polyline}: a line through points, with colour and
 * width.
 */
package com.mapbox.mapboxsdk.annotations;

public final class Polyline extends BasePointCollection {

    private int color = 0xff000000;
    private float width = 10;

    Polyline() {
    }

    public void setColor(int color) {
        // Only stores the colour; the SDK also redraws the line.
        this.color = color;
    }

    public void setWidth(float width) {
        this.width = width;
    }
}
