package com.mapbox.mapboxsdk.maps;

/**
 * Stand-in for the Mapbox Maps SDK interface {@code OnMapReadyCallback}: receives the map of a
 * {@link MapView} once it is ready.
 */
public interface OnMapReadyCallback {

    void onMapReady(MapboxMap mapboxMap);
}
