/**
 * Stand-in for the Mapbox Maps SDK class {@code MarkerOptions} (of the modified SDK the project
 * was written against, which adds {@link #object(Object)}, a payload the marker hands back through
 * {@link Marker#getObject()}). Builder of a {@link Marker}.
 */
package com.mapbox.mapboxsdk.annotations;

import com.mapbox.mapboxsdk.geometry.LatLng;

public final class MarkerOptions {

    private LatLng position;
    private String title;
    private String snippet;
    private Icon icon;
    private Object object;

    public MarkerOptions() {
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions setPosition(LatLng position) {
        return position(position);
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public MarkerOptions icon(Icon icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions object(Object object) {
        this.object = object;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public Icon getIcon() {
        return icon;
    }

    public Object getObject() {
        return object;
    }

    public Marker getMarker() {
        if (position == null) {
            // The SDK throws InvalidMarkerPositionException, a RuntimeException subclass with its
            // own message, where this stub throws a plain RuntimeException.
            throw new RuntimeException("You must set 'position' before calling getMarker()");
        }
        return new Marker(this);
    }
}
