/*
 * Robolectric test of the countdown button. A tap starts a countdown whose text shows the whole
 * seconds left and blocks further taps, driven by moving the main looper's fake clock forward.
 * When the countdown runs out, the normal text and clickability come back. The test also checks
 * that a background colour given as a layout attribute becomes a ColorDrawable of that colour.
 */
package com.quarotec.easyloan.weight.button;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;

import com.quarotec.easyloan.th3.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** A tap on the resend button counts down whole seconds while blocked; it comes back when the time is up. */
@RunWith(RobolectricTestRunner.class)
public class CountDownTextTest {

    @Test
    public void countdownShowsSecondsLeftThenRestoresTheButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CountDownButton button = new CountDownButton(activity);
        button.setNormalText("Send code");
        button.resetNormalState();

        button.performClick();
        // idle runs only what is due now, without moving the clock, and the first tick already
        // reads 59. Thirty seconds later it reads 29, one less per second.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Resend(59s)", button.getText().toString());
        // While counting the button takes no clicks, so a second tap cannot restart the countdown.
        assertFalse(button.isClickable());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("Resend(29s)", button.getText().toString());

        // 31 s more makes 61 s in all, past the 59 seconds counted down, so the normal text set
        // above is back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals("Send code", button.getText().toString());
        assertTrue(button.isClickable());

        // A colour given in the layout is the button's background.
        CountDownButton coloured = new CountDownButton(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.countDownNormalBackground, "#FF1F5EB7").build());
        assertEquals(0xFF1F5EB7, ((ColorDrawable) coloured.getBackground()).getColor());
    }
}
