/**
 * Stand-in for the Mapbox annotation plugin class {@code Symbol}: a text label at a position.
 */
package com.mapbox.mapboxsdk.plugins.annotation;

import com.mapbox.geojson.Point;

public class Symbol extends Annotation<Point> {

    Symbol(Point geometry) {
        super(geometry);
    }
}
