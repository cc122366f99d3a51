/*
 * Holds a GeoJSON Point as a type string and one position given as a list of numbers. Only the
 * coordinates are exposed.
 */
package com.bratanix.sncqgeotoolsspatialanalysis.bean;

import java.util.List;

/**
 * Description:
 * GeoJson的Point（仅type和coordinates两个键）
 */

public class GeoPointBean {

    private String type;
    private List<Double> coordinates;

    public GeoPointBean(String type, List<Double> coordinates) {
        this.type = type;
        this.coordinates = coordinates;
    }

    public List<Double> getCoordinates() {
        return coordinates;
    }
}
