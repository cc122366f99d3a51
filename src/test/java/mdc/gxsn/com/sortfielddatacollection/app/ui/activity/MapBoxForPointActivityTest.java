/*
 * Tests MapBoxForPointActivity, the map screen that picks a point inside the task area for a unit
 * form or a court form, against a StubServerRule fake server. The first test opens it from a real
 * unit form through MapTestSupport.pickUnitPoint. It checks the result extras, a GeoJSON Point
 * plus the village name and code, and then how the form fills the address. The other tests start
 * it with startActivityForResultFromCourt from a plain Activity and check the request code 150 on
 * the started intent, then build the picker from that intent. Taps go through MapTestSupport.tapAt
 * by screen position.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.StubServerRule;
import mdc.gxsn.com.sortfielddatacollection.app.ui.layer.DrawTaskAreaHelper;

import static mdc.gxsn.com.sortfielddatacollection.AppTestSupport.lastToast;
import static mdc.gxsn.com.sortfielddatacollection.AppTestSupport.signIn;
import static mdc.gxsn.com.sortfielddatacollection.AppTestSupport.startedActivity;
import static mdc.gxsn.com.sortfielddatacollection.AppTestSupport.viewWithText;
import static mdc.gxsn.com.sortfielddatacollection.AppTestSupport.waitFor;
import static mdc.gxsn.com.sortfielddatacollection.app.ui.activity.MapTestSupport.mapOf;
import static mdc.gxsn.com.sortfielddatacollection.app.ui.activity.MapTestSupport.openTask;
import static mdc.gxsn.com.sortfielddatacollection.app.ui.activity.MapTestSupport.tapAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1, J2 (jobs-maps.md): picking a point inside the task area for a survey unit or a court (MapBoxForPointActivity, 150). */
@RunWith(RobolectricTestRunner.class)
public class MapBoxForPointActivityTest {

    @Rule
    public StubServerRule mServer = new StubServerRule();

    /** in the village 五山社区 (440106001001) of the task area 五山街道 */
    private static final LatLng INSIDE = new LatLng(23.150, 113.340);

    @Test
    public void unitPointPickedInsideTheTaskAreaFillsTheUnitsPointAndAddress() {
        CompanyListActivity list = openTask(signIn("13800000001"), "五山街道体育场地调查");
        list.findViewById(R.id.act_fab_add_new_company).performClick();
        CollectCompanyInfoActivity form = startedActivity(CollectCompanyInfoActivity.class);

        Intent result = MapTestSupport.pickUnitPoint(form, INSIDE);

        // GeoJSON puts longitude first, so coordinates[0] is 113.340 and coordinates[1] is 23.150.
        JsonObject point = JsonParser.parseString(result.getStringExtra(MapBoxForPointActivity.MAP_RESULT_POINT_GEOJSON)).getAsJsonObject();
        assertEquals("Point", point.get("type").getAsString());
        assertEquals(113.340, point.getAsJsonArray("coordinates").get(0).getAsDouble(), 1e-5);
        assertEquals(23.150, point.getAsJsonArray("coordinates").get(1).getAsDouble(), 1e-5);
        assertEquals("五山社区", result.getStringExtra(MapBoxForPointActivity.MAP_RESULT_POINT_NAME));
        assertEquals("440106001001", result.getStringExtra(MapBoxForPointActivity.MAP_RESULT_POINT_CODE));

        // the unit form takes the point and fills the address of the area's code
        waitFor(() -> "440106001001".equals(form.getValue("area_code")));
        assertEquals("天河区", form.getValue("dwszdz_05_3"));
        assertEquals("已刷新点位", ((TextView) viewWithText(form.getWindow().getDecorView(), "已刷新点位")).getText().toString());
    }

    @Test
    public void pointOutsideTheTaskAreaIsRefused() {
        MapBoxForPointActivity picker = openFromCourt(null);
        MapboxMap map = mapOf(picker);
        MapView mapView = picker.findViewById(R.id.act_map_view);

        // This point lies outside the task area: the tap toasts the error, and pressing select
        // afterwards does not finish the picker.
        tapAt(mapView, map, new LatLng(23.120, 113.320));
        assertEquals("错误：选点不在任务区内!", lastToast());
        picker.findViewById(R.id.ibtn_select_this_point).performClick();
        assertFalse(picker.isFinishing());

        // a later tap inside moves the marker there, and that point is taken
        tapAt(mapView, map, INSIDE);
        // Only after the inside tap does select finish the picker, returning the village name of
        // that point.
        picker.findViewById(R.id.ibtn_select_this_point).performClick();
        assertTrue(picker.isFinishing());
        assertEquals("五山社区", shadowOf(picker).getResultIntent().getStringExtra(MapBoxForPointActivity.MAP_RESULT_POINT_NAME));
    }

    @Test
    public void courtPointShowsTheUnitAndTheCourtsDrawingsAndCanTakeTheUnitsPoint() {
        // A one-ring MultiPolygon near INSIDE, closed by repeating its first corner; the test then
        // checks that it is drawn.
        String polygon = "{\"type\":\"MultiPolygon\",\"coordinates\":[[[[113.34,23.15],[113.341,23.15],[113.341,23.151],[113.34,23.15]]]]}";
        MapBoxForPointActivity picker = openFromCourt(polygon);
        MapboxMap map = mapOf(picker);
        MapView mapView = picker.findViewById(R.id.act_map_view);
        // the court's polygons are drawn under the markers
        assertFalse(map.queryRenderedFeatures(map.getProjection().toScreenLocation(new LatLng(23.1502, 113.3408)),
                "LAYER_ID_DRAW_POLYGON_GEOJSON_FILL").isEmpty());

        // the unit's marker offers its point
        LatLng unit = new LatLng(23.155, 113.345);
        tapAt(mapView, map, unit);
        // Tapping the unit's marker opens a view inside the MapView showing the unit's name and a
        // use-this-point link.
        View useThisPoint = mapView.findViewById(R.id.tv_use_this_point);
        assertNotNull(useThisPoint);
        assertEquals("五山体育中心", ((TextView) mapView.findViewById(R.id.tv_company_name)).getText().toString());
        useThisPoint.performClick();

        // The link finishes the picker with the unit's coordinates, not the court's own point
        // "23.1553,113.3452".
        assertTrue(picker.isFinishing());
        JsonObject point = JsonParser.parseString(shadowOf(picker).getResultIntent()
                .getStringExtra(MapBoxForPointActivity.MAP_RESULT_POINT_GEOJSON)).getAsJsonObject();
        assertEquals(113.345, point.getAsJsonArray("coordinates").get(0).getAsDouble(), 1e-6);
        assertEquals(23.155, point.getAsJsonArray("coordinates").get(1).getAsDouble(), 1e-6);
    }

    /** the picker as the court form opens it (its task area, the unit's point and name, the court's point and drawings) */
    private static MapBoxForPointActivity openFromCourt(String polygonGeoJson) {
        // The picker is launched from a plain activity so the test can read its started
        // intent-for-result.
        Activity form = Robolectric.buildActivity(Activity.class).setup().get();
        // Arguments in order: request code, task area code, the unit's point as "lat,lng", the
        // unit's name, the court's point, a null, the court's polygon GeoJSON (null in the
        // outside-point test) and a flag.
        MapBoxForPointActivity.startActivityForResultFromCourt(form, 150, "440106001001", "23.155,113.345", "五山体育中心",
                "23.1553,113.3452", null, polygonGeoJson, true);
        ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(150, started.requestCode);
        MapBoxForPointActivity picker = Robolectric.buildActivity(MapBoxForPointActivity.class, started.intent).setup().get();
        MapboxMap map = mapOf(picker);
        // Waits for the style and the task-area fill layer, so taps are judged against a loaded
        // task area.
        waitFor(() -> map.getStyle() != null && map.getStyle().getLayer(DrawTaskAreaHelper.LAYER_ID_TASK_AREA_FILL) != null);
        return picker;
    }
}
