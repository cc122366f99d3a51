package com.mapbox.mapboxsdk.plugins.annotation;

/**
 * Stand-in for the Mapbox annotation plugin class {@code Options}: builder of one kind of
 * annotation.
 */
public abstract class Options<T extends Annotation<?>> {

    abstract T build();
}
