/*
 * Checks how PayDayParser.parsePayDay turns a single-quoted JSON reply into PayDayevent posts on
 * the default EventBus. The test object registers itself before each test and unregisters after
 * it, so its subscriber collects every event posted in between into posted. The assertions read
 * that list right after each parse call, so they rely on delivery having happened by the time
 * parsePayDay returns. The sub helper and CARD build reply fragments in which only the code, days
 * and maximum amount vary.
 */
package com.quarotec.easyloan.payday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quarotec.easyloan.event.PayDayevent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** PayDayParser: the product reply becomes one PayDayevent, or none when a required key is missing. */
@RunWith(RobolectricTestRunner.class)
public class PayDayParserTest {

    /**
     * Every PayDayevent delivered while registered, in arrival order; cleared by hand mid-test so
     * later checks count from zero.
     */
    private final List<PayDayevent> posted = new ArrayList<>();

    @Subscriber
    public void onPayDay(PayDayevent event) {
        posted.add(event);
    }

    @Before
    public void listen() {
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds one subProducts entry with only code, days and maxLoanAmt varying, e.g. sub("PD02",
     * "7,14", "900000").
     */
    static String sub(String code, String days, String max) {
        return "{'showAuthFlag':'N','subProductCode':'" + code + "','minLoanAmt':'100000','subProductVer':'1','rpyType':'LUMP',"
                + "'dayRate':'0.001','days':'" + days + "','maxLoanAmt':'" + max + "','creditOrg':'SELF'}";
    }

    static final String CARD = "{'bankCode':'BBL','loanFlag':'Y','cardId':'C1','refundFlag':'Y','bankName':'Bangkok Bank',"
            + "'maskCardNo':'****7890','custName':'Somchai','cardNo':'1234567890'}";

    @Test
    public void lastSubProductWinsAndMissingKeysPostNothing() {
        PayDayParser.parsePayDay("{'subProducts':[" + sub("PD01", "7", "500000") + "," + sub("PD02", "7,14", "900000") + "],"
                + "'crawlFlag':'N','loanCards':[" + CARD + "],"
                + "'loanPurposeList':[{'label':'Education','value':'EDU'},{'label':'Medical','value':'MED'}]}");
        // Two sub-products still give a single event, and it carries the second entry's fields.
        assertEquals(1, posted.size());
        PayDayevent event = posted.get(0);
        assertEquals("PD02", event.getSubProductCode());
        assertEquals("7,14", event.getDays());
        assertEquals("900000", event.getMaxLoanAmt());
        assertEquals("C1", event.getList().get(0).getCardId());
        // The purpose map's keys must come out in the same order as the reply's list.
        assertEquals(Arrays.asList("Education", "Medical"), new ArrayList<>(event.getLoanList().keySet()));

        posted.clear();
        // A reply without loanCards, then one without crawlFlag: neither may post anything.
        PayDayParser.parsePayDay("{'subProducts':[" + sub("PD01", "7", "500000") + "],'loanCards':[" + CARD + "]}");
        PayDayParser.parsePayDay("{'subProducts':[" + sub("PD01", "7", "500000") + "],'crawlFlag':'N'}");
        assertTrue(posted.isEmpty());

        // An empty or non-array purpose list still posts the product, without purposes.
        String product = "{'subProducts':[" + sub("PD01", "7", "500000") + "],'crawlFlag':'N','loanCards':[" + CARD + "],";
        PayDayParser.parsePayDay(product + "'loanPurposeList':[]}");
        PayDayParser.parsePayDay(product + "'loanPurposeList':null}");
        assertEquals(2, posted.size());
        // Index 1 is the event from the reply whose purpose list is null.
        assertEquals("PD01", posted.get(1).getSubProductCode());
    }
}
