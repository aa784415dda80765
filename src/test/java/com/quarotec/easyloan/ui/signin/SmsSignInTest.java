/*
 * Covers SMS sign-in through the AccountKit screen. A registered number logs straight in. The
 * prequery sends a new number to the set-password screen with its phone number and access token,
 * refuses forgot-password for an unregistered number, and stops sign-up of a registered number
 * with a toast. signInScreen builds a fresh sign-in screen with the number already typed, so each
 * route starts from its own activity.
 */
package com.quarotec.easyloan.ui.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.quarotec.easyloan.AppTestCase;
import com.quarotec.easyloan.app.user.UserSession;
import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.ui.main.MainActivity;
import com.quarotec.easyloan.ui.setpwd.SetSignPwdActivity;
import com.quarotec.easyloan.ui.signup.SignUpActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Sign in by SMS through the sign-in stand-in; the routes its prequery takes. */
public class SmsSignInTest extends AppTestCase {

    private static final String MOBILE = "0811200012";
    private static final String NEW_MOBILE = "0811200099";

    private static SignInActivity signInScreen(String mobile) {
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        ((EditText) signIn.findViewById(R.id.sign_in_et_mobile)).setText(mobile);
        return signIn;
    }

    @Test
    public void registeredNumberSignsInWithAccessToken() {
        resetToasts();
        gateway.registerUser(MOBILE, PASSWORD);
        SignInActivity signIn = signInScreen(MOBILE);
        signIn.findViewById(R.id.sms_login).performClick();
        Screens.passAccountKit(signIn);
        await(() -> UserSession.getInstance().isLoggedIn());
        assertEquals("Logged in", toast());
        // Stored as +66 followed by the digits after the leading 0.
        assertEquals("+66811200012", UserSession.getInstance().getUser().getMobileNo());
        idleFor(500);
        follow(signIn, MainActivity.class);
    }

    @Test
    public void prequeryRoutesNewAndRegisteredNumbers() {
        resetToasts();
        gateway.registerUser(MOBILE, PASSWORD);
        // SMS sign-in of a new number: set a login password, with the number and the access token.
        SignInActivity signIn = signInScreen(NEW_MOBILE);
        signIn.findViewById(R.id.sms_login).performClick();
        Screens.passAccountKit(signIn);
        // Peeking waits for the start without consuming it, leaving the intent for follow.
        await(() -> shadowOf(signIn).peekNextStartedActivity() != null);
        SetSignPwdActivity set = follow(signIn, SetSignPwdActivity.class);
        // This extra keeps the leading 0 after +66, unlike the session's form.
        assertEquals("+660811200099", set.getIntent().getStringExtra("phoneNumber"));
        assertFalse(set.getIntent().getStringExtra("accessToken").isEmpty());
        // Unlike the forgot-password route, no forgetPwd extra is passed here.
        assertNull(set.getIntent().getStringExtra("forgetPwd"));
        assertFalse(UserSession.getInstance().isLoggedIn());

        // Forgot password of a number nobody registered.
        SignInActivity forgot = signInScreen(NEW_MOBILE);
        forgot.findViewById(R.id.forget_pwd).performClick();
        Screens.passAccountKit(forgot);
        await(() -> "This phone number is not registered".equals(toast()));
        // Nothing further started, so the refusal ends the route at the toast.
        assertNull(shadowOf(forgot).getNextStartedActivity());

        // Sign-up of a registered number stops at the prequery with the screen's message.
        forgot.findViewById(R.id.register).performClick();
        SignUpActivity up = follow(forgot, SignUpActivity.class);
        ((EditText) up.findViewById(R.id.sign_un_et_mobile)).setText(MOBILE);
        up.findViewById(R.id.register).performClick();
        // The toast is matched by its opening only, and String.valueOf guards against no toast
        // having been shown yet.
        await(() -> String.valueOf(toast()).startsWith("\u0e2b\u0e21\u0e32\u0e22\u0e40\u0e25\u0e02"));
        // Sign-up does not continue to the AccountKit screen once the prequery refuses the number.
        assertNull(shadowOf(up).getNextStartedActivity());
    }
}
