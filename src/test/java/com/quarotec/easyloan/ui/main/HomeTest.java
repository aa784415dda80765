/*
 * Runs MainActivity and MainPresenter against the gateway. The tests cover the summary for each
 * application state, banners, the message bell, the privacy dialog, update offers, borrow routing,
 * repay, supplements, session expiry and the logged-out pull. Every screen opened through open is
 * kept in opened and torn down after the test. The EventBus subscriber map is emptied before each
 * test, so no screen from an earlier test reacts to this test's events. Most waits search
 * gateway.methodsReceived from a recorded index onward, so only calls made after that point count.
 */
package com.quarotec.easyloan.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.quarotec.easyloan.AppTestCase;
import com.quarotec.easyloan.app.user.UserSession;
import com.quarotec.easyloan.entry.bean.BannerBean;
import com.quarotec.easyloan.entry.bean.CommitBean;
import com.quarotec.easyloan.payday.flow.FlowRouter;
import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.ui.certified.CertifiedActivity;
import com.quarotec.easyloan.ui.contac.ContactInfoActivity;
import com.quarotec.easyloan.ui.face.megvii.LivenessActivity;
import com.quarotec.easyloan.ui.identity.ApplicationStepsTestCase;
import com.quarotec.easyloan.ui.identity.IdentityActivity;
import com.quarotec.easyloan.ui.job.JobInfoActivity;
import com.quarotec.easyloan.ui.pay_day.PayDayActivity;
import com.quarotec.easyloan.ui.pay_day.PayDayDateActivity;
import com.quarotec.easyloan.ui.pay_day.PayDayProcessActivity;
import com.quarotec.easyloan.ui.personal.PersonalActivity;
import com.quarotec.easyloan.ui.splash.SplashActivity;
import com.quarotec.easyloan.ui.web.WebActivity;
import com.quarotec.easyloan.weight.pull.PullToRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.simple.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/** The home screen (MainActivity, MainPresenter) against the gateway stand-in. */
public class HomeTest extends AppTestCase {

    /**
     * Controllers created by open, kept so closeScreens can pause, stop and destroy each one after
     * the test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void privacyAgreed() {
        // Consent is stored first so that most tests open Main without the privacy dialog; the
        // privacy test turns it off again itself.
        SPUtils.getInstance().put("sp_key_user_privice", true);
        dropEarlierSubscribers();
    }

    /** Screens that earlier tests left open stay on the JVM-wide EventBus; they must not see this test's events. */
    public static void dropEarlierSubscribers() {
        try {
            // The subscriber map sits in a private field and is reached by reflection; a missing
            // field or refused access fails the test as an AssertionError.
            java.lang.reflect.Field subscribers = EventBus.class.getDeclaredField("subscribers");
            subscribers.setAccessible(true);
            ((java.util.Map<?, ?>) subscribers.get(EventBus.getDefault())).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
        // The review delay is reset because several tests lengthen it to hold an application in
        // review, and the gateway is shared between tests.
        gateway.setReviewDelayMillis(0);
    }

    private ActivityController<MainActivity> open() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        opened.add(c);
        // Idling the main looper runs the work that setup posted, before the test looks at the
        // screen.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return c;
    }

    /** Opens the home screen of a signed-in user and waits for its summary and message count. */
    private ActivityController<MainActivity> openSignedIn() {
        // The call count taken before opening marks where to search, so a countnew call from an
        // earlier screen cannot satisfy the wait.
        int before = gateway.methodsReceived().size();
        ActivityController<MainActivity> c = open();
        awaitCall(before, "qihoo.sdk.inform.mcmsg.countnew");
        return c;
    }

    private static void awaitCall(int from, String method) {
        // Only calls from index from onward are searched; the short idle afterwards lets the reply
        // reach the views before the caller asserts.
        await(() -> gateway.methodsReceived().subList(from, gateway.methodsReceived().size()).contains(method));
        idleFor(100);
    }

    /** Brings the screen back to the front; a logged-in resume queries the summary again. */
    private void reopen(ActivityController<MainActivity> c, String method) {
        int before = gateway.methodsReceived().size();
        // The count is recorded before pausing, so only the query issued by this resume ends the
        // wait.
        c.pause().resume();
        awaitCall(before, method);
    }

    private static Intent awaitStarted(Class<?> cls) {
        // A one-element array carries the match out of the lambda. Each poll takes the next
        // started intent, so intents for other classes are consumed and skipped.
        Intent[] found = new Intent[1];
        await(() -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (i != null && i.getComponent().getClassName().equals(cls.getName())) {
                found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static boolean shown(MainActivity main, int id) {
        return main.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void summaryShowsThePageOfTheApplicationState() {
        signIn("0812220001");
        ActivityController<MainActivity> c = openSignedIn();
        MainActivity main = c.get();
        assertTrue(shown(main, R.id.ll_borrow_now));
        // A new signed-in user without an application sees the borrow block and 2.000.000, the
        // same figure a signed-out home shows after expiry.
        assertEquals("2.000.000", text(main, R.id.main_money));

        // An hour-long review delay keeps the submitted application in review, so the next summary
        // shows the certified layout with the in-review title.
        gateway.setReviewDelayMillis(3600_000L);
        gateway.submitApplication("0812220001", "STUDENT", "S1");
        reopen(c, "qihoo.sdk.appl.summary.query");
        await(() -> shown(main, R.id.ll_certified));
        assertEquals(main.getString(R.string.ver_ing_title), text(main, R.id.text_title));
        assertFalse(shown(main, R.id.ll_borrow_now));

        // With the delay back at zero, the next summary query finds the review done, and for this
        // application it ends in failure.
        gateway.setReviewDelayMillis(0);
        reopen(c, "qihoo.sdk.appl.summary.query");
        await(() -> text(main, R.id.text_title).equals(main.getString(R.string.ver_fail_title)));
    }

    @Test
    public void bannersArePagedAndALinkOpensTheWebPage() {
        gateway.addBanner("Promo", "http://127.0.0.1:1/promo.png", "https://example.test/promo");
        MainActivity main = open().get();
        android.support.v4.view.ViewPager pager = ((com.quarotec.easyloan.weight.banner.BannerView)
                main.findViewById(R.id.banner)).getViewPager();
        await(() -> pager.getAdapter().getCount() > 0);

        View banner = main.findViewById(R.id.banner);
        // A down and an up at the same point, 50 ms apart, count as a tap on the current page,
        // which starts WebActivity with the banner as the bannerData parcelable.
        long t = SystemClock.uptimeMillis();
        banner.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        banner.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        BannerBean opened = awaitStarted(WebActivity.class).getParcelableExtra("bannerData");
        assertEquals("https://example.test/promo", opened.getNoticeLink());
    }

    @Test
    public void theBellShowsUnreadMessages() {
        signIn("0812220002");
        gateway.addMessage("0812220002", "Hello", "Welcome");
        MainActivity main = open().get();
        ImageView bell = main.findViewById(R.id.notifi);
        // The wait ends once the bell's drawable was created from icon_has_msg, the
        // unread-messages icon.
        await(() -> bell.getDrawable() != null
                && shadowOf(bell.getDrawable()).getCreatedFromResId() == R.mipmap.icon_has_msg);
    }

    @Test
    public void privacyDialogStaysUntilAgreedAndExitLeaves() {
        SPUtils.getInstance().put("sp_key_user_privice", false);
        MainActivity first = open().get();
        first.privacyDialog.getDialog().findViewById(R.id.btn_negative).performClick();
        assertTrue(first.isFinishing());
        assertFalse(SPUtils.getInstance().getBoolean("sp_key_user_privice", false));

        // Declining stored no consent, so a second Main shows the privacy dialog again.
        MainActivity second = open().get();
        assertTrue(second.privacyDialog.getDialog().isShowing());
        second.privacyDialog.getDialog().findViewById(R.id.btn_positive).performClick();
        assertTrue(SPUtils.getInstance().getBoolean("sp_key_user_privice", false));

        // Once consent is stored, a new Main leaves privacyDialog null instead of creating a
        // dialog that stays hidden.
        assertNull(open().get().privacyDialog);
    }

    @Test
    public void aNewerVersionFromTheStartOffersTheUpdate() {
        // 9.8.7 is published as not forced and shown; the finally block puts back 1.0.0 so that
        // later tests, which share the gateway, get no offer.
        gateway.publishVersion("9.8.7", "N", "Y", "Update ready", "Faster loans");
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // Splash stores the version info under update_info_json before it moves on, and the
            // one-second idle gives it time to start Main.
            await(() -> SPUtils.getInstance().getString("update_info_json").contains("9.8.7"));
            idleFor(1000);
            MainActivity main = follow(splash, MainActivity.class);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals("Update ready", ((TextView) dialog.findViewById(R.id.update_title)).getText().toString());
            dialog.findViewById(R.id.update_next).performClick();
            assertFalse(dialog.isShowing());
            // Next stamps update_third_skip_flag with the current time, which is the value the
            // skip rule in the update rules test reads.
            assertTrue(SPUtils.getInstance().getLong("update_third_skip_flag", 0L) > 0);
            main.finish();
        } finally {
            gateway.publishVersion("1.0.0", "N", "N", "", "");
        }
    }

    @Test
    public void borrowingStartsTheApplicationAtTheServersStep() {
        signIn("0812220003");
        MainActivity main = openSignedIn().get();
        main.findViewById(R.id.btn_borrow).performClick();
        // The commit_bean extra carries the node the server names for a new application, here
        // IDENTITY.
        CommitBean bean = awaitStarted(IdentityActivity.class).getParcelableExtra("commit_bean");
        assertEquals("IDENTITY", bean.getNodeCode());
        // Borrowing also moves the server's application state to APL as the identity node opens.
        assertEquals("APL", gateway.applicationState("0812220003"));
    }

    @Test
    public void approvedBorrowOpensTheLoanScreenWithTheCreditLine() {
        signIn("0812220004");
        gateway.approveUser("0812220004", "Somchai Dee", "1101700203451", "1234567890", "123456");
        MainActivity main = open().get();
        // The approved user's credit line replaces the default figure, so 1.000.000 shows that the
        // approved summary arrived.
        await(() -> text(main, R.id.main_money).equals("1.000.000"));
        main.findViewById(R.id.btn_borrow).performClick();
        Intent loan = awaitStarted(PayDayActivity.class);
        assertEquals("1000000", loan.getStringExtra("availableAmt"));
        assertTrue(loan.getStringExtra("contractNo").startsWith("CT"));
        assertTrue(loan.getStringExtra("applNo").startsWith("A"));

        // A summary without the credit line and the pay-out state: shown, and borrow opens nothing.
        new FlowRouter().handleQueryInfo("{\"applState\":\"APS\",\"isOverdue\":\"N\",\"availableAmt\":\"900000\"}");
        await(() -> text(main, R.id.main_money).equals("900.000"));
        main.findViewById(R.id.btn_borrow).performClick();
        idleFor(100);
        // A null next intent means the second click started nothing; awaitStarted already consumed
        // the loan screen's intent earlier.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void approvedBorrowShowsTheLockOrTheLoanUnderWay() {
        signIn("0812220005");
        gateway.approveUser("0812220005", "Somchai Dee", "1101700203452", "1234567891", "123456");
        // The lock runs 26 × 3600000 + 120000 ms, that is 26 hours and 2 minutes, and the message
        // shows the whole hours, 26.
        gateway.lockAccount("0812220005", 26 * 3600_000L + 120_000L);
        ActivityController<MainActivity> c = openSignedIn();
        MainActivity main = c.get();
        main.findViewById(R.id.btn_borrow).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString();
        assertTrue(message, message.contains("locaked") && message.contains(" 26 "));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        dialog.findViewById(R.id.btn_positive).performClick();
        assertFalse(dialog.isShowing());

        // A negative span lifts the lock. The loan is then lent with an hour-long payout delay, so
        // it stays under way and borrow reads application_process.
        gateway.lockAccount("0812220005", -1);
        gateway.setPayoutDelayMillis(3600_000L);
        gateway.lend("0812220005", 200000, 7);
        reopen(c, "qihoo.sdk.appl.summary.query");
        await(() -> text(main, R.id.btn_borrow).equals(main.getString(R.string.application_process)));
        main.findViewById(R.id.btn_borrow).performClick();
        Intent process = awaitStarted(PayDayProcessActivity.class);
        assertEquals(2, process.getIntExtra("type", 0));
    }

    @Test
    public void repayFromHomeOpensTheDueLoan() {
        signIn("0812220006");
        gateway.approveUser("0812220006", "Somchai Dee", "1101700203453", "1234567892", "123456");
        gateway.setPayoutDelayMillis(0);
        String loanNo = gateway.lend("0812220006", 200000, 7);
        MainActivity main = open().get();
        // repay_now is only clicked once enabled, which happens after the due loan has loaded into
        // the summary.
        await(() -> main.findViewById(R.id.repay_now).isEnabled());
        main.findViewById(R.id.repay_now).performClick();
        Intent repay = awaitStarted(PayDayDateActivity.class);
        assertEquals(loanNo, repay.getStringExtra("loanNo"));
        // Seven days before the due date, overdueDays is -7. The total adds 1400 interest plus
        // 4000, 2000 and 2000 in fees to 200000, giving 209400.
        assertEquals("-7", repay.getStringExtra("overdueDays"));
        // 200000 + interest 1400 + fees 2 % + 1 % + 1 %
        assertEquals("209400", repay.getStringExtra("totalSettleAmt"));
    }

    @Test
    public void supplementRunsTheAskedScreensThenCommitsWithTheLocation() {
        signIn("0812220007");
        // The review is held so that the application is still open when the supplement is
        // requested and when Main reads it.
        gateway.setReviewDelayMillis(3600_000L);
        String applNo = gateway.submitApplication("0812220007", "EMPLOYEE", "S3");
        gateway.requestSupplement("0812220007", "FACE");
        MainActivity main = open().get();
        await(() -> shown(main, R.id.ll_supplement));
        assertFalse(shown(main, R.id.ll_pone_number));
        main.findViewById(R.id.btn_borrow_supplement).performClick();
        Intent face = awaitStarted(CertifiedActivity.class);
        assertEquals(1, face.getIntExtra("type", 0));
        assertEquals(applNo, face.getStringExtra("applNo"));
        assertEquals("[FACE]", face.getStringArrayListExtra("nodeCodes").toString());

        // The face screen: liveness, upload, the node's commit, then the rest (none) is handed on.
        CertifiedActivity certified = Robolectric.buildActivity(CertifiedActivity.class, face).setup().get();
        certified.findViewById(R.id.btn_borrow).performClick();
        // The request intent is peeked before follow consumes it, so that returnResult can answer
        // exactly that request.
        Intent started = shadowOf(certified).peekNextStartedActivityForResult().intent;
        LivenessActivity liveness = follow(certified, LivenessActivity.class);
        ApplicationStepsTestCase.takePhoto(liveness, Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888));
        gateway.setReviewDelayMillis(0);
        int before = gateway.methodsReceived().size();
        ApplicationStepsTestCase.returnResult(liveness, certified, started);
        await(certified::isFinishing);
        // Analysis calls are filtered out; of what remains, the first two must be the upload and
        // then the FACE node's commit, in that order.
        assertEquals(List.of("qihoo.sdk.common.multifile.upload", "qihoo.sdk.appl.supplement.commit"),
                gateway.methodsReceived().subList(before, gateway.methodsReceived().size()).stream()
                        .filter(m -> !m.startsWith("qihoo.sdk.analysis")).limit(2).collect(Collectors.toList()));
        // idle() always returns false after a 200 ms idle, so this await polls until the amount
        // reads 1.500.000 or the wait times out.
        await(() -> idle() || text(main, R.id.main_money).equals("1.500.000"));
        // Two supplement commits follow the marker: the FACE node's own commit and Main's final
        // commit once no node is left.
        assertEquals(2, gateway.methodsReceived().subList(before, gateway.methodsReceived().size()).stream()
                .filter("qihoo.sdk.appl.supplement.commit"::equals).count());
        assertFalse(shown(main, R.id.ll_supplement));
    }

    @Test
    public void personalJobAndContactSupplementsAreHandedOnToTheFinalCommit() {
        signIn("0812220009");
        gateway.setReviewDelayMillis(3600_000L);
        gateway.submitApplication("0812220009", "EMPLOYEE", "S3");
        gateway.requestSupplement("0812220009", "PERSONINFO", "JOBINFO", "CONTACT");
        MainActivity main = open().get();
        await(() -> shown(main, R.id.ll_supplement));
        int before = gateway.methodsReceived().size();
        main.findViewById(R.id.btn_borrow_supplement).performClick();
        Intent intent = awaitStarted(PersonalActivity.class);
        // The type extras, 4 here and 5 on the job screen, are what Main and then PersonalActivity
        // set for these supplement screens.
        assertEquals(4, intent.getIntExtra("type", 0));
        PersonalActivity personal = Robolectric.buildActivity(PersonalActivity.class, intent).setup().get();
        ApplicationStepsTestCase.fillPersonal(personal, "somchai@example.com");
        personal.findViewById(R.id.btn_continue).performClick();
        await(personal::isFinishing);

        JobInfoActivity job = follow(personal, JobInfoActivity.class);
        assertEquals(5, job.getIntent().getIntExtra("type", 0));
        assertEquals("[JOBINFO, CONTACT]", job.getIntent().getStringArrayListExtra("nodeCodes").toString());
        ApplicationStepsTestCase.pick(job, job.findViewById(R.id.type_of_work), 0);   // not working now
        job.findViewById(R.id.btn_continue).performClick();
        await(job::isFinishing);

        ContactInfoActivity contacts = follow(job, ContactInfoActivity.class);
        ViewGroup rows = contacts.findViewById(R.id.ll_contacts);
        // A single contact row is offered, so one name and one phone number complete the contact
        // node.
        assertEquals(1, rows.getChildCount());
        ((EditText) rows.findViewById(R.id.et_contact_name)).setText("Mali");
        ((EditText) rows.findViewById(R.id.et_contact_phone)).setText("0811111111");
        gateway.setReviewDelayMillis(0);
        contacts.findViewById(R.id.btn_continue).performClick();
        await(contacts::isFinishing);
        // the last node hands on to Main's final commit; the review then reads the new job info
        await(() -> idle() || text(main, R.id.text_title).equals(main.getString(R.string.ver_fail_title)));
        // The filter keeps cust.* calls and supplement commits. In order they are the personal
        // info submit and its node commit, the job info commit and its node commit, the contact
        // node's commit, then Main's final commit.
        assertEquals(List.of("qihoo.sdk.cust.personinfo.submit", "qihoo.sdk.appl.supplement.commit",
                "qihoo.sdk.cust.jobinfo.commit", "qihoo.sdk.appl.supplement.commit", "qihoo.sdk.appl.supplement.commit",
                "qihoo.sdk.appl.supplement.commit"),
                gateway.methodsReceived().subList(before, gateway.methodsReceived().size()).stream()
                        .filter(m -> m.contains("supplement.commit") || m.startsWith("qihoo.sdk.cust.")).collect(Collectors.toList()));
        assertFalse(shown(main, R.id.ll_supplement));
    }

    @Test
    public void updateDialogFollowsVersionSkipAndForceRules() {
        MainPresenter presenter = (MainPresenter) open().get().presenter;
        // One day in milliseconds; the skip flag is set 3 and then 4 days back, one on each side
        // of the skip window.
        long day = 86_400_000L;
        assertNull(offer(presenter, "1.0.0", "N", "Y"));          // installed 1.0.0 is not older
        assertNull(offer(presenter, "1.0.1", "N", "N"));          // showFlag off
        SPUtils.getInstance().put("update_third_skip_flag", System.currentTimeMillis() - 3 * day);
        assertNull(offer(presenter, "1.0.1", "N", "Y"));          // skipped within 3 days
        SPUtils.getInstance().put("update_third_skip_flag", System.currentTimeMillis() - 4 * day);
        Dialog optional = offer(presenter, "1.0.1", "N", "Y");
        assertEquals(View.VISIBLE, optional.findViewById(R.id.update_next).getVisibility());
        optional.findViewById(R.id.update_close).performClick();
        // Closing stores the offered version as 101, the digits of 1.0.1 joined together.
        assertEquals(101, SPUtils.getInstance().getInt("update_current_version", 0));
        // After a close, even a newer optional version such as 1.0.2 is not offered again.
        assertNull(offer(presenter, "1.0.2", "N", "Y"));          // closed once: no more offers

        assertNull(offer(presenter, "1.0.1", "F", "Y"));          // the closed version itself
        SPUtils.getInstance().put("update_third_skip_flag", System.currentTimeMillis());
        // A forced offer ignores both the stored closed version 101 and a skip stamped just now.
        Dialog forced = offer(presenter, "1.0.2", "F", "Y");      // forced: after a close and a skip too
        assertEquals(View.GONE, forced.findViewById(R.id.update_next).getVisibility());
        assertEquals(View.GONE, forced.findViewById(R.id.update_close).getVisibility());
        forced.onBackPressed();
        assertTrue(forced.isShowing());
    }

    /** Stores the version info as the start does and runs the home screen's check; the dialog shown, or null. */
    private static Dialog offer(MainPresenter presenter, String version, String type, String showFlag) {
        // Only the version, upgrade type and show flag vary; the title is fixed at New, and the
        // content and download URL are empty.
        SPUtils.getInstance().put("update_info_json", "{\"versionNo\":\"" + version + "\",\"upgradeType\":\"" + type
                + "\",\"showFlag\":\"" + showFlag + "\",\"updateTitle\":\"New\",\"upgradeContent\":\"\",\"downloadUrl\":\"\"}");
        Dialog before = ShadowDialog.getLatestDialog();
        presenter.checkUpdate();
        Dialog after = ShadowDialog.getLatestDialog();
        // A dialog counts as offered only when it is newer than the latest one before the check
        // and is showing; an unchanged latest dialog gives null.
        return after != before && after.isShowing() ? after : null;
    }

    @Test
    public void anExpiredSessionSignsOutToTheDefaultHome() {
        signIn("0812220008");
        gateway.approveUser("0812220008", "Somchai Dee", "1101700203454", "1234567893", "123456");
        ActivityController<MainActivity> c = openSignedIn();
        MainActivity main = c.get();
        await(() -> text(main, R.id.main_money).equals("1.000.000"));

        // After expiry the next summary reply signs the user out. Main finishes and starts a fresh
        // MainActivity, and the old screen falls back to 2.000.000 with repay hidden.
        gateway.expireSessions("0812220008");
        reopen(c, "qihoo.sdk.appl.summary.query");
        await(() -> !UserSession.getInstance().isLoggedIn());
        awaitStarted(MainActivity.class);
        assertTrue(main.isFinishing());
        assertEquals("2.000.000", text(main, R.id.main_money));
        assertFalse(shown(main, R.id.repay_now));
    }

    @Test
    public void aLoggedOutPullAsksToLogIn() {
        // Logged out, the banner query is the call awaited to know that opening has finished.
        int opening = gateway.methodsReceived().size();
        MainActivity main = open().get();
        awaitCall(opening, "qihoo.sdk.appl.banner.query");
        View pull = main.findViewById(R.id.pull_refresh);
        int before = gateway.methodsReceived().size();
        long t = SystemClock.uptimeMillis();
        // The finger moves from y 10 to 1490 in 20-pixel steps, far enough to start a refresh,
        // which the second banner query shows.
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 30; y < 1500; y += 20) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 1500, MotionEvent.ACTION_UP, 100, 1500, 0));
        awaitCall(before, "qihoo.sdk.appl.banner.query");
        idleFor(1000);
        assertEquals(main.getString(R.string.refresh_the_failure), text(main, R.id.state_tv));
        assertEquals(main.getString(R.string.please_log_in), toastOnScreen());
        assertFalse(gateway.methodsReceived().subList(before, gateway.methodsReceived().size())
                .contains("qihoo.sdk.appl.summary.query"));

        // A short pull that a parent takes over (cancel) springs back as a release does, and the
        // spring-back's timer thread ends with it.
        PullToRefreshLayout layout = (PullToRefreshLayout) pull;
        t = SystemClock.uptimeMillis();
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        // The pull stops at y 190, so pullDistance grows, but the cancel arrives before any
        // release.
        for (int y = 30; y < 200; y += 20) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        assertTrue(layout.pullDistance > 0);
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_CANCEL, 100, 200, 0));
        await(() -> layout.pullDistance == 0);
        // Every JVM thread whose name starts with Timer- is checked, the default naming of
        // java.util.Timer, so a timer left running by any other code would also keep this waiting.
        await(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(th -> th.getName().startsWith("Timer-")));

        // A supplement list without its nodes leaves none open, so the final commit goes out.
        int asked = gateway.methodsReceived().size();
        ((MainPresenter) main.presenter).parseNodeInfo("{}");
        // idle() never returns true, so the await passes only once the final supplement commit
        // appears after the mark.
        await(() -> idle() || gateway.methodsReceived().subList(asked, gateway.methodsReceived().size())
                .contains("qihoo.sdk.appl.supplement.commit"));
    }

    /** The text of the toast window on screen, or null. */
    private static String toastOnScreen() {
        // Scans every window view for the one whose layout params title is Toast, then reads its
        // android.R.id.message text.
        for (View root : android.view.WindowManagerGlobal.getInstance().getWindowViews()) {
            if ("Toast".contentEquals(((android.view.WindowManager.LayoutParams) root.getLayoutParams()).getTitle())) {
                return ((TextView) root.findViewById(android.R.id.message)).getText().toString();
            }
        }
        return null;
    }

    private static boolean idle() {
        // Meant as the left side of an || in awaits: it idles the looper 200 ms per poll and
        // returns false, so only the right side ends the wait.
        idleFor(200);
        return false;
    }
}
