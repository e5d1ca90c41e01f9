/*
 * Tests the forgot-password flow from the login screen. requestOtp goes from login to the OTP
 * screen, asks for a code and captures standard output to pull out the OTP the server prints. It
 * stores that OTP in the static lastOtp. Other tests check field errors and toasts, confirm a new
 * password and log in with it. The last test feeds AccountKit results back into the new-password
 * screen to switch the phone being reset. Each requestOtp call overwrites lastOtp, so a caller
 * must copy the value before asking again.
 */
package vn.lordevex.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vn.lordevex.manage.TestSupport.*;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;

import com.facebook.accountkit.AccountKitLoginResult;
import com.facebook.accountkit.ui.AccountKitActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import vn.lordevex.manage.utils.constants.S;
import vn.lordevex.manage.views.activities.CreateNewPassActivity;
import vn.lordevex.manage.views.activities.GetOtpActivity;
import vn.lordevex.manage.views.activities.LoginActivity;
import vn.lordevex.manage.views.activities.MainActivity;

/** J2 (get an OTP), J3 (set a new password), J4 (verify the phone again through AccountKit). */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {
    /**
     * A second registered phone, used to check that verifying again through AccountKit switches
     * the account that gets the new password.
     */
    private static final String OTHER_PHONE = "0901000002";
    /**
     * Set by requestOtp; null when the captured output has no OTP line for that phone.
     */
    private static String lastOtp;

    @BeforeClass
    public static void start() throws Exception {
        startServer();
    }

    @AfterClass
    public static void stop() {
        stopServer();
    }

    /** Login screen -> forgot password -> asks an OTP for the phone; keeps the OTP the server printed. */
    private static GetOtpActivity requestOtp(String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_forgot_password);
        GetOtpActivity screen = next(login, GetOtpActivity.class);
        type(screen, R.id.etPhone, phone);
        // System.out is swapped for a buffer so the server's printed OTP line can be read; the
        // finally block restores the old stream even if the click or the wait throws.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            click(screen, R.id.btnGetOtp);
            // Waits for either outcome: a started activity for a known phone, or a toast for an
            // unknown one.
            waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null || ShadowToast.getTextOfLatestToast() != null);
        } finally {
            System.setOut(out);
        }
        // Group 1 is the run of non-space characters after the colon, so an output line "OTP for
        // P: abc" for phone P gives "abc"; any other phone's line is ignored.
        Matcher m = Pattern.compile("OTP for " + phone + ": (\\S+)").matcher(printed.toString());
        lastOtp = m.find() ? m.group(1) : null;
        return screen;
    }

    private static CreateNewPassActivity newPassScreen(String phone) {
        // Takes the screen started by the OTP screen, so only a phone the server knows reaches
        // CreateNewPassActivity.
        return next(requestOtp(phone), CreateNewPassActivity.class);
    }

    private static String error(Activity activity, int id) {
        CharSequence error = ((TextInputLayout) activity.findViewById(id)).getError();
        // Returns null when the layout shows no error, so callers can compare the result with
        // assertNull.
        return error == null ? null : error.toString();
    }

    /** Types the new password twice, confirms; returns the login screen it opened. */
    private static LoginActivity confirm(CreateNewPassActivity screen, String password) {
        type(screen, R.id.edt_new_password, password);
        type(screen, R.id.edt_re_password, password);
        click(screen, R.id.btn_confirm);
        // peek leaves the intent queued, so next below can still take the login screen it started.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(screen.getString(R.string.change_password_success_mes), ShadowToast.getTextOfLatestToast());
        return next(screen, LoginActivity.class);
    }

    @Test
    public void knownPhoneOpensTheNewPasswordScreen() {
        GetOtpActivity screen = requestOtp(CUSTOMER_PHONE);
        assertNotNull(lastOtp);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(CreateNewPassActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(CUSTOMER_PHONE, intent.getStringExtra("Phone"));
    }

    @Test
    public void emptyAndUnknownPhonesAreShown() {
        // Built directly and with no phone typed, so tapping the button exercises the empty-field
        // check.
        GetOtpActivity screen = Robolectric.buildActivity(GetOtpActivity.class).setup().get();
        click(screen, R.id.btnGetOtp);
        assertEquals(S.error_id_kosong, error(screen, R.id.tilPhone));

        // For an unregistered number, the toast carries the server's message and nothing is
        // started.
        screen = requestOtp("0999999999");
        assertEquals("Phone number is not registered", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void newPasswordReplacesTheOldOne() {
        // After the reset, the old password must fail with the server's message and no started
        // screen, and then the new password must log the customer in.
        LoginActivity login = confirm(newPassScreen(CUSTOMER_PHONE), "fresh123");
        type(login, R.id.edt_phone, CUSTOMER_PHONE);
        type(login, R.id.edt_password, CUSTOMER_PASSWORD);
        click(login, R.id.btn_login);
        waitFor(() -> alertMessage() != null);
        assertEquals("Wrong phone number or password", alertMessage());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("Le Minh Tuan", LoginTest.label(logIn(login, CUSTOMER_PHONE, "fresh123").get(), R.id.tv_menu_name));
    }

    @Test
    public void emptyOrMismatchedPasswordsAreShown() {
        // Only the Phone extra is given; both checks below fail before the screen would need
        // anything else.
        Intent intent = new Intent().putExtra("Phone", CUSTOMER_PHONE);
        CreateNewPassActivity screen = Robolectric.buildActivity(CreateNewPassActivity.class, intent).setup().get();
        click(screen, R.id.btn_confirm);
        assertEquals(S.error_password_kosong, error(screen, R.id.til_password_wrapper));
        assertEquals(S.error_re_password_kosong, error(screen, R.id.til_re_password_wrapper));

        type(screen, R.id.edt_new_password, "one");
        type(screen, R.id.edt_re_password, "two");
        click(screen, R.id.btn_confirm);
        // Two different non-empty passwords give a toast instead of field errors, and nothing is
        // started.
        assertEquals(S.error_password_not_match, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    private static Intent kitResult(String code) {
        // Builds the result intent fed back to the screen; the tests below pass "phone:code" as
        // the code string.
        return new Intent().putExtra("account_kit_log_in_result", new AccountKitLoginResult(null, code, false));
    }

    private static Intent nextKit(Activity screen) {
        Intent kit = shadowOf(screen).getNextStartedActivity();
        // Checks that the last start was AccountKit and returns that intent, so a result can be
        // delivered against it.
        assertEquals(AccountKitActivity.class.getName(), kit.getComponent().getClassName());
        return kit;
    }

    @Test
    public void reVerifiedPhoneIsTheOneGettingTheNewPassword() {
        // The other phone's request also starts a new-password screen, which is dropped here. Only
        // its OTP is kept, copied into otherOtp before the next requestOtp overwrites lastOtp.
        shadowOf(requestOtp(OTHER_PHONE)).clearNextStartedActivities();
        String otherOtp = lastOtp;
        CreateNewPassActivity screen = newPassScreen(CUSTOMER_PHONE);
        click(screen, R.id.tv_re_input_phone_number);
        Intent kit = nextKit(screen);

        // A wrong code gives the invalid-code toast and a fresh AccountKit start. That start is
        // cleared so the later check for no started activity holds.
        shadowOf(screen).receiveResult(kit, Activity.RESULT_OK, kitResult(OTHER_PHONE + ":bad"));
        waitFor(() -> "Invalid verification code".equals(ShadowToast.getTextOfLatestToast()));
        kit = nextKit(screen);
        shadowOf(screen).clearNextStartedActivities();

        shadowOf(screen).receiveResult(kit, Activity.RESULT_OK, kitResult(OTHER_PHONE + ":" + otherOtp));
        // With the right code, the latest dialog closes and nothing starts. confirm then resets
        // the other phone's password, which the final login proves.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(screen).getNextStartedActivity());
        LoginActivity login = confirm(screen, "verified1");
        assertEquals("Pham Thu Ha", LoginTest.label(logIn(login, OTHER_PHONE, "verified1").get(), R.id.tv_menu_name));
    }
}
