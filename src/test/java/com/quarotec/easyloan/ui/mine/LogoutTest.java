/*
 * Checks the Mine screen both signed in and signed out, and that logging out there ends the
 * session, reaches the gateway and resets Main to its default page. The Main built at the start
 * stays alive across the log-out, so the test can see it react. It is then used again to reopen
 * Mine while signed out.
 */
package com.quarotec.easyloan.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.quarotec.easyloan.AppTestCase;
import com.quarotec.easyloan.app.user.UserSession;
import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.ui.main.MainActivity;
import com.quarotec.easyloan.ui.signin.Screens;
import com.quarotec.easyloan.ui.signin.SignInActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The Mine screen by login state, and log out. */
public class LogoutTest extends AppTestCase {

    private static final String MOBILE = "0811600016";

    private static String text(MineActivity mine, int id) {
        return ((TextView) mine.findViewById(id)).getText().toString();
    }

    @Test
    public void mineShowsNumberAndLogsOut() {
        signIn(MOBILE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.toolbar_mine).performClick();
        MineActivity mine = follow(main, MineActivity.class);
        // The number is masked: the first three and last four digits stay, and the middle three
        // become stars.
        assertEquals("081***0016", text(mine, R.id.phone_number));
        assertEquals("Log out", text(mine, R.id.log_button));

        mine.findViewById(R.id.log_button).performClick();
        idleFor(10);
        // The log button only asks for confirmation. The session ends once the dialog's OK is
        // clicked, after a short idle lets the dialog show.
        Screens.clickDialog(mine, mine.getString(R.string.dialog_ok));
        assertFalse(UserSession.getInstance().isLoggedIn());
        assertTrue(mine.isFinishing());
        // Awaited rather than asserted at once, so the logout request may arrive after the screen
        // has already finished.
        await(() -> gateway.methodsReceived().contains("qihoo.sdk.user.user.logout"));
        // Main heard LogoutSuccessEvent: the default page.
        assertEquals("2.000.000", ((TextView) main.findViewById(R.id.main_money)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.repay_now).getVisibility());

        main.findViewById(R.id.toolbar_mine).performClick();
        MineActivity loggedOut = follow(main, MineActivity.class);
        // Signed out, the number row is hidden and the same button now offers log in, which leads
        // to the sign-in screen.
        assertEquals(View.GONE, loggedOut.findViewById(R.id.phone_number).getVisibility());
        assertEquals(loggedOut.getString(R.string.log_in), text(loggedOut, R.id.log_button));
        loggedOut.findViewById(R.id.log_button).performClick();
        follow(loggedOut, SignInActivity.class);
    }
}
