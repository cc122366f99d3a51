/*
 * Moves the map camera to show a list of coordinates. A single coordinate centres the camera on
 * it. Two or more make the camera fit their bounding box with 80 pixels of padding. An empty list
 * leaves the camera as it is. The Point overloads convert their input through MapConvertUtils, and
 * the overloads without isAnimate always animate.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.layer;

import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import java.util.List;

import mdc.gxsn.com.sortfielddatacollection.app.utils.MapConvertUtils;

public class MapMoveCameraUtils {

    public static void moveCameraByPointList(
            MapboxMap mapboxMap, List<Point> nonStrictlyPointList) {
        moveCameraByLatlngList(mapboxMap, MapConvertUtils.pointListToLatlngList(nonStrictlyPointList));
    }

    public static void moveCameraByPointList(
            MapboxMap mapboxMap,
            List<Point> nonStrictlyPointList, boolean isAnimate) {
        moveCameraByLatlngList(mapboxMap,
                MapConvertUtils.pointListToLatlngList(nonStrictlyPointList), isAnimate);
    }

    public static void moveCameraByLatlngList(
            MapboxMap mapboxMap, List<LatLng> nonStrictlyLatLngList) {
        moveCameraByLatlngList(mapboxMap, nonStrictlyLatLngList, true);
    }

    /**
     * Example: [(30,110),(31,111)] gives bounds from 30 to 31 latitude and 110 to 111 longitude,
     * fitted with 80 pixels of padding. A list with one entry only moves the centre and keeps the
     * current zoom.
     */
    public static void moveCameraByLatlngList(
            MapboxMap mapboxMap,
            List<LatLng> nonStrictlyLatLngList, boolean isAnimate) {
        CameraUpdate cameraUpdate = null;
        if (nonStrictlyLatLngList.size() == 1) {
            cameraUpdate = CameraUpdateFactory.newLatLng(nonStrictlyLatLngList.get(0));
        } else if (nonStrictlyLatLngList.size() > 1) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder().includes(nonStrictlyLatLngList);
            LatLngBounds latLngBounds = builder.build();
            // The 80 is padding in screen pixels on each side, so edge coordinates do not sit on
            // the screen border.
            cameraUpdate = CameraUpdateFactory.newLatLngBounds(latLngBounds, 80);
        }
        if (cameraUpdate != null) {
            // animateCamera moves the camera with an animation, and moveCamera jumps straight to
            // the target.
            if (isAnimate) {
                mapboxMap.animateCamera(cameraUpdate);
            } else {
                mapboxMap.moveCamera(cameraUpdate);
            }
        }
    }
}
