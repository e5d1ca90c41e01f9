/*
 * Robolectric tests of the live tracking map, once as a customer who opens it from the menu and
 * once as a manager who opens TrackingCarActivity directly for a customer. Each test reads the
 * expected drivers and locations from the server with TestSupport.get, which sends the token the
 * login left in DataManager. It then compares the markers, camera bounds, list rows, info window
 * and history screen with what the server sent. Picking a driver goes through
 * ListDriverInTrackingActivity, which must finish and make the map screen show that driver's
 * window. This is checked again after the map's view is rebuilt. A token the server rejects must
 * send the user back to the login screen.
 */
package vn.lordevex.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vn.lordevex.manage.TestSupport.*;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;

import vn.lordevex.manage.data.DataManager;
import vn.lordevex.manage.views.activities.DriverHistoryActivity;
import vn.lordevex.manage.views.activities.ListDriverInTrackingActivity;
import vn.lordevex.manage.views.activities.LoginActivity;
import vn.lordevex.manage.views.activities.MainActivity;
import vn.lordevex.manage.views.activities.TrackingCarActivity;

/** J10: the live map of a customer's drivers, the driver list it opens, and the report link. */
@RunWith(RobolectricTestRunner.class)
public class TrackingTest {
    /**
     * Marker icon per user_status as the server sends it: status 2 gives ICONS[2], marker_pause;
     * index 0 holds no drawable, so a driver with status 0 would only match a marker without an
     * icon resource.
     */
    private static final int[] ICONS = {0, R.drawable.marker_onl, R.drawable.marker_pause, R.drawable.marker_stop};

    /**
     * One server for all tests of the class.
     */
    @BeforeClass
    public static void start() throws Exception {
        startServer();
    }

    @AfterClass
    public static void stop() {
        stopServer();
    }

    /** The map that a MapView hands out, once the main thread has run its callback. */
    static GoogleMap map(View mapView) {
        // A one-element array, because the lambda cannot assign a local; idling the main looper
        // lets a callback posted there run before the array is read, and null is returned if it
        // still has not run.
        GoogleMap[] map = new GoogleMap[1];
        ((MapView) mapView).getMapAsync(m -> map[0] = m);
        shadowOf(Looper.getMainLooper()).idle();
        return map[0];
    }

    /** Waits until the list shows `count` rows, the first one naming `first` (when given). */
    static RecyclerView rows(View rv, int count, String first) {
        RecyclerView list = (RecyclerView) rv;
        // getChildCount counts the row views laid out, so this waits for the rows to be bound and
        // laid out, not just for the data to arrive.
        waitFor(() -> list.getChildCount() == count
                && (first == null || text(list.getChildAt(0), R.id.tvDriverName).equals(first)));
        return list;
    }

    @Test
    public void customerSeesDriversOnTheMapAndPicksOneFromTheList() throws Exception {
        MainActivity main = loginAs(CUSTOMER_PHONE, CUSTOMER_PASSWORD);
        openMenu(main, main.getString(R.string.menu_tracking));
        GoogleMap map = map(main.findViewById(R.id.mapView));
        // Needs the session token from loginAs; the located drivers come in the order the test
        // expects the markers to have.
        JsonArray located = get("get-list-user-end-point-by-customer-id?customer_id=cus1").getAsJsonArray("data");
        // The loop pairs marker i with server entry i, so the markers must be added in the
        // server's order.
        waitFor(() -> map.getMarkers().size() == 3);
        // The box starts at impossible extremes so the first point sets all four sides; points at
        // latitude 10.7 and 10.8, for example, give south 10.7 and north 10.8, and the last camera
        // update must frame exactly that box.
        double south = 90, west = 180, north = -90, east = -180;
        for (int i = 0; i < located.size(); i++) {
            JsonObject loc = located.get(i).getAsJsonObject().getAsJsonObject("location");
            double lat = loc.get("location_lat").getAsDouble(), lng = loc.get("location_long").getAsDouble();
            Marker m = map.getMarkers().get(i);
            assertEquals(s(located.get(i), "user_id"), m.getTag());
            assertEquals(lat, m.getPosition().latitude, 1e-9);
            assertEquals(lng, m.getPosition().longitude, 1e-9);
            assertEquals(ICONS[Integer.parseInt(s(located.get(i), "user_status"))], m.getIcon().getResourceId());
            south = Math.min(south, lat);
            north = Math.max(north, lat);
            west = Math.min(west, lng);
            east = Math.max(east, lng);
        }
        LatLngBounds bounds = map.getLastCameraUpdate().getBounds();
        assertEquals(south, bounds.southwest.latitude, 1e-9);
        assertEquals(west, bounds.southwest.longitude, 1e-9);
        assertEquals(north, bounds.northeast.latitude, 1e-9);
        assertEquals(east, bounds.northeast.longitude, 1e-9);

        // The driver list: every driver of the customer, narrowed by name or phone ignoring case.
        click(main, R.id.ivSelectDriver);
        // next asserts that the tap started the driver list and builds it from that intent.
        ListDriverInTrackingActivity list = next(main, ListDriverInTrackingActivity.class);
        // The full driver list for the customer; the first row must name the server's first entry.
        JsonArray drivers = get("get-list-user-detail-by-customer-id?customer_id=cus1").getAsJsonArray("data");
        rows(list.findViewById(R.id.rvDriver), drivers.size(), s(drivers.get(0), "name"));
        // A phone number narrows the list to one driver, and so does part of a name in mixed case.
        type(list, R.id.edt_search, "0902000003");
        rows(list.findViewById(R.id.rvDriver), 1, "Le Hoang Nam");
        type(list, R.id.edt_search, "bich NGOC");
        View row = rows(list.findViewById(R.id.rvDriver), 1, "Tran Thi Bich Ngoc").getChildAt(0);
        // Entry 1 of the server's list is taken to be the driver the name search left on screen.
        JsonObject ngoc = drivers.get(1).getAsJsonObject();
        // The car line joins car_info and license_plate with " | ", and the status shows as the
        // stop text.
        assertEquals(s(ngoc, "car_info") + " | " + s(ngoc, "license_plate"), text(row, R.id.tvCarInfo));
        assertEquals(main.getString(R.string.status_stop), text(row, R.id.tvCarStatus));

        // Tapping returns to the map, which opens that driver's window with the server's figures.
        row.findViewById(R.id.lnContainInfo).performClick();
        // The tap finishes the list at once, without any wait.
        assertTrue(list.isFinishing());
        // The info window is read from the MapView of the main screen, which must now show the
        // picked driver.
        View window = ((MapView) main.findViewById(R.id.mapView)).getInfoWindow();
        assertEquals(s(ngoc, "license_plate"), text(window, R.id.tvLicensePlate));
        assertEquals("Tran Thi Bich Ngoc", text(window, R.id.tvName));
        assertEquals(s(ngoc, "total_km_yesterday") + " km", text(window, R.id.tvKmYesterday));
        assertEquals(s(ngoc, "total_km_30_day_before") + " km", text(window, R.id.tvKm30Days));
        // The camera moves to that driver's marker, index 1 as in the server's order, at zoom 10.
        CameraUpdate camera = map.getLastCameraUpdate();
        assertEquals(map.getMarkers().get(1).getPosition(), camera.getTarget());
        assertEquals(10, camera.getZoom(), 0);

        // The map's view made anew for the same fragment: a driver picked then opens on the new map.
        FragmentManager fragments = main.getSupportFragmentManager();
        // Detaching and attaching with commitNow rebuilds the fragment's view and so its MapView;
        // a pick made afterwards must reach the new map, not the one that was dropped.
        Fragment tracking = fragments.findFragmentById(R.id.fl_container);
        fragments.beginTransaction().detach(tracking).commitNow();
        fragments.beginTransaction().attach(tracking).commitNow();
        GoogleMap fresh = map(main.findViewById(R.id.mapView));
        waitFor(() -> fresh.getMarkers().size() == 3);
        click(main, R.id.ivSelectDriver);
        ListDriverInTrackingActivity picker = next(main, ListDriverInTrackingActivity.class);
        // Row 1 is the same driver as before, so the new map's window must name that driver.
        rows(picker.findViewById(R.id.rvDriver), 3, "Nguyen Van An").getChildAt(1)
                .findViewById(R.id.lnContainInfo).performClick();
        assertEquals("Tran Thi Bich Ngoc", text(((MapView) main.findViewById(R.id.mapView)).getInfoWindow(), R.id.tvName));

        // The report link opens the driver's history for today.
        click(main, R.id.ivSelectDriver);
        // A third list; row 0's report link opens the history of the first driver.
        ListDriverInTrackingActivity again = next(main, ListDriverInTrackingActivity.class);
        rows(again.findViewById(R.id.rvDriver), 3, "Nguyen Van An").getChildAt(0)
                .findViewById(R.id.lnContainReport).performClick();
        // The history screen is built from the intent the list started; its decor view lets text()
        // search the whole window.
        View history = next(again, DriverHistoryActivity.class).getWindow().getDecorView();
        // LocalDate.toString gives the ISO form year-month-day, which is both the date sent to the
        // server and the text tvDate must show.
        String today = LocalDate.now().toString();
        JsonObject route = get("get-group-member-history-by-date?user_id=d1&date=" + today).getAsJsonObject("data");
        waitFor(() -> text(history, R.id.tvName).equals("Nguyen Van An"));
        assertEquals(today, text(history, R.id.tvDate));
        // total_distace is the key as the server spells it; String.valueOf of the double gives,
        // for example, "12.3", or "5.0" for a whole number.
        assertEquals(String.valueOf(route.get("total_distace").getAsDouble()), text(history, R.id.tvTotalKm));
    }

    @Test
    public void managerTracksACustomersLocatedDrivers() throws Exception {
        // Only the manager's token is needed; the tracking screen is then built directly with the
        // customer in its CustomerId extra.
        loginAs(MANAGER_PHONE, MANAGER_PASSWORD);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrackingCarActivity.class)
                .putExtra("CustomerId", "cus2");
        // Created and started but not yet resumed, so the locations load while the screen has no
        // map; getLatestDialog must then hold the loading dialog, or the wait throws on null.
        ActivityController<TrackingCarActivity> controller =
                Robolectric.buildActivity(TrackingCarActivity.class, intent).create().start();
        // The locations come before the map, which the screen gets once it shows.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Resuming and making the screen visible lets the map come up after the data, and the
        // markers must still appear on it.
        TrackingCarActivity tracking = controller.resume().visible().get();
        GoogleMap map = map(tracking.findViewById(R.id.mapView));
        waitFor(() -> map.getMarkers().size() == 1); // d5 has no point yet: no marker
        // The single marker must carry the located driver's id, position and online icon.
        Marker d4 = map.getMarkers().get(0);
        assertEquals("d4", d4.getTag());
        assertEquals(10.849, d4.getPosition().latitude, 1e-9);
        assertEquals(R.drawable.marker_onl, d4.getIcon().getResourceId());

        // The list for this customer holds both drivers, located or not; tapping row 0 opens its
        // window on the map.
        click(tracking, R.id.ivSelectDriver);
        ListDriverInTrackingActivity list = next(tracking, ListDriverInTrackingActivity.class);
        rows(list.findViewById(R.id.rvDriver), 2, "Pham Minh Duc").getChildAt(0)
                .findViewById(R.id.lnContainInfo).performClick();
        View window = ((MapView) tracking.findViewById(R.id.mapView)).getInfoWindow();
        assertEquals("51F-135.79", text(window, R.id.tvLicensePlate));

        // An unknown token (710) sends the user back to the login screen.
        DataManager.setmToken("expired");
        // With a token the server does not know, building the list makes a request that fails; the
        // list must then start the login screen and finish itself.
        ListDriverInTrackingActivity denied = Robolectric.buildActivity(ListDriverInTrackingActivity.class,
                new Intent().putExtra("CustomerId", "cus2")).setup().get();
        waitFor(() -> shadowOf(denied).peekNextStartedActivity() != null);
        next(denied, LoginActivity.class);
        assertTrue(denied.isFinishing());
    }
}
