/*
 * Runs the map drawing helpers as a screen would. setUp shows a MapView with an empty style,
 * centred on three nearby nodes. tap and drag turn LatLngs into screen touches through the map
 * projection. Results come back through getDrawResult and the status listener, which logs each
 * event as a string. Lengths are rounded to tens of metres and areas to hundreds of square metres,
 * so whole event sequences can be compared exactly.
 */
package com.mapbox.mapboxsdk.draw;

import android.app.Activity;
import android.graphics.PointF;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.draw.add.PolygonNodeAddHelper;
import com.mapbox.mapboxsdk.draw.add.PolylineNodeAddHelper;
import com.mapbox.mapboxsdk.draw.add2.PolygonNew2NodeAddHelper;
import com.mapbox.mapboxsdk.draw.add2.PolylineNew2NodeAddHelper;
import com.mapbox.mapboxsdk.draw.listener.OnDrawAddStatusListener;
import com.mapbox.mapboxsdk.draw.shape.PolygonShapeAddHelper;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The drawing helpers as a map screen would use them: started on a map, driven by taps and drags, read back. */
@RunWith(RobolectricTestRunner.class)
public class DrawHelpersTest {

    /**
     * The nodes form a right angle near 23.15°N: N1→N2 is 0.001° east, about 102 m (111 km × cos
     * 23.15°), and N2→N3 is 0.001° north, about 111 m.
     */
    private static final LatLng N1 = new LatLng(23.150, 113.340);
    private static final LatLng N2 = new LatLng(23.150, 113.341);
    private static final LatLng N3 = new LatLng(23.151, 113.341);

    private Activity mActivity;
    private MapView mMapView;
    private MapboxMap mMap;

    /** what a screen shows from the status listener */
    private final List<String> mEvents = new ArrayList<>();
    private final OnDrawAddStatusListener mListener = new OnDrawAddStatusListener() {
        @Override
        public void onStart() {
            mEvents.add("start");
        }

        @Override
        public void onStop(List<LatLng> latLngList) {
            mEvents.add("stop " + latLngList.size());
        }

        @Override
        public void onShowLengthAndAreaWhenChange(double distance, double area, List<LatLng> latLngList) {
            // 屏幕上显示的长度（十米）和面积（百平方米）
            mEvents.add(latLngList.size() + " points " + Math.round(distance / 10) * 10 + " m " + Math.round(area / 100) * 100 + " m2");
        }
    };

    @Before
    public void showMap() {
        mActivity = Robolectric.buildActivity(Activity.class).setup().get();
        mMapView = new MapView(mActivity, null);
        mActivity.setContentView(mMapView);
        // The getMapAsync callback is delivered on the main looper, so mMap stays null until the
        // looper is idled.
        mMapView.getMapAsync(map -> mMap = map);
        shadowOf(getMainLooper()).idle();
        // A minimal version-8 style with no sources or layers; the looper is idled again so the
        // style has loaded before helpers ask for it.
        mMap.setStyle(new Style.Builder().fromJson("{\"version\":8,\"sources\":{},\"layers\":[]}"), null);
        shadowOf(getMainLooper()).idle();
        // Zoom 17, centred between the nodes, keeps all three on screen and far enough apart in
        // pixels to tell apart.
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(23.1505, 113.3405), 17));
    }

    private void tap(LatLng position) {
        // The camera does not move, so a projected point lands exactly on the node's position.
        PointF point = mMap.getProjection().toScreenLocation(position);
        long now = SystemClock.uptimeMillis();
        mMapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, point.x, point.y, 0));
        // UP comes 50 ms after DOWN at the same pixel, which reads as a short tap, not a drag or
        // long press.
        mMapView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, point.x, point.y, 0));
    }

    private void drag(LatLng from, LatLng to) {
        PointF start = mMap.getProjection().toScreenLocation(from);
        PointF end = mMap.getProjection().toScreenLocation(to);
        long now = SystemClock.uptimeMillis();
        mMapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, start.x, start.y, 0));
        // A halfway move before the final one gives the gesture a real moving step between DOWN
        // and UP.
        mMapView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, (start.x + end.x) / 2, (start.y + end.y) / 2, 0));
        mMapView.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, end.x, end.y, 0));
        mMapView.dispatchTouchEvent(MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_UP, end.x, end.y, 0));
    }

    private static void assertAt(LatLng expected, LatLng actual) {
        // A tolerance of 1e-6 degrees, about 0.1 m, absorbs rounding in the pixel round trip.
        assertEquals(expected.getLatitude(), actual.getLatitude(), 1e-6);
        assertEquals(expected.getLongitude(), actual.getLongitude(), 1e-6);
    }

    @Test
    public void nodeAddHelpersDrawByTapsAndReportLengthAreaAndResult() {
        PolylineNodeAddHelper line = new PolylineNodeAddHelper(mActivity, mMap);
        line.setOnDrawAddStatusListener(mListener);
        line.start();
        tap(N1);
        tap(N2);
        tap(N3);
        line.undoNode();
        // Undo removed N3, leaving two nodes.
        assertEquals(2, line.getDrawResult().size());
        line.stop();
        // The line's third event reports 102 + 111 ≈ 213 m → 210 m and the triangle area ≈ 5,700
        // m². Undo reports two points again, and stop is followed by a reset report of 0 points.
        assertEquals("[start, 1 points 0 m 0 m2, 2 points 100 m 0 m2, 3 points 210 m 5700 m2, 2 points 100 m 0 m2, stop 2, 0 points 0 m 0 m2]",
                mEvents.toString());

        mEvents.clear();
        PolygonNodeAddHelper polygon = new PolygonNodeAddHelper(mActivity, mMap);
        polygon.setOnDrawAddStatusListener(mListener);
        polygon.start();
        tap(N1);
        tap(N2);
        // The polygon helper gives null until it has three nodes.
        assertNull(polygon.getDrawResult());
        tap(N3);
        List<LatLng> result = polygon.getDrawResult();
        assertAt(N3, result.get(2));
        // The polygon length adds the closing edge N3→N1 of about 151 m: 102 + 111 + 151 ≈ 364 →
        // 360 m.
        assertTrue(mEvents.toString(), mEvents.get(mEvents.size() - 1).startsWith("3 points 360 m 5700 m2"));
    }

    @Test
    public void new2LineHelperDragsNodesAddsMiddleNodesAndUndoes() {
        PolylineNew2NodeAddHelper helper = new PolylineNew2NodeAddHelper(mActivity, mMap, mMapView, mMap.getStyle());
        helper.setOnDrawAddStatusListener(mListener);
        helper.start();
        tap(N1);
        tap(N2);
        tap(N3);
        // Dragging is switched on only after the nodes are placed.
        helper.setEnableDragNode(true);
        LatLng movedN3 = new LatLng(23.1512, 113.3412);
        drag(N3, movedN3);
        helper.setEnabledAddNewCenterNode(true);
        LatLng middle = new LatLng(23.1495, 113.3405);
        // The drag starts at the midpoint of N1–N2 (113.3405) with centre-node adding on, so a new
        // node goes in at index 1. That gives N1, middle, N2, movedN3, and pushes the moved N3 to
        // index 3.
        drag(new LatLng(23.150, 113.3405), middle);
        List<LatLng> result = helper.getDrawResult();
        assertEquals(4, result.size());
        assertAt(middle, result.get(1));
        assertAt(movedN3, result.get(3));
        // Undo takes back only the last change, the inserted middle node.
        helper.undo();
        assertEquals(3, helper.getDrawResult().size());
        helper.stop();
        assertEquals("start", mEvents.get(0));
        // contains is used because the number of events fired during the drags is not pinned down.
        // For the four nodes the length is about 76 + 76 + 135 ≈ 286 → 290 m, and the area is
        // about 9,690 → 9,700 m².
        assertTrue(mEvents.toString(), mEvents.contains("4 points 290 m 9700 m2"));
        // After undo, N1–N2 is about 102 m and N2–movedN3 about 135 m, so 237 → 240 m, and the
        // triangle area is about 6,840 → 6,800 m². Stop and the reset follow.
        assertEquals("[3 points 240 m 6800 m2, stop 3, 0 points 0 m 0 m2]", mEvents.subList(mEvents.size() - 3, mEvents.size()).toString());
    }

    @Test
    public void new2PolygonHelperNeedsThreeNodesAndUndoesADelete() {
        PolygonNew2NodeAddHelper helper = new PolygonNew2NodeAddHelper(mActivity, mMap, mMapView, mMap.getStyle());
        helper.start();
        helper.addNode(N1);
        helper.addNode(N2);
        assertNull(helper.getDrawResult());
        helper.addNode(N3);
        assertEquals(3, helper.getDrawResult().size());
        // Deleting N2 leaves two nodes, so the result goes back to null.
        helper.deleteNode(N2);
        assertNull(helper.getDrawResult());
        // Undoing the delete puts N2 back at its original index 1.
        helper.undo();
        List<LatLng> result = helper.getDrawResult();
        assertEquals(3, result.size());
        assertAt(N2, result.get(1));
    }

    @Test
    public void shapeHelperDrawsARectangleByDragAndMovesIt() {
        PolygonShapeAddHelper helper = new PolygonShapeAddHelper(mActivity, mMap, mMapView);
        helper.setOnDrawAddStatusListener(mListener);
        helper.setCurrentShapeType(PolygonShapeAddHelper.ShapeType.SHAPE_TYPE_RECT);
        helper.setEnableMove(true);
        helper.start();
        // A diagonal drag from N1 to N3 sets the rectangle's opposite corners.
        drag(N1, N3);
        List<LatLng> rect = helper.getDrawResult();
        // The min and max bounds check the rectangle's extent whatever order its vertices come in.
        double minLat = 90, maxLat = -90, minLng = 180, maxLng = -180;
        for (LatLng p : rect) {
            minLat = Math.min(minLat, p.getLatitude());
            maxLat = Math.max(maxLat, p.getLatitude());
            minLng = Math.min(minLng, p.getLongitude());
            maxLng = Math.max(maxLng, p.getLongitude());
        }
        assertEquals(23.150, minLat, 1e-6);
        assertEquals(23.151, maxLat, 1e-6);
        assertEquals(113.340, minLng, 1e-6);
        assertEquals(113.341, maxLng, 1e-6);
        // 拖动矩形内部：整体东移0.001度
        drag(new LatLng(23.1505, 113.3405), new LatLng(23.1505, 113.3415));
        double lngSum = 0;
        for (LatLng p : helper.getDrawResult()) {
            lngSum += p.getLongitude();
        }
        // The four corners' mean longitude was 113.3405, and the 0.001° shift moves it to
        // 113.3415; dividing by 4 assumes four vertices.
        assertEquals(helper.getDrawResult().toString(), 113.3415, lngSum / 4, 1e-6);
        helper.stop();
        // rect was read before the move, so its size is the vertex count stop is expected to
        // report.
        assertTrue(mEvents.toString(), mEvents.contains("stop " + rect.size()));
        assertTrue(mEvents.toString(), mEvents.contains("start"));
    }

    @Test
    public void shapeHelperShowsTheRotateHandleAfterTheFirstDrawAndRotatesByIt() {
        PolygonShapeAddHelper helper = new PolygonShapeAddHelper(mActivity, mMap, mMapView);
        helper.setCurrentShapeType(PolygonShapeAddHelper.ShapeType.SHAPE_TYPE_RECT);
        helper.setEnableRotate(true);
        helper.start();
        drag(N1, N3);
        Marker handle = null;
        // Reads MapboxMap's private markers list by reflection and finds the handle by its title
        // "旋转点".
        for (Marker marker : ReflectionHelpers.<List<Marker>>getField(mMap, "markers")) {
            if ("旋转点".equals(marker.getTitle())) handle = marker;
        }
        // The handle appears only once the first rectangle has been drawn.
        assertNotNull(handle);
        // Drags the handle 0.0005° east of where it was.
        drag(handle.getPosition(), new LatLng(handle.getPosition().getLatitude(), handle.getPosition().getLongitude() + 0.0005));
        double minLat = 90;
        for (LatLng p : helper.getDrawResult()) {
            minLat = Math.min(minLat, p.getLatitude());
        }
        // 旋转后矩形不再与坐标轴对齐
        assertTrue(helper.getDrawResult().toString(), minLat < 23.150 - 1e-5);
    }
}
