/*
 * Map geometry helpers. One method gives the surface distance between two LatLng points on an
 * ellipsoid, using Vincenty's iterative inverse method. Another gives a spherical bearing. The
 * rest are planar helpers that work directly on degrees or screen points: the angle at a vertex, a
 * point a given length along a line, a mirror point, and a rotation about a centre. Only the
 * distance method uses the ellipsoid constants and degtoRad; the methods share no mutable state.
 */
package mdc.gxsn.com.sortfielddatacollection.app.utils;

import android.graphics.PointF;

import com.mapbox.mapboxsdk.geometry.LatLng;

/**
 * <p>
 * Description: 计算两个经纬度点之间的地表距离
 * </p>
 */

public class VincentyDistanceAndAngleUtils {

    /**
     * WGS-84 semi-major (equatorial) axis a, in meters.
     */
    private static double vincentyConstantA = 6378137D;
    /**
     * WGS-84 semi-minor (polar) axis b, in meters.
     */
    private static double vincentyConstantB = 6356752.3142D;
    /**
     * Flattening f = (a − b) / a, about 1/298.257.
     */
    private static double vincentyConstantF = 0.0033528106647474805D;
    /**
     * Meters per degree on a circle of radius a: 6378137·π/180 ≈ 111319.49. The next constant has
     * the same value.
     */
    public static double DISTANCE_PER_LAT = 6378137D * Math.PI / 180;
    public static double DISTANCE_PER_LON_EQUATOR = 6378137D * Math.PI / 180;

    /**
     * <p>
     * Title:calculateDistanceBetweenTwoPoints
     * </p>
     * <p>
     * Description:
     * 该方法通过传入的经纬度参数计算两个点的地表距离 :Vincenty Inverse Solution of Geodesics
     * on the Ellipsoid:单位是米
     *
     * @param start 第一个点
     * @param end   第二个点
     * @return 两点间距离（米），不收敛时返回0
     */
    public static double calculateDistanceBetweenTwoPoints(LatLng start, LatLng end) {

        // L is the longitude difference in radians; it is the first guess for lambda below.
        double L = degtoRad(end.getLongitude() - start.getLongitude()) ;// longitudinal difference
        // Reduced latitude atan((1 − f)·tan φ) maps each point onto the auxiliary sphere.
        double U1 = Math.atan((1 - vincentyConstantF)
                * Math.tan(degtoRad(start.getLatitude())));// U1 = reduced Latitude
        double U2 = Math.atan((1 - vincentyConstantF)
                * Math.tan(degtoRad(end.getLatitude())));
        double sinU1 = Math.sin(U1);
        double cosU1 = Math.cos(U1);
        double sinU2 = Math.sin(U2);
        double cosU2 = Math.cos(U2);

        double lambda = L ;
        // Setting lambdaP to 2π makes lambda and lambdaP differ at the start, so the loop body
        // runs at least once.
        double lambdaP = 2 * Math.PI;

        double cosSqa= 0.0;
        double sinSigma = 0.0;
        double cosSigma = 0.0;
        double sigma = 0.0;
        double cos2SigmaM = 0.0;

        // The counter is decremented before the test, so at most 19 refinement passes run; the
        // 20th entry returns 0 as "no convergence".
        int iterationLimit = 20;

        while (Math.abs(lambda - lambdaP) > 1e-12)// continue until the cut off
        // limit is hit
        {
            iterationLimit--;
            // compute lambda
            if (iterationLimit > 0) {
                double sinLambda = Math.sin(lambda);
                double cosLambda = Math.cos(lambda);

                sinSigma = Math.sqrt(cosU2 * sinLambda * cosU2 * sinLambda
                        + (cosU1 * sinU2 - sinU1 * cosU2 * cosLambda)
                        * (cosU1 * sinU2 - sinU1 * cosU2 * cosLambda));

                // Coincident points give sinSigma 0. For example, start equal to end makes
                // sinLambda 0 and the bracket 0, so the method returns 0 m.
                if (sinSigma == 0) {
                    return 0;
                }

                cosSigma = sinU1 * sinU2 + cosU1 * cosU2 * cosLambda;

                sigma = Math.atan2(sinSigma, cosSigma);

                // Despite its name, sinAlpha holds the angle α from asin; cos and sin of it are
                // taken below.
                double sinAlpha = Math.asin(cosU1 * cosU2 * sinLambda
                        / sinSigma);

                double cosAlpha = Math.cos(sinAlpha);
                cosSqa = cosAlpha * cosAlpha; // this is the square of the cosine

                // cos2σm, the cosine of twice the arc from the equator to the line's midpoint,
                // feeds both the lambda update and deltaSigma.
                cos2SigmaM = cosSigma - (2.0 * sinU1 * sinU2) / cosSqa;

                // C is the correction factor that scales the flattening term in the next lambda
                // estimate.
                double C = (vincentyConstantF / 16) * cosSqa
                        * (4D + vincentyConstantF * (4 - 3 * cosSqa));

                lambdaP = lambda;

                lambda = L + (1 - C) * vincentyConstantF * Math.sin(sinAlpha)
                        * (sigma + C * sinSigma * (cos2SigmaM + C * cosSigma * (-1 + 2
                        * cos2SigmaM * cos2SigmaM)));

            } else {
                return 0;
            }

        }

        if (iterationLimit == 0) {
            return 0;
        }

        double aS = vincentyConstantA * vincentyConstantA;
        double bS = vincentyConstantB * vincentyConstantB;
        // u² = cos²α·(a² − b²)/b² is the ellipsoid-dependent parameter for the series coefficients
        // A and B.
        double u2 = cosSqa * (aS - bS) / bS;

        double A = 1 + (u2 / 16384) * (4096 + u2 * (-768 + u2 * (320 - 175 * u2)));
        double B = (u2 / 1024) * (256 + u2 * (-128 + u2 * (74 - 47 * u2)));

        // deltaSigma corrects the spherical arc sigma for the ellipsoid.
        double deltaSigma = B
                * sinSigma
                * (cos2SigmaM + 0.25D * B * (cosSigma * (-1 + 2 * cos2SigmaM * cos2SigmaM) - (B / 6)
                * cos2SigmaM * (-3 + 4 * sinSigma * sinSigma) * (-3 + 4 * cos2SigmaM * cos2SigmaM)));

        // Distance = b·A·(σ − Δσ), in meters.
        double distanceInMeters = vincentyConstantB * A * (sigma - deltaSigma);
        return distanceInMeters;
    }

    /**
     * <p>
     * Title:getAngleInThreePoint
     * </p>
     * <p>
     * Description:
     * 计算两条直线在第一个点形成的角度[0，180]，
     * 如果有一条边长度为0，返回-1
     */
    public static float getAngleInThreePoint(PointF point,PointF move1,PointF move2){
        // The two rays run from point to move1 and from point to move2.
        float dx1 = move1.x - point.x;
        float dy1 = move1.y - point.y;
        float dx2 = move2.x - point.x;
        float dy2 = move2.y - point.y;
        float c1 = (float) Math.sqrt(dx1 * dx1 + dy1 * dy1);
        float c2 = (float) Math.sqrt(dx2 * dx2 + dy2 * dy2);
        // The product is zero if either ray has zero length, so the -1 return avoids dividing by
        // zero.
        if (c1 * c2 == 0){
            return -1;
        }
        // The cosine is the dot product over the product of lengths. For example, point (0,0) with
        // (1,0) and (0,1) gives c = 0, so acos gives 90°.
        float c = (dx1*dx2 + dy1 * dy2) / (c1 * c2);
        return (float) Math.toDegrees((float) Math.acos(c));
    }

    /**
     * <p>
     * Title:getLatLngInLine
     * </p>
     * <p>
     * Description:
     * 通过两个点与距离，计算其中一个直线上的距离为lenth的点
     * </p>
     */
    public static LatLng getLatLngInLine(LatLng point1,LatLng point2,double lenth){
        // len comes from LatLng.distanceTo in meters, so lenth must be in meters too; the step
        // itself is linear in degrees.
        double len = point1.distanceTo(point2);
        double dx_1 = point2.getLongitude() - point1.getLongitude();
        double dy_1 = point2.getLatitude() - point1.getLatitude();
        // Each coordinate moves by the fraction lenth/len of the degree difference. lenth = len/2
        // gives the coordinate midpoint, lenth > len goes past point2, and a negative lenth goes
        // behind point1.
        double dx = point1.getLongitude() + (dx_1 * lenth)/len;
        double dy = point1.getLatitude() + (dy_1 * lenth)/len;
        return new LatLng(dy, dx);
    }

    /**
     * <p>
     * Title:getDiagonalLatlng
     * </p>
     * <p>
     * Description:
     * 通过一个点与中心点 ，获取对称的点
     * </p>
     */
    public static LatLng getDiagonalLatlng(LatLng point,LatLng centerPoint){
        // Reflects point through the centre as 2c − p. For example, centre (lat 10, lon 20) and
        // point (12, 25) give (8, 15); LatLng takes latitude first.
        double dx = centerPoint.getLongitude() * 2 - point.getLongitude();
        double dy = centerPoint.getLatitude() * 2 - point.getLatitude();
        return new LatLng(dy, dx);
    }

    /**
     * <p>
     * Title:getAzimuthAngle
     * </p>
     * <p>
     * Description: 通过这两点经纬度坐标 求出方位角
     * p1 起点
     * p2 终点
     */
    public static double getAzimuthAngle(LatLng p1, LatLng p2) {
        //起点
        double latitude1 = (p1.getLatitude() * Math.PI) / 180;
        double longitude1 = (p1.getLongitude() * Math.PI) / 180;
        //终点
        double latitude2 = (p2.getLatitude() * Math.PI) / 180;
        double longitude2 = (p2.getLongitude() * Math.PI) / 180;

        double longitude3 = longitude2 - longitude1;

        // Spherical law of cosines: cos of the central angle between the two points.
        double cos = (Math.sin(latitude1) * Math.sin(latitude2)) + Math.cos(latitude1) * Math.cos(latitude2) * Math.cos(longitude3);
        double sin = Math.sqrt(1 - cos * cos);
        // asin limits the raw angle to [−90°, 90°], so the quadrant step below sets the final
        // bearing.
        double angle = (Math.asin(Math.cos(latitude2) * Math.sin(longitude3) / sin) * 180) / Math.PI;

        //象限判断
        if (!(latitude2 > latitude1 && longitude2 >= longitude1)) {
            // Northwest: the raw angle is negative, for example −30°, and adding 360 gives 330°.
            if (latitude2 > latitude1 && longitude2 < longitude1) {
                angle = angle + 360;
            } else {
                // South or same latitude: 180 − angle. Due east along the equator gives a raw 90°,
                // which stays 90°; due south gives 0°, which becomes 180°.
                angle = 180 - angle;
            }
        }
        return angle;
    }

    /**
     * <p>
     * Title:getRotatePoint
     * </p>
     * <p>
     * Description:
     * 由一个点绕中心点旋转angle角度，获取旋转后的目标点
     */
    public static PointF getRotatePoint(PointF centerPoint,PointF point,double angle){
        // Converts angle from degrees to radians for the rotation below.
        double beginJiaoDu = (angle * Math.PI) / 180;
        // Rotates the offset from the centre and adds the centre back. For example, centre (0,0),
        // point (1,0) and angle 90 give (0, −1).
        float sx = (float) ((point.x - centerPoint.x) * Math.cos(beginJiaoDu)
                + (point.y - centerPoint.y) * Math.sin(beginJiaoDu) + centerPoint.x);
        float sy = (float) (-(point.x - centerPoint.x) * Math.sin(beginJiaoDu)
                + (point.y - centerPoint.y) * Math.cos(beginJiaoDu) + centerPoint.y);
        return new PointF(sx, sy);
    }

    /* 度换算为弧度     */
    private static double degtoRad(double d) {
        // Degrees to radians, for example 180 gives π.
        return (d * Math.PI) / 180;
    }
}
