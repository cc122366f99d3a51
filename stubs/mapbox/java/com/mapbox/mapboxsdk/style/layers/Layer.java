/**
 * Stand-in for the Mapbox Maps SDK class {@code Layer}: a style layer with its id, the source it
 * draws (if any), its properties by name, filter and zoom range. Nothing is drawn; the map's
 * queryRenderedFeatures reads the source, visibility and zoom range.
 */
package com.mapbox.mapboxsdk.style.layers;

import com.mapbox.mapboxsdk.style.expressions.Expression;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class Layer {

    private final String id;
    private final String sourceId;
    private final Map<String, PropertyValue<?>> properties = new LinkedHashMap<>();
    private Expression filter;
    private float minZoom = 0f;
    private float maxZoom = Float.POSITIVE_INFINITY;

    protected Layer(String id, String sourceId) {
        this.id = id;
        this.sourceId = sourceId;
    }

    public String getId() {
        return id;
    }

    /** 数据源id，无数据源的图层（如背景）为null */
    public String getSourceId() {
        return sourceId;
    }

    public void setProperties(PropertyValue<?>... properties) {
        for (PropertyValue<?> property : properties) {
            this.properties.put(property.name, property);
        }
    }

    @SuppressWarnings("unchecked")
    public PropertyValue<String> getVisibility() {
        PropertyValue<?> visibility = properties.get("visibility");
        return visibility != null ? (PropertyValue<String>) visibility
                : new PropertyValue<>("visibility", Property.VISIBLE);
    }

    /**
     * Only stored; this stub never reads it, while in Mapbox a layer's filter limits which
     * features it draws.
     */
    public void setFilter(Expression filter) {
        this.filter = filter;
    }

    public float getMinZoom() {
        return minZoom;
    }

    public void setMinZoom(float zoom) {
        this.minZoom = zoom;
    }

    public float getMaxZoom() {
        return maxZoom;
    }

    public void setMaxZoom(float zoom) {
        this.maxZoom = zoom;
    }
}
