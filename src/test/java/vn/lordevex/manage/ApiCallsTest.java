/*
 * Robolectric tests that call DataManager against a test server started once for the class and
 * read each result from the default EventBus. Catcher queues every BaseEvent in the order it
 * arrives, and await removes them one at a time, oldest first, checking the exact class. login()
 * installs a fresh token, and tests then change or spoil it to check refusals. The scenarios cover
 * support reports, single-use refresh tokens, forgot-password with the server running and then
 * stopped, and a password reset with the OTP the server issues.
 */
package vn.lordevex.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import vn.lordevex.manage.data.DataManager;
import vn.lordevex.manage.data.events.BaseEvent;
import vn.lordevex.manage.data.events.CreateNewPassSuccessEvent;
import vn.lordevex.manage.data.events.ErrorEvent;
import vn.lordevex.manage.data.events.ForgotPasswordSuccessEvent;
import vn.lordevex.manage.data.events.LoginSuccessEvent;
import vn.lordevex.manage.data.events.RefreshTokenSuccessEvent;
import vn.lordevex.manage.data.events.RequestOTPSuccessEvent;
import vn.lordevex.manage.data.events.SendSupportSuccessEvent;

/** The DataManager calls that no screen makes (J14), and the token rules every call rests on. */
@RunWith(RobolectricTestRunner.class)
public class ApiCallsTest {
    public static class Catcher {
        /**
         * Subscribing to the base type receives every subclass, because EventBus delivers events
         * to handlers of their supertypes by default.
         */
        final List<BaseEvent> events = new ArrayList<>();

        @Subscribe
        public void on(BaseEvent event) {
            events.add(event);
        }
    }

    private final Catcher catcher = new Catcher();

    @BeforeClass
    public static void startServer() throws Exception {
        TestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        TestSupport.stopServer();
    }

    @Before
    public void register() {
        // JUnit makes a new instance for each test, so each test starts with an empty Catcher, and
        // unregistering stops it collecting later events.
        EventBus.getDefault().register(catcher);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(catcher);
    }

    private <T extends BaseEvent> T await(Class<T> type) {
        // Takes the oldest event and requires its exact class, so a test must await results in the
        // order its calls produce them; an ErrorEvent arriving where a response event is expected
        // fails here.
        TestSupport.waitFor(() -> !catcher.events.isEmpty());
        BaseEvent event = catcher.events.remove(0);
        assertEquals(type, event.getClass());
        return type.cast(event);
    }

    /**
     * Sends a form POST straight to the test server, bypassing DataManager, and parses the JSON
     * body; an error status makes getInputStream throw and fails the test.
     */
    private static JsonObject post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8090/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return new JsonParser().parse(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private void login() {
        DataManager.login(TestSupport.CUSTOMER_PHONE, TestSupport.CUSTOMER_PASSWORD);
        // Installs the token from the login response, so the calls that follow are sent with a
        // valid token.
        DataManager.setmToken(await(LoginSuccessEvent.class).getUserModel().getToken());
    }

    @Test
    public void supportReportNeedsAValidToken() {
        login();
        DataManager.sendSupport("cus1", "The map is blank", null, "CUSTOMER");
        assertTrue(await(SendSupportSuccessEvent.class).getStatus());

        // A token the server never issued is refused with a response event whose status is false
        // and whose code is 710, not with an ErrorEvent.
        DataManager.setmToken("unknown");
        DataManager.sendSupport("cus1", "again", null, "CUSTOMER");
        SendSupportSuccessEvent refused = await(SendSupportSuccessEvent.class);
        assertFalse(refused.getStatus());
        assertEquals("710", refused.getError().getCode());
    }

    @Test
    public void refreshTokenGivesANewTokenOnceAndOnlyForAKnownRefreshToken() throws Exception {
        // Logs in directly to get the refresh_token, which the test then passes to DataManager.
        JsonObject user = post("login", "username=0901000002&password=abc123&app_type=1").getAsJsonObject("data");
        DataManager.refreshToken(user.get("refresh_token").getAsString());
        RefreshTokenSuccessEvent refreshed = await(RefreshTokenSuccessEvent.class);
        assertTrue(refreshed.getStatus());
        assertNotEquals(user.get("token").getAsString(), refreshed.getUserModel().getToken());

        // Reusing the same refresh token is refused, so each refresh token works only once.
        DataManager.refreshToken(user.get("refresh_token").getAsString());
        assertFalse(await(RefreshTokenSuccessEvent.class).getStatus());
    }

    @Test
    public void forgotPasswordReachesTheServerAndAnOfflineServerGivesAnError() {
        DataManager.forgotPassword("cus1");
        await(ForgotPasswordSuccessEvent.class);

        // Stops the server in the middle of the test; the finally block restarts it so later tests
        // and the class's stopServer find it running.
        TestSupport.stopServer();
        try {
            DataManager.forgotPassword("cus1");
            // A connection failure arrives as an ErrorEvent with a non-empty message in place of
            // the response event.
            assertTrue(await(ErrorEvent.class).getMessage().length() > 0);
        } finally {
            TestSupport.startServer();
        }
    }

    @Test
    public void newPasswordWithOtpNeedsTheIssuedOtp() {
        // The test server prints the issued code on standard output, so output is captured during
        // the request and restored in finally even if await fails.
        PrintStream console = System.out;
        ByteArrayOutputStream sms = new ByteArrayOutputStream();
        System.setOut(new PrintStream(sms, true));
        try {
            DataManager.requestOTP(TestSupport.CUSTOMER_PHONE);
            assertTrue(await(RequestOTPSuccessEvent.class).getStatus());
        } finally {
            System.setOut(console);
        }
        Matcher otp = Pattern.compile("OTP for " + TestSupport.CUSTOMER_PHONE + ": (\\d+)").matcher(sms.toString());
        assertTrue(otp.find());

        // A code that is not the issued one is refused with status false before the real code is
        // tried.
        DataManager.requestCreateNewPassword(TestSupport.CUSTOMER_PHONE, "fresh-pass", "000000x");
        assertFalse(await(CreateNewPassSuccessEvent.class).getStatus());
        DataManager.requestCreateNewPassword(TestSupport.CUSTOMER_PHONE, "fresh-pass", otp.group(1));
        assertTrue(await(CreateNewPassSuccessEvent.class).getStatus());

        // Logging in with the new password proves the reset changed it.
        DataManager.login(TestSupport.CUSTOMER_PHONE, "fresh-pass");
        assertTrue(await(LoginSuccessEvent.class).getStatus());
    }
}
