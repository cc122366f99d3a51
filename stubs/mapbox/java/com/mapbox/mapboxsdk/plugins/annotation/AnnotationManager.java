/**
 * Stand-in for the Mapbox annotation plugin class {@code AnnotationManager}: keeps its
 * annotations and writes them as features into a GeoJSON source of its own, drawn by a layer of
 * its own that it adds to the style (below a given layer when one is named).
 */
package com.mapbox.mapboxsdk.plugins.annotation;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import java.util.ArrayList;
import java.util.List;

public abstract class AnnotationManager<L extends Layer, T extends Annotation<?>, S extends Options<T>> {

    private static int sManagerCount = 0;

    protected final L layer;
    private final GeoJsonSource geoJsonSource;
    private final List<T> annotationList = new ArrayList<>();

    /**
     * The map view and map are not used here, whereas the plugin uses them for its click and drag
     * listeners.
     */
    protected AnnotationManager(MapView mapView, MapboxMap mapboxMap, Style style, String type,
                                LayerFactory<L> layerFactory, String belowLayerId) {
        int index = sManagerCount++;
        String sourceId = "mapbox-android-" + type + "-source-" + index;
        this.geoJsonSource = new GeoJsonSource(sourceId);
        this.layer = layerFactory.create("mapbox-android-" + type + "-layer-" + index, sourceId);
        style.addSource(geoJsonSource);
        if (belowLayerId == null) {
            style.addLayer(layer);
        } else {
            style.addLayerBelow(layer, belowLayerId);
        }
    }

    public String getLayerId() {
        return layer.getId();
    }

    public T create(S options) {
        T annotation = options.build();
        annotationList.add(annotation);
        updateSource();
        return annotation;
    }

    public void update(T annotation) {
        if (annotationList.contains(annotation)) {
            updateSource();
        }
    }

    public void delete(T annotation) {
        annotationList.remove(annotation);
        updateSource();
    }

    public void delete(List<T> annotations) {
        annotationList.removeAll(annotations);
        updateSource();
    }

    private void updateSource() {
        List<Feature> features = new ArrayList<>();
        for (T annotation : annotationList) {
            features.add(annotation.toFeature());
        }
        geoJsonSource.setGeoJson(FeatureCollection.fromFeatures(features).toJson());
    }

    /** 按id和数据源id新建本管理器的图层 */
    interface LayerFactory<L extends Layer> {
        L create(String layerId, String sourceId);
    }
}
