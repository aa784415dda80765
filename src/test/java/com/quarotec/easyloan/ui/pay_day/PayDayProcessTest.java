/*
 * Checks the progress screen for a loan still being paid out: the customer and masked card, three
 * progress rows, a list sized to its rows, a screen opened for an unknown loan, and the way back
 * to Main. The payout delay is set on the gateway before the loan is made. So when Main opens the
 * loan is still pending, and borrow opens progress instead of the apply form.
 */
package com.quarotec.easyloan.ui.pay_day;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View.MeasureSpec;

import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.LocalDate;
import java.util.Arrays;

/** Loan progress: Main's borrow button while a loan is being paid out opens its progress rows. */
public class PayDayProcessTest extends LoanTestCase {

    @Test
    public void payingOutLoanShowsItsProgress() {
        String mobile = "0832000010";
        approved(mobile);
        // A payout delay of 60000 ms keeps the loan pending for the whole test.
        gateway.setPayoutDelayMillis(60000);
        // A 400000 loan over 14 days, so the third row expects a due date 14 days from today.
        gateway.lend(mobile, 400000, 14);
        MainActivity main = home();
        main.findViewById(R.id.btn_borrow).performClick();
        PayDayProcessActivity process = follow(main, PayDayProcessActivity.class);
        await(() -> text(process, R.id.tv_custName).equals(NAME));
        assertEquals("****7890[Bangkok Bank]", text(process, R.id.tv_card));
        assertEquals(Arrays.asList("Rp 400.000 Pengajuan pinjaman disetujui",
                "Pengiriman dana akan dicairkan dalam kurun waktu satu hingga enam jam. Mohon perhatikan notifikasi SMS di ponsel anda",
                "Tanggal jatuh tempo " + LocalDate.now().plusDays(14) + " ,mohon dibayarkan tepat waktu"),
                rows(process.findViewById(R.id.recyclerview)));
        // The list is as tall as its rows laid out at its width.
        RecyclerView list = process.findViewById(R.id.recyclerview);
        // Exact specs of 1080 by 4000 fix the list's width, so each row is measured at that width.
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(4000, MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        int rowsHeight = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            rowsHeight += list.getChildAt(i).getHeight();
        }
        // Passes only when the list's measured height equals the sum of its row heights.
        assertEquals(rowsHeight, list.getMeasuredHeight());

        // A reply without the loan's details still shows the screen, with no amount.
        Intent unknown = new Intent(main, PayDayProcessActivity.class).putExtra("loanReqNo", "R-unknown");
        // Opens the screen straight from an intent with a loan number the gateway does not know,
        // so loading the details ends in the BLPS3009 message.
        PayDayProcessActivity bare = Robolectric.buildActivity(PayDayProcessActivity.class, unknown).setup().get();
        awaitToast(bare.getString(R.string.BLPS3009));
        // Fed an empty reply, the screen still builds a single row.
        bare.showCommitData("{}");
        assertEquals(1, rows(bare.findViewById(R.id.recyclerview)).size());

        // Confirm leads back to Main.
        process.findViewById(R.id.btn_confirm).performClick();
        follow(process, MainActivity.class);
    }
}
