/**
 * Stand-in for the Mapbox Maps SDK class {@code LineLayer}: a "line" style layer over a source.
 */
package com.mapbox.mapboxsdk.style.layers;

public class LineLayer extends Layer {

    public LineLayer(String layerId, String sourceId) {
        super(layerId, sourceId);
    }
}
