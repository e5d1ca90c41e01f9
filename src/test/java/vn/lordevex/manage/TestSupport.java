package vn.lordevex.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Map;

import java.util.function.BooleanSupplier;

import apiserver.ApiServer;
import vn.lordevex.manage.viewmodels.MenuLeftItemModel;
import vn.lordevex.manage.viewmodels.MenuLeftParentModel;
import vn.lordevex.manage.data.DataManager;
import vn.lordevex.manage.views.activities.LoginActivity;
import vn.lordevex.manage.views.activities.MainActivity;

/**
 * Shared steps of the app's tests: the API server stand-in, waiting for replies, moving between
 * screens as the app starts them, and logging in through the login screen.
 */
public class TestSupport {
    public static final String CUSTOMER_PHONE = "0901000001";
    public static final String MANAGER_PHONE = "0901000003";
    public static final String CUSTOMER_PASSWORD = "123456";
    public static final String MANAGER_PASSWORD = "manager1";

    private static ApiServer server;

    public static void startServer() {
        clearBus();
        server = ApiServer.start(8090, "stubs/apiserver/data.json");
    }

    /**
     * Screens that earlier tests left open (Robolectric never stops them) stay on the app's event
     * bus and would take later replies too, so they are dropped, with any sticky event.
     */
    public static void clearBus() {
        try {
            Field f = EventBus.class.getDeclaredField("typesBySubscriber");
            f.setAccessible(true);
            for (Object s : new ArrayList<>(((Map<?, ?>) f.get(EventBus.getDefault())).keySet())) {
                EventBus.getDefault().unregister(s);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** What the server answers the session's token for a path, read directly. */
    public static JsonObject get(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8090/" + path).openConnection();
        c.setRequestProperty("Authorization", DataManager.getUserToken());
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in).getAsJsonObject();
        }
    }

    public static void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Builds and resumes the activity that `from` started last, which must be of the given class. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The message of the latest dialog_base alert, or null while none is shown. */
    public static String alertMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null ? null : (TextView) dialog.findViewById(R.id.tvMessage);
        return message == null ? null : message.getText().toString();
    }

    public static String s(JsonElement o, String key) {
        return o.getAsJsonObject().get(key).getAsString();
    }

    /** Starts the app at its launcher screen and logs in; returns the main screen it opened. */
    public static MainActivity loginAs(String phone, String password) {
        return login(phone, password).get();
    }

    /** As loginAs, keeping the main screen's controller to pause or close it. */
    public static ActivityController<MainActivity> login(String phone, String password) {
        clearBus();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), phone, password);
    }

    /** Types the phone and password into the login screen and taps log in; the main screen it opened. */
    public static ActivityController<MainActivity> logIn(LoginActivity login, String phone, String password) {
        type(login, R.id.edt_phone, phone);
        type(login, R.id.edt_password, password);
        click(login, R.id.btn_login);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    /** Picks the left menu entry with that label as a user would: expands its group, taps the row. */
    public static void openMenu(MainActivity main, String label) {
        ExpandableListView list = main.findViewById(R.id.elv_menu_left);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            long packed = -1;
            View row = null;
            if (label.equals(((MenuLeftParentModel) adapter.getGroup(g)).getName())) {
                packed = ExpandableListView.getPackedPositionForGroup(g);
                row = adapter.getGroupView(g, list.isGroupExpanded(g), null, list);
            }
            for (int c = 0; c < adapter.getChildrenCount(g) && row == null; c++) {
                if (label.equals(((MenuLeftItemModel) adapter.getChild(g, c)).getName())) {
                    list.expandGroup(g);
                    packed = ExpandableListView.getPackedPositionForChild(g, c);
                    row = adapter.getChildView(g, c, false, null, list);
                }
            }
            if (row != null) {
                list.performItemClick(row, list.getFlatListPosition(packed), 0);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        fail("no menu entry " + label);
    }
}
