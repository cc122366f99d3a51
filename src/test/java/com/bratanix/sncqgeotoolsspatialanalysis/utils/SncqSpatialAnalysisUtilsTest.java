/*
 * Checks WKT and GeoJSON conversion, circular buffers, intersection, splitting a polygon by a
 * line, and length and area measurement, reading each result back as a JTS geometry where shape
 * matters.
 */
package com.bratanix.sncqgeotoolsspatialanalysis.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bratanix.sncqgeotoolsspatialanalysis.bean.SncqLatlng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.Polygon;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SncqSpatialAnalysisUtilsTest {

    /**
     * A square spanning longitude 116–117 and latitude 39–40, one square degree in planar area;
     * SQUARE_2 is shifted 0.5° both ways, so the two overlap in a 0.5×0.5 square.
     */
    private static final String SQUARE_1 = "{\"type\":\"Polygon\",\"coordinates\":[[[116.0,39.0],[117.0,39.0],[117.0,40.0],[116.0,40.0],[116.0,39.0]]]}";
    private static final String SQUARE_2 = "{\"type\":\"Polygon\",\"coordinates\":[[[116.5,39.5],[117.5,39.5],[117.5,40.5],[116.5,40.5],[116.5,39.5]]]}";

    @Test
    public void convertsBetweenWktAndGeoJson() {
        String geoJson = SncqConvertUtils.wktToGeoJson("LINESTRING (116.1 39.9, 116.2 39.95)");
        // The GeoJSON text is matched exactly, with longitude before latitude in each position.
        assertEquals("{\"type\":\"LineString\",\"coordinates\":[[116.1,39.9],[116.2,39.95]]}", geoJson);
        // WKT output drops ".0", so 116.0 prints as 116.
        assertEquals("POLYGON ((116 39, 117 39, 117 40, 116 40, 116 39))", SncqConvertUtils.geoJsonToWkt(SQUARE_1));

        // SncqLatlng is given latitude first, yet the WKT point lists longitude first.
        String point = SncqConvertUtils.pointSncqLatlng2GeoJson(new SncqLatlng(39.9, 116.3));
        assertEquals("POINT (116.3 39.9)", SncqConvertUtils.geoJsonToWkt(point));
        // 首尾自动闭合
        String polygon = SncqConvertUtils.polygonSncqLatlngList2GeoJson(Arrays.asList(
                new SncqLatlng(39, 116), new SncqLatlng(39, 117), new SncqLatlng(40, 117)));
        // Three input points become a ring of four positions, with the first repeated at the end.
        assertEquals("POLYGON ((116 39, 117 39, 117 40, 116 39))", SncqConvertUtils.geoJsonToWkt(polygon));
    }

    @Test
    public void buffersAndIntersects() {
        // 缓冲区大小100 → 0.001度
        Geometry buffer = SncqConvertUtils.geoJsonToGeometry(
                SncqSpatialAnalysisUtils.getRoundBufferGeoJson("{\"type\":\"Point\",\"coordinates\":[116.3,39.9]}", 100));
        assertTrue(buffer instanceof Polygon);
        // A circle of radius 0.001 has area π·1e-6; the 2% tolerance allows for the circle being
        // drawn as a polygon.
        assertEquals(Math.PI * 1e-6, buffer.getArea(), Math.PI * 1e-6 * 0.02);
        // Points 0.0009 and 0.0011 east of the centre sit either side of the 0.001 radius.
        assertTrue(buffer.contains(SncqConvertUtils.wktToGeometry("POINT (116.3009 39.9)")));
        assertFalse(buffer.contains(SncqConvertUtils.wktToGeometry("POINT (116.3011 39.9)")));

        Geometry intersection = SncqConvertUtils.geoJsonToGeometry(SncqSpatialAnalysisUtils.getIntersectionGeoJson(SQUARE_1, SQUARE_2));
        // equalsTopo compares shapes regardless of vertex order or starting vertex.
        assertTrue(intersection.equalsTopo(SncqConvertUtils.wktToGeometry("POLYGON ((116.5 39.5, 117 39.5, 117 40, 116.5 40, 116.5 39.5))")));
    }

    @Test
    public void splitsPolygonByLine() {
        // A vertical line at 116.5 that runs past the square at both ends, so it cuts the square
        // fully into two halves.
        String line = "{\"type\":\"LineString\",\"coordinates\":[[116.5,38.5],[116.5,40.5]]}";
        Geometry pieces = SncqConvertUtils.geoJsonToGeometry(SncqSpatialAnalysisUtils.getSplitPolygonGeoJson(line, SQUARE_1));
        assertEquals(2, pieces.getNumGeometries());
        // Each half is 0.5 × 1 = 0.5 square degrees.
        assertEquals(0.5, pieces.getGeometryN(0).getArea(), 1e-9);
        assertEquals(0.5, pieces.getGeometryN(1).getArea(), 1e-9);
        // The pieces' union equals the original square, so the split neither loses nor overlaps
        // area.
        assertTrue(pieces.union().equalsTopo(SncqConvertUtils.geoJsonToGeometry(SQUARE_1)));
    }

    @Test
    public void measuresLengthAndArea() {
        // 纬度差0.01度约1113米
        double length = SncqSpatialAnalysisUtils.getLength(Arrays.asList(new SncqLatlng(39.0, 116.0), new SncqLatlng(39.01, 116.0)));
        assertEquals(1113.2, length, 0.5);
        String smallSquare = "{\"type\":\"Polygon\",\"coordinates\":[[[116.0,39.0],[116.01,39.0],[116.01,39.01],[116.0,39.01],[116.0,39.0]]]}";
        double side = 1113.2;
        double area = SncqSpatialAnalysisUtils.getAreaForPolygonOrMultiPolygonByTurf(smallSquare);
        // East–west distance per degree shrinks with the cosine of latitude, so the expected area
        // is side² × cos(39.005°), about 1,239,000 × 0.777 ≈ 963,000 m², checked within 1%.
        assertEquals(side * side * Math.cos(Math.toRadians(39.005)), area, area * 0.01);
    }
}
