/*
 * Holds a GeoJSON Polygon as a type string and a list of rings, each ring a list of positions.
 * Only the coordinates are exposed.
 */
package com.bratanix.sncqgeotoolsspatialanalysis.bean;

import java.util.List;

/**
 * Description:
 * GeoJson的Polygon（仅type和coordinates两个键）
 */

public class GeoPolygonBean {

    private String type;
    private List<List<List<Double>>> coordinates;

    public GeoPolygonBean(String type, List<List<List<Double>>> coordinates) {
        this.type = type;
        this.coordinates = coordinates;
    }

    public List<List<List<Double>>> getCoordinates() {
        return coordinates;
    }
}
