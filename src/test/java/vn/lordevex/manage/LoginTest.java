/*
 * Tests logging in and the main screen's left menu against the shared server. Customer and manager
 * logins each land on their own home fragment. A saved user makes a fresh LoginActivity finish and
 * start MainActivity, while empty or wrong input stays on the login screen. A request made with a
 * bad token sends the app back to login with the saved user cleared. checkMenu opens an entry by
 * label and checks the shown fragment, its openFrom argument, the title, and that only the
 * matching row is orange. label is also used by other tests to read a TextView.
 */
package vn.lordevex.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vn.lordevex.manage.TestSupport.*;

import android.app.Activity;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import vn.lordevex.manage.data.DataManager;
import vn.lordevex.manage.utils.PreferenceUtils;
import vn.lordevex.manage.utils.constants.S;
import vn.lordevex.manage.viewmodels.MenuLeftItemModel;
import vn.lordevex.manage.viewmodels.MenuLeftParentModel;
import vn.lordevex.manage.views.activities.LoginActivity;
import vn.lordevex.manage.views.activities.MainActivity;
import vn.lordevex.manage.views.fragments.HomeFragment;
import vn.lordevex.manage.views.fragments.HomeManagerFragment;
import vn.lordevex.manage.views.fragments.ListContractFragment;
import vn.lordevex.manage.views.fragments.ListCustomerFragment;
import vn.lordevex.manage.views.fragments.ListDriverInHistoryFragment;
import vn.lordevex.manage.views.fragments.TrackingCarFragment;
import vn.lordevex.manage.views.fragments.UserInfoFragment;

/** J1 (log in, saved session, code 710) and J5 (main screen and its left menu). */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @BeforeClass
    public static void start() throws Exception {
        startServer();
    }

    @AfterClass
    public static void stop() {
        stopServer();
    }

    /**
     * The fragment currently shown in the main container.
     */
    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    static String label(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void customerLogsInAndTheSavedSessionOpensTheMainScreen() {
        MainActivity main = loginAs(CUSTOMER_PHONE, CUSTOMER_PASSWORD);
        assertTrue(shown(main) instanceof HomeFragment);
        assertEquals("Le Minh Tuan", label(main, R.id.tv_menu_name));
        assertEquals(CUSTOMER_PHONE, PreferenceUtils.getUser(main).getPhone());
        assertEquals(PreferenceUtils.getUser(main).getToken(), DataManager.getUserToken());

        // Clearing the in-memory token shows that the next LoginActivity restores it from the
        // saved user.
        DataManager.setmToken("");
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With a saved user, the login screen finishes at once and starts MainActivity.
        assertTrue(again.isFinishing());
        assertEquals(PreferenceUtils.getUser(main).getToken(), DataManager.getUserToken());
        assertTrue(shown(next(again, MainActivity.class)) instanceof HomeFragment);
    }

    @Test
    public void managerLogsInToTheManagerHome() {
        assertTrue(shown(loginAs(MANAGER_PHONE, MANAGER_PASSWORD)) instanceof HomeManagerFragment);
    }

    @Test
    public void emptyFieldsAndAWrongPasswordAreShown() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.btn_login);
        // Both errors appear together, because each field is checked on its own.
        assertEquals(S.error_id_kosong, ((TextInputLayout) login.findViewById(R.id.til_phone)).getError());
        assertEquals(S.error_password_kosong, ((TextInputLayout) login.findViewById(R.id.til_password)).getError());

        type(login, R.id.edt_phone, CUSTOMER_PHONE);
        type(login, R.id.edt_password, "wrong");
        click(login, R.id.btn_login);
        // Once a phone is typed its error is cleared, and the wrong password brings the server's
        // message in an alert.
        assertNull(((TextInputLayout) login.findViewById(R.id.til_phone)).getError());
        waitFor(() -> alertMessage() != null);
        assertEquals("Wrong phone number or password", alertMessage());
        assertNull(shadowOf(login).getNextStartedActivity());
        // A failed login saves no user.
        assertNull(PreferenceUtils.getUser(login));
    }

    @Test
    public void code710ClearsTheSessionAndOpensLogin() {
        MainActivity main = loginAs(CUSTOMER_PHONE, CUSTOMER_PASSWORD);
        // Drops the start left by the login, so the wait below sees only the one caused by the bad
        // token.
        shadowOf(main).clearNextStartedActivities();
        // The server rejects this token, so the request that opening Contracts makes is answered
        // with code 710.
        DataManager.setmToken("bad");
        openMenu(main, "Contracts");
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        LoginActivity login = next(main, LoginActivity.class);
        assertNull(PreferenceUtils.getUser(login));
        // The in-memory token is reset to empty along with the saved user.
        assertEquals("", DataManager.getUserToken());
        // With no saved user, this login screen stays open instead of finishing.
        assertFalse(login.isFinishing());
    }

    /** Opens the entry (null: the one shown); it shows its fragment, titles the screen, is the only highlighted row. */
    private static void checkMenu(MainActivity main, String label, Class<?> type, int customerListCode) {
        if (label != null) {
            openMenu(main, label);
            assertEquals(label, label(main, R.id.tv_title));
        }
        // Runs queued main-looper work so fragment changes and the title settle before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // The title is read again so that a null label checks whichever entry is shown.
        label = label(main, R.id.tv_title);
        Fragment fragment = shown(main);
        assertTrue(label, type.isInstance(fragment));
        // A negative code skips the openFrom check for screens that are not the customer list.
        if (customerListCode >= 0) {
            assertEquals(customerListCode, fragment.getArguments().getInt("openFrom"));
        }
        ExpandableListView list = main.findViewById(R.id.elv_menu_left);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        int orange = ContextCompat.getColor(main, R.color.text_orange);
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            // Childless groups are rows in their own right; groups with children are checked only
            // through their child rows.
            if (adapter.getChildrenCount(g) == 0) {
                TextView row = adapter.getGroupView(g, false, null, list).findViewById(R.id.tvTitle);
                String name = ((MenuLeftParentModel) adapter.getGroup(g)).getName();
                // The check fails unless a row is orange exactly when its name equals the title,
                // and the row's name is the failure message.
                assertEquals(name, name.equals(label), row.getCurrentTextColor() == orange);
            }
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                TextView row = adapter.getChildView(g, c, false, null, list).findViewById(R.id.device_name);
                String name = ((MenuLeftItemModel) adapter.getChild(g, c)).getName();
                assertEquals(name, name.equals(label), row.getCurrentTextColor() == orange);
            }
        }
    }

    @Test
    public void customerMenuOpensEachScreen() {
        MainActivity main = loginAs(CUSTOMER_PHONE, CUSTOMER_PASSWORD);
        // null checks the screen shown right after login, without tapping anything.
        checkMenu(main, null, HomeFragment.class, -1);
        assertEquals("Home", label(main, R.id.tv_title));
        checkMenu(main, "Contracts", ListContractFragment.class, -1);
        checkMenu(main, "Tracking", TrackingCarFragment.class, -1);
        checkMenu(main, "History", ListDriverInHistoryFragment.class, -1);
        checkMenu(main, "Profile", UserInfoFragment.class, -1);
        checkMenu(main, "Home", HomeFragment.class, -1);
    }

    @Test
    public void managerMenuOpensEachScreen() {
        MainActivity main = loginAs(MANAGER_PHONE, MANAGER_PASSWORD);
        // The manager's Tracking, Contracts and History entries all show the customer list, told
        // apart by openFrom 0, 1 and 2.
        checkMenu(main, "Tracking", ListCustomerFragment.class, 0);
        checkMenu(main, "Contracts", ListCustomerFragment.class, 1);
        checkMenu(main, "History", ListCustomerFragment.class, 2);
        checkMenu(main, "Profile", UserInfoFragment.class, -1);
        checkMenu(main, "Home", HomeManagerFragment.class, -1);

        // The dashboard shortcuts switch screens without the menu, but the title and highlight
        // must still follow: contract details land on Contracts and driver tracking on Tracking.
        main.viewDetailCustomer();
        checkMenu(main, null, ListCustomerFragment.class, 1);
        assertEquals("Contracts", label(main, R.id.tv_title));
        main.viewTrackingDriver();
        checkMenu(main, null, ListCustomerFragment.class, 0);
        assertEquals("Tracking", label(main, R.id.tv_title));
    }
}
