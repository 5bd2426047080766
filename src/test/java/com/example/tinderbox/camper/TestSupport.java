/*
 * Shares one CamperServer per JVM across tests and points the app's network code at it through the
 * camper.address system property. Phone numbers all come from one AtomicLong, so each registration
 * in a run uses a fresh number. until keeps Robolectric's main looper running while a test waits,
 * so callbacks posted from background calls get to run. register and loggedIn call the app's own
 * HealthService in blocking form and read the SMS code straight from the server.
 */
package com.example.tinderbox.camper;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64;

import com.example.tinderbox.camper.network.HealthService;
import com.example.tinderbox.camper.network.NetworkApi;
import com.example.tinderbox.camper.network.javabean.LoginInfo;
import com.example.tinderbox.camper.network.javabean.RegisterInfo;
import com.example.tinderbox.camper.server.CamperServer;

import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BooleanSupplier;

/**
 * Starts the camper server stand-in once per JVM and points the app at it, and waits for the
 * app's background calls the way a user waits for the screen.
 */
public final class TestSupport {
    private static CamperServer server;
    /**
     * Starts near 13800000000 and moves by the nanoTime remainder. Example: a remainder of 4321
     * starts at 13804321000, and each newPhone adds 1.
     */
    private static final AtomicLong phones = new AtomicLong(13800000000L + (System.nanoTime() % 100000) * 1000);

    private TestSupport() {
    }

    /** The server stand-in; camper.address is set before the app's first request. */
    public static synchronized CamperServer server() {
        // synchronized, so tests calling at the same time start only one server.
        if (server == null) {
            server = CamperServer.start(0);
            System.setProperty("camper.address", server.address());
        }
        return server;
    }

    /** A phone number no other test has used. */
    public static String newPhone() {
        return String.valueOf(phones.incrementAndGet());
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // idle runs every main-looper task due now, and the sleep below gives background
            // threads time to deliver more.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and returns without the final assertion.
                Thread.currentThread().interrupt();
                return;
            }
        }
        // A last check after the deadline, so a condition met during the final sleep still passes.
        assertTrue("condition not reached in time", condition.getAsBoolean());
    }

    public static String base64(String text) {
        // getBytes uses the default charset; NO_WRAP keeps any newline out of the result.
        return Base64.encodeToString(text.getBytes(), Base64.NO_WRAP);
    }

    /** Registers the phone with the password through the app's own service, as RegisterActivity does. */
    public static void register(MyApp app, String phone, String password) {
        HealthService service = service(app);
        // Must come before lastCode, because the code is read back from what the server recorded
        // for this request.
        service.verificationCode(phone).toBlocking().first();
        String code = server().lastCode(phone);
        // The password is Base64 encoded here and the phone is sent as is; login encodes both.
        service.register(new RegisterInfo(phone, base64(password), code)).toBlocking().first();
    }

    /** Registers a new user and logs it in: the session cookie, MyApp's login status and user data. */
    public static String loggedIn(MyApp app, String password) {
        String phone = newPhone();
        register(app, phone, password);
        HealthService service = service(app);
        service.login(new LoginInfo(base64(phone), base64(password))).toBlocking().first();
        // Login status and user data are put on MyApp here as well, because the service calls
        // alone do not set them.
        app.setLoginStatus(true);
        app.setUserDataInfo(service.userCenter().toBlocking().first().getData());
        return phone;
    }

    public static HealthService service(MyApp app) {
        // Ensures camper.address is set before NetworkApi is first asked for its service.
        server();
        return NetworkApi.getInstance(app).getHealthService();
    }
}
