/*
 * Finishes a full application at the contact step: two contacts are taken from the call log that
 * pickFromCallLog sets up, the form is submitted, and the gateway records the application as APR.
 * A 60 second review delay keeps the application in review, so Main, resumed as the user returns,
 * shows the under-review title.
 */
package com.quarotec.easyloan.ui.contac;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.ui.calllog.CallLogActivity;
import com.quarotec.easyloan.ui.identity.ApplicationStepsTestCase;
import com.quarotec.easyloan.ui.main.MainActivity;

import org.junit.Test;

/** The CONTACT step, the last one; numbers picked in CallLogActivity; the application at 100%. */
public class ContactStepTest extends ApplicationStepsTestCase {

    @Test
    public void contactsPickedFromTheCallLogCompleteTheApplication() {
        gateway.setReviewDelayMillis(60_000);
        try {
            ContactInfoActivity contacts = card(job(personal(face(identity(borrow("0811700071"))))));
            CallLogActivity log = pickFromCallLog(contacts, 0, 0);
            assertEquals(3, ((RecyclerView) log.findViewById(R.id.mRecycleView)).getAdapter().getItemCount());
            // The second contact row takes the second call-log row, so row 1 must show that
            // entry's number and name.
            pickFromCallLog(contacts, 1, 1);
            android.view.ViewGroup rows = contacts.findViewById(R.id.ll_contacts);
            assertEquals("0822222222", ((android.widget.TextView) rows.getChildAt(1).findViewById(R.id.et_contact_phone)).getText().toString());
            assertEquals("Niran", ((android.widget.TextView) rows.getChildAt(1).findViewById(R.id.et_contact_name)).getText().toString());

            contacts.findViewById(R.id.btn_continue).performClick();
            await(contacts::isFinishing);
            assertEquals("APR", gateway.applicationState("0811700071"));
            home.pause().resume();
            MainActivity main = home.get();
            await(() -> main.getString(R.string.ver_ing_title).equals(text(main, R.id.text_title)));
        } finally {
            // Back to no review delay for later tests, even on failure.
            gateway.setReviewDelayMillis(0);
        }
    }
}
