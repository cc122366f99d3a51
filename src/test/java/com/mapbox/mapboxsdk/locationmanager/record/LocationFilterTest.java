/*
 * Feeds LocationFilter a short sequence of GPS fixes, namely a good first fix, a jump, an
 * inaccurate fix and two steady fixes, and collects whatever its listener emits. It checks that
 * the bad fixes are dropped, that the first fix passes unchanged, and that the smoothed output
 * point lies between 8 m and 9.9 m north of the start, with the longitude untouched.
 */
package com.mapbox.mapboxsdk.locationmanager.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.location.Location;
import android.location.LocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocationFilterTest {

    /**
     * 6378137 m times π/180 gives about 111319.49 m per degree; the same constant builds the fixes
     * and converts the output back, so only consistency between the two matters.
     */
    private static final double METERS_PER_DEGREE_LAT = 6378137.0 * Math.PI / 180;

    /**
     * All fixes lie on the meridian at 120.0°, offset north from latitude 30.0 by the given number
     * of metres; for example, 10 m adds 10 / 111319.49 ≈ 0.0000898°.
     */
    private static Location fix(long timeMillis, double northMeters, float speed, float accuracy) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setTime(timeMillis);
        location.setLatitude(30.0 + northMeters / METERS_PER_DEGREE_LAT);
        location.setLongitude(120.0);
        location.setSpeed(speed);
        location.setAccuracy(accuracy);
        return location;
    }

    @Test
    public void dropsBadFixesAndSmoothsTheTrackWithTheKalmanFilter() {
        List<Location> output = new ArrayList<>();
        LocationFilter filter = new LocationFilter();
        // Every location the filter emits is appended, so output records how many points passed
        // and in what order.
        filter.setOnLocationFilterListener(output::add);

        // The first fix is at the origin and is expected back exactly (asserted to 1e-12).
        filter.filterLocation(fix(0, 0, 5, 5));
        // 1秒跳了1公里（速度5米/秒）：跳点
        filter.filterLocation(fix(1000, 1000, 5, 5));
        // 静止时精度50米（阈值20米）：精度不达标
        filter.filterLocation(fix(1500, 2, 0, 50));
        // 每2秒向北走10米
        filter.filterLocation(fix(2000, 10, 5, 5));
        filter.filterLocation(fix(4000, 20, 5, 5));

        // 第一个点原样输出，第三个点时输出三个点（卡尔曼过滤后）的平均
        assertEquals(2, output.size());
        assertEquals(30.0, output.get(0).getLatitude(), 1e-12);
        // Converts the latitude offset back to metres; for example, an output at 30.0 + 9 /
        // 111319.49 gives 9.0.
        double meanNorthMeters = (output.get(1).getLatitude() - 30.0) * METERS_PER_DEGREE_LAT;
        // 原始三个点的平均为10米；卡尔曼估计从静止开始加速，落后于观测点
        assertTrue("mean " + meanNorthMeters, meanNorthMeters > 8 && meanNorthMeters < 9.9);
        // Every input had longitude 120.0, so smoothing north–south movement must leave it at
        // 120.0.
        assertEquals(120.0, output.get(1).getLongitude(), 1e-9);
    }
}
