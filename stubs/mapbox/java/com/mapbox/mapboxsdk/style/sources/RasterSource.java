/**
 * Stand-in for the Mapbox Maps SDK class {@code RasterSource}: a raster tile source (tile set and
 * tile size). The stand-in fetches and draws no tiles.
 */
package com.mapbox.mapboxsdk.style.sources;

public class RasterSource extends Source {

    private final TileSet tileSet;
    private final int tileSize;

    public RasterSource(String id, TileSet tileSet, int tileSize) {
        super(id);
        this.tileSet = tileSet;
        this.tileSize = tileSize;
    }
}
