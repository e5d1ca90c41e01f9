/*
 * Tests the two dashboards against the server's home data. On the customer's dashboard, the km
 * total, driver count, pie legend and bar chart must match the data for the running contract. On
 * the manager's dashboard, the figures must appear among the container's texts, and the two detail
 * buttons must switch to the customer list in a given mode. Each test stores its MainActivity
 * controller in a field so closeMain can tear it down afterwards. The customer test also goes
 * through the contract picker and a sticky GetContractIdSuccessEvent posted while paused, then
 * checks what resuming shows.
 */
package vn.lordevex.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vn.lordevex.manage.TestSupport.alertMessage;
import static vn.lordevex.manage.TestSupport.click;
import static vn.lordevex.manage.TestSupport.get;
import static vn.lordevex.manage.TestSupport.text;
import static vn.lordevex.manage.TestSupport.waitFor;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import vn.lordevex.manage.data.events.GetContractIdSuccessEvent;
import vn.lordevex.manage.views.activities.ListContractActivity;
import vn.lordevex.manage.views.activities.MainActivity;
import vn.lordevex.manage.views.fragments.ListCustomerFragment;

/** The customer's dashboard (J6) and the manager's (J7). */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Set at the start of each test and torn down by closeMain after it.
     */
    private ActivityController<MainActivity> controller;

    @BeforeClass
    public static void startServer() throws Exception {
        TestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        TestSupport.stopServer();
    }

    @After
    public void closeMain() {
        controller.pause().stop().destroy();
    }

    private static void assertDashboard(MainActivity main, JsonObject home) {
        // The km total is rounded and grouped with dots: 12345.6 rounds to 12346, formats as
        // "12,346" and is compared as "12.346".
        String km = String.format(Locale.US, "%,d", Math.round(home.get("total_km_run").getAsDouble()));
        assertEquals(km.replace(',', '.'), text(main.getWindow().getDecorView(), R.id.total_km));
        assertEquals(home.get("total_user_drive").getAsString(), text(main.getWindow().getDecorView(), R.id.total_driver));
        JsonArray areas = home.getAsJsonArray("total_kim_location");
        LinearLayout legend = main.findViewById(R.id.llPieCharDes);
        // One legend row per area, in the server's order.
        assertEquals(areas.size(), legend.getChildCount());
        for (int i = 0; i < areas.size(); i++) {
            String area = areas.get(i).getAsJsonObject().get("district_name").getAsString();
            assertEquals(area, text(legend.getChildAt(i), R.id.tvArea));
        }
        BarChart bar = main.findViewById(R.id.bcKmByTime);
        JsonArray drivers = home.getAsJsonArray("user_run_most");
        IBarDataSet bars = bar.getData().getDataSetByIndex(0);
        assertEquals(drivers.size(), bars.getEntryCount());
        for (int i = 0; i < drivers.size(); i++) {
            JsonObject d = drivers.get(i).getAsJsonObject();
            BarEntry e = bars.getEntryForIndex(i);
            // Bar heights are each driver's rounded km, so 87.6 gives 88.
            assertEquals(Math.round(d.get("total_km").getAsDouble()), e.getY(), 0.001);
            String name = d.get("name").getAsString();
            // Axis labels are the last word of each driver's name; a name without a space keeps
            // the whole name, since lastIndexOf gives -1 and substring(0) is taken.
            assertEquals(name.substring(name.lastIndexOf(' ') + 1),
                    bar.getXAxis().getValueFormatter().getFormattedValue(e.getX(), bar.getXAxis()));
        }
    }

    @Test
    public void customerDashboardShowsTheRunningContractAndReloadsOnAPick() throws Exception {
        controller = TestSupport.login(TestSupport.CUSTOMER_PHONE, TestSupport.CUSTOMER_PASSWORD);
        MainActivity main = controller.get();
        PieChart pie = main.findViewById(R.id.pcTotalKm);
        BarChart bar = main.findViewById(R.id.bcKmByTime);
        // Both charts must have data before any figure is read.
        waitFor(() -> pie.getData() != null && bar.getData() != null);
        // ct1 is the customer's first contract still running (stubs/apiserver/data.json)
        assertDashboard(main, get("get-info-home-customer?campaign_id=ct1").getAsJsonObject("data"));

        // the contract box lists the running contracts; the pick reloads the dashboard
        PieData before = pie.getData();
        click(main, R.id.contain_contract);
        // Paused so the later resume runs the screen's resume path, as returning from the picker
        // would.
        controller.pause();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ListContractActivity.class.getName(), intent.getComponent().getClassName());
        // OpenFrom 4 is the mode the dashboard's contract box sends.
        assertEquals(4, intent.getIntExtra("OpenFrom", 0));
        ActivityController<ListContractActivity> list = Robolectric.buildActivity(ListContractActivity.class, intent).setup();
        RecyclerView rv = list.get().findViewById(R.id.rv_contract);
        waitFor(() -> rv.getChildCount() > 0);
        // This customer has a single running contract.
        assertEquals(1, rv.getAdapter().getItemCount());
        rv.getChildAt(0).performClick();
        // Tapping a contract finishes the picker rather than opening another screen.
        assertTrue(list.get().isFinishing());
        list.pause().stop().destroy();
        controller.resume();
        // A new PieData object, not just equal content, shows that the dashboard reloaded.
        waitFor(() -> pie.getData() != null && pie.getData() != before);
        assertDashboard(main, get("get-info-home-customer?campaign_id=ct1").getAsJsonObject("data"));

        // a contract the server doesn't know: its message in a dialog
        controller.pause();
        // A sticky post is kept by EventBus for a subscriber that registers later, so the paused
        // screen can still receive it on resume.
        EventBus.getDefault().postSticky(new GetContractIdSuccessEvent("nope"));
        controller.resume();
        waitFor(() -> alertMessage() != null);
        assertEquals("Unknown contract", alertMessage());
        // After the failed lookup, the km total shows 0.
        assertEquals("0", text(main.getWindow().getDecorView(), R.id.total_km));
    }

    @Test
    public void managerDashboardShowsTheFiguresAndOpensTheCustomerLists() throws Exception {
        controller = TestSupport.login(TestSupport.MANAGER_PHONE, TestSupport.MANAGER_PASSWORD);
        MainActivity main = controller.get();
        JsonObject home = get("get-info-home-manager").getAsJsonObject("data");
        ViewGroup container = main.findViewById(R.id.fl_container);
        // The km figure must appear with " km" appended; the other three figures are plain strings
        // found anywhere in the container.
        waitFor(() -> texts(container).contains(home.get("total_km_run").getAsString() + " km"));
        List<String> shown = texts(container);
        for (String key : new String[]{"total_customer", "total_contract", "total_driver"}) {
            assertTrue(key, shown.contains(home.get(key).getAsString()));
        }

        click(main, R.id.btnDetailCustomer);
        // The customer button opens the list in mode 1. Going back home restores the manager home
        // so the driver button exists, and that button opens mode 0.
        waitFor(() -> openFrom(main) == 1);
        TestSupport.openMenu(main, main.getString(R.string.menu_home));
        click(main, R.id.btnDetailDriver);
        waitFor(() -> openFrom(main) == 0);
    }

    /** The customer list's mode (0 tracking, 1 contracts), or -1 when another screen is shown. */
    private static int openFrom(MainActivity main) {
        Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        // Reads the openFrom argument the list fragment was created with.
        return f instanceof ListCustomerFragment ? f.getArguments().getInt("openFrom") : -1;
    }

    /**
     * Collects every TextView's text depth first, children in index order; views that are neither
     * a TextView nor a ViewGroup add nothing.
     */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }
}
