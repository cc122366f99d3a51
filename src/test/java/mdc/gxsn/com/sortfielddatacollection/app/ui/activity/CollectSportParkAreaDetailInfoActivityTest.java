/*
 * Robolectric test that opens a sports-park court from unit 200001's court list and goes from its
 * form's tygyqk item into the park-area screen. It checks the land-area sums and the rule that the
 * occupied area must cover them. The saved result goes back to the form over EventBus, and the
 * test listens to the same bus through onSaved to inspect the JSON that was sent.
 */
package mdc.gxsn.com.sortfielddatacollection.app.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import mdc.gxsn.com.sortfielddatacollection.R;
import mdc.gxsn.com.sortfielddatacollection.StubServerRule;
import mdc.gxsn.com.sortfielddatacollection.app.bean.appbean.EventBusMessageBean;

import static android.os.Looper.getMainLooper;
import static mdc.gxsn.com.sortfielddatacollection.AppTestSupport.lastToast;
import static mdc.gxsn.com.sortfielddatacollection.AppTestSupport.startedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** F1: the sports-park land areas of a court (court list → a sports park → its form's "体育公园情况" item). */
@RunWith(RobolectricTestRunner.class)
public class CollectSportParkAreaDetailInfoActivityTest {

    /**
     * A new stub server per test; a sports-park court is added to its cd table before the list is
     * opened.
     */
    @Rule
    public StubServerRule mServer = new StubServerRule();

    /**
     * Last JSON posted by the park screen on save; it stays null until a save succeeds.
     */
    private String mSavedJson;

    @Subscribe
    public void onSaved(EventBusMessageBean message) {
        // Other EventBus messages are ignored, and the save message's object is the JSON string.
        if ("BUS_SAVE_CURRENT_INPUT_SPORT_PARK_AREA_INFO".equals(message.getFlag())) mSavedJson = (String) message.getObject();
    }

    @Test
    public void sumsTheLandAreasAndSendsThemBackOnlyWhenTheOccupiedAreaCoversThem() {
        // a sports park (室外体育场地) of unit 200001, whose park detail says 50 m² so far
        JsonObject court = mServer.server.table("cd").get(0).getAsJsonObject().deepCopy();
        // A deep copy of an existing row keeps its other fields but leaves the original row
        // unchanged; the copy gets its own id, type 6 and zdmj 50.
        court.addProperty("data_id", "300009");
        court.addProperty("cdmc", "五山体育公园");
        court.addProperty("cdtype", "6");
        court.addProperty("cddm", "060301");
        court.addProperty("zdmj", "50");
        mServer.server.table("cd").add(court);
        // The court list test's helpers open the list and tap the park row, which opens the form
        // for editing.
        CourtListActivityTest.click(CourtListActivityTest.courtRow(CourtListActivityTest.openUnit200001(false), "五山体育公园"));
        CollectSportFieldInfoActivity form = startedActivity(CollectSportFieldInfoActivity.class);
        click(clickableText(form.findViewById(R.id.act_table_item_container).findViewWithTag("tygyqk")));
        CollectSportParkAreaDetailInfoActivity park = startedActivity(CollectSportParkAreaDetailInfoActivity.class);
        // Registered only after the park screen is open and always unregistered in finally,
        // because the default EventBus is shared by every test in the process.
        EventBus.getDefault().register(this);
        try {
            // zdmj starts from the court's 50.
            assertEquals("50", input(park, "zdmj").getText().toString());
            type(park, "trcpzqcyd", "10");
            type(park, "lhyd", "20");
            type(park, "qttyyd", "30");
            type(park, "qtyd", "40");
            // ldmj is the sum 10 + 20 + 30 + 40 = 100 and cannot be edited, and qtydzb is qtyd's
            // 40 as a percentage of 100.
            assertEquals("100", input(park, "ldmj").getText().toString());
            assertEquals("30", input(park, "lhydzb").getText().toString());
            assertEquals("40", input(park, "qtydzb").getText().toString());
            assertFalse(input(park, "ldmj").isEnabled());

            // With zdmj 50 below ldmj 100 the save is refused with a toast, and the screen stays
            // open.
            click(park.findViewById(R.id.fab_save_input_info));
            assertEquals("占地面积必须>=陆地面积", lastToast());
            assertFalse(park.isFinishing());

            // With 150 at least 100 the save posts the JSON and closes the screen, and the form's
            // tygyqk item then shows it as filled.
            type(park, "zdmj", "150");
            click(park.findViewById(R.id.fab_save_input_info));
            assertTrue(park.isFinishing());
            JsonObject saved = JsonParser.parseString(mSavedJson).getAsJsonObject();
            assertEquals("150", saved.get("zdmj").getAsString());
            assertEquals("100", saved.get("ldmj").getAsString());
            assertEquals("30", saved.get("qttyydzb").getAsString());
            assertEquals("已填写", ((android.widget.TextView) clickableText(form.findViewById(R.id.act_table_item_container).findViewWithTag("tygyqk"))).getText().toString());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    private static EditText input(CollectSportParkAreaDetailInfoActivity park, String field) {
        return findEditText(park.findViewById(R.id.act_table_item_container).findViewWithTag(field));
    }

    /**
     * Depth-first search for the first TextView that has a click listener, which is how the item's
     * value text is reached.
     */
    private static View clickableText(View view) {
        if (view instanceof android.widget.TextView && view.hasOnClickListeners()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickableText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static EditText findEditText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void type(CollectSportParkAreaDetailInfoActivity park, String field, String value) {
        input(park, field).setText(value);
    }

    private static void click(View view) {
        // Idling the main looper runs the work posted by the click before the test reads the
        // screen.
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }
}
