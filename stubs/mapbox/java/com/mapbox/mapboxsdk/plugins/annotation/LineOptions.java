/**
 * Stand-in for the Mapbox annotation plugin class {@code LineOptions}: builder of a {@link Line}.
 */
package com.mapbox.mapboxsdk.plugins.annotation;

import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a line from geometry, width and colour only; build takes no id or annotation manager,
 * unlike the plugin's build(id, manager).
 */
public class LineOptions extends Options<Line> {

    private LineString geometry;
    private Float lineWidth;
    private String lineColor;

    public LineOptions withLatLngs(List<LatLng> latLngs) {
        List<Point> points = new ArrayList<>();
        for (LatLng latLng : latLngs) {
            points.add(Point.fromLngLat(latLng.getLongitude(), latLng.getLatitude()));
        }
        geometry = LineString.fromLngLats(points);
        return this;
    }

    public LineOptions withLineWidth(Float lineWidth) {
        this.lineWidth = lineWidth;
        return this;
    }

    public LineOptions withLineColor(String lineColor) {
        this.lineColor = lineColor;
        return this;
    }

    @Override
    Line build() {
        if (geometry == null) {
            throw new RuntimeException("geometry field is required");
        }
        Line line = new Line(geometry);
        if (lineWidth != null) {
            line.jsonObject.addProperty("line-width", lineWidth);
        }
        if (lineColor != null) {
            line.jsonObject.addProperty("line-color", lineColor);
        }
        return line;
    }
}
