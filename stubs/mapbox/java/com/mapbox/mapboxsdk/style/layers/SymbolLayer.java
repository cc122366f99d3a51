/**
 * Stand-in for the Mapbox Maps SDK class {@code SymbolLayer}: a "symbol" style layer over a source.
 */
package com.mapbox.mapboxsdk.style.layers;

public class SymbolLayer extends Layer {

    public SymbolLayer(String layerId, String sourceId) {
        super(layerId, sourceId);
    }
}
