/**
 * Stand-in for the Mapbox Maps SDK class {@code Style}: the map's style, keeping its sources by
 * id, its layers in drawing order (bottom first) and its images by id. The layers and sources of
 * the style JSON it was built from are read in when the style loads. Nothing is fetched or drawn.
 */
package com.mapbox.mapboxsdk.maps;

import android.graphics.Bitmap;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mapbox.mapboxsdk.style.layers.CircleLayer;
import com.mapbox.mapboxsdk.style.layers.FillLayer;
import com.mapbox.mapboxsdk.style.layers.HeatmapLayer;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.RasterLayer;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.style.sources.RasterSource;
import com.mapbox.mapboxsdk.style.sources.Source;
import com.mapbox.mapboxsdk.style.sources.TileSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class Style {

    private final Builder builder;
    private final Map<String, Source> sources = new LinkedHashMap<>();
    private final List<Layer> layers = new ArrayList<>();
    private final Map<String, Bitmap> images = new HashMap<>();

    Style(Builder builder) {
        this.builder = builder;
    }

    // ---------- sources ----------

    public void addSource(Source source) {
        if (sources.containsKey(source.getId())) {
            throw new RuntimeException("Source " + source.getId() + " already exists");
        }
        sources.put(source.getId(), source);
    }

    public Source getSource(String id) {
        return sources.get(id);
    }

    /**
     * 移除数据源；仍有图层使用该数据源时不移除，返回false
     */
    public boolean removeSource(String sourceId) {
        if (!sources.containsKey(sourceId)) {
            return false;
        }
        for (Layer layer : layers) {
            if (sourceId.equals(layer.getSourceId())) {
                return false;
            }
        }
        sources.remove(sourceId);
        return true;
    }

    // ---------- layers ----------

    public void addLayer(Layer layer) {
        checkNewLayer(layer);
        layers.add(layer);
    }

    /**
     * 将图层加在指定图层之下；指定图层不存在时加在最上层
     */
    public void addLayerBelow(Layer layer, String below) {
        checkNewLayer(layer);
        int index = indexOfLayer(below);
        if (index < 0) {
            layers.add(layer);
        } else {
            layers.add(index, layer);
        }
    }

    public Layer getLayer(String id) {
        int index = indexOfLayer(id);
        return index < 0 ? null : layers.get(index);
    }

    /** 全部图层，自下而上 */
    public List<Layer> getLayers() {
        return new ArrayList<>(layers);
    }

    public boolean removeLayer(String layerId) {
        int index = indexOfLayer(layerId);
        if (index < 0) {
            return false;
        }
        layers.remove(index);
        return true;
    }

    private void checkNewLayer(Layer layer) {
        if (indexOfLayer(layer.getId()) >= 0) {
            throw new RuntimeException("Layer " + layer.getId() + " already exists");
        }
    }

    private int indexOfLayer(String id) {
        for (int i = 0; i < layers.size(); i++) {
            if (layers.get(i).getId().equals(id)) {
                return i;
            }
        }
        return -1;
    }

    // ---------- images ----------

    public void addImage(String name, Bitmap image) {
        images.put(name, image);
    }

    public Bitmap getImage(String id) {
        return images.get(id);
    }

    public void removeImage(String name) {
        images.remove(name);
    }

    // ---------- loading ----------

    /**
     * 读入样式JSON中的数据源（geojson内联数据、raster瓦片）和图层
     */
    void load() {
        if (builder.json != null && !builder.json.trim().isEmpty()) {
            JsonObject styleObject = JsonParser.parseString(builder.json).getAsJsonObject();
            if (styleObject.has("sources")) {
                for (Entry<String, JsonElement> entry : styleObject.getAsJsonObject("sources").entrySet()) {
                    Source source = sourceFromJson(entry.getKey(), entry.getValue().getAsJsonObject());
                    if (source != null) {
                        sources.put(source.getId(), source);
                    }
                }
            }
            if (styleObject.has("layers")) {
                for (JsonElement element : styleObject.getAsJsonArray("layers")) {
                    Layer layer = layerFromJson(element.getAsJsonObject());
                    if (layer != null) {
                        layers.add(layer);
                    }
                }
            }
        }
    }

    private static Source sourceFromJson(String id, JsonObject object) {
        String type = object.has("type") ? object.get("type").getAsString() : "";
        if ("geojson".equals(type) && object.has("data") && object.get("data").isJsonObject()) {
            return new GeoJsonSource(id, object.get("data").toString());
        }
        if ("raster".equals(type)) {
            List<String> tiles = new ArrayList<>();
            if (object.has("tiles")) {
                for (JsonElement tile : object.getAsJsonArray("tiles")) {
                    tiles.add(tile.getAsString());
                }
            }
            int tileSize = object.has("tileSize") ? object.get("tileSize").getAsInt() : 512;
            return new RasterSource(id, new TileSet("2.1.0", tiles.toArray(new String[0])), tileSize);
        }
        return null;
    }

    /**
     * Only fill, line, symbol, circle, heatmap and raster layers are built, so types such as
     * background, fill-extrusion or hillshade are dropped. Of each layer only visibility, minzoom
     * and maxzoom are read, while the SDK keeps every paint, layout and filter property.
     */
    private static Layer layerFromJson(JsonObject object) {
        String id = object.get("id").getAsString();
        String type = object.has("type") ? object.get("type").getAsString() : "";
        String sourceId = object.has("source") ? object.get("source").getAsString() : null;
        Layer layer;
        switch (type) {
            case "fill":
                layer = new FillLayer(id, sourceId);
                break;
            case "line":
                layer = new LineLayer(id, sourceId);
                break;
            case "symbol":
                layer = new SymbolLayer(id, sourceId);
                break;
            case "circle":
                layer = new CircleLayer(id, sourceId);
                break;
            case "heatmap":
                layer = new HeatmapLayer(id, sourceId);
                break;
            case "raster":
                layer = new RasterLayer(id, sourceId);
                break;
            default:
                return null;
        }
        if (object.has("layout") && object.getAsJsonObject("layout").has("visibility")) {
            layer.setProperties(PropertyFactory.visibility(
                    object.getAsJsonObject("layout").get("visibility").getAsString()));
        }
        if (object.has("minzoom")) {
            layer.setMinZoom(object.get("minzoom").getAsFloat());
        }
        if (object.has("maxzoom")) {
            layer.setMaxZoom(object.get("maxzoom").getAsFloat());
        }
        return layer;
    }

    /**
     * Called back once the style has loaded.
     */
    public interface OnStyleLoaded {
        void onStyleLoaded(Style style);
    }

    /**
     * Describes a style to load: its JSON text.
     */
    public static class Builder {

        private String json;

        public Builder() {
        }

        public Builder fromJson(String styleJson) {
            this.json = styleJson;
            return this;
        }
    }
}
