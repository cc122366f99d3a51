/**
 * Stand-in for the Mapbox Maps SDK class {@code Marker} (of the modified SDK the project was
 * written against, which adds {@link #getObject()}: a payload given through
 * {@link MarkerOptions#object(Object)}). A point with an icon, title and snippet; a tap on it
 * shows the info window that the map's InfoWindowAdapter makes for it.
 */
package com.mapbox.mapboxsdk.annotations;

import com.mapbox.mapboxsdk.geometry.LatLng;

public class Marker extends Annotation {

    private LatLng position;
    private String title;
    private String snippet;
    private Icon icon;
    private Object object;

    Marker(MarkerOptions options) {
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
        this.icon = options.getIcon();
        this.object = options.getObject();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        if (mapboxMap != null) {
            mapboxMap.updateMarker(this);
        }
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
}
