/*
 * Drives a loan application through the app's real screens, one step per method, each taking the
 * screen the previous one returned: borrow, identity, face, personal, job, card and the
 * transaction password, ending on the contacts screen. Each step fills its form, waits until its
 * screen finishes, then follows the activity it started, so the calls must go in that order.
 * Activity results are handed back by hand with Robolectric shadows, and list choices go through
 * the circleDialog pick helper. Count-downs run on a TestScheduler swapped in for RxJava's
 * computation scheduler. The gateway and the home controller are static and shared by every test.
 */
package com.quarotec.easyloan.ui.identity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.CallLog;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.EditText;
import android.widget.TextView;

import com.quarotec.easyloan.AppTestCase;
import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.ui.dialog.VerificationDialog;
import com.quarotec.easyloan.ui.face.camer.CropActivity;
import com.quarotec.easyloan.ui.certified.CertifiedActivity;
import com.quarotec.easyloan.ui.face.megvii.LivenessActivity;
import com.quarotec.easyloan.ui.job.JobInfoActivity;
import com.quarotec.easyloan.ui.bank.BankAccountActivity;
import com.quarotec.easyloan.ui.calllog.CallLogActivity;
import com.quarotec.easyloan.ui.contac.ContactInfoActivity;
import com.quarotec.easyloan.ui.main.MainActivity;
import com.quarotec.easyloan.ui.map.MapsActivity;
import com.quarotec.easyloan.ui.password.SetTranPwdActivity;
import com.quarotec.easyloan.ui.personal.PersonalActivity;
import com.quarotec.easyloan.weight.keboard.KeyboardView;
import com.quarotec.easyloan.weight.common.SingleLineView;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.TimeUnit;


import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Walks a new application as a user does: Main → borrow → the step the gateway stand-in names,
 * each step through its own screen. Each method does one step and returns the screen it opened.
 */
public abstract class ApplicationStepsTestCase extends AppTestCase {

    /**
     * The ID number in the OCR reply; photographCard waits until the NIK field shows it.
     */
    public static final String NIK = "1101700203450";
    /**
     * The name in the OCR reply; the bank step expects it as the account holder name.
     */
    public static final String NAME = "Somchai Jaidee";

    /** The home screen of the last borrow, to pause and resume as the user leaves and comes back. */
    protected static ActivityController<MainActivity> home;

    /** Signs the number in, opens Main and taps borrow; returns Main (the step it opened is its next activity). */
    protected static MainActivity borrow(String mobile) {
        // Registered first, so the OCR reply is in place by the time the identity step uploads its
        // photo.
        gateway.registerOcr(null, Map.of("name", NAME, "idNumber", NIK, "maritalStatus", "SINGLE", "religion", "BUDDHISM", "gender", "M"));
        signIn(mobile);
        // Each borrow replaces home with the new controller.
        home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        // Reads Main's private applState by reflection and taps borrow only after it is set, so
        // the tap acts on the loaded application state.
        await(() -> ReflectionHelpers.getField(main, "applState") != null);
        main.findViewById(R.id.btn_borrow).performClick();
        // Only peeks, leaving the started intent queued for the step method's follow call.
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        return main;
    }

    public static String text(Activity activity, int id) {
        View v = activity.findViewById(id);
        // Any view other than a SingleLineView must be a TextView, or the cast throws.
        return v instanceof SingleLineView ? ((SingleLineView) v).getRightText() : ((TextView) v).getText().toString();
    }

    /** Waits until the activity has started one of the given class (a gateway reply may start it). */
    public static void awaitStarted(Activity from, Class<?> started) {
        await(() -> {
            Intent next = shadowOf(from).peekNextStartedActivity();
            // Peeking keeps the intent queued; an intent with no component, such as an implicit
            // view intent, never matches.
            return next != null && next.getComponent() != null && started.getName().equals(next.getComponent().getClassName());
        });
    }

    /** How many calls of the gateway method arrived so far. */
    public static int calls(String method) {
        // Counts the whole history of received methods, so callers take a count before acting and
        // compare against it afterwards.
        return (int) gateway.methodsReceived().stream().filter(method::equals).count();
    }

    /** Answers the activity's last startActivityForResult with a camera photo. */
    public static void takePhoto(Activity camera, Bitmap photo) {
        // Takes the next for-result start off the queue and requires it to be a camera capture.
        ShadowActivity.IntentForResult capture = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Intent result = new Intent();
        // The photo goes under data, the key a capture result uses for its bitmap; a null photo is
        // sent as it is.
        result.putExtra("data", photo);
        shadowOf(camera).receiveResult(capture.intent, Activity.RESULT_OK, result);
    }

    /** Hands the result the given (finished) activity set back to the one that started it. */
    public static void returnResult(Activity from, Activity to, Intent started) {
        // The result code and intent are what from set before finishing; started must be the
        // intent that to launched for result, so its request code goes back with them.
        shadowOf(to).receiveResult(started, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /** Takes the ID card photo through CropActivity; the upload and OCR fill the form. Returns the photo's path. */
    protected static String photographCard(IdentityActivity identity) {
        identity.findViewById(R.id.click_to_identify).performClick();
        // Peeked before follow so the crop intent, with its IMAGE_PATH extra, is still at hand for
        // returnResult and for the return value.
        ShadowActivity.IntentForResult crop = shadowOf(identity).peekNextStartedActivityForResult();
        CropActivity cropActivity = follow(identity, CropActivity.class);
        // A blank 1200 by 800 bitmap serves as the card photo.
        takePhoto(cropActivity, Bitmap.createBitmap(1200, 800, Bitmap.Config.ARGB_8888));
        returnResult(cropActivity, identity, crop.intent);
        idleFor(500);
        // Waits for the upload and OCR to put NIK in the form before the caller continues.
        await(() -> NIK.equals(text(identity, R.id.et_nik)));
        return crop.intent.getStringExtra("IMAGE_PATH");
    }

    /** Confirms the VerificationDialog once its count-down has run. */
    protected static void confirmVerification(IdentityActivity identity) {
        TestScheduler clock = new TestScheduler();
        // Set before the continue tap so the dialog's count-down is scheduled on clock and moves
        // only when the test advances it.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        try {
            identity.findViewById(R.id.btn_continue).performClick();
            idleFor(100);
            VerificationDialog dialog = (VerificationDialog) identity.getSupportFragmentManager().findFragmentByTag("coutondown");
            // The dialog must repeat the NIK shown in the form.
            assertEquals(text(identity, R.id.et_nik), ((TextView) dialog.getView().findViewById(R.id.nik)).getText().toString());
            // Runs what is due at time zero and starts the count-down; the confirm button stays
            // disabled until 10 seconds have passed.
            clock.triggerActions();
            idleFor(100);
            assertFalse(dialog.getView().findViewById(R.id.ll_confirmation).isEnabled());
            clock.advanceTimeBy(10, TimeUnit.SECONDS);
            idleFor(100);
            assertTrue(dialog.getView().findViewById(R.id.ll_confirmation).isEnabled());
            dialog.getView().findViewById(R.id.ll_confirmation).performClick();
        } finally {
            // Always restores RxJava's default handler, even when an assertion fails.
            RxJavaPlugins.setComputationSchedulerHandler(null);
        }
    }

    /** IDENTITY: photo, OCR, confirm; returns the face certification screen. */
    protected static CertifiedActivity identity(MainActivity main) {
        IdentityActivity identity = follow(main, IdentityActivity.class);
        photographCard(identity);
        confirmVerification(identity);
        await(identity::isFinishing);
        return follow(identity, CertifiedActivity.class);
    }

    /** FACE: liveness (its camera gives the face photo), upload, commit; returns the personal info screen. */
    protected static PersonalActivity face(CertifiedActivity certified) {
        certified.findViewById(R.id.btn_borrow).performClick();
        // Peeked before follow, so started still holds the intent and request code that the
        // liveness result must answer.
        ShadowActivity.IntentForResult started = shadowOf(certified).peekNextStartedActivityForResult();
        LivenessActivity liveness = follow(certified, LivenessActivity.class);
        // A 480 by 640 bitmap serves as the face photo; FaceStepTest's failure case passes null
        // here instead.
        takePhoto(liveness, Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888));
        returnResult(liveness, certified, started.intent);
        await(certified::isFinishing);
        return follow(certified, PersonalActivity.class);
    }

    /** Taps the row, then the option at position in the list dialog the gateway's options fill. */
    public static void pick(FragmentActivity activity, View row, int position) {
        // Remembered so the wait below accepts only a new circleDialog, not one left over from an
        // earlier pick.
        Fragment before = activity.getSupportFragmentManager().findFragmentByTag("circleDialog");
        row.performClick();
        await(() -> {
            Fragment f = activity.getSupportFragmentManager().findFragmentByTag("circleDialog");
            // The fragment's Dialog must exist before its window can be searched for the list.
            return f != null && f != before && ((DialogFragment) f).getDialog() != null;
        });
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("circleDialog");
        // Clicks the item with an id equal to its position, so position 1 picks the second option.
        find(dialog.getDialog().getWindow().getDecorView()).performItemClick(null, position, position);
        idleFor(100);
    }

    static ListView find(View root) {
        // Depth-first search that stops at the first ListView: a ListView root is returned without
        // looking inside it, and a leaf that is not a ListView gives null.
        for (int i = 0; root instanceof ViewGroup && !(root instanceof ListView) && i < ((ViewGroup) root).getChildCount(); i++) {
            ListView found = find(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return root instanceof ListView ? (ListView) root : null;
    }

    /** Fills the personal info form: city picker, address, the five option lists, email. */
    public static void fillPersonal(PersonalActivity personal, String email) {
        personal.findViewById(R.id.city_of_residence).performClick();
        // Confirms the city picker dialog without changing its selection.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        ((SingleLineView) personal.findViewById(R.id.domicile_address)).getEditTextView().setText("99 Sukhumvit Rd");
        // Each of the five rows gets its second option, index 1.
        for (int row : new int[]{R.id.length_of_stay, R.id.status_of_residence, R.id.num_families_member,
                R.id.number_of_children, R.id.education}) {
            pick(personal, personal.findViewById(row), 1);
        }
        ((SingleLineView) personal.findViewById(R.id.email_address)).getEditTextView().setText(email);
    }

    /** PERSONINFO: fills and submits the form; returns the job info screen. */
    protected static JobInfoActivity personal(PersonalActivity personal) {
        fillPersonal(personal, "somchai@example.com");
        personal.findViewById(R.id.btn_continue).performClick();
        await(personal::isFinishing);
        return follow(personal, JobInfoActivity.class);
    }

    /** Picks the company address on MapsActivity (the device location geocoded) and returns it to the job screen. */
    protected static MapsActivity companyAddress(JobInfoActivity job) {
        job.findViewById(R.id.company_address).performClick();
        // Peeked so the for-result intent is kept for returnResult after the map screen has been
        // used.
        ShadowActivity.IntentForResult started = shadowOf(job).peekNextStartedActivityForResult();
        MapsActivity maps = follow(job, MapsActivity.class);
        // Waits until the address field has been filled from the device location before tapping
        // use.
        await(() -> ((EditText) maps.findViewById(R.id.mTvAddress)).length() > 0);
        maps.findViewById(R.id.use).performClick();
        returnResult(maps, job, started.intent);
        return maps;
    }

    /** JOBINFO: an employee's job details; returns the bank account screen. */
    protected static BankAccountActivity job(JobInfoActivity job) {
        // Index 2, the third option, on each of the four lists.
        pick(job, job.findViewById(R.id.type_of_work), 2);
        pick(job, job.findViewById(R.id.industry), 2);
        pick(job, job.findViewById(R.id.salary), 2);
        pick(job, job.findViewById(R.id.duration_of_working), 2);
        ((SingleLineView) job.findViewById(R.id.company_name)).getEditTextView().setText("Siam Widgets");
        companyAddress(job);
        ((EditText) job.findViewById(R.id.call_area_code)).setText("02");
        ((EditText) job.findViewById(R.id.call_number)).setText("12345");
        job.findViewById(R.id.btn_continue).performClick();
        await(job::isFinishing);
        return follow(job, BankAccountActivity.class);
    }

    /** With the device's call log (three calls, latest first), picks its row for contact row index. */
    protected static CallLogActivity pickFromCallLog(ContactInfoActivity contacts, int index, int row) {
        RoboCursor calls = new RoboCursor();
        calls.setColumnNames(Arrays.asList(CallLog.Calls.CACHED_NAME, CallLog.Calls.NUMBER, CallLog.Calls.DATE));
        // Dates 3, 2 and 1 make the rows run latest first; the third row has an empty cached name.
        calls.setResults(new Object[][]{{"Mali", "0811111111", 3L}, {"Niran", "0822222222", 2L}, {"", "0833333333", 1L}});
        // Every query of CallLog.Calls.CONTENT_URI gets this cursor, which is set again on each
        // call of the helper.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(CallLog.Calls.CONTENT_URI, calls);
        ViewGroup rows = contacts.findViewById(R.id.ll_contacts);
        rows.getChildAt(index).findViewById(R.id.iv_call_log).performClick();
        ShadowActivity.IntentForResult started = shadowOf(contacts).peekNextStartedActivityForResult();
        CallLogActivity log = follow(contacts, CallLogActivity.class);
        RecyclerView list = log.findViewById(R.id.mRecycleView);
        // A RecyclerView has no rows until it is measured and laid out; at 1080 by 1920 its rows
        // get view holders, so findViewHolderForAdapterPosition(row) finds one.
        list.scrollToPosition(row);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        // Hands the picked entry back to the contacts screen for contact row index.
        returnResult(log, contacts, started.intent);
        return log;
    }

    /** Fills the bank account form: the bank at position in the gateway's list, the account number. */
    protected static void fillCard(BankAccountActivity bank, int position, String accountNo) {
        pick(bank, bank.findViewById(R.id.bank_name), position);
        ((EditText) bank.findViewById(R.id.tv_account_no)).setText(accountNo);
        // Submits without waiting: callers wait for the bank screen to finish or for
        // BindAccountActivity to start, since the bank's reply decides which happens.
        bank.findViewById(R.id.btn_continue).performClick();
    }

    /** Types the digits on the password keypad. */
    protected static void keyIn(SetTranPwdActivity pwd, String digits) {
        KeyboardView keyboard = pwd.findViewById(R.id.password_keyboard);
        for (char c : digits.toCharArray()) {
            // Finds the keypad position whose name entry equals the digit and clicks it, and a
            // character with no such key is skipped; for "135790", '1' clicks the position of the
            // key named 1.
            for (int p = 0; p < keyboard.getValueList().size(); p++) {
                if (String.valueOf(c).equals(keyboard.getValueList().get(p).get("name"))) {
                    keyboard.getGridView().performItemClick(null, p, p);
                    break;
                }
            }
        }
    }

    /** Sets the transaction password (twice) and continues; returns the contacts screen. */
    protected static ContactInfoActivity transactionPassword(SetTranPwdActivity pwd) {
        keyIn(pwd, "135790");
        keyIn(pwd, "135790");
        pwd.findViewById(R.id.btn_continue).performClick();
        await(pwd::isFinishing);
        return follow(pwd, ContactInfoActivity.class);
    }

    /** CARD: a bank that binds at once, then the transaction password; returns the contacts screen. */
    protected static ContactInfoActivity card(BankAccountActivity bank) {
        // Bank position 0 in the gateway's list; the bank screen must finish before the password
        // screen it started is followed.
        fillCard(bank, 0, "1234567890");
        await(bank::isFinishing);
        return transactionPassword(follow(bank, SetTranPwdActivity.class));
    }
}
