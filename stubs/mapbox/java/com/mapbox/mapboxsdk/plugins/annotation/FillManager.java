/**
 * Stand-in for the Mapbox annotation plugin class {@code FillManager}: manages {@link Fill}s in a
 * fill layer of its own.
 */
package com.mapbox.mapboxsdk.plugins.annotation;

import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.layers.FillLayer;

public class FillManager extends AnnotationManager<FillLayer, Fill, FillOptions> {

    public FillManager(MapView mapView, MapboxMap mapboxMap, Style style, String belowLayerId) {
        super(mapView, mapboxMap, style, "fill", new LayerFactory<FillLayer>() {
            @Override
            public FillLayer create(String layerId, String sourceId) {
                return new FillLayer(layerId, sourceId);
            }
        }, belowLayerId);
    }
}
