/*
 * Covers a bank that confirms a new account later: submitting the card starts BindAccountActivity
 * above the still-open bank screen, and it polls the gateway's result call. The first test lets
 * the gateway confirm and expects the password step. The second sets a one-hour confirm delay and
 * moves an RxJava TestScheduler by hand to reach the timeout.
 */
package com.quarotec.easyloan.ui.bindbank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.ui.bank.BankAccountActivity;
import com.quarotec.easyloan.ui.identity.ApplicationStepsTestCase;
import com.quarotec.easyloan.ui.password.SetTranPwdActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import org.junit.Test;

/** BLPS2214: a bank that confirms the account later is polled by BindAccountActivity. */
public class BindAccountStepTest extends ApplicationStepsTestCase {

    /** Government Savings Bank, the gateway's bank that confirms later. */
    private static final int GSB = 5;

    @Test
    public void bankConfirmingLaterIsPolledUntilBoundThenPasswordIsSet() {
        BankAccountActivity bank = job(personal(face(identity(borrow("0811700061")))));
        fillCard(bank, GSB, "2234567890");
        awaitStarted(bank, BindAccountActivity.class);
        BindAccountActivity bind = follow(bank, BindAccountActivity.class);
        assertFalse(bank.isFinishing());
        await(bind::isFinishing);
        transactionPassword(follow(bind, SetTranPwdActivity.class));
        assertEquals("Government Savings Bank", text(bank, R.id.bank_name));
    }

    @Test
    public void bankThatNeverConfirmsShowsTheFailure() {
        BankAccountActivity bank = job(personal(face(identity(borrow("0811700062")))));
        TestScheduler clock = new TestScheduler();
        gateway.setBankConfirmMillis(TimeUnit.HOURS.toMillis(1));
        // Installed before the card is submitted, so computation-scheduler timers the bind screen
        // starts move only when clock is advanced.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        try {
            fillCard(bank, GSB, "3234567890");
            awaitStarted(bank, BindAccountActivity.class);
            BindAccountActivity bind = follow(bank, BindAccountActivity.class);
            int polls = calls("qihoo.sdk.cust.card.submit.result");
            // 194 seconds give seven more result polls while the loading view stays up; one more
            // second, 195 in all, brings the failure view and its message.
            clock.advanceTimeBy(194, TimeUnit.SECONDS);
            await(() -> calls("qihoo.sdk.cust.card.submit.result") == polls + 7);
            assertEquals(View.VISIBLE, bind.findViewById(R.id.loading_view).getVisibility());
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            idleFor(100);
            assertEquals(View.VISIBLE, bind.findViewById(R.id.bind_fail).getVisibility());
            assertEquals("Waktu tunggu telat lewat, silahkan ajukan kembali!", text(bind, R.id.errorMsg));
        } finally {
            // Restores the default scheduler and the gateway's 1000 ms confirm delay even if an
            // assertion fails, so later tests start from those settings.
            RxJavaPlugins.setComputationSchedulerHandler(null);
            gateway.setBankConfirmMillis(1000);
        }
    }
}
