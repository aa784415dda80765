/*
 * Base for app-level Robolectric tests that drive real activities against a local GatewayServer.
 * The static gateway starts once when the class loads and is shared by every test. Before each
 * test, pointAtGateway clears the toast queue, stores the gateway URL in preferences, grants
 * permissions and places a GPS fix. Tests then use signIn to log in through the UI, await or
 * idleFor to pump the main looper while replies arrive, toast to read the latest message, and
 * follow to step into the next started activity.
 */
package com.quarotec.easyloan;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.quarotec.easyloan.app.user.UserSession;
import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.ui.signin.SignInActivity;
import com.quarotec.easyloan.weight.toast.CustomToast;

import gateway.GatewayServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Collection;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/**
 * Runs the app as it joins itself under Robolectric against the gateway stand-in on 127.0.0.1.
 * Retrofit is built once per test JVM, so one gateway serves every test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /**
     * The port comes from the gateway.port system property, defaulting to 0 when it is unset.
     */
    protected static final GatewayServer gateway = GatewayServer.start(Integer.getInteger("gateway.port", 0));

    public static final String PASSWORD = "secret123";

    @Before
    public void pointAtGateway() {
        resetToasts();
        // Written before any activity is built, so the app finds the local gateway's URL when it
        // makes requests.
        SPUtils.getInstance().put("api_surround", "RELEASE");
        SPUtils.getInstance().put("base_url", gateway.baseUrl());
        // The device has its permissions granted and stands in Bangkok.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA, Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(13.7563);
        here.setLongitude(100.5018);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
    }

    /** Signs in through SignInActivity as a user does, after registering the number at the gateway. */
    public static void signIn(String mobile) {
        // Registering first matters: a login for an unknown number gets the not-registered error
        // instead.
        gateway.registerUser(mobile, PASSWORD);
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        ((EditText) signIn.findViewById(R.id.sign_in_et_mobile)).setText(mobile);
        ((EditText) signIn.findViewById(R.id.sign_in_et_pwd)).setText(PASSWORD);
        signIn.findViewById(R.id.login).performClick();
        // Returns only once the session reports logged in; otherwise await fails after its
        // 15-second limit.
        await(() -> UserSession.getInstance().isLoggedIn());
    }

    /** Empties the app's static toast queue (CustomToast), which a looper reset between tests can leave stuck. */
    public static void resetToasts() {
        // New objects replace the old ones, so nothing a previous test queued or counted carries
        // over.
        ReflectionHelpers.setStaticField(CustomToast.class, "queue", new LinkedBlockingDeque<>());
        ReflectionHelpers.setStaticField(CustomToast.class, "showingCount", new AtomicInteger(0));
    }

    /** The text of the newest toast the app put up (shown or queued behind earlier ones), or null. */
    public static String toast() {
        String text = null;
        // The loop keeps overwriting text, so the last queued entry with a view wins. Entries
        // whose view is null keep the previous text.
        for (Object t : (Collection<?>) ReflectionHelpers.getStaticField(CustomToast.class, "queue")) {
            View view = ReflectionHelpers.getField(t, "view");
            text = view == null ? text : ((TextView) view.findViewById(android.R.id.message)).getText().toString();
        }
        return text;
    }

    /** Runs the main looper until the condition holds, letting replies from the gateway arrive. */
    public static void await(BooleanSupplier done) {
        // Counts 15 seconds of wall-clock time, not looper time. On timeout the error carries the
        // newest toast to show why.
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting; last toast: " + toast());
            }
            // Each pass runs pending main-thread work, then sleeps 10 ms so replies from other
            // threads can be posted.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One last idle runs any work queued behind the step that made the condition true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        // Advances the looper's clock and runs delayed tasks due within the span, without real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Launches the activity that the given one started last, as Android would; it must be of the given class. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Built from the captured intent so the new activity sees its extras; setup runs it
        // through create, start and resume.
        T activity = Robolectric.buildActivity(expected, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
