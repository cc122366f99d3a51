/*
 * Builds a GeoJSON-shaped point from a type string and a coordinate list; type has no getter, so
 * only the coordinates can be read back.
 */
package mdc.gxsn.com.sortfielddatacollection.app.bean.jsonbean;

import java.util.List;

/**
 * GeoJson的Point：{"type":"Point","coordinates":[经度,纬度]}
 */
public class GeoPointBean {

    private String type;

    private List<Double> coordinates;

    /**
     * The list reference is stored as given, so later changes to the caller's list show through
     * getCoordinates.
     */
    public GeoPointBean(String type, List<Double> coordinates) {
        this.type = type;
        this.coordinates = coordinates;
    }

    public List<Double> getCoordinates() {
        return coordinates;
    }
}
