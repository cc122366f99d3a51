/**
 * Stand-in for the Mapbox Maps SDK class {@code PropertyValue}: a named layer property (its
 * style-specification name, e.g. "line-width") and its value or expression.
 */
package com.mapbox.mapboxsdk.style.layers;

public class PropertyValue<T> {

    public final String name;
    public final T value;

    public PropertyValue(String name, T value) {
        this.name = name;
        this.value = value;
    }

    public T getValue() {
        return value;
    }
}
