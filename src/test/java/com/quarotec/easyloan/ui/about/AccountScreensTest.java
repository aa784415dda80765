/*
 * Walks a signed-in user from Main's toolbar into Mine and on to the About, password manager and
 * help screens, checking what each row opens. The same Mine activity is the starting point for
 * each branch, so each click's started activity is taken off in turn with follow before the next
 * click. HelpCenterActivity is built on its own, since Mine's help row opens WebActivity.
 */
package com.quarotec.easyloan.ui.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.quarotec.easyloan.AppTestCase;
import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.ui.helpcenter.HelpCenterActivity;
import com.quarotec.easyloan.ui.main.MainActivity;
import com.quarotec.easyloan.ui.mine.MineActivity;
import com.quarotec.easyloan.ui.mybank.MyBankActivity;
import com.quarotec.easyloan.ui.pwd_manager.PwdManagerActivity;
import com.quarotec.easyloan.ui.repwd.ResetSignPwdActivity;
import com.quarotec.easyloan.ui.web.WebActivity;
import com.quarotec.easyloan.weight.common.SingleLineView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** About (version, rate in the store), the password manager's two entries, help centre, from Mine's rows. */
public class AccountScreensTest extends AppTestCase {

    @Test
    public void aboutPasswordManagerAndHelpCentre() {
        signIn("0811800018");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.toolbar_mine).performClick();
        MineActivity mine = follow(main, MineActivity.class);

        mine.findViewById(R.id.about_us).performClick();
        AboutActivity about = follow(mine, AboutActivity.class);
        // The version row's right text must equal the installed version name.
        assertEquals(AppUtils.getAppVersionName(),
                ((SingleLineView) about.findViewById(R.id.app_version)).getRightTextView().getText().toString());
        about.findViewById(R.id.rate_us).performClick();
        // The rate row starts a view intent for the store page of the app's own package, not an
        // activity of the app.
        Intent market = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.quarotec.easyloan.th3", market.getDataString());

        assertTrue(mine.findViewById(R.id.password_manager).isShown());
        mine.findViewById(R.id.password_manager).performClick();
        PwdManagerActivity manager = follow(mine, PwdManagerActivity.class);
        // Both password entries start from the same manager screen; the transaction password entry
        // leads to MyBankActivity rather than a password screen.
        manager.findViewById(R.id.reset_sign_pwd).performClick();
        follow(manager, ResetSignPwdActivity.class);
        manager.findViewById(R.id.reset_tran_pwd).performClick();
        follow(manager, MyBankActivity.class);

        assertTrue(mine.findViewById(R.id.help_center).isShown());
        mine.findViewById(R.id.help_center).performClick();
        follow(mine, WebActivity.class);
        // Built directly to check that its title bar shows the help_center string.
        HelpCenterActivity help = Robolectric.buildActivity(HelpCenterActivity.class).setup().get();
        assertEquals(help.getString(R.string.help_center),
                ((TextView) help.findViewById(R.id.title_bar_title)).getText().toString());
    }
}
