/*
 * Signs up an unused number from the sign-in screen. Sign-up passes the AccountKit screen, then
 * finishes and opens set-password with the number. Submitting a matching password registers the
 * user, signs them in and stores location details at the gateway. The test ends by checking that
 * the following Main launch resolves to a singleTask activity.
 */
package com.quarotec.easyloan.ui.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.quarotec.easyloan.AppTestCase;
import com.quarotec.easyloan.app.user.UserSession;
import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.ui.main.MainActivity;
import com.quarotec.easyloan.ui.setpwd.SetSignPwdActivity;
import com.quarotec.easyloan.ui.signin.Screens;
import com.quarotec.easyloan.ui.signin.SignInActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Sign up a new number from the sign-in screen. */
public class SignUpTest extends AppTestCase {

    private static final String MOBILE = "0811300013";

    @Test
    public void newNumberSetsPasswordAndIsSignedIn() {
        resetToasts();
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        signIn.findViewById(R.id.register).performClick();
        SignUpActivity up = follow(signIn, SignUpActivity.class);
        ((EditText) up.findViewById(R.id.sign_un_et_mobile)).setText(MOBILE);
        up.findViewById(R.id.register).performClick();
        Screens.passAccountKit(up);
        // Peeking waits for the next start without consuming it, so follow can still take it.
        await(() -> shadowOf(up).peekNextStartedActivity() != null);
        // The sign-up screen finishes itself as it hands over.
        assertTrue(up.isFinishing());
        SetSignPwdActivity set = follow(up, SetSignPwdActivity.class);
        // The displayed form keeps the leading 0 after +66, while the session's form below drops
        // it.
        assertEquals("+660811300013", ((TextView) set.findViewById(R.id.phone_number)).getText().toString());
        ((EditText) set.findViewById(R.id.input_pwd)).setText("mypass77");
        ((EditText) set.findViewById(R.id.input_re_pwd)).setText("mypass77");
        set.findViewById(R.id.submit).performClick();
        await(() -> UserSession.getInstance().isLoggedIn());
        assertTrue(gateway.isRegistered(MOBILE));
        assertEquals("+66811300013", UserSession.getInstance().getUser().getMobileNo());
        // The failure message carries the stored geo data; the latitude is matched as a quoted
        // string inside it.
        assertTrue(gateway.geoInfo(MOBILE), gateway.geoInfo(MOBILE).contains("\"latitude\":\"13.7563\""));
        idleFor(500);
        // Home closes SignInActivity beneath it on Android: MainActivity is singleTask, which clears
        // the task above its instance. Robolectric keeps no task, so the launch mode is what is checked.
        ActivityInfo home = shadowOf(set).peekNextStartedActivity().resolveActivityInfo(set.getPackageManager(), 0);
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, home.launchMode);
        follow(set, MainActivity.class);
    }
}
