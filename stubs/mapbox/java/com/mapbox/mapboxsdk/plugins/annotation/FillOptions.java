/**
 * Stand-in for the Mapbox annotation plugin class {@code FillOptions}: builder of a {@link Fill}.
 */
package com.mapbox.mapboxsdk.plugins.annotation;

import com.mapbox.geojson.Polygon;
import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.List;

public class FillOptions extends Options<Fill> {

    private Polygon geometry;
    private String fillColor;
    private Float fillOpacity;

    public FillOptions withLatLngs(List<List<LatLng>> latLngs) {
        geometry = Fill.toPolygon(latLngs);
        return this;
    }

    public FillOptions withFillColor(String fillColor) {
        this.fillColor = fillColor;
        return this;
    }

    public FillOptions withFillOpacity(Float fillOpacity) {
        this.fillOpacity = fillOpacity;
        return this;
    }

    /**
     * Takes no id or manager, unlike the plugin's build, which gets both from the manager that
     * creates the fill.
     */
    @Override
    Fill build() {
        if (geometry == null) {
            throw new RuntimeException("geometry field is required");
        }
        Fill fill = new Fill(geometry);
        if (fillColor != null) {
            fill.jsonObject.addProperty("fill-color", fillColor);
        }
        if (fillOpacity != null) {
            fill.jsonObject.addProperty("fill-opacity", fillOpacity);
        }
        return fill;
    }
}
