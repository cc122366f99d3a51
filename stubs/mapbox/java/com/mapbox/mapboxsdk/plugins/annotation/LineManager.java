/**
 * Stand-in for the Mapbox annotation plugin class {@code LineManager}: manages {@link Line}s in a
 * line layer of its own; the dash pattern is a property of that layer, so of all its lines.
 */
package com.mapbox.mapboxsdk.plugins.annotation;

import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.PropertyValue;

public class LineManager extends AnnotationManager<LineLayer, Line, LineOptions> {

    public LineManager(MapView mapView, MapboxMap mapboxMap, Style style, String belowLayerId) {
        super(mapView, mapboxMap, style, "line", new LayerFactory<LineLayer>() {
            @Override
            public LineLayer create(String layerId, String sourceId) {
                return new LineLayer(layerId, sourceId);
            }
        }, belowLayerId);
    }

    public void setLineDasharray(Float[] value) {
        layer.setProperties(new PropertyValue<>("line-dasharray", value));
    }
}
