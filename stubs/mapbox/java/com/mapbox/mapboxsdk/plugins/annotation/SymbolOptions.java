/**
 * Stand-in for the Mapbox annotation plugin class {@code SymbolOptions}: builder of a
 * {@link Symbol}; the text settings become the symbol's feature properties.
 */
package com.mapbox.mapboxsdk.plugins.annotation;

import com.google.gson.JsonArray;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.geometry.LatLng;

/**
 * Sets a symbol's position and text settings as feature properties; build takes no id or
 * annotation manager, unlike the plugin's build(id, manager), which gives the symbol both.
 */
public class SymbolOptions extends Options<Symbol> {

    private Point geometry;
    private String textField;
    private String[] textFont;
    private Float textSize;
    private String textColor;
    private String textHaloColor;
    private Float textHaloWidth;
    private Float[] textOffset;

    public SymbolOptions withLatLng(LatLng latLng) {
        geometry = Point.fromLngLat(latLng.getLongitude(), latLng.getLatitude());
        return this;
    }

    public SymbolOptions withTextField(String textField) {
        this.textField = textField;
        return this;
    }

    public SymbolOptions withTextFont(String[] textFont) {
        this.textFont = textFont;
        return this;
    }

    public SymbolOptions withTextSize(Float textSize) {
        this.textSize = textSize;
        return this;
    }

    public SymbolOptions withTextColor(String textColor) {
        this.textColor = textColor;
        return this;
    }

    public SymbolOptions withTextHaloColor(String textHaloColor) {
        this.textHaloColor = textHaloColor;
        return this;
    }

    public SymbolOptions withTextHaloWidth(Float textHaloWidth) {
        this.textHaloWidth = textHaloWidth;
        return this;
    }

    public SymbolOptions withTextOffset(Float[] textOffset) {
        this.textOffset = textOffset;
        return this;
    }

    @Override
    Symbol build() {
        if (geometry == null) {
            throw new RuntimeException("geometry field is required");
        }
        Symbol symbol = new Symbol(geometry);
        if (textField != null) {
            symbol.jsonObject.addProperty("text-field", textField);
        }
        if (textFont != null) {
            JsonArray fonts = new JsonArray();
            for (String font : textFont) {
                fonts.add(font);
            }
            symbol.jsonObject.add("text-font", fonts);
        }
        if (textSize != null) {
            symbol.jsonObject.addProperty("text-size", textSize);
        }
        if (textColor != null) {
            symbol.jsonObject.addProperty("text-color", textColor);
        }
        if (textHaloColor != null) {
            symbol.jsonObject.addProperty("text-halo-color", textHaloColor);
        }
        if (textHaloWidth != null) {
            symbol.jsonObject.addProperty("text-halo-width", textHaloWidth);
        }
        if (textOffset != null) {
            JsonArray offset = new JsonArray();
            for (Float value : textOffset) {
                offset.add(value);
            }
            symbol.jsonObject.add("text-offset", offset);
        }
        return symbol;
    }
}
