/*
 * Checks the face step: a liveness photo is uploaded once, the attempt count under the preference
 * key face_count goes to 1, and the personal step opens. A liveness result without a photo leads
 * to FaceErrorActivity. Once face_count is above CertifiedActivity.FACE_COUNT, the borrow button
 * starts nothing and shows a dialog instead.
 */
package com.quarotec.easyloan.ui.certified;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.blankj.utilcode.util.SPUtils;
import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.ui.face.megvii.LivenessActivity;
import com.quarotec.easyloan.ui.face_error.FaceErrorActivity;
import com.quarotec.easyloan.ui.identity.ApplicationStepsTestCase;
import com.quarotec.easyloan.ui.personal.PersonalActivity;
import com.quarotec.easyloan.ui.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** The FACE step, after the identity step. */
public class FaceStepTest extends ApplicationStepsTestCase {

    @Test
    public void livenessImagesAreUploadedAndThePersonalStepOpens() {
        CertifiedActivity certified = identity(borrow("0811700011"));
        int uploads = calls("qihoo.sdk.common.multifile.upload");
        PersonalActivity personal = face(certified);
        assertEquals(1, SPUtils.getInstance().getInt("face_count", 0));
        assertEquals(uploads + 1, calls("qihoo.sdk.common.multifile.upload"));
        assertNotNull(personal);
        // a start later the same day keeps the day's count
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(1, SPUtils.getInstance().getInt("face_count", 0));
    }

    @Test
    public void failedLivenessShowsFaceErrorAndUsedUpAttemptsStopTheCheck() {
        CertifiedActivity certified = identity(borrow("0811700012"));
        certified.findViewById(R.id.btn_borrow).performClick();
        ShadowActivity.IntentForResult started = shadowOf(certified).peekNextStartedActivityForResult();
        LivenessActivity liveness = follow(certified, LivenessActivity.class);
        // A null photo goes back as the capture's data extra, and the certified screen answers by
        // starting the error screen.
        takePhoto(liveness, null);
        returnResult(liveness, certified, started.intent);
        follow(certified, FaceErrorActivity.class);

        // One above the limit, so the check must refuse without counting again.
        SPUtils.getInstance().put("face_count", CertifiedActivity.FACE_COUNT + 1);
        // Empties Robolectric's queue of started activities so the null check below sees only what
        // the next tap starts.
        while (shadowOf(certified).getNextStartedActivity() != null) {
            // what the camera and the error screen started before
        }
        certified.findViewById(R.id.btn_borrow).performClick();
        idleFor(100);
        assertNull(shadowOf(certified).getNextStartedActivity());
        // The refusal is a dialog under the circleDialog tag.
        assertNotNull(certified.getSupportFragmentManager().findFragmentByTag("circleDialog"));
        assertEquals(CertifiedActivity.FACE_COUNT + 1, SPUtils.getInstance().getInt("face_count", 0));
    }
}
