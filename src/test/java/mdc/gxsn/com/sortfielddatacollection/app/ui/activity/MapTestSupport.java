/*
 * Helpers that let the map and list tests act as a user would. They get a screen's map, tap it by
 * screen point or by position, read and click RecyclerView rows, and pick a unit position through
 * the point picker. RecyclerViews are measured and laid out at a fixed 1080 × 1920 before any row
 * is read, because rows exist as children only after layout. Taps are followed by idling the main
 * looper, so their effects are visible when the helper returns.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.activity;

import android.app.Activity;
import android.graphics.PointF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lfq.pulltorefresh.library.PullToRefreshRecyclerView;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.app.table.render.MapItemRender;
import mdc.gxsn.com.sortfielddatacollection.app.ui.layer.DrawTaskAreaHelper;

import static mdc.gxsn.com.sortfielddatacollection.AppTestSupport.viewWithText;
import static mdc.gxsn.com.sortfielddatacollection.AppTestSupport.startedActivity;
import static mdc.gxsn.com.sortfielddatacollection.AppTestSupport.waitFor;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

/** What the map and list tests do as a user would: tap the map, read and click list rows and pop-ups. */
final class MapTestSupport {

    private MapTestSupport() {
    }

    /** the map of the screen's map view, once the view hands it out */
    static MapboxMap mapOf(Activity activity) {
        // A one-element array lets the callback lambda store the map. waitFor then polls until the
        // view has delivered it.
        MapboxMap[] map = new MapboxMap[1];
        ((MapView) activity.findViewById(R.id.act_map_view)).getMapAsync(m -> map[0] = m);
        waitFor(() -> map[0] != null);
        return map[0];
    }

    /** a finger tap on the map view at the screen point */
    static void tap(MapView mapView, PointF point) {
        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at the same point. Idling afterwards runs the click
        // handling that the map posts.
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, point.x, point.y, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, point.x, point.y, 0));
        shadowOf(getMainLooper()).idle();
    }

    /** a tap on the map where the position shows now */
    static void tap(MapView mapView, MapboxMap map, LatLng position) {
        // The position is projected with the current camera, so it must already be on screen.
        tap(mapView, map.getProjection().toScreenLocation(position));
    }

    /** centres the map on the position at a street zoom and taps there */
    static void tapAt(MapView mapView, MapboxMap map, LatLng position) {
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 17));
        tap(mapView, map, position);
    }

    /** centres the map on the position, taps there and returns the title of the info window that opens ("" for none) */
    static String tapMarker(MapView mapView, MapboxMap map, LatLng position) {
        tapAt(mapView, map, position);
        TextView title = mapView.findViewById(R.id.tv_marker_title);
        // A missing title view means no info window opened, and the result is then the empty
        // string. When a window did open, the marker is tapped a second time before returning.
        String text = title == null ? "" : title.getText().toString();
        if (title != null) tap(mapView, map, position);
        return text;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** the texts of that view in each shown row */
    static List<String> texts(RecyclerView rows, int textViewId) {
        // Only rows that fit in the 1920-pixel height become children, so a long list yields just
        // its visible part.
        layout(rows);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            texts.add(((TextView) rows.getChildAt(i).findViewById(textViewId)).getText().toString());
        }
        return texts;
    }

    /** clicks the child view of the row that shows the text */
    static void clickRow(RecyclerView rows, String rowText, int childId) {
        layout(rows);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            // The first shown row that contains the text wins. A row off screen is never searched,
            // so asking for one ends in the AssertionError.
            if (viewWithText(row, rowText) != null) {
                row.findViewById(childId).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + rowText);
    }

    private static void layout(RecyclerView rows) {
        // Exact 1080 × 1920 specs make the RecyclerView create and place its children without a
        // real window.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
    }

    /** opens the unit list of the task row of that name on the main screen, as a user does */
    static CompanyListActivity openTask(MainActivity main, String taskName) {
        RecyclerView tasks = ((PullToRefreshRecyclerView) main.findViewById(R.id.frag_task_recycler_view)).getRefreshableView();
        // Layout is redone on every poll because the task rows arrive from the server after the
        // screen opens.
        waitFor(() -> {
            layout(tasks);
            return viewWithText(tasks, taskName) != null;
        });
        clickRow(tasks, taskName, R.id.item_task_cv_item);
        return startedActivity(CompanyListActivity.class);
    }

    /**
     * picks the position for the unit form through its point item (单位位置): the picker opens for a result, the
     * position is tapped and selected, and the form gets the picker's answer; returns that answer
     */
    static android.content.Intent pickUnitPoint(CollectCompanyInfoActivity form, LatLng position) {
        View pointItem = null;
        // Walks every view of the form and looks inside the map item whose table item has type
        // MAP_POINT. Inside it, it looks for a clickable TextView other than the label; when
        // several match, the last one found is kept.
        for (View view : allViews(form.getWindow().getDecorView())) {
            if (view instanceof MapItemRender && "MAP_POINT".equals(((MapItemRender) view).getTableItem().bdlx_b)) {
                for (View text : allViews(view)) {
                    if (text instanceof TextView && text != ((MapItemRender) view).getLabel() && text.hasOnClickListeners()) pointItem = text;
                }
            }
        }
        pointItem.performClick();
        // The click starts the picker for a result. Its intent is taken from the form's shadow and
        // used to build the picker directly.
        ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        MapBoxForPointActivity picker = Robolectric.buildActivity(MapBoxForPointActivity.class, started.intent).setup().get();
        MapboxMap map = mapOf(picker);
        // The picker's task area must be on the map before the tap, as on the polygon screen.
        waitFor(() -> map.getStyle() != null && map.getStyle().getLayer(DrawTaskAreaHelper.LAYER_ID_TASK_AREA_FILL) != null);
        tapAt(picker.findViewById(R.id.act_map_view), map, position);
        picker.findViewById(R.id.ibtn_select_this_point).performClick();
        assertTrue(picker.isFinishing());
        android.content.Intent result = shadowOf(picker).getResultIntent();
        // Hands the picker's result code and intent back to the form as if the picker had
        // returned, so the form's result handling runs.
        shadowOf(form).receiveResult(started.intent, shadowOf(picker).getResultCode(), result);
        return result;
    }

    private static List<View> allViews(View root) {
        List<View> views = new ArrayList<>();
        views.add(root);
        // The list grows while it is walked, so the index loop also visits newly added children,
        // which gives breadth-first order.
        for (int i = 0; i < views.size(); i++) {
            if (views.get(i) instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) views.get(i);
                for (int j = 0; j < group.getChildCount(); j++) views.add(group.getChildAt(j));
            }
        }
        return views;
    }

    /** the content of the pop-up shown last */
    static View popupView() {
        PopupWindow popup = shadowOf(getApplication()).getLatestPopupWindow();
        // Fails unless the latest pop-up is still showing.
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }
}
