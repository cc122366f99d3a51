/*
 * Holds a GeoJSON MultiPolygon as polygons of rings of positions. It has no constructor or setter,
 * and only the coordinates are readable.
 */
package com.bratanix.sncqgeotoolsspatialanalysis.bean;

import java.util.List;

/**
 * Description:
 * GeoJson的MultiPolygon（仅type和coordinates两个键）
 */

public class GeoMultiPolygonBean {

    private String type;
    private List<List<List<List<Double>>>> coordinates;

    public List<List<List<List<Double>>>> getCoordinates() {
        return coordinates;
    }
}
