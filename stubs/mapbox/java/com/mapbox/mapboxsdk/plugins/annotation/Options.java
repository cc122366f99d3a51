/**
 * Stand-in for the Mapbox annotation plugin class {@code Options}: builder of one kind of
 * annotation.
 */
package com.mapbox.mapboxsdk.plugins.annotation;

public abstract class Options<T extends Annotation<?>> {

    abstract T build();
}
