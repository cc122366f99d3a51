/**
 * Stand-in for the Mapbox Maps SDK interface {@code OnMapReadyCallback}: receives the map of a
 * {@link MapView} once it is ready.
 */
package com.mapbox.mapboxsdk.maps;

public interface OnMapReadyCallback {

    void onMapReady(MapboxMap mapboxMap);
}
