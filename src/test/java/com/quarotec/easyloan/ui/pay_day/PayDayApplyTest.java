/*
 * Follows an approved user from Main's borrow button through the apply form, its confirm dialog
 * and the transaction-password keypad to the progress screen. It also checks that an amount out of
 * range and a wrong password are refused. openApply does the shared part and returns the form only
 * once it is visible.
 */
package com.quarotec.easyloan.ui.pay_day;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.Arrays;

/** Loan apply (PayDayActivity) from Main's borrow button to the progress screen. */
public class PayDayApplyTest extends LoanTestCase {

    static PayDayActivity openApply(String mobile) {
        MainActivity main = approvedHome(mobile);
        main.findViewById(R.id.btn_borrow).performClick();
        PayDayActivity apply = follow(main, PayDayActivity.class);
        // The form is shown only after its data arrives, so tests wait for it before touching any
        // field.
        await(() -> apply.findViewById(R.id.ll_payday).getVisibility() == View.VISIBLE);
        return apply;
    }

    @Test
    public void approvedUserBorrowsAndSeesProgress() {
        PayDayActivity apply = openApply("0832000001");
        assertEquals("100000 - 1000000", ((EditText) apply.findViewById(R.id.et_amount)).getHint().toString());
        // The card shows only its last four digits, 7890 from CARD_NO.
        assertEquals("Bangkok Bank ****7890", text(apply, R.id.tv_bank_card));
        ((EditText) apply.findViewById(R.id.et_amount)).setText("500000");
        // The total follows the typed amount: 500000 gives Rp 523.500, with dots grouping
        // thousands.
        await(() -> text(apply, R.id.tv_Total_should_be_paid).equals("Rp 523.500"));
        apply.findViewById(R.id.rl_pay_use).performClick();
        // Position 1 of the purpose list is Education.
        pick(apply, 1);
        assertEquals("Education", text(apply, R.id.tv_pay_use));
        apply.findViewById(R.id.cb_check).performClick();
        apply.findViewById(R.id.btn_confirm).performClick();
        // Confirm opens a dialog, and its positive button leads to the password keypad.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        typePassword(TRAN_PWD);

        // The form finishes only after the password is accepted; the wrong-password test shows it
        // staying open.
        await(apply::isFinishing);
        PayDayProcessActivity process = follow(apply, PayDayProcessActivity.class);
        await(() -> text(process, R.id.tv_custName).equals(NAME));
        assertEquals("****7890[Bangkok Bank]", text(process, R.id.tv_card));
        // the stand-in pays out after some minutes, so the loan is still being paid out
        assertEquals(Arrays.asList("Rp 500.000 Pengajuan pinjaman disetujui",
                "Pengiriman dana akan dicairkan dalam kurun waktu satu hingga enam jam. Mohon perhatikan notifikasi SMS di ponsel anda",
                "Tanggal jatuh tempo " + LocalDate.now().plusDays(7) + " ,mohon dibayarkan tepat waktu"),
                rows(process.findViewById(R.id.recyclerview)));
    }

    @Test
    public void amountOutsideTheRangeAndWrongPasswordAreRefused() {
        PayDayActivity apply = openApply("0832000011");
        EditText amount = apply.findViewById(R.id.et_amount);
        // 50000 is below the lower bound of 100000, so confirm is refused with a toast.
        amount.setText("50000");
        apply.findViewById(R.id.btn_confirm).performClick();
        awaitToast("The loan amount must be between 100000 and 1000000");

        amount.setText("300000");
        apply.findViewById(R.id.rl_pay_use).performClick();
        pick(apply, 0);
        apply.findViewById(R.id.cb_check).performClick();
        apply.findViewById(R.id.btn_confirm).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        // One wrong try uses one of three attempts and leaves the form open.
        typePassword("000000");
        awaitToast("Wrong transaction password (1 of 3 attempts)");
        assertEquals(false, apply.isFinishing());
    }
}
