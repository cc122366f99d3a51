/*
 * Drives the line and polygon drawing screen end to end under Robolectric, opening it the way the
 * court form does and reading back what it posts on the default EventBus. A Form subscriber,
 * registered around each test, keeps the last BUS_MAP_NEW_DRAW_LINE_OR_POLYGON_SUCCESS message;
 * its payload is an Object array holding the polygon flag and the GeoJSON text. Helpers turn
 * latitudes and longitudes into taps and drags on the MapView and idle the main looper after each
 * step, so every handler and posted task has run before the next action. Tests cover adding,
 * editing and deleting drawings by hand, and recording a line from simulated GPS fixes.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.mapbox.geojson.LineString;
import com.mapbox.geojson.MultiLineString;
import com.mapbox.geojson.MultiPolygon;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.Polygon;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.draw.utils.MapVectorCalUtils;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.locationmanager.record.HService;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.StubServerRule;
import mdc.gxsn.com.sortfielddatacollection.app.bean.appbean.EventBusMessageBean;

import static android.os.Looper.getMainLooper;
import static mdc.gxsn.com.sortfielddatacollection.AppTestSupport.lastToast;
import static mdc.gxsn.com.sortfielddatacollection.AppTestSupport.viewWithText;
import static mdc.gxsn.com.sortfielddatacollection.AppTestSupport.waitFor;
import static mdc.gxsn.com.sortfielddatacollection.app.ui.activity.MapTestSupport.mapOf;
import static mdc.gxsn.com.sortfielddatacollection.app.ui.activity.MapTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J4/J5/J6: several lines or polygons drawn and edited (court form's MAP_NEW_DRAW_LINE/_POLYGON items), saved back by EventBus. */
@RunWith(RobolectricTestRunner.class)
public class AddOrEditLineOrPolygonActivityTest {

    @Rule
    public StubServerRule mServer = new StubServerRule();

    /** what the court form receives */
    public static class Form {
        /**
         * Last matching message, or null when the screen never saved; messages with other flags
         * are ignored.
         */
        EventBusMessageBean saved;

        @Subscribe
        public void onEvent(EventBusMessageBean bean) {
            if ("BUS_MAP_NEW_DRAW_LINE_OR_POLYGON_SUCCESS".equals(bean.getFlag())) saved = bean;
        }
    }

    private final Form mForm = new Form();
    private AddOrEditLineOrPolygonActivity mScreen;
    private MapboxMap mMap;
    private MapView mMapView;

    @Before
    public void register() {
        // Registered before the screen opens so the message posted on save is caught.
        // Unregistering after each test lets the next test's Form register on the same default
        // bus.
        EventBus.getDefault().register(mForm);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(mForm);
    }

    /** the screen as the court form opens it (task area, company and court points, both stored drawings) */
    private void open(boolean polygon, String lines, String polygons) {
        // A blank host activity stands in for the court form, so the screen receives exactly the
        // Intent extras that openActivity writes.
        Activity form = Robolectric.buildActivity(Activity.class).setup().get();
        AddOrEditLineOrPolygonActivity.openActivity(form, "440106001000", "23.17,113.35", "五山体育中心",
                "23.171,113.351", lines, polygons, polygon, true);
        Intent intent = shadowOf(form).getNextStartedActivity();
        mScreen = Robolectric.buildActivity(AddOrEditLineOrPolygonActivity.class, intent).setup().get();
        mMap = mapOf(mScreen);
        mMapView = mScreen.findViewById(R.id.act_map_view);
        // Waits until the style and its task-area fill layer exist, so later taps and screen
        // projections run against a fully set-up map.
        waitFor(() -> mMap.getStyle() != null && mMap.getStyle().getLayer("LAYER_ID_TASK_AREA_FILL") != null);
    }

    private void click(int id) {
        mScreen.findViewById(id).performClick();
        // Idling the main looper runs everything the click posted before the test continues.
        shadowOf(getMainLooper()).idle();
    }

    private void clickOnMap(int id) {
        // Looked up inside the MapView rather than the activity, because these buttons appear on
        // the map for the selected drawing. The failure message carries the last toast, to show
        // why none appeared.
        View view = mMapView.findViewById(id);
        assertNotNull("not shown on the map: " + id + " " + lastToast(), view);
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    private void tapAt(double lat, double lng) {
        tap(mMapView, mMap, new LatLng(lat, lng));
        shadowOf(getMainLooper()).idle();
    }

    private void look(double lat, double lng) {
        // Zoom 17 keeps points 0.001 degrees apart far enough apart on screen for a tap to hit the
        // intended vertex or segment.
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 17));
    }

    private void drag(LatLng from, LatLng to) {
        PointF start = mMap.getProjection().toScreenLocation(from);
        PointF end = mMap.getProjection().toScreenLocation(to);
        long now = SystemClock.uptimeMillis();
        // A single move event carries the pointer straight from start to end; the 50 ms steps only
        // give the gesture rising event times.
        mMapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, start.x, start.y, 0));
        mMapView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, end.x, end.y, 0));
        mMapView.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, end.x, end.y, 0));
        shadowOf(getMainLooper()).idle();
    }

    /** the save button on the toolbar, confirmed: the drawing goes back to the form */
    private String saveToForm(boolean polygon) {
        // Save on the toolbar asks for confirmation, and only after 确定 must the screen have posted
        // its drawing and be finishing.
        click(R.id.rl_save);
        Dialog dialog = ShadowDialog.getLatestDialog();
        viewWithText(dialog.getWindow().getDecorView(), "确定").performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(mScreen.isFinishing());
        assertNotNull(mForm.saved);
        Object[] payload = (Object[]) mForm.saved.getObject();
        // payload[0] is the polygon flag, compared boxed against the argument; payload[1] is the
        // GeoJSON string that is returned.
        assertEquals(polygon, payload[0]);
        return (String) payload[1];
    }

    private static void assertLine(List<Point> line, double... latLngs) {
        // latLngs alternates latitude and longitude, so six numbers describe three points. The
        // point count must be half the array length, and each coordinate must match within 1e-6
        // degrees.
        assertEquals(line.toString(), latLngs.length / 2, line.size());
        for (int i = 0; i < line.size(); i++) {
            assertEquals(line.toString(), latLngs[2 * i], line.get(i).latitude(), 1e-6);
            assertEquals(line.toString(), latLngs[2 * i + 1], line.get(i).longitude(), 1e-6);
        }
    }

    @Test
    public void addsALineByTapsEditsOneAndDeletesOne() {
        // Two stored lines: a three-point bend, and a straight two-point line further north.
        String lines = MultiLineString.fromLngLats(Arrays.asList(
                Arrays.asList(Point.fromLngLat(113.340, 23.150), Point.fromLngLat(113.342, 23.150), Point.fromLngLat(113.342, 23.152)),
                Arrays.asList(Point.fromLngLat(113.340, 23.160), Point.fromLngLat(113.345, 23.160)))).toJson();
        open(false, lines, null);
        assertEquals("绘制线", ((TextView) mScreen.findViewById(R.id.toolbar_title)).getText().toString());

        // 新增：点三个点，撤销一个，再点一个，保存
        click(R.id.rb_select_add_mode);
        look(23.1555, 113.3405);
        tapAt(23.155, 113.340);
        tapAt(23.155, 113.341);
        tapAt(23.1555, 113.3415);
        click(R.id.tv_undo_last_step);
        // Undo removed the tap at (23.1555, 113.3415), so the new line is (23.155,113.340),
        // (23.155,113.341), (23.156,113.341). It is the second line asserted at the end.
        tapAt(23.156, 113.341);
        click(R.id.tv_save_to_map);

        // 编辑第一条线：拖动节点、拖出中间节点再撤销、删除一个节点
        click(R.id.rb_select_edit_mode);
        look(23.151, 113.341);
        // Tapping the midpoint of the first line's first segment selects that line.
        tapAt(23.150, 113.341);
        clickOnMap(R.id.tv_click_to_continue_edit);
        click(R.id.switch_open_edit_drag_node);
        // Drags the bend's last vertex from (23.152,113.342) to (23.1525,113.3425).
        drag(new LatLng(23.152, 113.342), new LatLng(23.1525, 113.3425));
        click(R.id.switch_open_add_new_center_node_mode);
        // With the centre-node mode on, this drag on the segment midpoint adds a node; the undo
        // right after removes it, so it never reaches the result.
        drag(new LatLng(23.150, 113.341), new LatLng(23.1495, 113.341));
        click(R.id.tv_undo_last_step);
        click(R.id.switch_open_edit_drag_node);
        click(R.id.switch_open_add_new_center_node_mode);
        // With both switches off, this tap selects the vertex at (23.150,113.342). Deleting it
        // leaves the first line with two points: (23.150,113.340) and (23.1525,113.3425).
        tapAt(23.150, 113.342);
        clickOnMap(R.id.tv_click_to_delete_this_select);
        click(R.id.tv_save_to_map);

        // 删除第二条线
        look(23.160, 113.3425);
        // Taps the midpoint of the second stored line so the whole line can be deleted. The saved
        // result keeps only the edited line and the new one, in that order.
        tapAt(23.160, 113.3425);
        clickOnMap(R.id.tv_click_to_delete_this_select);

        List<LineString> saved = MultiLineString.fromJson(saveToForm(false)).lineStrings();
        assertEquals(2, saved.size());
        assertLine(saved.get(0).coordinates(), 23.150, 113.340, 23.1525, 113.3425);
        assertLine(saved.get(1).coordinates(), 23.155, 113.340, 23.155, 113.341, 23.156, 113.341);
    }

    @Test
    public void addsAPolygonByTapsMovesAndRotatesOneAndDeletesOne() {
        // Two stored rectangles, each 0.002 degrees wide in longitude and 0.001 tall in latitude;
        // the second lies 0.005 degrees east of the first.
        String polygons = MultiPolygon.fromPolygons(Arrays.asList(
                Polygon.fromJson("{\"type\":\"Polygon\",\"coordinates\":[[[113.340,23.150],[113.342,23.150],[113.342,23.151],[113.340,23.151],[113.340,23.150]]]}"),
                Polygon.fromJson("{\"type\":\"Polygon\",\"coordinates\":[[[113.345,23.150],[113.346,23.150],[113.346,23.151],[113.345,23.151],[113.345,23.150]]]}"))).toJson();
        open(true, null, polygons);

        // 新增一个三角形
        click(R.id.rb_select_add_mode);
        look(23.1555, 113.3405);
        tapAt(23.155, 113.340);
        tapAt(23.155, 113.341);
        tapAt(23.156, 113.3405);
        // Three taps make a triangle. Its saved ring has four points because the ring repeats its
        // first point to close.
        click(R.id.tv_save_to_map);

        // 编辑第一个面：旋转90度，再向东移动0.001度
        click(R.id.rb_select_edit_mode);
        look(23.1505, 113.341);
        // Tapping inside the first rectangle, west of its centre, selects it.
        tapAt(23.1505, 113.3405);
        clickOnMap(R.id.tv_click_to_continue_edit);
        LatLng center = new LatLng(23.1505, 113.341);
        // Half the centre-to-corner distance is used as the rotate handle's radius, and
        // getLatlngVerticalApartDistance places the handle that far from the centre, vertically on
        // the screen.
        double radius = center.distanceTo(new LatLng(23.150, 113.342)) / 2;
        LatLng handle = MapVectorCalUtils.getLatlngVerticalApartDistance(center, radius);
        click(R.id.switch_open_edit_rotate);
        PointF c = mMap.getProjection().toScreenLocation(center);
        // r is the handle's screen offset from the centre in pixels. Dragging the handle to the
        // point r pixels beside the centre, at the same screen distance, turns the shape a quarter
        // turn about its centre.
        float r = c.y - mMap.getProjection().toScreenLocation(handle).y;
        drag(handle, mMap.getProjection().fromScreenLocation(new PointF(c.x + r, c.y)));
        click(R.id.switch_open_edit_rotate);
        click(R.id.switch_open_edit_move);
        // Moves the rotated rectangle by dragging its centre 0.001 degrees east, to longitude
        // 113.342.
        drag(center, new LatLng(23.1505, 113.342));
        click(R.id.tv_save_to_map);

        // 删除第二个面
        look(23.1505, 113.3455);
        // Tapping inside the second rectangle selects it for deletion.
        tapAt(23.1505, 113.3455);
        clickOnMap(R.id.tv_click_to_delete_this_select);

        List<Polygon> saved = MultiPolygon.fromJson(saveToForm(true)).polygons();
        assertEquals(2, saved.size());
        List<Point> ring = saved.get(0).coordinates().get(0);
        assertEquals(ring.toString(), 5, ring.size());
        // Each bound starts at the opposite extreme of valid latitude or longitude, so the first
        // point sets every bound.
        double minLat = 90, maxLat = -90, minLng = 180, maxLng = -180;
        for (Point p : ring) {
            minLat = Math.min(minLat, p.latitude());
            maxLat = Math.max(maxLat, p.latitude());
            minLng = Math.min(minLng, p.longitude());
            maxLng = Math.max(maxLng, p.longitude());
        }
        // 中心东移0.001度；原来东西长、南北短，旋转后南北长
        assertEquals(ring.toString(), 23.1505, (minLat + maxLat) / 2, 1e-6);
        assertEquals(ring.toString(), 113.342, (minLng + maxLng) / 2, 1e-6);
        // Before the turn the longitude span was twice the latitude span; after a quarter turn the
        // north-south span must be the larger.
        assertTrue(ring.toString(), maxLat - minLat > maxLng - minLng);
        // The second saved polygon is the added triangle: three corners plus the closing point.
        assertEquals(4, saved.get(1).coordinates().get(0).size());
    }

    @Test
    public void recordsALineFromGpsFixes() {
        List<Point> track = recordWalk();
        assertTrue(track.toString(), track.size() >= 2);
        assertEquals(113.340, track.get(0).longitude(), 1e-6);
        assertTrue(track.get(track.size() - 1).latitude() > track.get(0).latitude());
    }

    @Test
    public void recordedLineEndsAtItsLastAcceptedFix() {
        List<Point> track = recordWalk();
        // the sixth fix, 100 m north of the first (the filter hands it over as the recorder stops)
        assertEquals(track.toString(), 23.150 + 100 / 111195.0, track.get(track.size() - 1).latitude(), 1e-6);
        assertEquals(113.340, track.get(track.size() - 1).longitude(), 1e-6);
    }

    /** records a walk from GPS fixes (every 4 s 20 m north) on the line screen and returns the line it saves */
    private List<Point> recordWalk() {
        Application app = RuntimeEnvironment.getApplication();
        // The recorder needs fine and background location, and the GPS provider is switched on so
        // the simulated fixes are delivered.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        SensorManager sensorManager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // A linear-acceleration sensor is registered so the single sensor event sent later has a
        // sensor to come from.
        Sensor acceleration = ShadowSensor.newInstance(Sensor.TYPE_LINEAR_ACCELERATION);
        shadowOf(sensorManager).addSensor(acceleration);
        // 系统把记录服务交给绑定它的记录器
        HService service = Robolectric.buildService(HService.class).create().get();
        // Robolectric does not bind services by itself. This maps the HService Intent to the
        // created service's binder, so the screen binding to it talks to this instance.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, HService.class),
                new ComponentName(app, HService.class), service.onBind(null));
        open(false, null, null);

        click(R.id.rb_select_add_mode);
        click(R.id.switch_add_new_line_type);
        click(R.id.tv_start_or_stop_record);
        // The button text switching to 停止记录 shows recording has started; if it does not, the last
        // toast is given as the failure message.
        assertEquals(lastToast(), "停止记录", ((TextView) mScreen.findViewById(R.id.tv_start_or_stop_record)).getText().toString());
        // 走动中（加速度2米/秒²），每4秒向北20米
        shadowOf(sensorManager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(acceleration, new float[]{2, 0, 0}).build());
        for (int i = 0; i < 6; i++) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            // Uses 111195 metres per degree of latitude: step i is i * 20 m north, so fix 5 lies
            // 100 m from fix 0. Every fix stays on longitude 113.340.
            fix.setLatitude(23.150 + i * 20 / 111195.0);
            fix.setLongitude(113.340);
            fix.setAccuracy(5);
            fix.setSpeed(5);
            // Fix times are 4000 ms apart, matching the 4 seconds of looper time idled after each
            // fix.
            fix.setTime(1_700_000_000_000L + i * 4000L);
            // Stamped from the elapsed-realtime clock, which the idleFor below moves on between
            // fixes.
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(locationManager).simulateLocation(fix);
            shadowOf(getMainLooper()).idleFor(4, TimeUnit.SECONDS);
        }
        // The second click stops recording; the line is then saved to the form like a hand-drawn
        // one.
        click(R.id.tv_start_or_stop_record);

        List<LineString> saved = MultiLineString.fromJson(saveToForm(false)).lineStrings();
        assertEquals(1, saved.size());
        return saved.get(0).coordinates();
    }
}
