/**
 * Stand-in for the Mapbox annotation plugin class {@code Annotation}: an annotation of an
 * {@link AnnotationManager}, a geometry with its properties, which the manager writes into its
 * GeoJSON source.
 */
package com.mapbox.mapboxsdk.plugins.annotation;

import com.google.gson.JsonObject;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Geometry;

public abstract class Annotation<T extends Geometry> {

    protected final JsonObject jsonObject = new JsonObject();
    protected T geometry;

    protected Annotation(T geometry) {
        this.geometry = geometry;
    }

    /**
     * Unlike the plugin, features get no annotation id property.
     */
    Feature toFeature() {
        return Feature.fromGeometry(geometry, jsonObject.deepCopy());
    }
}
