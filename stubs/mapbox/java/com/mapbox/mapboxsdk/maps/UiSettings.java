/**
 * Stand-in for the Mapbox Maps SDK class {@code UiSettings}: the gesture switches of the map that
 * the project uses; the MapView pans the map on a drag only while scroll gestures are enabled.
 */
package com.mapbox.mapboxsdk.maps;

public final class UiSettings {

    private boolean scrollGesturesEnabled = true;

    UiSettings() {
    }

    public void setScrollGesturesEnabled(boolean scrollGesturesEnabled) {
        this.scrollGesturesEnabled = scrollGesturesEnabled;
    }

    public boolean isScrollGesturesEnabled() {
        return scrollGesturesEnabled;
    }
}
