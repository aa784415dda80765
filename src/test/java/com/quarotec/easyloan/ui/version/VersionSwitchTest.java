/*
 * Opens the version screen while signed in and checks the displayed environment and country code.
 * It then switches the environment through the spinner and the confirmation dialog. It checks the
 * saved base URLs, the sign-out and the alarm scheduled for the restart. A tap on the other
 * country button then saves +62 as the country code.
 */
package com.quarotec.easyloan.ui.version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.widget.Spinner;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.quarotec.easyloan.AppTestCase;
import com.quarotec.easyloan.app.user.UserSession;
import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.ui.signin.Screens;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The version screen switches environment and country code, then restarts the app. */
public class VersionSwitchTest extends AppTestCase {

    @Test
    public void switchesEnvironmentAndCountryThenRestarts() {
        signIn("0811800019");
        VersionActivity version = Robolectric.buildActivity(VersionActivity.class).setup().get();
        assertEquals(gateway.baseUrl(), ((TextView) version.findViewById(R.id.tv_EVN_info)).getText().toString());
        assertEquals("当前的countryCode:+66", ((TextView) version.findViewById(R.id.current_country_code)).getText().toString());
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);

        ((Spinner) version.findViewById(R.id.sp_evn_switch)).setSelection(1);
        // Lets the selection listener run and show the confirmation dialog.
        idleFor(100);
        // Taps the dialog's confirm button by its label, via Screens.clickDialog.
        Screens.clickDialog(version, "确定");
        assertEquals("https://api.prod-host.example/", SPUtils.getInstance().getString("base_url"));
        assertEquals("https://help.prod-host.example/#/", SPUtils.getInstance().getString("web_base_url"));
        // Confirming the switch signs the user out at once, before the restart.
        assertFalse(UserSession.getInstance().isLoggedIn());
        // The looper is idled for just over three seconds before looking for the restart alarm.
        idleFor(3100);
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());

        version.findViewById(R.id.indo).performClick();
        // The country code is saved at once on tap, without a dialog.
        assertEquals("+62", SPUtils.getInstance().getString("app_country_code"));
    }
}
