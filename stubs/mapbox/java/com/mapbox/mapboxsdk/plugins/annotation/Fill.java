/**
 * Stand-in for the Mapbox annotation plugin class {@code Fill}: a filled polygon (outer ring and
 * holes) with colour and opacity; changes take effect through {@link FillManager#update(Annotation)}.
 */
package com.mapbox.mapboxsdk.plugins.annotation;

import com.mapbox.geojson.Point;
import com.mapbox.geojson.Polygon;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.utils.ColorUtils;

import java.util.ArrayList;
import java.util.List;

public class Fill extends Annotation<Polygon> {

    Fill(Polygon geometry) {
        super(geometry);
    }

    public void setLatLngs(List<List<LatLng>> latLngs) {
        geometry = toPolygon(latLngs);
    }

    public void setFillOpacity(Float value) {
        jsonObject.addProperty("fill-opacity", value);
    }

    public void setFillColor(int color) {
        jsonObject.addProperty("fill-color", ColorUtils.colorToRgbaString(color));
    }

    static Polygon toPolygon(List<List<LatLng>> latLngs) {
        List<List<Point>> rings = new ArrayList<>();
        for (List<LatLng> ring : latLngs) {
            List<Point> points = new ArrayList<>();
            for (LatLng latLng : ring) {
                points.add(Point.fromLngLat(latLng.getLongitude(), latLng.getLatitude()));
            }
            rings.add(points);
        }
        return Polygon.fromLngLats(rings);
    }
}
