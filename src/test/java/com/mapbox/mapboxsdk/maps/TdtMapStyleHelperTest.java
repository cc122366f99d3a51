/*
 * Configures TdtMapStyleHelper on a real map, checks the generated style JSON, loads it, and
 * switches between the normal, satellite and terrain layer groups. The first configuration call
 * sets the token, glyphs URL and terrain tile URL, and a second call with another token must
 * change nothing. isCurrentUseTdtMapStyle reports false before the generated JSON is set as the
 * map's style and true after it has loaded. Each switch is checked by reading the visibility
 * property of the named layers.
 */
package com.mapbox.mapboxsdk.maps;

import android.app.Activity;

import com.mapbox.mapboxsdk.style.layers.Property;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Tianditu base map: configured once with the caller's token and addresses, loaded as the style, its layers switched. */
@RunWith(RobolectricTestRunner.class)
public class TdtMapStyleHelperTest {

    @Test
    public void configuredStyleLoadsAndSwitchesBetweenNormalSatelliteAndTerrain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MapView mapView = new MapView(activity, null);
        activity.setContentView(mapView);
        MapboxMap[] map = {null};
        // The map arrives on the main looper, so map[0] is still null until the idle that follows.
        mapView.getMapAsync(m -> map[0] = m);
        shadowOf(getMainLooper()).idle();

        TdtMapStyleHelper helper = new TdtMapStyleHelper(activity, map[0]);
        helper.setTdtMapConfigOnlyOnce(new TdtMapConfig.Builder()
                .tokenValue("abc123")
                .customGlyphsUrl("https://fonts.example.com/{fontstack}/{range}.pbf")
                .tileUrlTerrainMap("https://tiles.example.com/ter/{z}/{x}/{y}.png")
                .build());
        // 只能配置一次
        helper.setTdtMapConfigOnlyOnce("other", null, null);
        // The JSON must reflect the first configuration only: the token appears as a tk=abc123
        // query parameter, the template's token marker is gone, and tk=other never appears.
        String json = helper.getTdtStyleJson();
        assertFalse(json.contains("待替换token"));
        assertTrue(json.contains("tk=abc123"));
        assertFalse(json.contains("tk=other"));
        assertTrue(json.contains("https://fonts.example.com/{fontstack}/{range}.pbf"));
        assertTrue(json.contains("https://tiles.example.com/ter/{z}/{x}/{y}.png"));

        // False before setStyle and true after the generated JSON has loaded, so the answer
        // follows the style on the map, not the helper's configuration.
        assertFalse(helper.isCurrentUseTdtMapStyle());
        map[0].setStyle(new Style.Builder().fromJson(json), null);
        // Style loading completes on the main looper; without this idle, getStyle and the layer
        // lookups below would not see the new style.
        shadowOf(getMainLooper()).idle();
        assertTrue(helper.isCurrentUseTdtMapStyle());
        Style style = map[0].getStyle();

        // Satellite mode shows both the imagery layer and its label layer and hides the normal
        // layer.
        helper.switchTdtSatelliteLayer();
        assertEquals(Property.VISIBLE, style.getLayer("天地图卫星图layerId").getVisibility().getValue());
        assertEquals(Property.VISIBLE, style.getLayer("天地图卫星图标注的layerId").getVisibility().getValue());
        assertEquals(Property.NONE, style.getLayer("天地图普通图layerId").getVisibility().getValue());
        // Terrain mode shows the terrain layer and hides satellite imagery, so each switch also
        // turns off the other groups.
        helper.switchTdtTerrainLayer();
        assertEquals(Property.VISIBLE, style.getLayer("天地图地形图layerId").getVisibility().getValue());
        assertEquals(Property.NONE, style.getLayer("天地图卫星图layerId").getVisibility().getValue());
        // Switching back to normal shows the normal label layer and hides the terrain label layer.
        helper.switchTdtNormalLayer();
        assertEquals(Property.VISIBLE, style.getLayer("天地图普通图的标注layerId").getVisibility().getValue());
        assertEquals(Property.NONE, style.getLayer("天地图地形图标注的layerId").getVisibility().getValue());
    }
}
