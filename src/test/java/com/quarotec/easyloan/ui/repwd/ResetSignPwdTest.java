/*
 * Walks from Main through Mine and the password manager to the login-password reset screen. It
 * checks the SMS-code countdown and a successful reset that signs the user out and lets the new
 * password log in. It also checks the dialogs and toasts for mismatched passwords, a missing or
 * short code and a wrong code. RxJava's computation scheduler is replaced by a TestScheduler while
 * the screens run, so the countdown moves only when the test advances it, and resetSchedulers
 * undoes this after each test. type fills all three fields and taps a button, and sendCode builds
 * on it to request a code and wait for the button to lock.
 */
package com.quarotec.easyloan.ui.repwd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.quarotec.easyloan.AppTestCase;
import com.quarotec.easyloan.app.user.UserSession;
import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.ui.main.MainActivity;
import com.quarotec.easyloan.ui.mine.MineActivity;
import com.quarotec.easyloan.ui.pwd_manager.PwdManagerActivity;
import com.quarotec.easyloan.ui.signin.Screens;
import com.quarotec.easyloan.ui.signin.SignInActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Reset the login password with an SMS code (Mine → password manager); the reset's checks. */
public class ResetSignPwdTest extends AppTestCase {

    private static final String MOBILE = "0811500015";
    /**
     * Virtual clock handed to RxJava in openReset; nothing scheduled on it runs until
     * triggerActions or advanceTimeBy is called.
     */
    private final TestScheduler clock = new TestScheduler();
    private ResetSignPwdActivity reset;

    @After
    public void resetSchedulers() {
        // Without this, the handler would keep returning this test's clock to every later test.
        RxJavaPlugins.reset();
    }

    private void openReset() {
        resetToasts();
        // Installed before any screen opens, so timers the screens later create on the computation
        // scheduler run on the virtual clock.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        signIn(MOBILE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.toolbar_mine).performClick();
        MineActivity mine = follow(main, MineActivity.class);
        mine.findViewById(R.id.password_manager).performClick();
        PwdManagerActivity manager = follow(mine, PwdManagerActivity.class);
        manager.findViewById(R.id.reset_sign_pwd).performClick();
        reset = follow(manager, ResetSignPwdActivity.class);
    }

    private void type(String pwd, String rePwd, String code, int button) {
        ((EditText) reset.findViewById(R.id.input_pwd)).setText(pwd);
        ((EditText) reset.findViewById(R.id.input_re_pwd)).setText(rePwd);
        ((EditText) reset.findViewById(R.id.input_ver_code)).setText(code);
        reset.findViewById(button).performClick();
        // Lets the main looper process the click and any posted replies before the caller inspects
        // the result.
        idleFor(10);
    }

    private TextView sendCode() {
        TextView send = reset.findViewById(R.id.get_ver_code);
        // Both password fields must match, or the code request stops at the mismatch dialog seen
        // in passwordAndCodeChecks.
        type("fresh1234", "fresh1234", "", R.id.get_ver_code);
        await(() -> {
            // triggerActions runs whatever is already due at the clock's current time without
            // advancing it, so undelayed work completes while the countdown stays at its start.
            clock.triggerActions();
            return !send.isEnabled();
        });
        return send;
    }

    @Test
    public void smsCodeResetsPasswordAndSignsOut() {
        openReset();
        assertEquals("+66811500015", ((TextView) reset.findViewById(R.id.nromal_phone_number)).getText().toString());
        TextView send = sendCode();
        // The clock has not moved, so the button still shows the full 90-second count.
        assertEquals("(90detik)", send.getText().toString());
        // Advancing by exactly 90 seconds runs the whole countdown, after which the button is
        // enabled again.
        clock.advanceTimeBy(90, TimeUnit.SECONDS);
        idleFor(10);
        assertTrue(send.isEnabled());
        type("fresh1234", "fresh1234", gateway.lastSmsCode(MOBILE), R.id.submit);
        await(() -> "Your new password has been set".equals(toast()));
        idleFor(500);
        // A successful reset ends the session even though the user was signed in when the screen
        // opened.
        assertFalse(UserSession.getInstance().isLoggedIn());
        follow(reset, MainActivity.class);
        // The gateway now takes the new password.
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        ((EditText) signIn.findViewById(R.id.sign_in_et_mobile)).setText(MOBILE);
        ((EditText) signIn.findViewById(R.id.sign_in_et_pwd)).setText("fresh1234");
        signIn.findViewById(R.id.login).performClick();
        await(() -> UserSession.getInstance().isLoggedIn());
    }

    @Test
    public void passwordAndCodeChecks() {
        openReset();
        type("fresh1234", "fresh9999", "", R.id.get_ver_code);
        assertTrue(Screens.dialog(reset).contains("The two passwords do not match"));
        type("fresh1234", "fresh1234", "123456", R.id.submit);
        assertTrue(Screens.dialog(reset).contains("Please get a verification code first"));
        sendCode();
        type("fresh1234", "fresh1234", "12345", R.id.submit);
        assertTrue(Screens.dialog(reset).contains("Please enter the 6-digit verification code"));
        // Picks whichever of two six-digit codes differs from the one the gateway sent, so the
        // code is always wrong yet still passes the length check.
        type("fresh1234", "fresh1234", gateway.lastSmsCode(MOBILE).equals("000000") ? "111111" : "000000", R.id.submit);
        await(() -> "The verification code is wrong or has expired".equals(toast()));
        // A rejected code leaves the earlier sign-in in place.
        assertTrue(UserSession.getInstance().isLoggedIn());
    }
}
