/**
 * Stand-in for the Mapbox Maps SDK class {@code CircleLayer}: a "circle" style layer over a source.
 */
package com.mapbox.mapboxsdk.style.layers;

public class CircleLayer extends Layer {

    public CircleLayer(String layerId, String sourceId) {
        super(layerId, sourceId);
    }
}
