/*
 * Drives repayment from Main's repay button to the due-date screen, which shows days left or days
 * overdue. From there it goes to the detail screen with its OTC payment code, an ATM code fetched
 * on demand, and copy to clipboard. openDate makes a 300000 loan that pays out at once and ages it
 * on the gateway, so the days shown follow from term minus age.
 */
package com.quarotec.easyloan.ui.pay_day;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/** Repayment: PayDayDateActivity (reached by Main's repay button) → payment codes. */
public class PayDayRepayTest extends LoanTestCase {

    static PayDayDateActivity openDate(String mobile, int days, int aged) {
        approved(mobile);
        // Zero delay pays the loan out at once, so Main offers repay.
        gateway.setPayoutDelayMillis(0);
        gateway.lend(mobile, 300000, days);
        // Ages the loan by the given days: a 7-day loan aged 10 is 3 days overdue.
        gateway.ageLoans(mobile, aged);
        MainActivity main = home();
        main.findViewById(R.id.repay_now).performClick();
        // Waits until Main has started some activity before following it, since the next screen
        // may start only after Main's data loads.
        await(() -> org.robolectric.Shadows.shadowOf(main).peekNextStartedActivity() != null);
        return follow(main, PayDayDateActivity.class);
    }

    @Test
    public void dueLoanGetsOtcAndAtmCodes() {
        PayDayDateActivity date = openDate("0832000008", 14, 0);
        // A 14-day term not yet aged: 14 days left, and a due date 14 days from today.
        assertEquals("14", text(date, R.id.tv_time));
        assertEquals(LocalDate.now().plusDays(14).toString(), text(date, R.id.textView5));
        // 300000 borrowed over 14 days is due as RP316.200, the same amount the detail screen
        // repeats.
        assertEquals("RP316.200", text(date, R.id.textView3));
        date.findViewById(R.id.btn_confirm).performClick();
        PayDayDetailActivity detail = follow(date, PayDayDetailActivity.class);
        assertEquals("RP316.200", text(detail, R.id.tv_amount));
        await(() -> !text(detail, R.id.tv_paymentcode).isEmpty());
        assertTrue(text(detail, R.id.tv_date).startsWith("Expires at: "));

        // The ATM copy button stays hidden until the ATM code is asked for.
        assertFalse(detail.findViewById(R.id.tv_copy_ATM).isShown());
        detail.findViewById(R.id.rl_ATM).performClick();
        // The ATM code appears once fetched, and it starts with 9.
        await(() -> text(detail, R.id.tv_payment_atm_code).startsWith("9"));
        assertTrue(detail.findViewById(R.id.tv_copy_ATM).isShown());

        detail.findViewById(R.id.tv_copy).performClick();
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text(detail, R.id.tv_paymentcode), clip.getText().toString());
        // The copied code, with spaces removed, must be one the gateway accepts as a payment.
        assertTrue(gateway.pay(clip.getText().toString().replace(" ", "")));
    }

    @Test
    public void overdueLoanShowsDaysOverdue() {
        PayDayDateActivity date = openDate("0832000009", 7, 10);
        assertEquals("Days overdue", text(date, R.id.tv_title));
        assertEquals("3", text(date, R.id.tv_time));
        // Overdue days are drawn in the colour asserted here.
        assertEquals(0xFFFF503E, ((TextView) date.findViewById(R.id.tv_time)).getCurrentTextColor());
    }
}
