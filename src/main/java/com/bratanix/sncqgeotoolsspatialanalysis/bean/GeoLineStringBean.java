/*
 * Holds a GeoJSON LineString as a type string and a list of positions, each position a list of
 * numbers. Only the coordinates can be read back.
 */
package com.bratanix.sncqgeotoolsspatialanalysis.bean;

import java.util.List;

/**
 * Description:
 * GeoJson的LineString（仅type和coordinates两个键）
 */

public class GeoLineStringBean {

    private String type;
    private List<List<Double>> coordinates;

    public GeoLineStringBean(String type, List<List<Double>> coordinates) {
        this.type = type;
        this.coordinates = coordinates;
    }

    public List<List<Double>> getCoordinates() {
        return coordinates;
    }
}
