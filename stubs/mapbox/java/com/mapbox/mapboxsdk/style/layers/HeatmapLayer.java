/**
 * Stand-in for the Mapbox Maps SDK class {@code HeatmapLayer}: a "heatmap" style layer over a source.
 */
package com.mapbox.mapboxsdk.style.layers;

public class HeatmapLayer extends Layer {

    public HeatmapLayer(String layerId, String sourceId) {
        super(layerId, sourceId);
    }
}
