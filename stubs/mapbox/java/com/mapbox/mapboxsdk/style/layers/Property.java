/**
 * Stand-in for the Mapbox Maps SDK class {@code Property}: the constant values of layer
 * properties that the project uses.
 */
package com.mapbox.mapboxsdk.style.layers;

public final class Property {

    /** The layer is shown. */
    public static final String VISIBLE = "visible";
    /** The layer is not shown. */
    public static final String NONE = "none";

    private Property() {
    }
}
