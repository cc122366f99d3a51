/**
 * Stand-in for the Mapbox Maps SDK class {@code RasterLayer}: a "raster" style layer over a source.
 */
package com.mapbox.mapboxsdk.style.layers;

public class RasterLayer extends Layer {

    public RasterLayer(String layerId, String sourceId) {
        super(layerId, sourceId);
    }
}
