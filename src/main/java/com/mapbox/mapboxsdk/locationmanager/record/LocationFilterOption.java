/*
 * Carries the six LocationFilter settings as a Parcelable value, so they can travel in Intents or
 * Bundles. HService copies them into a LocationFilterBuilder when recording starts. The defaults
 * match LocationFilter's own: thresholds of 20 and 80 with all four stages on. Its Parcel layout
 * is two floats followed by four ints, written and read in the same order.
 */
package com.mapbox.mapboxsdk.locationmanager.record;

import android.os.Parcel;
import android.os.Parcelable;

public class LocationFilterOption implements Parcelable {

    private float stillAccuracy = 20; // 最小静止精度
    private float moveAccuracy = 80;// 最小运动精度
    private boolean isAccuracyFilter = true; //是否开启精度过滤 默认是
    private boolean isSpeedFilter = true; //是否开启速度过滤 默认是
    private boolean isKalmanFilter = true; //是否开启卡尔曼过滤 默认是
    private boolean isSmoothFilter = true; //是否开启平滑过滤 默认是

    public LocationFilterOption() {
    }


    /**
     * Must read fields in exactly the order writeToParcel writes them. Only the int 1 turns a flag
     * on; any other value reads as false.
     */
    protected LocationFilterOption(Parcel in) {
        stillAccuracy = in.readFloat();
        moveAccuracy = in.readFloat();
        isAccuracyFilter = in.readInt() == 1;
        isSpeedFilter = in.readInt() == 1;
        isKalmanFilter = in.readInt() == 1;
        isSmoothFilter = in.readInt() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(stillAccuracy);
        dest.writeFloat(moveAccuracy);
        // Each boolean is written as 1 or 0, because this constructor converts them back by
        // comparing with 1.
        dest.writeInt(isAccuracyFilter?1:0);
        dest.writeInt(isSpeedFilter?1:0);
        dest.writeInt(isKalmanFilter?1:0);
        dest.writeInt(isSmoothFilter?1:0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this static CREATOR to rebuild instances, singly or as arrays, when they
     * are unparcelled.
     */
    public static final Creator<LocationFilterOption> CREATOR = new Creator<LocationFilterOption>() {
        @Override
        public LocationFilterOption createFromParcel(Parcel in) {
            return new LocationFilterOption(in);
        }

        @Override
        public LocationFilterOption[] newArray(int size) {
            return new LocationFilterOption[size];
        }
    };

    /**
     * Returns a new instance on each call, so changing one caller's options never changes
     * another's.
     */
    public static LocationFilterOption defaultOption() {
        return new LocationFilterOption();
    }

    public float getStillAccuracy() {
        return stillAccuracy;
    }

    public void setStillAccuracy(float stillAccuracy) {
        this.stillAccuracy = stillAccuracy;
    }

    public float getMoveAccuracy() {
        return moveAccuracy;
    }

    public void setMoveAccuracy(float moveAccuracy) {
        this.moveAccuracy = moveAccuracy;
    }

    public boolean isAccuracyFilter() {
        return isAccuracyFilter;
    }

    public void setAccuracyFilter(boolean accuracyFilter) {
        isAccuracyFilter = accuracyFilter;
    }

    public boolean isSpeedFilter() {
        return isSpeedFilter;
    }

    public void setSpeedFilter(boolean speedFilter) {
        isSpeedFilter = speedFilter;
    }

    public boolean isKalmanFilter() {
        return isKalmanFilter;
    }

    public void setKalmanFilter(boolean kalmanFilter) {
        isKalmanFilter = kalmanFilter;
    }

    public boolean isSmoothFilter() {
        return isSmoothFilter;
    }

    public void setSmoothFilter(boolean smoothFilter) {
        isSmoothFilter = smoothFilter;
    }
}
