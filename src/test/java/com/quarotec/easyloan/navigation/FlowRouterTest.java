/*
 * Drives FlowRouter directly from a bare activity and reads the intent it starts, or the EventBus
 * events it posts. The test object itself subscribes to QueryInfoEvent and Supplement. It
 * registers only in the tests that need events and unregisters in finally, so a failed assertion
 * cannot leave it on the default bus.
 */
package com.quarotec.easyloan.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.quarotec.easyloan.AppTestCase;
import com.quarotec.easyloan.entry.bean.CommitBean;
import com.quarotec.easyloan.event.QueryInfoEvent;
import com.quarotec.easyloan.event.Supplement;
import com.quarotec.easyloan.payday.flow.FlowRouter;
import com.quarotec.easyloan.ui.bank.BankAccountActivity;
import com.quarotec.easyloan.ui.certified.CertifiedActivity;
import com.quarotec.easyloan.ui.contac.ContactInfoActivity;
import com.quarotec.easyloan.ui.identity.IdentityActivity;
import com.quarotec.easyloan.ui.job.JobInfoActivity;
import com.quarotec.easyloan.ui.main.HomeTest;
import com.quarotec.easyloan.ui.personal.PersonalActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** FlowRouter's rules: which step screen a server reply opens, and when the home page is told. */
public class FlowRouterTest extends AppTestCase {

    /**
     * Every routing call starts from this activity, and getNextStartedActivity takes its intents
     * one at a time, oldest first.
     */
    private final Activity from = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Filled by the two subscriber methods while this object is registered.
     */
    private final List<Object> events = new ArrayList<>();

    @Subscriber
    public void onQueryInfo(QueryInfoEvent event) {
        events.add(event);
    }

    @Subscriber
    public void onSupplement(Supplement event) {
        events.add(event);
    }

    @Before
    public void freshBus() {
        HomeTest.dropEarlierSubscribers();
    }

    private Intent commit(String reply) {
        // Each call uses a new router and an empty Bundle; the result is null when the reply
        // starts no activity.
        new FlowRouter().routeCommitResponse(reply, from, new Bundle());
        return shadowOf(from).getNextStartedActivity();
    }

    private static CommitBean bean(Intent intent) {
        // Each step screen receives the parsed reply as a CommitBean parcelable under commit_bean.
        return intent.getParcelableExtra("commit_bean");
    }

    @Test
    public void commitReplyOpensTheStepOfItsNodeCode() {
        Class<?>[] screens = {CertifiedActivity.class, IdentityActivity.class, PersonalActivity.class, JobInfoActivity.class};
        String[] codes = {"FACE", "IDENTITY", "PERSONINFO", "JOBINFO"};
        // Each of the four node codes opens its own screen. The bean carries the node code and the
        // application number from the reply.
        for (int i = 0; i < codes.length; i++) {
            Intent next = commit("{\"nodeCode\":\"" + codes[i] + "\",\"applNo\":\"A7\",\"flowNo\":\"F7\",\"applProgress\":\"33%\"}");
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertEquals(codes[i], bean(next).getNodeCode());
            assertEquals("A7", bean(next).getApplNo());
        }

        // For CARD the customer name comes from the first entry of the first segmentValue array,
        // and the bank screen gets type commit_card.
        Intent card = commit("{\"nodeCode\":\"CARD\",\"segmentInfoList\":[{\"segmentValue\":"
                + "[{\"custName\":\"Somchai Dee\",\"segmentCode\":\"CARD\",\"segmentName\":\"Bank\"}]}]}");
        assertEquals(BankAccountActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("commit_card", card.getStringExtra("type"));
        assertEquals("Somchai Dee", bean(card).getCustName());

        // For CONTACT, segmentValue is an object rather than an array; its two limits and the
        // segment code land on the bean.
        Intent contact = commit("{\"nodeCode\":\"CONTACT\",\"segmentInfoList\":[{\"segmentCode\":\"CONTACT\","
                + "\"segmentValue\":{\"contactLimitNum\":\"2\",\"callRecordsLimitNum\":\"20\"}}]}");
        assertEquals(ContactInfoActivity.class.getName(), contact.getComponent().getClassName());
        assertEquals("2", bean(contact).getContactLimitNum());
        assertEquals("20", bean(contact).getCallRecordsLimitNum());
        assertEquals("CONTACT", bean(contact).getSegmentCode());

        // No screen opens at 100% progress, for a node code with no screen such as LOAN, or for an
        // empty reply.
        assertNull(commit("{\"nodeCode\":\"FACE\",\"applProgress\":\"100%\"}"));
        assertNull(commit("{\"nodeCode\":\"LOAN\",\"applProgress\":\"50%\"}"));
        assertNull(commit(""));
    }

    @Test
    public void supplementNodesOpenTheFirstScreenOrFinish() {
        EventBus.getDefault().register(this);
        try {
            // Only the first code's screen opens, with type 3 and the whole list passed on under
            // nodeCodes.
            new FlowRouter().routeByNodeCodes(from, new ArrayList<>(Arrays.asList("CONTACT", "FACE")), "A8");
            Intent next = shadowOf(from).getNextStartedActivity();
            assertEquals(ContactInfoActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(3, next.getIntExtra("type", 0));
            assertEquals("[CONTACT, FACE]", next.getStringArrayListExtra("nodeCodes").toString());

            // CARD alone starts nothing here, unlike in a commit reply.
            new FlowRouter().routeByNodeCodes(from, new ArrayList<>(Arrays.asList("CARD")), "A8");
            assertNull(shadowOf(from).getNextStartedActivity());

            // An empty list starts nothing and posts exactly one Supplement. The looper is idled
            // before counting so any posted delivery has run.
            new FlowRouter().routeByNodeCodes(from, new ArrayList<>(), "A8");
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, events.size());
            assertTrue(events.get(0) instanceof Supplement);
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void summaryIsPostedOnlyWithAnApplicationState() {
        EventBus.getDefault().register(this);
        try {
            FlowRouter router = new FlowRouter();
            // A reply without applState posts nothing even when other fields are present. Text
            // that is not JSON is dropped without throwing.
            router.handleQueryInfo("{\"accountLocked\":\"true\",\"availableAmt\":\"500000\"}");
            router.handleQueryInfo("not json");
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(0, events.size());

            // With applState present, the event carries the state, the amount as a string and
            // canImprove as a boolean.
            router.handleQueryInfo("{\"applState\":\"APR\",\"availableAmt\":\"500000\",\"canImprove\":true}");
            shadowOf(Looper.getMainLooper()).idle();
            QueryInfoEvent event = (QueryInfoEvent) events.get(0);
            assertEquals("APR", event.getApplState());
            assertEquals("500000", event.getAvailableAmt());
            assertTrue(event.getCanImprove());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
