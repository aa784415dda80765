/*
 * Runs an application up to the bank account screen and checks three things. A bank that binds at
 * once finishes the card step, the transaction password screen ignores an early continue, and
 * setting the password hands on to the contact step. Gateway call counts are read before and
 * after, so only the calls this test causes are compared.
 */
package com.quarotec.easyloan.ui.bank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.ui.contac.ContactInfoActivity;
import com.quarotec.easyloan.ui.identity.ApplicationStepsTestCase;
import com.quarotec.easyloan.ui.password.SetTranPwdActivity;

import org.json.JSONObject;
import org.junit.Test;

/** The CARD step (bank account, then the transaction password), after the job step. */
public class BankStepTest extends ApplicationStepsTestCase {

    @Test
    public void cardSubmittedPasswordSetAndTheContactStepOpens() throws Exception {
        BankAccountActivity bank = job(personal(face(identity(borrow("0811700051")))));
        // The account holder name is prefilled with the name from the OCR reply that borrow
        // registered.
        assertEquals(NAME, text(bank, R.id.edit_account));
        fillCard(bank, 1, "1234567890");
        await(bank::isFinishing);
        assertEquals("Kasikornbank", text(bank, R.id.bank_name));
        SetTranPwdActivity pwd = follow(bank, SetTranPwdActivity.class);
        int sets = calls("qihoo.sdk.user.password.set");
        // Continue tapped before anything is typed does nothing
        long t = SystemClock.uptimeMillis();
        // A real touch down then up, 50 ms apart, goes through the button's own touch handling, so
        // an ignored tap shows; performClick would call the listener even on a disabled view.
        pwd.findViewById(R.id.btn_continue).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        pwd.findViewById(R.id.btn_continue).dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        idleFor(100);
        assertFalse(pwd.isFinishing());

        ContactInfoActivity contacts = transactionPassword(pwd);
        assertEquals(sets + 1, calls("qihoo.sdk.user.password.set"));
        // the CONTACT step's segment asks for two contacts
        assertEquals(2, ((android.view.ViewGroup) contacts.findViewById(R.id.ll_contacts)).getChildCount());
        // The segment's code is handed on, and a segment without values opens the step too.
        assertEquals("CONTACT", new JSONObject(contacts.getIntent().getStringExtra("params")).getString("segmentCode"));
        // Called directly with a CONTACT segment that has no values, to check that the next screen
        // still starts.
        pwd.showCommitData("{\"nodeCode\":\"CONTACT\",\"segmentInfoList\":[{\"segmentCode\":\"CONTACT\"}]}");
        assertEquals(ContactInfoActivity.class.getName(), shadowOf(pwd).getNextStartedActivity().getComponent().getClassName());
    }
}
