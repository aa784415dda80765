/*
 * Reaches the job-info step by chaining the base helpers borrow, identity, face and personal. It
 * then checks what the step commits and how the continue button follows the form. The first test
 * lets the job helper fill and submit the form, and expects exactly one jobinfo commit and the
 * bank screen. The second fills each row by hand to probe the office number rule and the
 * not-working choice that clears the job rows. It also probes the back confirmation dialog on this
 * screen and on the bank screen after it.
 */
package com.quarotec.easyloan.ui.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.ui.bank.BankAccountActivity;
import com.quarotec.easyloan.ui.identity.ApplicationStepsTestCase;
import com.quarotec.easyloan.ui.signin.Screens;
import com.quarotec.easyloan.weight.common.SingleLineView;

import org.junit.Test;

/** The JOBINFO step, after identity, face and personal info. */
public class JobStepTest extends ApplicationStepsTestCase {

    @Test
    public void employeeJobInfoIsCommittedAndTheCardStepOpens() {
        JobInfoActivity job = personal(face(identity(borrow("0811700031"))));
        int commits = calls("qihoo.sdk.cust.jobinfo.commit");
        // job(...) fills the form, continues and returns the bank screen, so the commit count has
        // to be read before calling it.
        BankAccountActivity bank = job(job);
        assertEquals("Employee", text(job, R.id.type_of_work));
        assertEquals("20,000 - 40,000", text(job, R.id.salary));
        assertFalse(text(job, R.id.company_address).isEmpty());
        assertEquals(commits + 1, calls("qihoo.sdk.cust.jobinfo.commit"));
        // the CARD step's segment names the account owner
        assertEquals(NAME, text(bank, R.id.edit_account));
    }

    @Test
    public void officeNumberRuleNotWorkingRuleAndBackConfirmation() {
        JobInfoActivity job = personal(face(identity(borrow("0811700032"))));
        assertFalse(job.findViewById(R.id.btn_continue).isEnabled());
        pick(job, job.findViewById(R.id.type_of_work), 2);
        // Each of these rows takes its first choice, so only the type of work pick decides the
        // branch tested below.
        for (int row : new int[]{R.id.industry, R.id.salary, R.id.duration_of_working}) {
            pick(job, job.findViewById(row), 0);
        }
        ((SingleLineView) job.findViewById(R.id.company_name)).getEditTextView().setText("Siam Widgets");
        companyAddress(job);
        ((EditText) job.findViewById(R.id.call_area_code)).setText("02");
        ((EditText) job.findViewById(R.id.call_number)).setText("123456");
        // With area code 02, a six-digit number keeps continue disabled and a five-digit one
        // enables it.
        assertFalse(job.findViewById(R.id.btn_continue).isEnabled());
        ((EditText) job.findViewById(R.id.call_number)).setText("12345");
        assertTrue(job.findViewById(R.id.btn_continue).isEnabled());

        // not working: the job fields are cleared and continue is open at once
        pick(job, job.findViewById(R.id.type_of_work), 0);
        // Empty strings rather than the earlier picks show that choosing not working cleared the
        // rows that were already filled.
        assertEquals("", text(job, R.id.company_address));
        assertEquals("", text(job, R.id.salary));
        assertTrue(job.findViewById(R.id.btn_continue).isEnabled());

        // back asks first: continue applying keeps the step, decline leaves (the card step too)
        job.findViewById(R.id.title_bar_back).performClick();
        idleFor(100);
        assertNotNull(job.getSupportFragmentManager().findFragmentByTag("circleDialog"));
        Screens.clickDialog(job, "สมัครต่อ");
        assertFalse(job.isFinishing());

        // Continue goes through straight after the dialog stays, since the not-working form needs
        // no further field before the bank step.
        job.findViewById(R.id.btn_continue).performClick();
        await(job::isFinishing);
        BankAccountActivity bank = follow(job, BankAccountActivity.class);
        bank.findViewById(R.id.title_bar_back).performClick();
        idleFor(100);
        Screens.clickDialog(bank, "ปฏิเสธ");
        assertTrue(bank.isFinishing());
    }
}
