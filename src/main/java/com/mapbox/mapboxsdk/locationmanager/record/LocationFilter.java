/*
 * Passes each location through up to four stages, in this fixed order: accuracy rejection,
 * speed-based jump rejection, Kalman adjustment and moving-average smoothing. A rejection in
 * either of the first two stages ends processing for that point, and the smoothing stage decides
 * how many results the listener receives. Speed, Kalman and smoothing state carries over between
 * calls, so one instance serves one recording session. stop() flushes part of the smoothing window
 * and then makes filterLocation ignore all later points.
 */
package com.mapbox.mapboxsdk.locationmanager.record;

import android.location.Location;

import java.util.ArrayList;
import java.util.List;

/**
 * 精度过滤类
 */
class LocationFilter {

    protected LocationFilter() {
    }

    public interface OnLocationFilterListener {

        void onSuccessFilterLocation(Location location);
    }

    /***************************************************变量********************************************************/

    private OnLocationFilterListener mOnLocationFilterListener;
    private float mStillAccuracy = 20; // 最小静止精度
    private float mMoveAccuracy = 80;// 最小运动精度
    private boolean isAccuracyFilter = true; //是否开启精度过滤 默认是
    private boolean isSpeedFilter = true; //是否开启速度过滤 默认是
    private boolean isKalmanFilter = true; //是否开启卡尔曼过滤 默认是
    private boolean isSmoothFilter = true; //是否开启平滑过滤 默认是

    private boolean isStop = false;

    /**
     * 当前使用的精度阈值
     */
    private float mLocationAccuracy = mMoveAccuracy;

    private KalmanFilter mKalmanFilter;
    private Location mCurrentLocation; // 当前坐标点
    private Location mPreLocation; // 上次坐标点
    /**
     * Whole seconds, because the millisecond difference is divided by 1000 using long division:
     * 3500 ms gives 3. Only speedEstimationFilter sets it, so with the speed stage off, the Kalman
     * stage always receives 0.
     */
    private long mDifferTime = 0; // 两次获取定位的时间间隔差,单位 秒
    /**
     * Sliding window of accepted points that the smoothing stage averages. It holds the same
     * objects the Kalman stage has already adjusted in place.
     */
    private List<Location> mLocationList = new ArrayList<>();


    public void start() {

    }

    /**
     * 过滤该坐标点
     */
    public void filterLocation(Location location) {
        // After stop(), every incoming point is ignored. Nothing in this class resets isStop
        // except setStop.
        if (isStop) {
            return;
        }
        // 未设置过滤监听-不处理
        if (mOnLocationFilterListener == null) {
            return;
        }

        // 精度过滤
        if (isAccuracyFilter && accuracyFilter(location)) {
            return;
        }
        // 速度过滤
        if (isSpeedFilter && speedEstimationFilter(location)) {
            return;
        }
        // 卡尔曼过滤
        if (isKalmanFilter) {
            // The Kalman result overwrites the coordinates of the caller's Location object itself,
            // not a copy.
            double[] latlon = kalmanFilterLatlng(location);
            location.setLatitude(latlon[0]);
            location.setLongitude(latlon[1]);
        }
        if (isSmoothFilter) {
            // The point is added to the window before smoothing, because smoothFilterLatlng
            // decides what to emit from the list size.
            mLocationList.add(location);
            smoothFilterLatlng(location);
        } else {
            mOnLocationFilterListener.onSuccessFilterLocation(location);
        }

    }

    /****************************************************精度过滤***********************************************************/

    /**
     * 精度过滤
     *
     * @return false:不过滤 true:过滤
     */
    private boolean accuracyFilter(Location location) {
        // 精度值：值越小精度越高
        if (location.getSpeed() < 0.2) { // 认为静止
            // For example, with the defaults, speed 0.1 and accuracy 30 is rejected against 20,
            // while speed 3 and accuracy 30 passes against 80.
            mLocationAccuracy = mStillAccuracy;
        } else {
            mLocationAccuracy = mMoveAccuracy;
        }

        float currentAccuracy = location.getAccuracy();
        // 精度值超过1000时不过滤
        if (currentAccuracy > 1000) {
            return false;
        }
        // 相对静止和运动状态对比
        if (currentAccuracy > mLocationAccuracy) {
            // 精度不达标
            return true;
        } else {
            return false;
        }
    }


    /**************************************************速度过滤************************************************************/

    /**
     * 估算过滤--根据前后两点坐标估算此点瞬时速度，跟设备上报速度对比，过滤跳点
     *
     * @return false:不过滤 true:过滤
     */
    private boolean speedEstimationFilter(Location location) {

        // Rejected points never become mPreLocation, so the next point is compared with the last
        // accepted one.
        mCurrentLocation = location;
        if (mPreLocation != null) {
            mDifferTime = (mCurrentLocation.getTime() - mPreLocation.getTime()) / 1000;
            // 最大行走距离米
            float maxdistance = (mCurrentLocation.getSpeed() + mPreLocation.getSpeed()) / 2 * mDifferTime;
            // 实际计算距离米
            double currDistance = DistanceUtils.getDistance(mPreLocation.getLatitude(), mPreLocation.getLongitude(),
                    mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude());
            // 实际计算距离超过估算最大距离两倍就认为是跳点
            if (currDistance > maxdistance * 2 || currDistance < 0) {
                return true;
            }
        }
        mPreLocation = mCurrentLocation;
        return false;
    }

    /**************************************************卡尔曼过滤**************************************************************/

    /**
     * 卡尔曼过滤
     *
     * @return 过滤后的经纬度
     */
    private double[] kalmanFilterLatlng(Location location) {
        if (mKalmanFilter == null) {
            // Created lazily on the first point that reaches this stage, and kept for the rest of
            // the session.
            mKalmanFilter = new KalmanFilter(1.0);
        }
        mKalmanFilter.updateVelocity(location.getLatitude(), location.getLongitude(), mDifferTime);
        mKalmanFilter.getVelocity();
        return mKalmanFilter.getLatLon();

    }

    /**
     * 平滑过滤
     */
    private void smoothFilterLatlng(Location location) {
        // The copy keeps the newest point's time, speed and other fields; only its coordinates are
        // replaced by the average.
        Location clone = new Location(location);
        // The first point is emitted unchanged. The second and fourth points emit nothing, and the
        // third emits the mean of three.
        if (mLocationList.size() == 1) {
            mOnLocationFilterListener.onSuccessFilterLocation(location);
        }
        //三个点
        if (mLocationList.size() == 3) {
            double totalLat = (mLocationList.get(0).getLatitude() * 1 + mLocationList.get(1).getLatitude() * 1 + mLocationList.get(2).getLatitude() * 1);
            double totalLon = (mLocationList.get(0).getLongitude() * 1 + mLocationList.get(1).getLongitude() * 1 + mLocationList.get(2).getLongitude() * 1);
            clone.setLatitude(totalLat / 3);
            clone.setLongitude(totalLon / 3);
            mOnLocationFilterListener.onSuccessFilterLocation(clone);
        }
        //五个点
        if (mLocationList.size() == 5) {
            // Once the window reaches five, the mean of all five is emitted and the oldest point
            // is removed, leaving four. Each later point then refills the window to five, so from
            // here on every point yields a five-point moving average.
            double totalLat = (mLocationList.get(0).getLatitude() * 1 + mLocationList.get(1).getLatitude() * 1 + mLocationList.get(2).getLatitude() * 1 + mLocationList.get(3).getLatitude() + mLocationList.get(4).getLatitude());
            double totalLon = (mLocationList.get(0).getLongitude() * 1 + mLocationList.get(1).getLongitude() * 1 + mLocationList.get(2).getLongitude() * 1 + mLocationList.get(3).getLongitude() + mLocationList.get(4).getLongitude());
            clone.setLatitude(totalLat / 5);
            clone.setLongitude(totalLon / 5);
            mOnLocationFilterListener.onSuccessFilterLocation(clone);
            //删除第一个点
            mLocationList.remove(0);
        }

    }

    public void stop() {
        // Emits stored points from the smoothing window as they are, without averaging. With two
        // stored points, only the second is sent; with four, the third and fourth are sent.
        if (isSmoothFilter) {
            if (mLocationList.size() == 2) {
                mOnLocationFilterListener.onSuccessFilterLocation(mLocationList.get(1));
            }
            if (mLocationList.size() == 3) {
                mOnLocationFilterListener.onSuccessFilterLocation(mLocationList.get(2));
            }
            if (mLocationList.size() == 4) {
                mOnLocationFilterListener.onSuccessFilterLocation(mLocationList.get(2));
                mOnLocationFilterListener.onSuccessFilterLocation(mLocationList.get(3));
            }
            if (mLocationList.size() == 5) {

                mOnLocationFilterListener.onSuccessFilterLocation(mLocationList.get(3));
                mOnLocationFilterListener.onSuccessFilterLocation(mLocationList.get(4));
            }
        }
        // Set last, so the flush above runs before filterLocation starts ignoring points.
        isStop = true;

    }


    /*******************************************get and set***********************************************************/

    public OnLocationFilterListener getOnLocationFilterListener() {
        return mOnLocationFilterListener;
    }

    public void setOnLocationFilterListener(OnLocationFilterListener onLocationFilterListener) {
        mOnLocationFilterListener = onLocationFilterListener;
    }

    protected float getStillAccuracy() {
        return mStillAccuracy;
    }

    protected void setStillAccuracy(float stillAccuracy) {
        mStillAccuracy = stillAccuracy;
    }

    protected float getMoveAccuracy() {
        return mMoveAccuracy;
    }

    protected void setMoveAccuracy(float moveAccuracy) {
        mMoveAccuracy = moveAccuracy;
    }

    protected boolean isAccuracyFilter() {
        return isAccuracyFilter;
    }

    protected void setAccuracyFilter(boolean accuracyFilter) {
        isAccuracyFilter = accuracyFilter;
    }

    protected boolean isSpeedFilter() {
        return isSpeedFilter;
    }

    protected void setSpeedFilter(boolean speedFilter) {
        isSpeedFilter = speedFilter;
    }

    protected boolean isKalmanFilter() {
        return isKalmanFilter;
    }

    protected void setKalmanFilter(boolean kalmanFilter) {
        isKalmanFilter = kalmanFilter;
    }

    protected boolean isSmoothFilter() {
        return isSmoothFilter;
    }

    protected void setSmoothFilter(boolean smoothFilter) {
        isSmoothFilter = smoothFilter;
    }

    protected boolean isStop() {
        return isStop;
    }

    protected void setStop(boolean stop) {
        isStop = stop;
    }

}
