/*
 * Tests the driver-history screens. A customer opens History, filters drivers by phone or name,
 * and opens a driver's route for today, yesterday and a day without points. A manager reaches a
 * customer's driver list directly by intent. Expected values come from the same server through
 * get, so assertions follow its data rather than fixed numbers. pickDate sets the date on the list
 * screen before openFirst taps the first row and builds the history screen from the started
 * intent. Each opened history screen is torn down before the next date is picked.
 */
package vn.lordevex.manage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static vn.lordevex.manage.TestSupport.*;
import static vn.lordevex.manage.TrackingTest.map;
import static vn.lordevex.manage.TrackingTest.rows;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

import vn.lordevex.manage.views.activities.DriverHistoryActivity;
import vn.lordevex.manage.views.activities.ListDriverInHistoryActivity;
import vn.lordevex.manage.views.activities.MainActivity;

/** J11: a driver's route on a chosen date, from the customer's History screen and the manager's list. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    @BeforeClass
    public static void start() throws Exception {
        startServer();
    }

    @AfterClass
    public static void stop() {
        stopServer();
    }

    /** Opens the date picker dialog, sets the date on its DatePicker and confirms. */
    private static void pickDate(Activity screen, LocalDate date) {
        // The DatePicker month is zero-based, hence getMonthValue() - 1: March, month value 3, is
        // passed as 2.
        click(screen, R.id.llRangePickerBox);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((DatePicker) dialog.findViewById(R.id.dpResult))
                .updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        dialog.findViewById(R.id.btnPickDate).performClick();
        // The label is expected as day/month/year with a trailing space, as the pattern's last
        // character shows.
        assertEquals(date.format(DateTimeFormatter.ofPattern("dd/MM/yyyy ")), text(screen.getWindow().getDecorView(), R.id.tvResult));
    }

    /** Taps the first row of the driver list and starts the history screen it asked for. */
    private static ActivityController<DriverHistoryActivity> openFirst(Activity screen) {
        // Row 0 is whichever driver the current search filter leaves first.
        screen.<RecyclerView>findViewById(R.id.rvDriver).getChildAt(0).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(DriverHistoryActivity.class.getName(), intent.getComponent().getClassName());
        // Building from the captured intent gives the history screen the same extras the list
        // sent.
        return Robolectric.buildActivity(DriverHistoryActivity.class, intent).setup();
    }

    private static void waitForDialog(String message) {
        // Both the message and a showing dialog are required, so a dismissed dialog with the same
        // text does not satisfy the wait.
        waitFor(() -> message.equals(alertMessage()) && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void customerSeesADriversRouteOnAChosenDate() throws Exception {
        MainActivity main = loginAs(CUSTOMER_PHONE, CUSTOMER_PASSWORD);
        openMenu(main, main.getString(R.string.menu_history));
        JsonArray drivers = get("get-list-user-by-customer-id?customer_id=cus1").getAsJsonArray("data");
        // Unfiltered, the list has as many rows as the server returns for customer cus1.
        rows(main.findViewById(R.id.rvDriver), drivers.size(), "Nguyen Van An");
        assertEquals("0902000001", text(main.findViewById(R.id.rvDriver), R.id.tvDriverPhone));
        // Search matches by phone as well as by name, and name matching ignores case.
        type(main, R.id.edt_search, "0902000002");
        rows(main.findViewById(R.id.rvDriver), 1, "Tran Thi Bich Ngoc");
        type(main, R.id.edt_search, "VAN an");
        rows(main.findViewById(R.id.rvDriver), 1, "Nguyen Van An");

        // No date picked: today.
        ActivityController<DriverHistoryActivity> first = openFirst(main);
        View today = first.get().getWindow().getDecorView();
        waitFor(() -> text(today, R.id.tvName).equals("Nguyen Van An"));
        // With no date picked, the screen shows today in LocalDate's ISO form, year-month-day.
        assertEquals(LocalDate.now().toString(), text(today, R.id.tvDate));
        // Tearing the history screen down leaves main as the screen that the next pickDate clicks
        // on.
        first.pause().stop().destroy(); // back to the list

        // Yesterday: name, date, the server's km, and the route with start and stop markers.
        LocalDate yesterday = LocalDate.now().minusDays(1);
        pickDate(main, yesterday);
        ActivityController<DriverHistoryActivity> second = openFirst(main);
        View history = second.get().getWindow().getDecorView();
        JsonObject route = get("get-group-member-history-by-date?user_id=d1&date=" + yesterday).getAsJsonObject("data");
        waitFor(() -> text(history, R.id.tvDate).equals(yesterday.toString()));
        assertEquals("Nguyen Van An", text(history, R.id.tvName));
        // The km label is the server's total_distace as Java prints a double: 12.5 stays "12.5"
        // and 12 becomes "12.0".
        assertEquals(String.valueOf(route.get("total_distace").getAsDouble()), text(history, R.id.tvTotalKm));
        GoogleMap map = map(history.findViewById(R.id.mapView));
        JsonArray points = route.getAsJsonArray("list_location");
        List<LatLng> line = map.getPolylines().get(0).getPoints();
        // The polyline has one point per list_location entry, in the same order, matching to
        // within 1e-9 degrees.
        assertEquals(points.size(), line.size());
        for (int i = 0; i < points.size(); i++) {
            assertEquals(points.get(i).getAsJsonObject().get("location_lat").getAsDouble(), line.get(i).latitude, 1e-9);
            assertEquals(points.get(i).getAsJsonObject().get("location_long").getAsDouble(), line.get(i).longitude, 1e-9);
        }
        // Exactly two markers: the start icon at the first route point and the stop icon at the
        // last.
        assertEquals(2, map.getMarkers().size());
        assertEquals(line.get(0), map.getMarkers().get(0).getPosition());
        assertEquals(R.drawable.marker_onl, map.getMarkers().get(0).getIcon().getResourceId());
        assertEquals(line.get(line.size() - 1), map.getMarkers().get(1).getPosition());
        assertEquals(R.drawable.marker_stop, map.getMarkers().get(1).getIcon().getResourceId());
        second.pause().stop().destroy();

        // A day without points: the server's message in a dialog.
        LocalDate empty = LocalDate.now().minusDays(3);
        pickDate(main, empty);
        openFirst(main);
        // The expected text is whatever the server returns in error.message for that date.
        waitForDialog(get("get-group-member-history-by-date?user_id=d1&date=" + empty)
                .getAsJsonObject("error").get("message").getAsString());
    }

    @Test
    public void managerListsACustomersDrivers() throws Exception {
        // Logs in as the manager first; the returned screen is not used.
        loginAs(MANAGER_PHONE, MANAGER_PASSWORD);
        // The CustomerId extra stands in for the tap on a customer that would normally open this
        // list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ListDriverInHistoryActivity.class)
                .putExtra("CustomerId", "cus2");
        ListDriverInHistoryActivity list = Robolectric.buildActivity(ListDriverInHistoryActivity.class, intent).setup().get();
        rows(list.findViewById(R.id.rvDriver), 2, "Pham Minh Duc");
        type(list, R.id.edt_search, "lan ANH");
        rows(list.findViewById(R.id.rvDriver), 1, "Vo Thi Lan Anh");
        // The answer comes before the map, which the screen gets once it shows: the message still shows.
        list.<RecyclerView>findViewById(R.id.rvDriver).getChildAt(0).performClick();
        // Only create and start are run, not resume, which gives the order the comment above
        // relies on.
        Robolectric.buildActivity(DriverHistoryActivity.class, shadowOf(list).getNextStartedActivity()).create().start();
        // The server has no route for this driver today, and the dialog names today's date as
        // LocalDate prints it.
        waitForDialog("No route on " + LocalDate.now());
    }
}
