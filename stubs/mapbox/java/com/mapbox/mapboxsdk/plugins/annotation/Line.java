/**
 * Stand-in for the Mapbox annotation plugin class {@code Line}: a line with colour and width;
 * changes take effect through {@link LineManager#update(Annotation)}.
 */
package com.mapbox.mapboxsdk.plugins.annotation;

import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.utils.ColorUtils;

import java.util.ArrayList;
import java.util.List;

public class Line extends Annotation<LineString> {

    Line(LineString geometry) {
        super(geometry);
    }

    public void setLatLngs(List<LatLng> latLngs) {
        List<Point> points = new ArrayList<>();
        for (LatLng latLng : latLngs) {
            points.add(Point.fromLngLat(latLng.getLongitude(), latLng.getLatitude()));
        }
        geometry = LineString.fromLngLats(points);
    }

    public void setLineColor(int color) {
        jsonObject.addProperty("line-color", ColorUtils.colorToRgbaString(color));
    }

    public void setLineWidth(Float value) {
        jsonObject.addProperty("line-width", value);
    }
}
