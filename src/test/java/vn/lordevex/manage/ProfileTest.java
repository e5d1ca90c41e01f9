/*
 * Robolectric tests of the profile screen that talk to an HTTP server on port 8090, started once
 * for the class and stopped after it. Each test logs in through the login screen with TestSupport,
 * opens the profile from the left menu, then acts by clicking views. It checks the outcome through
 * Robolectric shadows: the latest dialog or toast, the next started activity, a registered content
 * stream. Expected values are read from the server over HTTP, so the screen is compared with what
 * the server answers. The password test stops the server part-way and starts it again in a finally
 * block, so later tests and the class teardown still find one running.
 */
package vn.lordevex.manage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vn.lordevex.manage.TestSupport.click;
import static vn.lordevex.manage.TestSupport.loginAs;
import static vn.lordevex.manage.TestSupport.next;
import static vn.lordevex.manage.TestSupport.openMenu;
import static vn.lordevex.manage.TestSupport.text;
import static vn.lordevex.manage.TestSupport.alertMessage;
import static vn.lordevex.manage.TestSupport.waitFor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import vn.lordevex.manage.models.session.UserDataModel;
import vn.lordevex.manage.utils.PreferenceUtils;
import vn.lordevex.manage.utils.constants.S;
import vn.lordevex.manage.views.activities.ChangeAvatartActivity;
import vn.lordevex.manage.views.activities.LoginActivity;
import vn.lordevex.manage.views.activities.MainActivity;

/** The profile: details, change password, log out (J12), and the avatar (J13). */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * Started once before any test and stopped once after all, so every test of the class works
     * against the same server.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        TestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        TestSupport.stopServer();
    }

    /**
     * Opens the profile through the left menu; openMenu idles the main looper after the tap, so
     * the container already holds the profile views when it is returned.
     */
    private static View profile(MainActivity main) {
        openMenu(main, main.getString(R.string.menu_profile));
        return main.findViewById(R.id.fl_container);
    }

    /** Opens the change-password dialog, fills it and submits; returns the dialog. */
    private static Dialog changePassword(MainActivity main, String old, String pass, String retype) {
        click(main, R.id.flChangePassword);
        // The tap shows the form as a new dialog, so the latest dialog is that form; the profile
        // must be open first, or the click finds no view and throws.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etOldPass)).setText(old);
        ((EditText) dialog.findViewById(R.id.etNewPass)).setText(pass);
        ((EditText) dialog.findViewById(R.id.etRetypePass)).setText(retype);
        dialog.findViewById(R.id.btnChangePassword).performClick();
        return dialog;
    }

    /**
     * getError gives a CharSequence or null; String.valueOf turns it into a String that
     * assertEquals can match with the S constants, and a missing error becomes the text "null"
     * instead of throwing.
     */
    private static String error(Dialog dialog, int til) {
        return String.valueOf(((TextInputLayout) dialog.findViewById(til)).getError());
    }

    @Test
    public void profileShowsTheUserAndLogsOut() throws Exception {
        MainActivity main = loginAs(TestSupport.CUSTOMER_PHONE, TestSupport.CUSTOMER_PASSWORD);
        View screen = profile(main);
        // The user record is read straight from the server's users path by phone and unwrapped
        // from its data member, so the check follows the server rather than values copied into the
        // test.
        JsonObject user = new JsonParser().parse(new String(new URL("http://127.0.0.1:8090/users/"
                + TestSupport.CUSTOMER_PHONE).openStream().readAllBytes(), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonObject("data");
        // All texts the screen holds, joined with a bar, so one contains check per field works and
        // a failure prints every text.
        String all = String.join("|", HomeTest.texts(screen));
        for (String key : new String[]{"name", "phone", "email"}) {
            assertTrue(all, all.contains(user.get(key).getAsString()));
        }

        click(main, R.id.lnLogout);
        // Logging out must start the login screen, finish the main one and clear the user saved in
        // preferences.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertNull(PreferenceUtils.getUser(main));
    }

    @Test
    public void changePasswordChecksTheFormAndTheOldPassword() {
        // A user of its own, since this test changes the password and the other tests log in with
        // the shared customer and manager accounts.
        MainActivity main = loginAs("0901000002", "abc123");
        profile(main);
        Dialog dialog = changePassword(main, "", "", "");
        assertTrue(dialog.isShowing());
        // With all three fields empty the dialog stays open and every field shows the empty error.
        assertEquals(S.error_empty, error(dialog, R.id.tilPassword));
        assertEquals(S.error_empty, error(dialog, R.id.tilNewPass));
        assertEquals(S.error_empty, error(dialog, R.id.tilRetypePass));
        // the form keeps its width although it is inflated with no parent: hints and errors read whole
        shadowOf(main.getMainLooper()).idle();
        View form = (View) dialog.findViewById(R.id.tilPassword).getParent();
        assertTrue(form.getWidth() + "px", form.getWidth() >= 280 * main.getResources().getDisplayMetrics().density);

        // Each try dismisses the last form so the next click shows a new one, which
        // getLatestDialog then returns.
        dialog.dismiss();
        dialog = changePassword(main, "abc123", "newpass1", "newpass2");
        assertTrue(dialog.isShowing());
        // A retyped password that differs keeps the form open and shows a toast.
        assertEquals(S.error_password_not_match, ShadowToast.getTextOfLatestToast());

        dialog.dismiss();
        dialog = changePassword(main, "wrong1", "newpass1", "newpass1");
        // The reply comes back asynchronously, so the main looper is run until an alert dialog
        // holds a message.
        waitFor(() -> alertMessage() != null);
        assertEquals("Old password is incorrect", alertMessage());

        // The wrong-password alert may still be the latest dialog, so the wait asks for the
        // success message itself, not just any message.
        changePassword(main, "abc123", "newpass1", "newpass1");
        waitFor(() -> alertMessage() != null
                && alertMessage().equals("Your password has changed"));
        // the next log-in takes the new password
        click(main, R.id.lnLogout);
        // Logging in with the new password shows it reached the server; loginAs fails its
        // assertion if no main screen is started.
        MainActivity again = loginAs("0901000002", "newpass1");

        // with the server gone the network error shows, and the loading indicator goes
        profile(again);
        // With the server stopped the request cannot connect; the finally block starts it again so
        // later tests and the class teardown have one.
        TestSupport.stopServer();
        try {
            changePassword(again, "newpass1", "newpass2", "newpass2");
            waitFor(() -> alertMessage() != null);
            // No shown dialog may still be open with a ProgressBar as its content, which means the
            // loading indicator closed after the failure.
            for (Dialog shown : ShadowDialog.getShownDialogs()) {
                View content = ((ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0);
                assertFalse(shown.isShowing() && content instanceof ProgressBar);
            }
        } finally {
            TestSupport.startServer();
        }
    }

    @Test
    public void pickedImageBecomesTheAvatar() throws Exception {
        MainActivity main = loginAs(TestSupport.MANAGER_PHONE, TestSupport.MANAGER_PASSWORD);
        profile(main);
        click(main, R.id.ivAvatar);
        ChangeAvatartActivity change = next(main, ChangeAvatartActivity.class);

        click(change, R.id.btnPickImage);
        // The pick button must start an activity for a result that asks for any image through
        // GET_CONTENT.
        Intent pick = shadowOf(change).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 4x4 PNG built in memory is registered under a content URI, and the result hands back
        // that URI as a gallery would, so the screen reads exactly these bytes.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://gallery/images/1");
        shadowOf(change.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(change).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));

        click(change, R.id.btnSaveAvatar);
        // Saving finishes the screen once the upload returns; the new photo address must then be
        // on the shared user model and in the saved preferences alike.
        waitFor(change::isFinishing);
        String photo = UserDataModel.getUserDataModel().getPhoto();
        assertTrue(photo, photo.startsWith("http://127.0.0.1:8090/avatars/m1"));
        assertEquals(photo, PreferenceUtils.getUser(main).getPhoto());
        // the server keeps the picked bytes under that address
        assertArrayEquals(png.toByteArray(), new URL(photo).openStream().readAllBytes());
        // back on the profile, the menu header loads it
        ImageView header = main.findViewById(R.id.iv_menu_avatar);
        // The header view is taken before the profile is reopened; the wait ends once an image has
        // been set on it.
        profile(main);
        waitFor(() -> header.getDrawable() != null);
    }
}
