/**
 * Stand-in for the Mapbox Maps SDK interface {@code CameraUpdate}: a camera change, turned into
 * the new {@link CameraPosition} against the map it is applied to.
 */
package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.maps.MapboxMap;

public interface CameraUpdate {

    CameraPosition getCameraPosition(MapboxMap mapboxMap);
}
