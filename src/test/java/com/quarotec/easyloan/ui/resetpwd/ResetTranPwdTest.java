/*
 * Follows the transaction-password reset from the password manager through the card list and the
 * card check to the keypad screen. Bad card details are refused with toasts, and the change
 * reaches the gateway only after the details match. fill types the card number, name, id number
 * and phone and taps Next. keypad converts a digit string into taps on the keypad grid.
 */
package com.quarotec.easyloan.ui.resetpwd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;
import android.widget.ListView;

import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.ui.mybank.MyBankActivity;
import com.quarotec.easyloan.ui.password.SetTranPwdActivity;
import com.quarotec.easyloan.ui.pay_day.LoanTestCase;
import com.quarotec.easyloan.ui.pwd_manager.PwdManagerActivity;
import com.quarotec.easyloan.weight.common.SingleLineView;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** Reset transaction password: Mine → password manager → card → card check → new password. */
public class ResetTranPwdTest extends LoanTestCase {

    static void fill(ResetTranPwdActivity reset, String card, String name, String id, String phone) {
        ((SingleLineView) reset.findViewById(R.id.enter_bank_card)).getEditTextView().setText(card);
        ((SingleLineView) reset.findViewById(R.id.name)).getEditTextView().setText(name);
        ((SingleLineView) reset.findViewById(R.id.ktp)).getEditTextView().setText(id);
        ((SingleLineView) reset.findViewById(R.id.phone)).getEditTextView().setText(phone);
        reset.findViewById(R.id.btn_next).performClick();
    }

    /**
     * Maps each digit to a grid position: '1' to '9' sit at positions 0 to 8 and '0' at 10, so
     * position 9 is never tapped. For example, '4' gives 3 and '0' gives 10. Non-digit characters
     * have no meaningful position here.
     */
    static void keypad(SetTranPwdActivity set, String digits) {
        GridView keys = ((com.quarotec.easyloan.weight.keboard.KeyboardView) set.findViewById(R.id.password_keyboard)).getGridView();
        for (char c : digits.toCharArray()) {
            int position = c == '0' ? 10 : c - '1';
            keys.performItemClick(null, position, position);
        }
    }

    @Test
    public void checksTheCardAndChangesThePassword() {
        String mobile = "0832000003";
        PwdManagerActivity manager = fromMine(approvedHome(mobile), R.id.password_manager, PwdManagerActivity.class);
        manager.findViewById(R.id.reset_tran_pwd).performClick();
        MyBankActivity cards = follow(manager, MyBankActivity.class);
        ListView list = cards.findViewById(R.id.bank_list);
        // The card list loads asynchronously, and this user is expected to hold exactly one card
        // before it is tapped.
        await(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        ResetTranPwdActivity reset = follow(cards, ResetTranPwdActivity.class);

        // An empty id number is refused with the incomplete-information toast before any match is
        // attempted.
        fill(reset, CARD_NO, NAME, "", mobile);
        awaitToast("Please complete the information");
        // A different name with otherwise correct details is refused by the card check.
        fill(reset, CARD_NO, "Somsak Jaidee", ID_NO, mobile);
        awaitToast("The details do not match the bank account");
        fill(reset, CARD_NO, NAME, ID_NO, mobile);
        await(reset::isFinishing);

        SetTranPwdActivity set = follow(reset, SetTranPwdActivity.class);
        // The same six digits are entered twice, the second entry confirming the first before
        // Continue is tapped.
        keypad(set, "246810");
        keypad(set, "246810");
        set.findViewById(R.id.btn_continue).performClick();
        await(set::isFinishing);
        assertTrue(gateway.methodsReceived().contains("qihoo.sdk.user.password.change"));

        // A later reply without cards empties the list on screen.
        ReflectionHelpers.callInstanceMethod(cards.presenter, "parseBankList", ClassParameter.from(String.class, "{}"));
        // The presenter's parse method is invoked directly through reflection, so no second
        // request is needed to see the list shrink to zero.
        assertEquals(0, list.getCount());
    }
}
