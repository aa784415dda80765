/*
 * Drives the identity step that the home screen's borrow opens, with one phone number per test.
 * The first test photographs the card and checks the fields the OCR filled in. It then confirms
 * and expects the face step, with the NIK saved. The second test overwrites the citizen id with a
 * wrong value and expects a refusal before any dialog or commit. Both lean on the base class
 * helpers borrow, follow, photographCard and calls, and calls counts gateway methods by name.
 */
package com.quarotec.easyloan.ui.identity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.ui.certified.CertifiedActivity;

import java.io.File;

import org.junit.Test;

/** The IDENTITY step, reached from Main's borrow. */
public class IdentityStepTest extends ApplicationStepsTestCase {

    @Test
    public void cardPhotoIsReadByOcrConfirmedAndTheFaceStepOpens() {
        IdentityActivity identity = follow(borrow("0811700001"), IdentityActivity.class);
        String photo = photographCard(identity);
        // The card photo stays in the app's own storage and is gone once uploaded.
        assertTrue(photo, photo.startsWith(identity.getCacheDir().getAbsolutePath()));
        // The file is already missing when photographCard returns, so the upload and its deletion
        // have both finished by then.
        assertFalse(new File(photo).exists());
        assertEquals(NAME, text(identity, R.id.et_name));
        assertEquals("SINGLE", text(identity, R.id.marital_status_text));
        assertEquals("BUDDHISM", text(identity, R.id.religion_text));
        assertTrue(identity.findViewById(R.id.btn_continue).isEnabled());

        confirmVerification(identity);
        await(identity::isFinishing);
        follow(identity, CertifiedActivity.class);
        // The confirmed NIK is read back from SPUtils under ktp_number once the identity screen
        // has finished and handed on.
        assertEquals(NIK, SPUtils.getInstance().getString("ktp_number"));
    }

    @Test
    public void wrongCitizenIdIsRefusedBeforeTheDialog() {
        IdentityActivity identity = follow(borrow("0811700002"), IdentityActivity.class);
        photographCard(identity);
        // The commit count is taken before the click; an equal count afterwards shows that no item
        // commit went out for the refused id.
        int commits = calls("qihoo.sdk.appl.item.commit");
        ((EditText) identity.findViewById(R.id.et_nik)).setText("1101700203451");
        identity.findViewById(R.id.btn_continue).performClick();
        idleFor(100);

        assertEquals(identity.getString(R.string.id_card_num_eeror), toast());
        assertNull(identity.getSupportFragmentManager().findFragmentByTag("coutondown"));
        assertFalse(identity.isFinishing());
        assertEquals(commits, calls("qihoo.sdk.appl.item.commit"));
    }
}
