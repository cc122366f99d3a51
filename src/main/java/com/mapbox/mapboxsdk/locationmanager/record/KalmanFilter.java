/*
 * Smooths a stream of GPS fixes and estimates speed with a constant-velocity Kalman filter, run
 * separately on the north and east axes in meters. The first updateVelocity call only fixes the
 * origin and the longitude scale. Each later call projects the fix to meters from that origin,
 * predicts forward by the elapsed time, then corrects toward the fix. getLatLon and getVelocity
 * read the current state and are meaningful only after the first update.
 */
package com.mapbox.mapboxsdk.locationmanager.record;

/**
 * 卡尔曼过滤（匀速运动模型）
 * 以第一个定位点为原点，在局部平面（北向、东向，单位米）上对每个方向分别估计 位置和速度：
 * 每次先按上次的速度和时间间隔预测位置，再用新的定位点修正。
 */
class KalmanFilter {

    //每度纬度对应的米数
    private static final double METERS_PER_DEGREE = 6378137.0 * Math.PI / 180;
    //定位观测误差，单位米
    private static final double MEASUREMENT_NOISE_METERS = 10;
    //初始速度的不确定度，单位米/秒
    private static final double INITIAL_VELOCITY_NOISE = 10;

    //过程噪声：加速度方差，单位(米/秒²)²
    private final double mProcessNoise;
    private final double mMeasurementVariance = MEASUREMENT_NOISE_METERS * MEASUREMENT_NOISE_METERS;

    private boolean mIsInitialized = false;
    //原点经纬度
    private double mOriginLat;
    private double mOriginLon;
    private double mMetersPerDegreeLon;

    //北向、东向两个方向的估计
    private final Axis mNorth = new Axis();
    private final Axis mEast = new Axis();

    /**
     * @param processNoise 过程噪声（加速度的标准差，单位米/秒²），越大越相信新的定位点
     */
    KalmanFilter(double processNoise) {
        // The argument is a standard deviation; it is squared here so predict receives a variance.
        mProcessNoise = processNoise * processNoise;
    }

    /**
     * 用新的定位点更新估计
     *
     * @param lat       纬度
     * @param lon       经度
     * @param dtSeconds 距上一个定位点的时间，单位秒
     */
    void updateVelocity(double lat, double lon, long dtSeconds) {
        if (!mIsInitialized) {
            mOriginLat = lat;
            mOriginLon = lon;
            // Longitude degrees shrink with cos(latitude): at 60° one degree of longitude is about
            // 55.7 km, against about 111.3 km for latitude. The scale is fixed at the origin, so
            // error grows for tracks that move far north or south.
            mMetersPerDegreeLon = METERS_PER_DEGREE * Math.cos(Math.toRadians(lat));
            // Position variance starts at the measurement variance of 100 m², and velocity
            // variance at 100 (m/s)².
            mNorth.reset(mMeasurementVariance);
            mEast.reset(mMeasurementVariance);
            mIsInitialized = true;
            // The first fix becomes position 0 with no correction, so the speed stays 0 until a
            // second fix arrives.
            return;
        }
        double north = (lat - mOriginLat) * METERS_PER_DEGREE;
        double east = (lon - mOriginLon) * mMetersPerDegreeLon;
        // dtSeconds is whole seconds; with dt of 0 predict adds no uncertainty, and the step
        // reduces to a plain correction.
        mNorth.predict(dtSeconds, mProcessNoise);
        mEast.predict(dtSeconds, mProcessNoise);
        mNorth.correct(north, mMeasurementVariance);
        mEast.correct(east, mMeasurementVariance);
    }

    /**
     * @return 估计的速度，单位米/秒
     */
    double getVelocity() {
        return Math.sqrt(mNorth.velocity * mNorth.velocity + mEast.velocity * mEast.velocity);
    }

    /**
     * @return 估计的位置 {纬度, 经度}
     */
    double[] getLatLon() {
        return new double[]{mOriginLat + mNorth.position / METERS_PER_DEGREE,
                mOriginLon + mEast.position / mMetersPerDegreeLon};
    }

    /**
     * 一个方向上的位置、速度及其协方差 [[p00, p01], [p01, p11]]
     */
    private static class Axis {
        double position;
        double velocity;
        double p00;
        double p01;
        double p11;

        void reset(double measurementVariance) {
            position = 0;
            velocity = 0;
            p00 = measurementVariance;
            p01 = 0;
            p11 = INITIAL_VELOCITY_NOISE * INITIAL_VELOCITY_NOISE;
        }

        //预测：位置按速度前进dt，协方差加上加速度带来的不确定度
        void predict(double dt, double q) {
            position += velocity * dt;
            // Propagates the covariance P = F P Fᵀ + Q for F = [[1, dt], [0, 1]] with white
            // acceleration noise. Example: dt=1, p01=0, p11=100, q=1 gives p00 += 100 + 0.25 =
            // 100.25.
            p00 += 2 * dt * p01 + dt * dt * p11 + q * dt * dt * dt * dt / 4;
            p01 += dt * p11 + q * dt * dt * dt / 2;
            p11 += q * dt * dt;
        }

        //修正：按卡尔曼增益把预测值拉向观测值
        void correct(double measurement, double measurementVariance) {
            // Innovation variance. Only position is observed, so k0 and k1 are the gains applied
            // to position and to velocity.
            double s = p00 + measurementVariance;
            double k0 = p00 / s;
            double k1 = p01 / s;
            double residual = measurement - position;
            position += k0 * residual;
            velocity += k1 * residual;
            double newP00 = (1 - k0) * p00;
            double newP01 = (1 - k0) * p01;
            // Uses the old p01, which is only overwritten two lines later; moving the p01
            // assignment above this line would change the result.
            p11 -= k1 * p01;
            p00 = newP00;
            p01 = newP01;
        }
    }
}
