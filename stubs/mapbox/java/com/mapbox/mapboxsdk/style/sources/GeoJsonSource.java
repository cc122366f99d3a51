/**
 * Stand-in for the Mapbox Maps SDK class {@code GeoJsonSource}: a source holding the features of
 * a GeoJSON text (a FeatureCollection, a Feature or a bare geometry), parsed with the served
 * com.mapbox.geojson package. The map's queryRenderedFeatures reads {@link #getFeatures()}.
 */
package com.mapbox.mapboxsdk.style.sources;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GeoJsonSource extends Source {

    private final GeoJsonOptions options;
    private List<Feature> features = Collections.emptyList();

    public GeoJsonSource(String id) {
        this(id, (String) null, null);
    }

    public GeoJsonSource(String id, String geoJson) {
        this(id, geoJson, null);
    }

    public GeoJsonSource(String id, String geoJson, GeoJsonOptions options) {
        super(id);
        // The options are kept but never read, so no clustering happens, unlike Mapbox, where
        // cluster true groups nearby points into cluster features.
        this.options = options;
        setGeoJson(geoJson);
    }

    public void setGeoJson(String json) {
        features = parse(json);
    }

    /** 当前数据源中的全部要素 */
    public List<Feature> getFeatures() {
        return features;
    }

    private static List<Feature> parse(String json) {
        if (json == null || json.trim().isEmpty()) {
            return Collections.emptyList();
        }
        JsonObject object = JsonParser.parseString(json).getAsJsonObject();
        String type = object.has("type") ? object.get("type").getAsString() : "";
        List<Feature> list = new ArrayList<>();
        if ("FeatureCollection".equals(type)) {
            List<Feature> collection = FeatureCollection.fromJson(json).features();
            if (collection != null) {
                list.addAll(collection);
            }
        } else if ("Feature".equals(type)) {
            list.add(Feature.fromJson(json));
        } else {
            // 单独的几何对象，包装为无属性的要素
            JsonObject feature = new JsonObject();
            feature.addProperty("type", "Feature");
            feature.add("geometry", object);
            feature.add("properties", new JsonObject());
            list.add(Feature.fromJson(feature.toString()));
        }
        return list;
    }
}
