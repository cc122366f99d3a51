/*
 * Configures a LocationFilter fluently. The constructor creates the filter and each setter writes
 * straight into it. build() returns that same instance, so calling build() twice yields one shared
 * filter, and setters called after build() still change it.
 */
package com.mapbox.mapboxsdk.locationmanager.record;

class LocationFilterBuilder {

    private LocationFilter mLocationFilter;

    public LocationFilterBuilder() {
        mLocationFilter = new LocationFilter();
    }

    public LocationFilterBuilder setMinStillAccuracy(float accuracy) {
        mLocationFilter.setStillAccuracy(accuracy);
        return this;
    }

    public LocationFilterBuilder setMinMoveAccuracy(float accuracy) {
        mLocationFilter.setMoveAccuracy(accuracy);
        return this;
    }


    public LocationFilterBuilder setAccuracyFilter(boolean accuracyFilter) {
        mLocationFilter.setAccuracyFilter(accuracyFilter);
        return this;
    }


    public LocationFilterBuilder setSpeedFilter(boolean speedFilter) {
        mLocationFilter.setSpeedFilter(speedFilter);
        return this;
    }


    public LocationFilterBuilder setKalmanFilter(boolean kalmanFilter) {
        mLocationFilter.setKalmanFilter(kalmanFilter);
        return this;
    }

    public LocationFilterBuilder setSmoothFilter(boolean smoothFilter) {
        mLocationFilter.setSmoothFilter(smoothFilter);
        return this;
    }

    public LocationFilterBuilder setStop(boolean stop){
        mLocationFilter.setStop(stop);
        return this;
    }

    public LocationFilter build() {
        return mLocationFilter;
    }
}
