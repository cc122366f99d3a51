/**
 * Stand-in for the Mapbox annotation plugin class {@code SymbolManager}: manages {@link Symbol}s
 * in a symbol layer of its own.
 */
package com.mapbox.mapboxsdk.plugins.annotation;

import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;

public class SymbolManager extends AnnotationManager<SymbolLayer, Symbol, SymbolOptions> {

    public SymbolManager(MapView mapView, MapboxMap mapboxMap, Style style) {
        super(mapView, mapboxMap, style, "symbol", new LayerFactory<SymbolLayer>() {
            @Override
            public SymbolLayer create(String layerId, String sourceId) {
                return new SymbolLayer(layerId, sourceId);
            }
        }, null);
    }
}
