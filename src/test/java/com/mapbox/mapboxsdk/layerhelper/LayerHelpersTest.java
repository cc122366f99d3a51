/*
 * Runs the clustered, heatmap and raster layer helpers against a real MapView under Robolectric.
 * Before each test an Activity hosts the MapView, the map arrives through getMapAsync, an empty
 * version-8 style is set, and the camera is centred on A at zoom 15. Each test subclasses a helper
 * with its data, calls addLayers, inspects the style's layers, sources and images, then calls
 * removeLayers and checks that the style has no layers left. The main looper has to be idled after
 * getMapAsync and setStyle, because both deliver their results on it.
 */
package com.mapbox.mapboxsdk.layerhelper;

import android.app.Activity;
import android.graphics.PointF;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.layers.CircleLayer;
import com.mapbox.mapboxsdk.style.layers.HeatmapLayer;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.RasterLayer;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.style.sources.RasterSource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The layer helpers as a screen would use them: subclassed with its data, added to the map's style, removed again. */
@RunWith(RobolectricTestRunner.class)
public class LayerHelpersTest {

    /**
     * A and B are 0.002° of latitude and 0.003° of longitude apart, roughly 220 m by 300 m.
     */
    private static final LatLng A = new LatLng(23.150, 113.340);
    private static final LatLng B = new LatLng(23.152, 113.343);

    private Activity mActivity;
    private MapView mMapView;
    private MapboxMap mMap;

    @Before
    public void showMap() {
        mActivity = Robolectric.buildActivity(Activity.class).setup().get();
        mMapView = new MapView(mActivity, null);
        mActivity.setContentView(mMapView);
        // The callback arrives only once the main looper runs, so mMap is still null until the
        // idle below.
        mMapView.getMapAsync(map -> mMap = map);
        shadowOf(getMainLooper()).idle();
        // The style has no sources or layers, so anything the tests find in it afterwards was
        // added by a helper.
        mMap.setStyle(new Style.Builder().fromJson("{\"version\":8,\"sources\":{},\"layers\":[]}"), null);
        // Style loading also completes on the main looper; without this idle, getStyle in the
        // tests would not return the loaded style.
        shadowOf(getMainLooper()).idle();
        // The tap helper projects through this camera, so the taps land at the points' current
        // screen positions.
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(A, 15));
    }

    /**
     * One "name" property per feature; the tests pass these in the same order as the points, so
     * the second name belongs to B.
     */
    private static JsonObject named(String name) {
        JsonObject properties = new JsonObject();
        properties.addProperty("name", name);
        return properties;
    }

    /**
     * A DOWN and an UP at the same pixel, 50 ms apart, make the MapView's gesture handling see a
     * single tap at that position.
     */
    private void tap(LatLng position) {
        PointF point = mMap.getProjection().toScreenLocation(position);
        long now = SystemClock.uptimeMillis();
        mMapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, point.x, point.y, 0));
        mMapView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, point.x, point.y, 0));
    }

    /**
     * Keeps the style's layer order and filters by runtime class, so subclasses of the given type
     * are counted as well.
     */
    private static <T> List<T> layersOf(Style style, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Layer layer : style.getLayers()) {
            if (type.isInstance(layer)) found.add(type.cast(layer));
        }
        return found;
    }

    @Test
    public void clusteredPointsAreDrawnAndATapReportsThePointsProperties() {
        ClusteredLayerHelper helper = new ClusteredLayerHelper(mActivity, mMap) {
            @NonNull
            @Override
            protected List<LatLng> getGeometryData() {
                return Arrays.asList(A, B);
            }

            @NonNull
            @Override
            protected List<JsonObject> getPropertiesData() {
                return Arrays.asList(named("篮球场"), named("足球场"));
            }
        };
        // A one-element array lets the lambda store the reported properties, since a lambda can
        // only capture effectively final locals.
        JsonObject[] tapped = {null};
        helper.setOnPointClickListener((point, properties) -> tapped[0] = properties);
        helper.addLayers();

        Style style = mMap.getStyle();
        // 数量文字、三档聚合圆、未聚合图标
        assertEquals(2, layersOf(style, SymbolLayer.class).size());
        assertEquals(3, layersOf(style, CircleLayer.class).size());
        // Reads the source behind the first layer in style order and expects it to be the GeoJSON
        // source holding both points.
        GeoJsonSource source = (GeoJsonSource) style.getSource(style.getLayers().get(0).getSourceId());
        assertEquals(2, source.getFeatures().size());
        // The icon id is a private field, read by reflection so that the registered image can be
        // looked up in the style.
        String iconImageId = ReflectionHelpers.getField(helper, "mIconImageId");
        assertNotNull(style.getImage(iconImageId));

        // Tapping B must report B's properties, the second name.
        tap(B);
        assertEquals("足球场", tapped[0].get("name").getAsString());

        helper.removeLayers();
        assertTrue(style.getLayers().isEmpty());
        // removeLayers must also take the icon image out of the style, not only the layers.
        assertNull(style.getImage(iconImageId));
    }

    @Test
    public void heatmapShowsTheDataAndTakesNewData() {
        HeatmapLayerHelper helper = new HeatmapLayerHelper(mActivity, mMap) {
            @NonNull
            @Override
            protected List<LatLng> getGeometryData() {
                return Arrays.asList(A, B);
            }

            @NonNull
            @Override
            protected List<JsonObject> getPropertiesData() {
                // An empty properties list is enough for the heatmap helper, which is fed points
                // only here.
                return new ArrayList<>();
            }
        };
        helper.addLayers();
        Style style = mMap.getStyle();
        assertEquals(1, layersOf(style, HeatmapLayer.class).size());
        // The heatmap comes with one circle layer beside it, two layers in all.
        assertEquals(1, layersOf(style, CircleLayer.class).size());
        GeoJsonSource source = (GeoJsonSource) style.getSource(style.getLayers().get(0).getSourceId());
        assertEquals(2, source.getFeatures().size());

        // Three points and null properties: the source must then hold three features, and the
        // layer count staying at 2 shows that re-adding replaced the old layers instead of
        // duplicating them.
        helper.setNewDataListAndReAddLayers(Arrays.asList(A, B, new LatLng(23.151, 113.341)), null);
        source = (GeoJsonSource) style.getSource(style.getLayers().get(0).getSourceId());
        assertEquals(3, source.getFeatures().size());
        assertEquals(2, style.getLayers().size());

        helper.removeLayers();
        assertTrue(style.getLayers().isEmpty());
    }

    @Test
    public void rasterTilesBecomeASourceAndALayer() {
        RasterLayerHelper helper = new RasterLayerHelper(mActivity, mMap) {
            @Override
            protected String getTileUrl() {
                // A template URL with {z}, {x} and {y} placeholders; no request to it is checked
                // here.
                return "https://tiles.example.com/{z}/{x}/{y}.png";
            }
        };
        // The tile size is set before addLayers.
        helper.setTileSize(512);
        helper.addLayers();
        Style style = mMap.getStyle();
        List<RasterLayer> layers = layersOf(style, RasterLayer.class);
        assertEquals(1, layers.size());
        // The raster layer's source id must resolve to a RasterSource in the style.
        assertTrue(style.getSource(layers.get(0).getSourceId()) instanceof RasterSource);

        // 再次添加时替换原有图层
        helper.addLayers();
        // Calling addLayers a second time leaves exactly one layer in the style.
        assertEquals(1, style.getLayers().size());
        helper.removeLayers();
        assertTrue(style.getLayers().isEmpty());
        // removeLayers must drop the source under the first add's id as well as the layer.
        assertNull(style.getSource(layers.get(0).getSourceId()));
    }
}
