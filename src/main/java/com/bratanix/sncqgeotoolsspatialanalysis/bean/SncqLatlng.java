/*
 * Latitude and longitude pair with no setters. It gives the great-circle distance in meters on a
 * sphere of the stored radius, and two points are equal only when both coordinates match bit for
 * bit.
 */
package com.bratanix.sncqgeotoolsspatialanalysis.bean;

/**
 * Description:
 * 经纬度点（纬度在前）
 */

public class SncqLatlng {

    //地球半径，单位m
    private static final double EARTH_RADIUS = 6378137.0;

    private double latitude;
    private double longitude;

    public SncqLatlng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * 两点间的球面距离（半正矢公式）
     *
     * @param other 另一点
     * @return 单位为米
     */
    public double distanceTo(SncqLatlng other) {
        double lat1 = Math.toRadians(latitude);
        double lat2 = Math.toRadians(other.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(other.longitude - longitude);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        // atan2 of √a and √(1−a) gives half the central angle. Two points one degree of latitude
        // apart on a meridian give a ≈ 7.615e-5 and about 111,319 m, and identical points give 0.
        return 2 * EARTH_RADIUS * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SncqLatlng)) {
            return false;
        }
        SncqLatlng that = (SncqLatlng) o;
        // Double.compare makes equality exact, so 0.0 and -0.0 differ and NaN equals NaN. This
        // matches the doubleToLongBits values used in hashCode, so equal points hash alike.
        return Double.compare(that.latitude, latitude) == 0 && Double.compare(that.longitude, longitude) == 0;
    }

    @Override
    public int hashCode() {
        long bits = Double.doubleToLongBits(latitude) * 31 + Double.doubleToLongBits(longitude);
        return (int) (bits ^ (bits >>> 32));
    }
}
