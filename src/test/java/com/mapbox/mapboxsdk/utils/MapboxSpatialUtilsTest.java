/*
 * Checks the distance, length, area, containment and self-intersection helpers of
 * MapboxSpatialUtils on a roughly 96 m by 100 m square near 30° N 120° E. The square is given
 * without repeating its first point, so the closing edge D→A is implied wherever a polygon is
 * expected.
 */
package com.mapbox.mapboxsdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.mapbox.mapboxsdk.geometry.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MapboxSpatialUtilsTest {

    // 约100米见方的正方形（首尾不闭合）
    private static final LatLng A = new LatLng(30.0, 120.0);
    /**
     * 0.001° of longitude at 30° latitude is about 96.4 m, and 0.0009° of latitude is about 100.1
     * m, which matches the asserted distances within 0.5 m.
     */
    private static final LatLng B = new LatLng(30.0, 120.001);
    private static final LatLng C = new LatLng(30.0009, 120.001);
    private static final LatLng D = new LatLng(30.0009, 120.0);
    private static final List<LatLng> SQUARE = Arrays.asList(A, B, C, D);

    @Test
    public void measuresLengthAndArea() {
        double side = MapboxSpatialUtils.distance(A, B);
        double up = MapboxSpatialUtils.distance(A, D);
        assertEquals(96.4, side, 0.5);
        assertEquals(100.1, up, 0.5);
        // 线：A→B→C；面的周长包含闭合边
        assertEquals(side + up, MapboxSpatialUtils.length(Arrays.asList(A, B, C)), 0.01);
        // With the closing flag the edge D→A is counted, giving 2 × (96.4 + 100.1) ≈ 393 m.
        assertEquals(2 * (side + up), MapboxSpatialUtils.length(SQUARE, true), 0.01);
        // The expected area is about 96.4 × 100.1 ≈ 9650 m², allowed to differ by 1 %.
        assertEquals(side * up, MapboxSpatialUtils.area(SQUARE), side * up * 0.01);
    }

    @Test
    public void checksContainment() {
        LatLng inner1 = new LatLng(30.0002, 120.0002);
        LatLng inner2 = new LatLng(30.0007, 120.0008);
        // Latitude 30.002 is north of the square's top edge at 30.0009, so this point is outside.
        LatLng outside = new LatLng(30.002, 120.0005);
        assertTrue(MapboxSpatialUtils.inside(inner1, SQUARE));
        assertFalse(MapboxSpatialUtils.inside(outside, SQUARE));
        // A line counts as contained when all of its points are inside; one outside point turns
        // the result false.
        assertTrue(MapboxSpatialUtils.containsForPolygonAndLine(SQUARE, Arrays.asList(inner1, inner2)));
        assertFalse(MapboxSpatialUtils.containsForPolygonAndLine(SQUARE, Arrays.asList(inner1, outside)));
        List<LatLng> smallTriangle = Arrays.asList(inner1, inner2, new LatLng(30.0002, 120.0008));
        // A triangle made of inner points fits in the square, but the square does not fit in the
        // triangle, so the argument order matters.
        assertTrue(MapboxSpatialUtils.containsForPolygonAndPolygon(SQUARE, smallTriangle));
        assertFalse(MapboxSpatialUtils.containsForPolygonAndPolygon(smallTriangle, SQUARE));
    }

    @Test
    public void checksSelfIntersection() {
        assertTrue(MapboxSpatialUtils.isPolygonCheckIntersectPassed(SQUARE));
        // A→B→D→C：B→D 与闭合边 C→A 交叉
        assertFalse(MapboxSpatialUtils.isPolygonCheckIntersectPassed(Arrays.asList(A, B, D, C)));
        // As an open line, A→B→C→D has no closing edge, so no segments cross.
        assertTrue(MapboxSpatialUtils.isLineCheckIntersectPassed(Arrays.asList(A, B, C, D)));
        // A→C and B→D are the square's two diagonals and cross at its centre.
        assertFalse(MapboxSpatialUtils.isLineCheckIntersectPassed(Arrays.asList(A, C, B, D)));
    }
}
