/*
 * Starts at the sign-in screen with a registered number, taps forgot-password, completes the
 * AccountKit screen through Screens.passAccountKit, and lands on the set-password screen in forgot
 * mode. After a matching new password is submitted, the test waits for the session and checks that
 * the reset method reached the gateway. It then checks for the login toast and that the screen
 * moves on to Main.
 */
package com.quarotec.easyloan.ui.setpwd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.quarotec.easyloan.AppTestCase;
import com.quarotec.easyloan.app.user.UserSession;
import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.ui.main.MainActivity;
import com.quarotec.easyloan.ui.signin.Screens;
import com.quarotec.easyloan.ui.signin.SignInActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Forgot login password, from the sign-in screen. */
public class ForgotPasswordTest extends AppTestCase {

    private static final String MOBILE = "0811400014";

    @Test
    public void registeredNumberSetsNewPasswordAndIsSignedIn() {
        resetToasts();
        gateway.registerUser(MOBILE, PASSWORD);
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        ((EditText) signIn.findViewById(R.id.sign_in_et_mobile)).setText(MOBILE);
        signIn.findViewById(R.id.forget_pwd).performClick();
        Screens.passAccountKit(signIn);
        // The next screen starts only once the AccountKit result is handled; peeking waits for it
        // without consuming the intent that follow needs.
        await(() -> shadowOf(signIn).peekNextStartedActivity() != null);
        SetSignPwdActivity set = follow(signIn, SetSignPwdActivity.class);
        // This extra marks forgot mode; a new-number SMS sign-in opens the same screen without it.
        assertEquals("forgetPwd", set.getIntent().getStringExtra("forgetPwd"));
        // The shown number keeps the leading 0 after +66, unlike the session's stored number.
        assertEquals("+660811400014", ((TextView) set.findViewById(R.id.phone_number)).getText().toString());
        ((EditText) set.findViewById(R.id.input_pwd)).setText("newpass99");
        ((EditText) set.findViewById(R.id.input_re_pwd)).setText("newpass99");
        set.findViewById(R.id.submit).performClick();
        // The reset is followed by a password login with the new password.
        await(() -> UserSession.getInstance().isLoggedIn());
        assertTrue(gateway.methodsReceived().contains("qihoo.sdk.user.login.password.reset"));
        assertEquals("Logged in", toast());
        idleFor(500);
        follow(set, MainActivity.class);
    }
}
