/*
 * Mutable GeoJSON-shaped polygon: type can be set but not read, while the three-level coordinates
 * list can be both set and read.
 */
package mdc.gxsn.com.sortfielddatacollection.app.bean.jsonbean;

import java.util.List;

/**
 * GeoJson的Polygon：{"type":"Polygon","coordinates":[[[经度,纬度],...]]}
 */
public class GeoPolygonBean {

    private String type;

    /**
     * The outer list holds rings, the middle list holds one ring's positions, and the inner list
     * is one position with longitude at index 0 and latitude at index 1.
     */
    private List<List<List<Double>>> coordinates;

    public void setType(String type) {
        this.type = type;
    }

    public List<List<List<Double>>> getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(List<List<List<Double>>> coordinates) {
        this.coordinates = coordinates;
    }
}
