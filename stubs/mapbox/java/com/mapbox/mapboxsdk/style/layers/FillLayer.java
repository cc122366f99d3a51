/**
 * Stand-in for the Mapbox Maps SDK class {@code FillLayer}: a "fill" style layer over a source.
 */
package com.mapbox.mapboxsdk.style.layers;

public class FillLayer extends Layer {

    public FillLayer(String layerId, String sourceId) {
        super(layerId, sourceId);
    }
}
