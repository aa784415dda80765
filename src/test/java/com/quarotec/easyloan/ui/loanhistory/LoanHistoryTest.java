/*
 * Checks the loan history list, opened from Mine or as a fresh activity, with loans that the
 * gateway lends, ages and delays for each user. loaded waits for rows, so this test and
 * LoanDetailsTest can click the list safely. The second test covers the empty view, a reply
 * without loans, three state labels and the screen that each kind of row opens.
 */
package com.quarotec.easyloan.ui.loanhistory;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.ui.loandetails.LoanDetailsActivity;
import com.quarotec.easyloan.ui.pay_day.LoanTestCase;
import com.quarotec.easyloan.ui.pay_day.PayDayProcessActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;
import java.util.Arrays;

/** Loan history: the list from Mine and where a row leads. */
public class LoanHistoryTest extends LoanTestCase {

    /**
     * Polls until the adapter holds at least one row, then returns the list; a user with no loans
     * keeps the await polling until it times out.
     */
    public static ListView loaded(LoanHistoryActivity history) {
        ListView list = history.findViewById(R.id.pull_list);
        await(() -> list.getAdapter().getCount() > 0);
        return list;
    }

    @Test
    public void listsTheLoanAndOpensItsDetails() {
        String mobile = "0832000004";
        approved(mobile);
        gateway.setPayoutDelayMillis(0);
        gateway.lend(mobile, 300000, 7);
        LoanHistoryActivity history = fromMine(home(), R.id.my_loans, LoanHistoryActivity.class);
        ListView list = loaded(history);
        assertEquals(Arrays.asList("Loan 300.000"), rows(list, R.id.tack_money));
        assertEquals(Arrays.asList(LocalDate.now().toString()), rows(list, R.id.tack_time));
        assertEquals(Arrays.asList("Unsettled"), rows(list, R.id.tack_state));
        list.performItemClick(null, 0, 0);
        follow(history, LoanDetailsActivity.class);
    }

    @Test
    public void emptyViewThenStateLabelsAndRouting() {
        String mobile = "0832000005";
        approved(mobile);
        LoanHistoryActivity empty = Robolectric.buildActivity(LoanHistoryActivity.class).setup().get();
        // With no loans the list itself is hidden and the separate empty view is shown in its
        // place.
        await(() -> empty.findViewById(R.id.pull_list).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.empty_view).getVisibility());
        // A reply without a loan list is no loans too.
        ((LoanHistoryPresenter) ReflectionHelpers.getField(empty, "presenter")).parseLoanHistory("{}");
        assertEquals(View.VISIBLE, empty.findViewById(R.id.empty_view).getVisibility());

        gateway.setPayoutDelayMillis(0);
        gateway.lend(mobile, 100000, 7);
        gateway.ageLoans(mobile, 10);
        gateway.lend(mobile, 200000, 7);
        // A 60-second payout delay keeps the third loan unpaid, so it lists as Applying while the
        // other two already paid out.
        gateway.setPayoutDelayMillis(60000);
        gateway.lend(mobile, 150000, 7);
        LoanHistoryActivity history = Robolectric.buildActivity(LoanHistoryActivity.class).setup().get();
        ListView list = loaded(history);
        // Rows come newest first: 150.000 applying, 200.000 unsettled, and the aged 100.000
        // overdue, the reverse of the order lent.
        assertEquals(Arrays.asList("Applying", "Unsettled", "Overdue"), rows(list, R.id.tack_state));
        list.performItemClick(null, 0, 0);
        PayDayProcessActivity process = follow(history, PayDayProcessActivity.class);
        await(() -> text(process, R.id.tv_custName).equals(NAME));
        // An applying row opens the process screen rather than the details, and its confirm closes
        // that screen at once.
        process.findViewById(R.id.btn_confirm).performClick();
        assertEquals(true, process.isFinishing());
        list.performItemClick(null, 1, 1);
        follow(history, LoanDetailsActivity.class);
        list.performItemClick(null, 2, 2);
        follow(history, LoanDetailsActivity.class);
    }
}
