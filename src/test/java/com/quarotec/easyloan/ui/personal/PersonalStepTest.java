/*
 * Drives the personal-information screen reached after the identity and face steps. It checks the
 * picker values fillPersonal leaves behind, and checks that Continue sends exactly one person-info
 * submit and opens the job screen. It also checks how the button's enabled state follows the
 * fields and the email format. Both tests build their screen through the borrow → identity → face
 * chain inherited from ApplicationStepsTestCase, each with a different number.
 */
package com.quarotec.easyloan.ui.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.ui.identity.ApplicationStepsTestCase;
import com.quarotec.easyloan.ui.job.JobInfoActivity;
import com.quarotec.easyloan.weight.common.SingleLineView;

import org.junit.Test;

/** The PERSONINFO step, after identity and face. */
public class PersonalStepTest extends ApplicationStepsTestCase {

    @Test
    public void personalInfoIsSubmittedAndTheJobStepOpens() {
        PersonalActivity personal = face(identity(borrow("0811700021")));
        fillPersonal(personal, "somchai@example.com");
        assertFalse(text(personal, R.id.city_of_residence).isEmpty());
        assertEquals("1 - 3 years", text(personal, R.id.length_of_stay));
        assertEquals("Rented", text(personal, R.id.status_of_residence));
        assertEquals("Secondary school", text(personal, R.id.education));
        // The submit count is read before the tap, so the later assertion checks for exactly one
        // new call whatever the earlier steps sent.
        int submits = calls("qihoo.sdk.cust.personinfo.submit");

        personal.findViewById(R.id.btn_continue).performClick();
        await(personal::isFinishing);
        follow(personal, JobInfoActivity.class);
        assertEquals(submits + 1, calls("qihoo.sdk.cust.personinfo.submit"));
    }

    @Test
    public void continueWaitsForEveryFieldAndAValidEmail() {
        PersonalActivity personal = face(identity(borrow("0811700022")));
        assertFalse(personal.findViewById(R.id.btn_continue).isEnabled());
        fillPersonal(personal, "somchai.example.com");
        assertFalse(personal.findViewById(R.id.btn_continue).isEnabled());
        // performClick runs the click listener even on a disabled view, so the email check is
        // reached: it shows its error toast and the screen stays open.
        personal.findViewById(R.id.btn_continue).performClick();
        assertEquals("ข้อผิดพลาดของกล่องจดหมาย", toast());
        assertFalse(personal.isFinishing());

        SingleLineView email = personal.findViewById(R.id.email_address);
        email.getEditTextView().setText("somchai@example.com");
        // Correcting only the email enables the button, and clearing any single field, here the
        // address, disables it again, so the state is recomputed on every text change.
        assertTrue(personal.findViewById(R.id.btn_continue).isEnabled());
        ((SingleLineView) personal.findViewById(R.id.domicile_address)).getEditTextView().setText("");
        assertFalse(personal.findViewById(R.id.btn_continue).isEnabled());
    }
}
