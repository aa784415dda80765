/*
 * Starts the app from SplashActivity with a published version and leftover face counters. It then
 * checks that the version reply is saved in preferences, a log entry reaches the gateway and the
 * face count is removed. Finally it checks that Main opens after the splash finishes.
 */
package com.quarotec.easyloan.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.SPUtils;
import com.quarotec.easyloan.AppTestCase;
import com.quarotec.easyloan.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The app starts from SplashActivity against the gateway stand-in and opens MainActivity. */
public class SplashStartTest extends AppTestCase {

    @Test
    public void startStoresVersionLogsClearsCountersAndOpensMain() {
        gateway.publishVersion("9.9.9", "F", "Y", "New version", "Faster");
        // Seeded beforehand so that their removal on start can be observed.
        SPUtils.getInstance().put("face_time", 1000L);
        SPUtils.getInstance().put("face_count", 3);
        // Log count taken before start, so only entries the splash adds are checked.
        int logsBefore = gateway.logEntries().size();

        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();

        await(() -> SPUtils.getInstance().getString("update_info_json").contains("9.9.9"));
        assertTrue(SPUtils.getInstance().getString("update_info_json").contains("\"upgradeType\":\"F\""));
        await(() -> gateway.logEntries().size() > logsBefore);
        assertTrue(gateway.logEntries().get(logsBefore).contains("Z1Z1"));
        // -1 is the fallback for a missing key, so the stored count is gone.
        assertEquals(-1, SPUtils.getInstance().getInt("face_count", -1));

        // The splash moves on only after a delay, so the looper is idled before checking.
        idleFor(1000);
        assertTrue(splash.get().isFinishing());
        MainActivity main = follow(splash.get(), MainActivity.class);
        assertTrue(main.getWindow().getDecorView().isShown());
    }
}
