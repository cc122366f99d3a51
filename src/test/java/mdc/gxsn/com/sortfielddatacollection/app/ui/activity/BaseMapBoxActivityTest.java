/*
 * Tests the shared base map and its task-area overlay on the point picker, opened from a blank
 * host for area 440106001 with the StubServerRule server answering. Each test waits for the style
 * and the overlay's fill layer. It then checks the style source ids after a map-type switch, the
 * camera after locate-me and reset, and, through areaAt, the NAME rendered at a point inside the
 * area. The storage tests trace where the overlay's GeoJSON comes from: the server on first open,
 * then the stored TaskMapAreaBean row under AREA, the JSON file when that row is too large, and
 * the server again on refresh.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.blankj.utilcode.util.FileIOUtils;
import com.mapbox.geojson.Feature;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.locationmanager.MySrcLocationManager;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.StubServerRule;
import mdc.gxsn.com.sortfielddatacollection.app.bean.dbbean.TaskMapAreaBean;
import mdc.gxsn.com.sortfielddatacollection.app.constant.FieldCollectionConstant;
import mdc.gxsn.com.sortfielddatacollection.app.daodata.ActionDaoManager;
import mdc.gxsn.com.sortfielddatacollection.app.daodata.TaskMapAreaBeanDao;
import mdc.gxsn.com.sortfielddatacollection.app.ui.layer.DrawTaskAreaHelper;

import static mdc.gxsn.com.sortfielddatacollection.AppTestSupport.waitFor;
import static mdc.gxsn.com.sortfielddatacollection.AppTestSupport.viewWithText;
import static mdc.gxsn.com.sortfielddatacollection.app.ui.activity.MapTestSupport.mapOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

/**
 * J7, J8 (jobs-maps.md): the base map of every map screen (BaseMapBoxActivity) and its task-area overlay
 * (DrawTaskAreaHelper), on the point picker as the unit form opens it for the task area 440106001.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseMapBoxActivityTest {

    @Rule
    public StubServerRule mServer = new StubServerRule();

    /** the task area's code as the overlay keeps it (6 digits and "000000") */
    private static final String AREA = "440106000000";
    /**
     * Lies inside both the server's task area and the rectangle that area() builds for the tests
     * below (longitudes 113.30 to 113.45, latitudes 23.1 to 23.2).
     */
    private static final LatLng IN_WUSHAN = new LatLng(23.150, 113.340);

    private MapBoxForPointActivity mScreen;
    private MapboxMap mMap;

    private void open() {
        Activity form = Robolectric.buildActivity(Activity.class).setup().get();
        MapBoxForPointActivity.startActivityForResultFromCompany(form, 150, "440106001", "", true);
        // The Intent the host started is used to build the screen, so the screen sees exactly the
        // extras the static starter wrote.
        mScreen = Robolectric.buildActivity(MapBoxForPointActivity.class,
                shadowOf(form).getNextStartedActivityForResult().intent).setup().get();
        mMap = mapOf(mScreen);
        waitFor(() -> mMap.getStyle() != null && mMap.getStyle().getLayer(DrawTaskAreaHelper.LAYER_ID_TASK_AREA_FILL) != null);
    }

    /** the name of the task-area feature drawn at the position ("" for none) */
    private String areaAt(LatLng position) {
        // Converts the position to screen pixels and asks the renderer for features of the fill
        // layer only, so the name comes from what is actually drawn.
        List<Feature> features = mMap.queryRenderedFeatures(mMap.getProjection().toScreenLocation(position),
                DrawTaskAreaHelper.LAYER_ID_TASK_AREA_FILL);
        return features.isEmpty() ? "" : features.get(0).getStringProperty("NAME");
    }

    private TaskMapAreaBeanDao dao() {
        return ActionDaoManager.getInstance(getApplication()).getDaoSession().getTaskMapAreaBeanDao();
    }

    private static String area(String name, double west, double east) {
        // One rectangular feature spanning west to east in longitude and 23.1 to 23.2 in latitude.
        // The ring repeats its first corner to close, and AREA_CODE is the same for every call.
        return "{\"type\":\"FeatureCollection\",\"features\":[{\"type\":\"Feature\",\"properties\":{\"NAME\":\"" + name
                + "\",\"AREA_CODE\":\"440106009001\"},\"geometry\":{\"type\":\"Polygon\",\"coordinates\":[[[" + west
                + ",23.1],[" + east + ",23.1],[" + east + ",23.2],[" + west + ",23.2],[" + west + ",23.1]]]}}]}";
    }

    @Test
    public void styleComesFromTheAssetAndSwitchesBetweenVectorAndSatellite() {
        open();
        // tdt-vec is the vector base map's source. After one switch only tdt-img exists, and a
        // second switch brings tdt-vec back.
        assertNotNull(mMap.getStyle().getSource("tdt-vec"));

        mScreen.findViewById(R.id.ibtn_switch_map_type).performClick();
        waitFor(() -> mMap.getStyle() != null && mMap.getStyle().getSource("tdt-img") != null);
        // the screen draws its task area again on the new style
        assertNotNull(mMap.getStyle().getLayer(DrawTaskAreaHelper.LAYER_ID_TASK_AREA_FILL));
        assertNull(mMap.getStyle().getSource("tdt-vec"));

        mScreen.findViewById(R.id.ibtn_switch_map_type).performClick();
        waitFor(() -> mMap.getStyle() != null && mMap.getStyle().getSource("tdt-vec") != null);
        assertEquals("五山社区", areaAt(IN_WUSHAN));
    }

    @Test
    public void locateMeMovesTheMapToTheDevicesLocation() throws Exception {
        shadowOf(getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        open();

        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(23.160);
        here.setLongitude(113.365);
        here.setAccuracy(5f);
        here.setTime(System.currentTimeMillis());
        shadowOf(locationManager).simulateLocation(here);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Idling lets the location callback run; this check confirms the fix reached the location
        // manager before the button is pressed.
        assertEquals(23.160, MySrcLocationManager.getInstance().getCurrentGpsLatlng().getLatitude(), 1e-9);

        mScreen.findViewById(R.id.ibtn_locate_my_location).performClick();
        // Checked right after the click without idling, so the camera move has to happen within
        // the click handling.
        assertEquals(23.160, mMap.getCameraPosition().target.getLatitude(), 1e-6);
        assertEquals(113.365, mMap.getCameraPosition().target.getLongitude(), 1e-6);
    }

    @Test
    public void resetMovesTheMapBackToTheTaskArea() {
        open();
        // The camera right after opening is the task-area view that reset must restore, both
        // target and zoom.
        LatLng taskArea = mMap.getCameraPosition().target;
        double zoom = mMap.getCameraPosition().zoom;
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(30.0, 120.0), 5));

        mScreen.findViewById(R.id.ibtn_reset_location).performClick();
        assertEquals(taskArea.getLatitude(), mMap.getCameraPosition().target.getLatitude(), 1e-6);
        assertEquals(taskArea.getLongitude(), mMap.getCameraPosition().target.getLongitude(), 1e-6);
        assertEquals(zoom, mMap.getCameraPosition().zoom, 1e-6);
    }

    @Test
    public void taskAreaIsFetchedOnceAndThenDrawnFromTheDatabase() {
        open();
        assertEquals("五山社区", areaAt(IN_WUSHAN));
        // The first open fetched the area from the stub server and stored it under AREA. area()
        // never writes 440106001001, so finding it shows the row holds the server's answer.
        assertTrue(dao().load(AREA).getMapAreaJson().contains("440106001001"));
        mScreen.finish();

        // the server no longer answers for the area: the stored copy is drawn
        mServer.server.data().getAsJsonObject("area_geojson").entrySet().clear();
        open();
        assertEquals("五山社区", areaAt(IN_WUSHAN));
    }

    @Test
    public void rowTooBigForTheDatabaseIsReadFromTheFile() {
        // a row over the database's cursor window: the copy in the file (written when that happened) is drawn
        StringBuilder padding = new StringBuilder();
        while (padding.length() < 2_500_000) padding.append("          ");
        dao().insertOrReplace(new TaskMapAreaBean(AREA, area("文件区域", 113.30, 113.45) + padding));
        File file = new File(FieldCollectionConstant.SavePath.INNER_TASK_AREA_JSON_FILE_DIR, AREA + ".json");
        // The file copy carries only 1,200,000 spaces. Both copies hold the same polygon named
        // 文件区域, so the assertion shows the oversized row did not stop the area from being drawn.
        assertTrue(FileIOUtils.writeFileFromString(file, area("文件区域", 113.30, 113.45) + padding.substring(0, 1_200_000)));

        open();
        assertEquals("文件区域", areaAt(IN_WUSHAN));
    }

    @Test
    public void refreshDropsTheStoredAreaAndFetchesItAgain() {
        // A stored copy that differs from the server's answer lets the test tell which source was
        // drawn.
        dao().insertOrReplace(new TaskMapAreaBean(AREA, area("旧区域", 113.30, 113.45)));
        open();
        assertEquals("旧区域", areaAt(IN_WUSHAN));

        mScreen.findViewById(R.id.ibtn_refresh_map).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        viewWithText(dialog.getWindow().getDecorView(), "确定").performClick();
        // The refresh finishes later, so the test waits until the server's area replaces the
        // stored one on the map, then checks that the row was rewritten.
        waitFor(() -> "五山社区".equals(areaAt(IN_WUSHAN)));
        assertTrue(dao().load(AREA).getMapAreaJson().contains("440106001001"));
    }
}
