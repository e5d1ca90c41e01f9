/*
 * Robolectric tests of the contract screens against the test server, using the TestSupport helpers
 * for login, navigation, waiting and direct server reads. Each scenario waits for the RecyclerView
 * to show the expected number of rows and compares each row with the server's JSON. It then taps
 * into ContractDetailActivity and checks its six value rows. The last test covers picking mode,
 * which returns the chosen contract as a sticky event, then an unknown-contract dialog, then a 710
 * token that sends the user back to login.
 */
package vn.lordevex.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vn.lordevex.manage.TestSupport.*;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import vn.lordevex.manage.data.DataManager;
import vn.lordevex.manage.data.events.GetContractIdSuccessEvent;
import vn.lordevex.manage.views.activities.ContractDetailActivity;
import vn.lordevex.manage.views.activities.ListContractActivity;
import vn.lordevex.manage.views.activities.LoginActivity;
import vn.lordevex.manage.views.activities.MainActivity;

/** J9: contract lists (the customer's own, a customer's for the manager, running ones to pick) and details. */
@RunWith(RobolectricTestRunner.class)
public class ContractsTest {

    @BeforeClass
    public static void start() throws Exception {
        startServer();
    }

    @AfterClass
    public static void stop() {
        stopServer();
    }

    /** The server's data for a direct GET sent with the token the app holds. */
    /** Text of the n-th TextView inside a row (or label/value pair). */
    static String cell(View row, int n) {
        // The row must be a ViewGroup whose n-th child is a TextView; otherwise the cast throws.
        return ((TextView) ((ViewGroup) row).getChildAt(n)).getText().toString();
    }

    /** Waits for `count` contract rows and checks each against the server's list. */
    static RecyclerView contracts(RecyclerView list, JsonArray expected, int count) {
        // Waits for exactly count attached rows, so all expected rows must fit on screen at once.
        waitFor(() -> list.getChildCount() == count);
        for (int i = 0; i < count; i++) {
            JsonObject c = expected.get(i).getAsJsonObject();
            // Compares by position, so the screen must keep the server's order: the name first,
            // then the start and end times joined by " - ".
            assertEquals(s(c, "name"), cell(list.getChildAt(i), 0));
            assertEquals(s(c, "start_time") + " - " + s(c, "end_time"), cell(list.getChildAt(i), 1));
        }
        return list;
    }

    /** Opens the detail of the tapped row and checks all six values against the server. */
    static void detailMatchesServer(Activity from, String id) throws Exception {
        ContractDetailActivity detail = next(from, ContractDetailActivity.class);
        JsonObject d = get("get-info-detail-campaign-by-campaign-id?campaign_id=" + id).getAsJsonObject("data");
        // The value rows are the second child of the toolbar's parent, with one label and value
        // pair per row.
        ViewGroup rows = (ViewGroup) ((ViewGroup) detail.findViewById(R.id.toolbar).getParent()).getChildAt(1);
        // Waits until the first value shows the name, which means the detail response has arrived,
        // before reading all six rows.
        waitFor(() -> cell(rows.getChildAt(0), 1).equals(s(d, "name")));
        // The expected order matches the screen's rows: name, kilometres with a " km" suffix,
        // total cars, advertising cars, period, and area code.
        String[] values = {s(d, "name"), s(d, "total_km_run") + " km", s(d, "total_car"), s(d, "total_car_advertising"),
                s(d, "start_time") + " - " + s(d, "end_time"), s(d, "area_code")};
        for (int i = 0; i < values.length; i++) {
            assertEquals(values[i], cell(rows.getChildAt(i), 1));
        }
        assertEquals(s(d, "name"), text(detail.getWindow().getDecorView(), R.id.title_toolbar));
        click(detail, R.id.ivBack);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void customerSeesItsContractsAndTheirDetails() throws Exception {
        MainActivity main = loginAs(CUSTOMER_PHONE, CUSTOMER_PASSWORD);
        openMenu(main, main.getString(R.string.menu_contracts));
        JsonArray own = get("get-list-campaign-by-customer-id?customer_id=cus1").getAsJsonArray("data");
        // Customer cus1 has two contracts; the first row is ct1.
        contracts(main.findViewById(R.id.rv_contract), own, 2).getChildAt(0).performClick();
        detailMatchesServer(main, "ct1");
    }

    @Test
    public void managerSeesAllContractsOfACustomer() throws Exception {
        MainActivity manager = loginAs(MANAGER_PHONE, MANAGER_PASSWORD);
        openMenu(manager, manager.getString(R.string.menu_contracts));
        // customers waits for both customers to be listed; the first row is cus1.
        CustomersTest.customers(manager, "SunRise Media JSC", "BlueWave Beverages Co").getChildAt(0).performClick();
        ListContractActivity list = next(manager, ListContractActivity.class); // OpenFrom 3: ended ones too
        JsonArray own = get("get-list-campaign-by-customer-id?customer_id=cus1").getAsJsonArray("data");
        assertEquals("SunRise Media JSC", text(list.getWindow().getDecorView(), R.id.title_toolbar));
        // The second row is ct2, so this checks a contract that has already ended.
        contracts(list.findViewById(R.id.rv_contract), own, 2).getChildAt(1).performClick();
        detailMatchesServer(list, "ct2");
    }

    @Test
    public void pickingARunningContractAndErrors() throws Exception {
        loginAs(CUSTOMER_PHONE, CUSTOMER_PASSWORD);
        // OpenFrom 4 is picking mode, which lists only running contracts.
        Intent pick = new Intent(RuntimeEnvironment.getApplication(), ListContractActivity.class)
                .putExtra("CustomerId", "cus1").putExtra("OpenFrom", 4);
        ListContractActivity list = Robolectric.buildActivity(ListContractActivity.class, pick).setup().get();
        JsonArray own = get("get-list-campaign-by-customer-id?customer_id=cus1").getAsJsonArray("data");
        contracts(list.findViewById(R.id.rv_contract), own, 1).getChildAt(0).performClick(); // ct2 has ended
        // removeStickyEvent returns the event and clears it, so it cannot reach later tests.
        assertEquals("ct1", EventBus.getDefault().removeStickyEvent(GetContractIdSuccessEvent.class).getContractId());
        assertTrue(list.isFinishing());

        // An unknown contract: the server's message in a dialog.
        Robolectric.buildActivity(ContractDetailActivity.class, new Intent().putExtra("contract_id", "nope")).setup();
        waitFor(() -> alertMessage() != null);
        assertEquals("Unknown contract", alertMessage());

        // An unknown token (710): back to the login screen.
        DataManager.setmToken("expired");
        ContractDetailActivity denied = Robolectric.buildActivity(ContractDetailActivity.class,
                new Intent().putExtra("contract_id", "ct1")).setup().get();
        // The refusal arrives asynchronously, so the test waits for the next activity to be
        // started before checking it.
        waitFor(() -> shadowOf(denied).peekNextStartedActivity() != null);
        next(denied, LoginActivity.class);
        assertTrue(denied.isFinishing());
    }
}
