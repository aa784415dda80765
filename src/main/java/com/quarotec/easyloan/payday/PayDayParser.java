/*
 * Turns a loan-product JSON response into one PayDayevent and posts it on the default EventBus.
 * The event carries the last sub-product's fields, the crawl flag, a list of card PayDayevents
 * built from loanCards and, when present, a label-to-value map of loan purposes. Parsing is all or
 * nothing: a JSONException is only logged and no event is posted.
 */
package com.quarotec.easyloan.payday;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.quarotec.easyloan.event.PayDayevent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class PayDayParser {
    public static void parsePayDay(String str){
        try {
              // Malformed input fails here, before anything is built.
              JSONObject obj = new JSONObject(str);
              PayDayevent payDayevent = new PayDayevent() ;
                ArrayList<PayDayevent> cards = new ArrayList<>();
                JSONArray subProducts = obj.getJSONArray("subProducts");
                // getString throws for a missing key, so crawlFlag, subProducts and loanCards are
                // all required. Android's org.json converts a number to its string form, for
                // example 7 to "7".
                String crawlFlag = obj.getString("crawlFlag");
                int subLen = subProducts.length();

                String showAuthFlag="";
                String subProductCode="";
                String minLoanAmt="";
                String subProductVer="";
                String rpyType="";
                String dayRate="";
                String days="";
                String maxLoanAmt="";
                String creditOrg="";
                // Each pass overwrites the same variables, so with three sub-products only the
                // third one's values reach the event.
                for (int i = 0; i < subLen; i++) {
                    JSONObject subProductsObj = subProducts.optJSONObject(i);
                    showAuthFlag= subProductsObj.getString("showAuthFlag");
                    subProductCode = subProductsObj.getString("subProductCode");
                    minLoanAmt = subProductsObj.getString("minLoanAmt");
                    subProductVer = subProductsObj.getString("subProductVer");
                    rpyType = subProductsObj.getString("rpyType");
                    dayRate = subProductsObj.getString("dayRate");
                    days = subProductsObj.getString("days");
                    maxLoanAmt = subProductsObj.getString("maxLoanAmt");
                    creditOrg =  subProductsObj.getString("creditOrg");
                }
                // Read after the sub-product loop, so a bad sub-product stops the parse before any
                // card is examined.
                JSONArray loanCards = obj.getJSONArray("loanCards");

                int len = loanCards.length();

                for (int i = 0; i < len; i++) {
                    // Every loan card becomes its own PayDayevent holding only card fields, and
                    // all eight keys are required for each card.
                    PayDayevent data = new PayDayevent();
                    JSONObject loanCardsObj = loanCards.optJSONObject(i);
                    data.setBankCode(loanCardsObj.getString("bankCode"));
                    data.setLoanFlag(loanCardsObj.getString("loanFlag"));
                    data.setCardId(loanCardsObj.getString("cardId"));
                    data.setRefundFlag(loanCardsObj.getString("refundFlag"));
                    data.setBankName(loanCardsObj.getString("bankName"));
                    data.setMaskCardNo(loanCardsObj.getString("maskCardNo"));
                    data.setCustName(loanCardsObj.getString("custName"));
                    data.setCardNo(loanCardsObj.getString("cardNo"));
                    cards.add(data);
                }

                // The purpose list is optional, and read only when it is an array. Labels become
                // keys, so LinkedHashMap keeps response order and a duplicate label keeps its last
                // value.
                if (obj.optJSONArray("loanPurposeList") != null) {
                    Map<String,String> temp_loanPurpose = new LinkedHashMap<>();
                    JSONArray loanPurposeList = obj.optJSONArray("loanPurposeList");
                    int loanPurposeListlen=loanPurposeList.length();
                    for (int i = 0; i < loanPurposeListlen; i++) {
                        JSONObject loanPurposeListObj = loanPurposeList.optJSONObject(i);
                        temp_loanPurpose.put(loanPurposeListObj.optString("label"),loanPurposeListObj.optString("value"));
                    }
                    // Without the array, setLoanList is never called and that field is left unset
                    // here.
                    payDayevent.setLoanList(temp_loanPurpose);
            }
                // These take the values from the last loop pass above, or the empty strings when
                // subProducts is an empty array.
                payDayevent.setDayRate(dayRate);
                payDayevent.setDays(days);
                payDayevent.setMaxLoanAmt(maxLoanAmt);
                payDayevent.setRpyType(rpyType);
                payDayevent.setSubProductCode(subProductCode);
                payDayevent.setMinLoanAmt(minLoanAmt);
                payDayevent.setShowAuthFlag(showAuthFlag);
                payDayevent.setSubProductVer(subProductVer);
                payDayevent.setCreditOrg(creditOrg);
                payDayevent.setCrawlFlag(crawlFlag);
                // cards keeps the loanCards order and is empty when that array is empty.
                payDayevent.setList(cards);
            // Reached only when every required key parsed.
            EventBus.getDefault().post(payDayevent);
        } catch (JSONException e) {
            // Only JSONException is caught; the parse stops at the first bad key and all earlier
            // work is discarded.
            ThrowableExtension.printStackTrace(e);
        }
    }
}
