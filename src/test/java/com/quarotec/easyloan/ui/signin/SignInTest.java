/*
 * Checks password sign-in from Main: the location prompt on the first tap, the saved session and
 * token, Main reloading its summary and unread count exactly once, and the return to the
 * single-task Main. A second test walks the local checks in order (empty number, short password,
 * unticked terms) and then the gateway's refusals for a wrong password and an unknown number. The
 * third encrypts the password twice with the app's public key and decrypts both with the gateway's
 * key through reflection. typeAndLogin fills both fields, taps login and returns the same screen
 * for chaining.
 */
package com.quarotec.easyloan.ui.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.widget.EditText;

import com.quarotec.easyloan.AppTestCase;
import com.quarotec.easyloan.app.user.UserSession;
import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.ui.main.MainActivity;
import com.quarotec.easyloan.utils.security.JNIUtils;
import com.quarotec.easyloan.utils.security.RsaUtils;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.android.controller.ActivityController;

/** Sign in with the password, from Main's borrow button; the sign-in rules. */
public class SignInTest extends AppTestCase {

    private static final String MOBILE = "0811100011";

    private static SignInActivity typeAndLogin(SignInActivity signIn, String mobile, String pwd) {
        ((EditText) signIn.findViewById(R.id.sign_in_et_mobile)).setText(mobile);
        ((EditText) signIn.findViewById(R.id.sign_in_et_pwd)).setText(pwd);
        signIn.findViewById(R.id.login).performClick();
        return signIn;
    }

    @Test
    public void passwordSignInSavesSessionAndReturnsToMain() throws Exception {
        resetToasts();
        gateway.registerUser(MOBILE, PASSWORD);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        main.findViewById(R.id.btn_borrow).performClick();
        // Denied before login is tapped, so the tap asks for location instead of logging in.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        SignInActivity signIn = typeAndLogin(follow(main, SignInActivity.class), MOBILE, PASSWORD);
        // Gateway calls are counted from here, so later checks see only what the login caused.
        int sent = gateway.methodsReceived().size();
        // The first tap asks for the location; "Allow" goes on with the log-in.
        PermissionsRequest asked = shadowOf(signIn).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // The result is delivered by hand; a new int array holds zeros, which equal
        // PERMISSION_GRANTED for every requested permission.
        signIn.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        await(() -> UserSession.getInstance().isLoggedIn());
        assertEquals("Logged in", toast());
        // The session stores +66 followed by the digits after the leading 0.
        assertEquals("+66811100011", UserSession.getInstance().getUser().getMobileNo());
        assertFalse(UserSession.getInstance().getUser().getToken().isEmpty());
        // Main hears LoginSuccessEvent and loads the summary, then the unread count, again.
        await(() -> gateway.methodsReceived().subList(sent, gateway.methodsReceived().size())
                .contains("qihoo.sdk.inform.mcmsg.countnew"));
        // Gives the screen time to finish and start Main.
        idleFor(500);
        assertTrue(signIn.isFinishing());
        // MainActivity is singleTask: sign-in returns to the one already open, and the home loads once.
        Intent back = shadowOf(signIn).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, main.getPackageManager().getActivityInfo(back.getComponent(), 0).launchMode);
        // Hands the restart intent to the Main already open, as a singleTask launch does, instead
        // of building a new one.
        home.pause().newIntent(back).resume();
        idleFor(500);
        List<String> since = gateway.methodsReceived().subList(sent, gateway.methodsReceived().size());
        // One summary query and one unread-count call since login show that the new intent did not
        // trigger a second load.
        assertEquals(1, Collections.frequency(since, "qihoo.sdk.appl.summary.query"));
        assertEquals(1, Collections.frequency(since, "qihoo.sdk.inform.mcmsg.countnew"));
    }

    @Test
    public void validationOrderAgreementAndGatewayRefusals() {
        resetToasts();
        gateway.registerUser(MOBILE, PASSWORD);
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        // The local checks run in order, and each stops the login with its own toast, the empty
        // number first.
        typeAndLogin(signIn, "", "abc");
        assertEquals("Please enter your phone number", toast());
        // The password has five characters, one below the minimum of six.
        typeAndLogin(signIn, MOBILE, "abc12");
        assertEquals("The password must be 6 to 16 characters", toast());
        // Unticks the terms box, which starts ticked, so the next valid attempt is blocked; the
        // box is ticked again afterwards.
        signIn.findViewById(R.id.check_box).performClick();
        typeAndLogin(signIn, MOBILE, PASSWORD);
        assertEquals("Please read and agree to the terms first", toast());
        signIn.findViewById(R.id.check_box).performClick();
        typeAndLogin(signIn, MOBILE, "wrong-pass");
        await(() -> "Wrong phone number or password".equals(toast()));
        typeAndLogin(signIn, "0811100088", PASSWORD);
        await(() -> "This phone number is not registered".equals(toast()));
        assertFalse(UserSession.getInstance().isLoggedIn());
    }

    @Test
    public void passwordIsEncryptedForTheGatewayKey() throws Exception {
        String publicKey = JNIUtils.getPublicKey(RuntimeEnvironment.getApplication());
        String first = RsaUtils.encrypt(PASSWORD, publicKey);
        String second = RsaUtils.encrypt(PASSWORD, publicKey);
        // Two encryptions of the same password differ, yet both must decrypt to the original.
        assertNotEquals(first, second);
        // The gateway's decrypt helper is found by class name and made accessible, then invoked
        // statically.
        Method decrypt = Class.forName("gateway.GatewayKeys").getDeclaredMethod("decrypt", String.class);
        decrypt.setAccessible(true);
        assertEquals(PASSWORD, decrypt.invoke(null, first));
        assertEquals(PASSWORD, decrypt.invoke(null, second));
    }
}
