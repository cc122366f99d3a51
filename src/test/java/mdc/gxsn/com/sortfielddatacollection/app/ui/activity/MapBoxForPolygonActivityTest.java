/*
 * Drives the polygon screen the way the court form opens it and checks what the screen hands back.
 * open starts the screen for a result from a plain host activity and waits until the map style
 * holds the task-area fill layer. pan, select and click then move the crosshair and press buttons,
 * and click idles the main looper after each press so the screen's posted work finishes before the
 * next step. Each test ends in one of two ways: returnedRing reads the GeoJSON ring out of the
 * finishing screen's result, or a toast is checked while the screen stays open.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.PointF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mapbox.geojson.Point;
import com.mapbox.geojson.Polygon;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.StubServerRule;

import static mdc.gxsn.com.sortfielddatacollection.AppTestSupport.clickDialogButton;
import static android.os.Looper.getMainLooper;
import static mdc.gxsn.com.sortfielddatacollection.AppTestSupport.lastToast;
import static mdc.gxsn.com.sortfielddatacollection.AppTestSupport.viewWithText;
import static mdc.gxsn.com.sortfielddatacollection.AppTestSupport.waitFor;
import static mdc.gxsn.com.sortfielddatacollection.app.ui.activity.MapTestSupport.mapOf;
import static mdc.gxsn.com.sortfielddatacollection.app.ui.activity.MapTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J3: one court polygon drawn with the crosshair (court form's MAP_POLYGON item → MapBoxForPolygonActivity, 160). */
@RunWith(RobolectricTestRunner.class)
public class MapBoxForPolygonActivityTest {

    @Rule
    public StubServerRule mServer = new StubServerRule();

    // 任务区（440106的村）内约100米见方的场地：西南、东南、东北、西北
    private static final LatLng A = new LatLng(23.150, 113.340);
    private static final LatLng B = new LatLng(23.150, 113.341);
    private static final LatLng C = new LatLng(23.151, 113.341);
    private static final LatLng D = new LatLng(23.151, 113.340);
    /**
     * The same four corners as a stored GeoJSON ring, written longitude first and closed by
     * repeating A; the last two tests open the screen on it so they start from an existing shape.
     */
    private static final String SQUARE = "{\"type\":\"Polygon\",\"coordinates\":[[[113.34,23.15],[113.341,23.15],"
            + "[113.341,23.151],[113.34,23.151],[113.34,23.15]]]}";

    private MapBoxForPolygonActivity mScreen;
    private MapboxMap mMap;
    private MapView mMapView;

    /** the screen as the court form opens it (task area, company and court points, the stored area) */
    private void open(String courtAreaGeoJson) {
        Activity form = Robolectric.buildActivity(Activity.class).setup().get();
        // Starts the screen for a result from the host, as the court form would. The next lines
        // take that request back out of the host's shadow and check its request code. The real
        // screen is then built from the same intent.
        MapBoxForPolygonActivity.startActivityForResultFromCourt(form, 160, "440106001000", "23.152,113.342",
                "五山体育中心", "23.1505,113.3405", courtAreaGeoJson, true);
        ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(160, started.requestCode);
        mScreen = Robolectric.buildActivity(MapBoxForPolygonActivity.class, started.intent).setup().get();
        mMap = mapOf(mScreen);
        mMapView = mScreen.findViewById(R.id.act_map_view);
        // Nothing is selected until the style holds the task-area fill layer, so the task area is
        // always on the map before drawing starts.
        waitFor(() -> mMap.getStyle() != null && mMap.getStyle().getLayer("LAYER_ID_TASK_AREA_FILL") != null);
    }

    /** pans the map so that the crosshair is on the position */
    private void pan(LatLng position) {
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 17));
    }

    /** zooms out until the whole court shows (the screen finds the task area only under points on screen) */
    private void showTheCourt() {
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(23.1505, 113.3398), 16));
    }

    /** a click, then the moment until the next (the screen's buttons take one click at a time) */
    private void click(int id) {
        mScreen.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private void select(LatLng position) {
        pan(position);
        click(R.id.btn_select_point);
    }

    private void drag(LatLng from, LatLng to) {
        // Both ends are projected with the current camera, so callers pan first to have both
        // points on screen. The gesture is one down, one move straight to the end and one up, each
        // 50 ms apart.
        PointF start = mMap.getProjection().toScreenLocation(from);
        PointF end = mMap.getProjection().toScreenLocation(to);
        long now = SystemClock.uptimeMillis();
        mMapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, start.x, start.y, 0));
        mMapView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, end.x, end.y, 0));
        mMapView.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, end.x, end.y, 0));
    }

    /** the outer ring that the screen returned to the form */
    private List<Point> returnedRing() {
        // The ring is read only if the screen is already finishing with RESULT_OK; otherwise the
        // assertion fails first.
        assertTrue(mScreen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(mScreen).getResultCode());
        Intent data = shadowOf(mScreen).getResultIntent();
        // coordinates().get(0) is the outer ring. GeoJSON closes it by repeating the first point,
        // so three vertices give four points and four vertices give five.
        return Polygon.fromJson(data.getStringExtra(MapBoxForPolygonActivity.MAP_RESULT_AREA_GEOJSON)).coordinates().get(0);
    }

    private static void assertAt(LatLng expected, Point actual) {
        // A tolerance of 1e-6 degrees is about 0.1 m on the ground.
        assertEquals(expected.getLatitude(), actual.latitude(), 1e-6);
        assertEquals(expected.getLongitude(), actual.longitude(), 1e-6);
    }

    @Test
    public void drawsWithTheAidsClosesAndReturnsThePolygonAndItsArea() {
        open("");
        select(A);
        // 直线辅助：略偏北的东向点被锁到正东
        click(R.id.switch_is_straight_line_orthogonal);
        // This point lies 0.00003° north of due east of A. With the straight-line aid on, it lands
        // exactly on B, which the ring check below confirms.
        select(new LatLng(23.15003, 113.341));
        click(R.id.switch_is_straight_line_orthogonal);
        // 直角辅助：略偏西的北向点被锁到与第一条边垂直
        click(R.id.switch_is_slash_line_orthogonal);
        // This point lies 0.00003° west of B's longitude. The right-angle aid makes the second
        // edge perpendicular to A–B, so the third vertex keeps B's longitude, and only that
        // longitude is checked below.
        select(new LatLng(23.151, 113.34097));
        click(R.id.switch_is_slash_line_orthogonal);
        select(D);
        String areaText = ((TextView) mScreen.findViewById(R.id.tv_show_area)).getText().toString();
        // The text is read before closing, with four points. About 111 m north–south by about 102
        // m east–west gives roughly 11 390 m², hence the leading 11.
        assertTrue(areaText, areaText.startsWith("面积 : 11"));
        // 回到起点附近：吸附并可闭合
        pan(new LatLng(23.15001, 113.34001));
        // About a metre from A the crosshair snaps to the start, and the select button gives way
        // to the closure button.
        assertEquals(View.VISIBLE, mScreen.findViewById(R.id.btn_closure).getVisibility());
        assertEquals(View.GONE, mScreen.findViewById(R.id.btn_select_point).getVisibility());
        click(R.id.btn_closure);
        showTheCourt();
        click(R.id.btn_draw_area_ok);

        List<Point> ring = returnedRing();
        // The five points are A, B, the third vertex, D and A again as the closing point.
        assertEquals(5, ring.size());
        assertAt(A, ring.get(0));
        assertAt(B, ring.get(1));
        assertEquals(B.getLongitude(), ring.get(2).longitude(), 1e-6);
        assertAt(D, ring.get(3));
        assertAt(A, ring.get(4));
        int area = Integer.parseInt(shadowOf(mScreen).getResultIntent().getStringExtra(MapBoxForPolygonActivity.MAP_RESULT_AREA_MEASURE));
        // This is the same square as the area text above, about 11 390 m², so the integer area
        // must fall between 11 200 and 11 600.
        assertTrue("area " + area, area > 11200 && area < 11600);
    }

    @Test
    public void undoesTheLastPointAndSetsTheLastSegmentsLength() {
        open(null);
        select(A);
        select(B);
        select(C);
        // Undo drops C and leaves the single edge A–B, whose distance label sits at its midpoint,
        // longitude 113.3405.
        click(R.id.btn_undo);
        // 点最后一条边的距离标签，输入新长度50米
        pan(new LatLng(23.150, 113.3405));
        tap(mMapView, mMap, new LatLng(23.150, 113.3405));
        EditText length = mMapView.findViewById(R.id.et_input_new_distance);
        length.setText("50");
        // Confirming the length moves the free end of the edge. The assertions show that B slides
        // toward A along the same latitude until it is 50 m away.
        mMapView.findViewById(R.id.ll_ok).performClick();
        shadowOf(getMainLooper()).idle();
        // The third point is chosen near the new, shorter edge. Closing at A gives three vertices
        // plus the repeated start, four points in all.
        select(new LatLng(23.1505, 113.3403));
        pan(A);
        click(R.id.btn_closure);
        click(R.id.btn_draw_area_ok);

        List<Point> ring = returnedRing();
        assertEquals(4, ring.size());
        LatLng second = new LatLng(ring.get(1).latitude(), ring.get(1).longitude());
        assertEquals(50, A.distanceTo(second), 0.5);
        assertEquals(A.getLatitude(), second.getLatitude(), 1e-6);
    }

    @Test
    public void reopensTheStoredShapeDragsAPointAndForcesAParallelogram() {
        open(SQUARE);
        pan(new LatLng(23.1505, 113.3405));
        // Edit mode is switched on only for the drag and switched off again before the correction.
        click(R.id.switch_is_edit);
        LatLng movedB = new LatLng(23.1498, 113.3412);
        drag(B, movedB);
        click(R.id.switch_is_edit);
        // The forced correction asks for confirmation in a dialog, and after that the ring becomes
        // a parallelogram.
        click(R.id.btn_forced_correction);
        clickDialogButton("确定");
        click(R.id.btn_draw_area_ok);

        List<Point> ring = returnedRing();
        assertEquals(5, ring.size());
        // The dragged B stays as it is, while the fourth vertex is recomputed: 23.150 + 23.151 −
        // 23.1498 = 23.1512 and 113.340 + 113.341 − 113.3412 = 113.3398.
        assertAt(movedB, ring.get(1));
        // 第四点 = 第一点 + 第三点 - 第二点
        assertAt(new LatLng(23.1512, 113.3398), ring.get(3));
    }

    @Test
    public void refusesOkOutsideTheTaskAreaOrWithCrossingEdges() {
        open(SQUARE);
        pan(new LatLng(23.1505, 113.3405));
        click(R.id.switch_is_edit);
        // C is dragged far north, off the task area, so OK is refused with a toast and the screen
        // stays open.
        drag(C, new LatLng(23.19, 113.341));
        click(R.id.btn_draw_area_ok);
        assertEquals("存在非任务区内的点，请重试", lastToast());
        // 拖回任务区，但让第二条边与第四条边交叉
        drag(new LatLng(23.19, 113.341), new LatLng(23.151, 113.3385));
        showTheCourt();
        click(R.id.btn_draw_area_ok);
        assertEquals("场地区域绘制异常，请检查后再试", lastToast());
        // Neither refusal finishes the screen, so no result is set.
        assertFalse(mScreen.isFinishing());
    }
}
