/*
 * Drives the manager's customer list under Robolectric. The test logs in as the manager and checks
 * that the search box filters the list by name regardless of case. It then opens three menu
 * entries in turn, taps the second customer in each, and checks which screen and extras that tap
 * starts. The server is started once for the class and stopped after it, so every check relies on
 * its data: exactly two customers, in SUN then WAVE order.
 */
package vn.lordevex.manage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static vn.lordevex.manage.TestSupport.*;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import vn.lordevex.manage.views.activities.ListContractActivity;
import vn.lordevex.manage.views.activities.ListDriverInHistoryActivity;
import vn.lordevex.manage.views.activities.MainActivity;
import vn.lordevex.manage.views.activities.TrackingCarActivity;

/** J8: the manager's customer list, its search box and the screen each menu entry opens on a tap. */
@RunWith(RobolectricTestRunner.class)
public class CustomersTest {
    /**
     * Customer names in the order the unfiltered list shows them; the second one is the customer
     * whose id the tap checks expect to be cus2.
     */
    private static final String SUN = "SunRise Media JSC", WAVE = "BlueWave Beverages Co";

    @BeforeClass
    public static void start() throws Exception {
        startServer();
    }

    @AfterClass
    public static void stop() {
        stopServer();
    }

    /** Waits until the customer list shows exactly these names. */
    static RecyclerView customers(MainActivity main, String... names) {
        // Only child rows currently attached to the RecyclerView are read, so the comparison
        // covers what is laid out, not the adapter's full data.
        RecyclerView list = main.findViewById(R.id.rvClientContract);
        waitFor(() -> {
            List<String> shown = new ArrayList<>();
            for (int i = 0; i < list.getChildCount(); i++) {
                shown.add(text(list.getChildAt(i), R.id.tv_client_name));
            }
            // The comparison is ordered, so SUN, WAVE does not match WAVE, SUN; with no names
            // given, it waits for an empty list.
            return shown.equals(Arrays.asList(names));
        });
        return list;
    }

    @Test
    public void managerSearchesCustomersAndEachEntryOpensItsScreen() {
        MainActivity main = loginAs(MANAGER_PHONE, MANAGER_PASSWORD);
        openMenu(main, main.getString(R.string.menu_contracts));
        customers(main, SUN, WAVE);
        // Mixed case still finds WAVE and upper case finds SUN, so the filter ignores case;
        // "nobody" empties the list and an empty query restores both rows.
        type(main, R.id.edt_search, "wAvE");
        customers(main, WAVE);
        type(main, R.id.edt_search, "SUNRISE");
        customers(main, SUN);
        type(main, R.id.edt_search, "nobody");
        customers(main);
        type(main, R.id.edt_search, "");
        customers(main, SUN, WAVE);

        // labels and screens are paired by index: tracking opens TrackingCarActivity, contracts
        // opens ListContractActivity, and history opens ListDriverInHistoryActivity.
        int[] labels = {R.string.menu_tracking, R.string.menu_contracts, R.string.menu_history};
        Class<?>[] screens = {TrackingCarActivity.class, ListContractActivity.class, ListDriverInHistoryActivity.class};
        for (int code = 0; code < 3; code++) {
            openMenu(main, main.getString(labels[code]));
            // Child 1 is the second row, WAVE, whose id the assertions below expect to be cus2.
            customers(main, SUN, WAVE).getChildAt(1).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass of the loop sees
            // only the start caused by its own tap.
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[code].getName(), intent.getComponent().getClassName());
            assertEquals("cus2", intent.getStringExtra("CustomerId"));
            // Only the contracts entry (code 1) also passes the company name and OpenFrom 3.
            if (code == 1) {
                assertEquals(WAVE, intent.getStringExtra("CompanyName"));
                assertEquals(3, intent.getIntExtra("OpenFrom", 0));
            }
        }
    }
}
