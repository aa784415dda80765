/*
 * Opens the card list from Mine for an approved user, then adds a card through the list's add row.
 * It checks that the list grows while the add screen finishes. The list screen stays alive
 * underneath, so its rows are re-read after the add.
 */
package com.quarotec.easyloan.ui.banklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;

import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.ui.bank.BankAccountActivity;
import com.quarotec.easyloan.ui.pay_day.LoanTestCase;

import org.junit.Test;

import java.util.Arrays;

/** My bank cards: the list from Mine, and a card added through BankAccountActivity. */
public class MyBankListTest extends LoanTestCase {

    @Test
    public void listsCardsAndAddsOne() {
        MyBankListActivity list = fromMine(approvedHome("0832000002"), R.id.my_bank_account, MyBankListActivity.class);
        ListView cards = list.findViewById(R.id.bank_list);
        await(() -> rows(cards, R.id.bank_name).size() == 1);
        // Each row shows the bank name and the last four account digits, as **8901 for 2345678901
        // below.
        assertEquals(Arrays.asList("Bangkok Bank(**7890)"), rows(cards, R.id.bank_name));

        // Position 1, just after the one card, is the row that carries the add button.
        cards.getAdapter().getView(1, null, cards).findViewById(R.id.add_bank_card).performClick();
        BankAccountActivity add = follow(list, BankAccountActivity.class);
        add.findViewById(R.id.bank_name).performClick();
        await(() -> add.getSupportFragmentManager().getFragments().size() > 0);
        pick(add, 1);
        // a refused card: the server's message shows
        ((EditText) add.findViewById(R.id.tv_account_no)).setText(CARD_NO);
        add.findViewById(R.id.btn_continue).performClick();
        awaitToast("This account is already bound");
        ((EditText) add.findViewById(R.id.tv_account_no)).setText("2345678901");
        add.findViewById(R.id.btn_continue).performClick();
        await(() -> rows(cards, R.id.bank_name).size() == 2);
        assertEquals(Arrays.asList("Bangkok Bank(**7890)", "Kasikornbank(**8901)"), rows(cards, R.id.bank_name));
        idleFor(500);
        assertTrue(add.isFinishing());
    }
}
