/*
 * Seeds loans through the gateway for an approved user, opens the first row of loan history and
 * reads the details screen's right-hand texts. One test checks a fresh 7-day loan, then checks
 * that repay closes the history and opens the repayment date screen with the total. The other ages
 * a loan into overdue and feeds the activity and its observer partial replies directly. It then
 * settles the loan and checks that repay hides and the paid tag shows.
 */
package com.quarotec.easyloan.ui.loandetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.ui.loanhistory.LoanHistoryActivity;
import com.quarotec.easyloan.ui.loanhistory.LoanHistoryTest;
import com.quarotec.easyloan.ui.pay_day.LoanTestCase;
import com.quarotec.easyloan.ui.pay_day.PayDayDateActivity;
import com.quarotec.easyloan.weight.common.SingleLineView;

import io.reactivex.Observable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;

/** Loan details: the loan shown, and repay to the repayment date screen. */
public class LoanDetailsTest extends LoanTestCase {

    /**
     * Reads the right-hand text of a SingleLineView row; the cast fails for any id that is not
     * such a row.
     */
    static String right(LoanDetailsActivity details, int id) {
        return ((SingleLineView) details.findViewById(id)).getRightText();
    }

    /** Opens the details of the first loan in the history list. */
    static LoanDetailsActivity openFirst(LoanHistoryActivity history) {
        LoanHistoryTest.loaded(history).performItemClick(null, 0, 0);
        LoanDetailsActivity details = follow(history, LoanDetailsActivity.class);
        // The screen opens before its details arrive, so a non-empty loan amount is the sign that
        // the reply has been shown.
        await(() -> !right(details, R.id.loan_amount).isEmpty());
        return details;
    }

    @Test
    public void showsTheLoanAndRepays() {
        String mobile = "0832000006";
        approved(mobile);
        // A zero payout delay makes lend pay out at once, so the loan lists as unsettled rather
        // than applying.
        gateway.setPayoutDelayMillis(0);
        gateway.lend(mobile, 300000, 7);
        LoanHistoryActivity history = fromMine(home(), R.id.my_loans, LoanHistoryActivity.class);
        LoanDetailsActivity details = openFirst(history);
        assertEquals("Rp\t300.000", right(details, R.id.loan_amount));
        assertEquals("Bang****(****7890)", right(details, R.id.recipient_bank));
        // The interest works out as 0.1 % a day: 300000 × 0.001 × 7 = 2100, shown as Rp 2.100.
        assertEquals("Rp\t2.100", right(details, R.id.interest_rate));
        assertEquals("7 Hari", right(details, R.id.loan_period));
        assertEquals(LocalDate.now().plusDays(7).toString(), right(details, R.id.due_date));
        assertEquals(View.GONE, details.findViewById(R.id.pay_tag).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.over_date).getVisibility());

        details.findViewById(R.id.btn_repay).performClick();
        await(history::isFinishing);
        PayDayDateActivity date = follow(details, PayDayDateActivity.class);
        // 314.100 is 300.000 plus 2.100 interest plus 12.000, which is 4 % of the amount; the same
        // fee split gives the total in the home repay test.
        assertEquals("RP314.100", text(date, R.id.textView3));
    }

    @Test
    public void repayButtonOverdueRowAndPaidTagFollowTheState() {
        String mobile = "0832000007";
        approved(mobile);
        gateway.setPayoutDelayMillis(0);
        gateway.lend(mobile, 200000, 7);
        // Aging a 7-day loan by 10 days leaves it 3 days past due, the figure the overdue row
        // shows below.
        gateway.ageLoans(mobile, 10);
        LoanDetailsActivity overdue = openFirst(Robolectric.buildActivity(LoanHistoryActivity.class).setup().get());
        assertEquals(View.VISIBLE, overdue.findViewById(R.id.btn_repay).getVisibility());
        assertEquals(View.VISIBLE, overdue.findViewById(R.id.over_date).getVisibility());
        assertEquals("3 Hari", right(overdue, R.id.over_date));
        // Details without amounts show the rest; a repay reply without a loan shows an error.
        overdue.handleDetailJson("{\"bankName\":\"Bangkok Bank\",\"dbAcct\":\"7890\",\"term\":\"14\"}");
        assertEquals("14 Hari", right(overdue, R.id.loan_period));
        LoanDetailsPresenter presenter = ReflectionHelpers.getField(overdue, "presenter");
        // A reply flagged S with an empty loan list goes straight into the observer. The observer
        // is built with the activity's own presenter, read by reflection, so no gateway call is
        // involved.
        Observable.just("{\"flag\":\"S\",\"data\":{\"totalSettleAmt\":\"0\",\"loanList\":[]}}")
                .subscribe(new OverdueInfoObserver(presenter, overdue));
        awaitToast(overdue.getString(R.string.connection_abnormal));

        gateway.settleLoans(mobile);
        LoanDetailsActivity settled = openFirst(Robolectric.buildActivity(LoanHistoryActivity.class).setup().get());
        assertEquals(View.GONE, settled.findViewById(R.id.btn_repay).getVisibility());
        assertEquals(View.VISIBLE, settled.findViewById(R.id.pay_tag).getVisibility());
        assertTrue(right(settled, R.id.recipient_bank).endsWith("(****7890)"));
    }
}
