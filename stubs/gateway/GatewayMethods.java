/*
 * Stand-in for the app's gateway server (stubs/gateway): one handler per gateway method name the
 * app posts ("qihoo.sdk.*"). Each reads the request's bizContent, reads and writes GatewayStore,
 * and returns the reply's data object or throws Fail with a BLPS code.
 */
package gateway;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import gateway.GatewayStore.Application;
import gateway.GatewayStore.Card;
import gateway.GatewayStore.Loan;
import gateway.GatewayStore.Message;
import gateway.GatewayStore.Node;
import gateway.GatewayStore.SmsCode;
import gateway.GatewayStore.StoredFile;
import gateway.GatewayStore.User;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class GatewayMethods {

    /** A failed reply: {"flag":"F","code":code,"msg":msg[,"data":data]}. */
    static final class Fail extends RuntimeException {
        final String code;
        final JsonObject data;

        Fail(String code, String msg) {
            this(code, msg, null);
        }

        Fail(String code, String msg, JsonObject data) {
            super(msg);
            this.code = code;
            this.data = data;
        }
    }

    /** One request: the envelope, its parsed bizContent and the session's user, if any. */
    static final class Call {
        final JsonObject body;
        final JsonObject biz;
        final GatewayStore store;

        Call(JsonObject body, JsonObject biz, GatewayStore store) {
            this.body = body;
            this.biz = biz;
            this.store = store;
        }

        String biz(String key) {
            return GatewayStore.str(biz, key);
        }

        /** The session's user; BLPS0004 when the token is missing, unknown or revoked. */
        User user() {
            String mobile = store.sessions.get(GatewayStore.str(body, "token"));
            User u = mobile == null ? null : store.users.get(mobile);
            if (u == null) {
                throw new Fail("BLPS0004", "Session expired, please log in again");
            }
            store.refresh(u);
            return u;
        }
    }

    interface Handler {
        JsonObject handle(Call c);
    }

    final Map<String, Handler> handlers = new HashMap<>();

    GatewayMethods() {
        // start, version, logs, banners
        handlers.put("qihoo.sdk.appl.version.query", this::versionQuery);
        handlers.put("qihoo.sdk.analysis.log.collection", this::logCollection);
        handlers.put("qihoo.sdk.appl.banner.query", this::bannerQuery);
        // account
        handlers.put("qihoo.sdk.user.mobile.prequery", this::prequery);
        handlers.put("qihoo.sdk.user.mobile.login", this::login);
        handlers.put("qihoo.sdk.user.user.logout", this::logout);
        handlers.put("qihoo.sdk.user.password.set", this::passwordSet);
        handlers.put("qihoo.sdk.user.password.change", this::passwordChange);
        handlers.put("qihoo.sdk.user.login.password.reset", this::loginPasswordReset);
        handlers.put("qihoo.sdk.inform.sms.send", this::smsSend);
        // messages
        handlers.put("qihoo.sdk.inform.mcmsg.countnew", this::messageCount);
        handlers.put("qihoo.sdk.inform.mcmsg.query", this::messageQuery);
        handlers.put("qihoo.sdk.inform.mcmsg.update", this::messageUpdate);
        // application
        handlers.put("qihoo.sdk.common.data.option", this::options);
        handlers.put("qihoo.sdk.appl.summary.query", this::summary);
        handlers.put("qihoo.sdk.appl.item.commit", this::itemCommit);
        handlers.put("qihoo.sdk.appl.supplementlist.query", this::supplementList);
        handlers.put("qihoo.sdk.appl.supplement.commit", this::supplementCommit);
        handlers.put("qihoo.sdk.cust.personinfo.submit", this::personInfo);
        handlers.put("qihoo.sdk.cust.jobinfo.commit", this::jobInfo);
        handlers.put("qihoo.sdk.common.multifile.upload", this::upload);
        handlers.put("qihoo.sdk.user.ocrinfo.query", this::ocr);
        // cards
        handlers.put("qihoo.sdk.cust.card.submit", this::cardSubmit);
        handlers.put("qihoo.sdk.cust.card.submit.result", this::cardSubmitResult);
        handlers.put("qihoo.sdk.cust.card.cert", this::cardCert);
        handlers.put("qihoo.sdk.cust.card.query", this::cardQuery);
        handlers.put("qihoo.sdk.user.auth.verify", this::authVerify);
        // loans
        handlers.put("qihoo.sdk.appl.product.query", this::productQuery);
        handlers.put("qihoo.sdk.appl.loan.trial", this::loanTrial);
        handlers.put("qihoo.sdk.appl.loan.verify", this::loanVerify);
        handlers.put("qihoo.sdk.appl.loan.commit", this::loanCommit);
        handlers.put("qihoo.sdk.appl.loanstate.query", this::loanState);
        handlers.put("qihoo.sdk.appl.loanlist.query", this::loanList);
        handlers.put("qihoo.sdk.appl.loaninfo.query", this::loanInfo);
        handlers.put("qihoo.sdk.appl.overdueiou.query", this::overdueIou);
        handlers.put("qihoo.sdk.appl.repayment.paymentcode", this::paymentCode);
    }

    // ---------------------------------------------------------------- start, version, logs, banners

    private JsonObject versionQuery(Call c) {
        JsonObject data = new JsonObject();
        data.add("version", c.store.version.deepCopy());
        return data;
    }

    private JsonObject logCollection(Call c) {
        c.store.logEntries.add(c.biz.toString());
        return new JsonObject();
    }

    private JsonObject bannerQuery(Call c) {
        JsonArray list = new JsonArray();
        for (JsonObject b : c.store.banners) {
            list.add(b.deepCopy());
        }
        JsonObject data = new JsonObject();
        data.add("banner", list);
        return data;
    }

    // ---------------------------------------------------------------- account

    private JsonObject prequery(Call c) {
        String mobile = GatewayRules.canonicalMobile(c.biz("mobileNo"));
        if (mobile.isEmpty()) {
            throw new Fail("BLPS0002", "Mobile number is required");
        }
        JsonObject data = new JsonObject();
        data.addProperty("mobileNo", GatewayRules.displayMobile(mobile));
        data.addProperty("registerFlag", c.store.users.containsKey(mobile) ? "Y" : "N");
        return data;
    }

    /**
     * loginType ORIGIN checks the RSA-encrypted password against the stored one. Any other login
     * (FACE, or none from the home and mine screens) carries the sign-in service's access token for
     * the number; the number is registered on its first such login.
     */
    private JsonObject login(Call c) {
        String mobile = GatewayRules.canonicalMobile(c.biz("mobileNo"));
        if (mobile.isEmpty()) {
            throw new Fail("BLPS0002", "Mobile number is required");
        }
        User u = c.store.users.get(mobile);
        if ("ORIGIN".equals(c.biz("loginType"))) {
            if (u == null) {
                throw new Fail("BLPS1001", "Mobile number is not registered");
            }
            String pwd = GatewayKeys.decrypt(c.biz("password"));
            if (pwd == null) {
                throw new Fail("BLPS1006", "Password could not be read");
            }
            if (u.loginPwdHash == null || !u.loginPwdHash.equals(GatewayStore.hash(pwd))) {
                throw new Fail("BLPS1002", "Wrong mobile number or password");
            }
        } else {
            if (c.biz("accessToken").isEmpty()) {
                throw new Fail("BLPS1005", "Phone verification failed");
            }
            if (u == null) {
                u = c.store.createUser(mobile);
            }
        }
        u.geoInfo = c.biz("geoInfo");
        return loginData(c.store, u, c.store.openSession(u));
    }

    private static JsonObject loginData(GatewayStore store, User u, String token) {
        store.refresh(u);
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.addProperty("userNo", u.userNo);
        data.addProperty("custNo", u.custNo);
        data.addProperty("mobileNo", GatewayRules.displayMobile(u.mobile));
        data.addProperty("userName", GatewayRules.displayMobile(u.mobile));
        data.addProperty("custName", u.custName);
        data.addProperty("idType", u.idNo.isEmpty() ? "" : "1");
        data.addProperty("idNo", u.idNo);
        data.addProperty("sex", u.sex);
        data.addProperty("contractNo", u.appl == null ? "" : u.appl.contractNo);
        data.addProperty("networkCarrier", "");
        data.addProperty("channelSource", "CH_000");
        data.addProperty("partnerId", "");
        data.addProperty("registerTime", u.registerTime);
        data.addProperty("birthDay", "");
        return data;
    }

    private JsonObject logout(Call c) {
        c.user();
        c.store.sessions.remove(GatewayStore.str(c.body, "token"));
        return new JsonObject();
    }

    private static String decryptPassword(Call c) {
        String pwd = GatewayKeys.decrypt(c.biz("password"));
        if (pwd == null || pwd.isEmpty()) {
            throw new Fail("BLPS1006", "Password could not be read");
        }
        return pwd;
    }

    /**
     * pwdType L: a new number sets its login password, with the sign-in service's access token
     * (no session). Otherwise the signed-in user sets the transaction password.
     */
    private JsonObject passwordSet(Call c) {
        JsonObject data = new JsonObject();
        if ("L".equals(c.biz("pwdType"))) {
            String mobile = GatewayRules.canonicalMobile(c.biz("mobileNo"));
            if (mobile.isEmpty()) {
                throw new Fail("BLPS0002", "Mobile number is required");
            }
            if (c.biz("accessToken").isEmpty()) {
                throw new Fail("BLPS1005", "Phone verification failed");
            }
            User u = c.store.users.get(mobile);
            if (u != null && u.loginPwdHash != null) {
                throw new Fail("BLPS1003", "Mobile number is already registered");
            }
            String pwd = decryptPassword(c);
            if (u == null) {
                u = c.store.createUser(mobile);
            }
            u.loginPwdHash = GatewayStore.hash(pwd);
            data.addProperty("userNo", u.userNo);
            data.addProperty("mobileNo", GatewayRules.displayMobile(u.mobile));
            return data;
        }
        User u = c.user();
        u.tranPwdHash = GatewayStore.hash(decryptPassword(c));
        u.tranPwdErrors = 0;
        data.addProperty("pwdType", "T");
        return data;
    }

    /** Changes the transaction password with the verifyToken issued by user.auth.verify. */
    private JsonObject passwordChange(Call c) {
        User u = c.user();
        if (!u.verifyTokens.remove(c.biz("verifyToken"))) {
            throw new Fail("BLPS2302", "Verification expired, please verify your card again");
        }
        u.tranPwdHash = GatewayStore.hash(decryptPassword(c));
        u.tranPwdErrors = 0;
        u.lockedUntil = 0;
        JsonObject data = new JsonObject();
        data.addProperty("pwdType", "T");
        return data;
    }

    /**
     * Resets the login password, proven either by the SMS code sent to the number (smsCode with
     * its cdKey) or by the sign-in service's access token. All the user's sessions end.
     */
    private JsonObject loginPasswordReset(Call c) {
        String mobile = GatewayRules.canonicalMobile(c.biz("mobileNo"));
        User u = c.store.users.get(mobile);
        if (u == null) {
            throw new Fail("BLPS1001", "Mobile number is not registered");
        }
        if (!c.biz("smsCode").isEmpty() || !c.biz("cdKey").isEmpty()) {
            SmsCode sms = c.store.smsCodes.get(c.biz("cdKey"));
            if (sms == null || !sms.mobile.equals(mobile) || !sms.code.equals(c.biz("smsCode"))
                    || sms.expiresAt < System.currentTimeMillis()) {
                throw new Fail("BLPS1004", "Verification code is wrong or expired");
            }
            c.store.smsCodes.remove(c.biz("cdKey"));
        } else if (c.biz("accessToken").isEmpty()) {
            throw new Fail("BLPS1005", "Phone verification failed");
        }
        u.loginPwdHash = GatewayStore.hash(decryptPassword(c));
        c.store.closeSessions(u);
        JsonObject data = new JsonObject();
        data.addProperty("userNo", u.userNo);
        return data;
    }

    /** Sends (keeps) a six-digit code for a registered number; the reply names it by cdKey. */
    private JsonObject smsSend(Call c) {
        String mobile = GatewayRules.canonicalMobile(c.biz("mobileNo"));
        if (!c.store.users.containsKey(mobile)) {
            throw new Fail("BLPS1001", "Mobile number is not registered");
        }
        SmsCode sms = new SmsCode();
        sms.mobile = mobile;
        sms.code = c.store.digits(6);
        sms.expiresAt = System.currentTimeMillis() + GatewayRules.SMS_CODE_MILLIS;
        String cdKey = c.store.nextNo("CD");
        c.store.smsCodes.put(cdKey, sms);
        JsonObject data = new JsonObject();
        data.addProperty("cdKey", cdKey);
        return data;
    }

    // ---------------------------------------------------------------- messages

    private JsonObject messageCount(Call c) {
        int unread = 0;
        for (Message m : c.user().messages) {
            if (!m.read) {
                unread++;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("newMsgAmt", String.valueOf(unread));
        return data;
    }

    /** Newest first, pages of pageSize; msgCurrentSize is the page index (0, 1, ...). */
    private JsonObject messageQuery(Call c) {
        User u = c.user();
        int page = parseInt(c.biz("msgCurrentSize"), 0);
        int size = parseInt(c.biz("pageSize"), 10);
        List<Message> all = new ArrayList<>(u.messages);
        all.sort((a, b) -> Long.compare(b.date, a.date));
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        JsonArray list = new JsonArray();
        for (int i = page * size; i < all.size() && i < (page + 1) * size; i++) {
            Message m = all.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("mcMsgNo", m.no);
            o.addProperty("mcMsgType", "Message");
            o.addProperty("mcMsgTitle", m.title);
            o.addProperty("mcMsgContent", m.content);
            o.addProperty("mcMsgMsgDetail", m.content);
            o.addProperty("mcMsgLink", "");
            o.addProperty("dateGen", fmt.format(new Date(m.date)));
            o.addProperty("readState", m.read ? "READ" : "UNREAD");
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.addProperty("mcMsgSum", String.valueOf(all.size()));
        data.add("mcMsgList", list);
        return data;
    }

    private JsonObject messageUpdate(Call c) {
        User u = c.user();
        int updated = 0;
        JsonArray nos = c.biz.has("mcMsgNoList") ? asArray(c.biz.get("mcMsgNoList")) : new JsonArray();
        for (JsonElement e : nos) {
            for (Message m : u.messages) {
                if (e.isJsonPrimitive() && m.no.equals(e.getAsString())) {
                    m.read = true;
                    updated++;
                }
            }
        }
        if (updated == 0) {
            throw new Fail("BLPS4001", "Message not found");
        }
        JsonObject data = new JsonObject();
        data.addProperty("updateNum", String.valueOf(updated));
        return data;
    }

    // ---------------------------------------------------------------- application

    private JsonObject options(Call c) {
        String[][] options = GatewayRules.OPTIONS.get(c.biz("type"));
        if (options == null) {
            throw new Fail("BLPS0002", "Unknown option type");
        }
        JsonArray list = new JsonArray();
        for (String[] o : options) {
            JsonObject item = new JsonObject();
            item.addProperty("label", o[1]);
            item.addProperty("value", o[0]);
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("type", c.biz("type"));
        data.add("optionList", list);
        return data;
    }

    /** The home page's figures: the application's state and, once approved, the credit and loans. */
    private JsonObject summary(Call c) {
        User u = c.user();
        Application a = u.appl;
        JsonObject data = new JsonObject();
        data.addProperty("custNo", u.custNo);
        data.addProperty("applState", a == null ? "NON" : a.state);
        data.addProperty("applNo", a == null ? "" : a.applNo);
        data.addProperty("contractNo", a == null ? "" : a.contractNo);
        data.addProperty("supplementEnable", a != null && a.supplementOpen ? "Y" : "N");
        data.addProperty("isOnPassage", "N");
        data.addProperty("isRepayment", "N");
        data.addProperty("isOverdue", "N");
        data.addProperty("accountLocked", u.locked() ? "true" : "false");
        data.addProperty("unlockTime", u.locked() ? String.valueOf(u.lockedUntil) : "");
        data.addProperty("canImprove", false);
        data.addProperty("informMsg", "");
        if (a != null && "APS".equals(a.state)) {
            long used = 0;
            long overdueAmt = 0;
            long overdueDay = 0;
            for (Loan l : u.loans) {
                String s = l.state();
                if (!"FP".equals(s)) {
                    used += l.amount;
                }
                if ("APS".equals(s)) {
                    data.addProperty("isOnPassage", "Y");
                }
                if (l.outstanding()) {
                    data.addProperty("isRepayment", "Y");
                }
                if ("OD".equals(s)) {
                    data.addProperty("isOverdue", "Y");
                    overdueAmt += l.settleAmount();
                    overdueDay = Math.max(overdueDay, l.overdueDays());
                }
            }
            data.addProperty("quotaState", "NORMAL");
            data.addProperty("creditAmt", String.valueOf(a.creditAmt));
            data.addProperty("usedAmt", String.valueOf(used));
            data.addProperty("availableAmt", String.valueOf(Math.max(0, a.creditAmt - used)));
            data.addProperty("dayRate", GatewayRules.DAY_RATE);
            data.addProperty("minLoanAmt", String.valueOf(GatewayRules.MIN_LOAN_AMT));
            data.addProperty("overdueAmt", overdueAmt > 0 ? String.valueOf(overdueAmt) : "");
            data.addProperty("overdueDay", overdueDay > 0 ? String.valueOf(overdueDay) : "");
        }
        return data;
    }

    /**
     * Starts the user's application (on the first call, or again after a rejection), marks the
     * step named by nodeCode done with its segments, and answers the next open step - or
     * applProgress "100%" when none is left, which puts the application under review.
     */
    private JsonObject itemCommit(Call c) {
        User u = c.user();
        Application a = u.appl;
        if (a == null || "ARJ".equals(a.state)) {
            a = new Application();
            a.applNo = c.store.nextNo("A");
            a.flowNo = c.store.nextNo("F");
            for (int i = 0; i < GatewayRules.FLOW.size(); i++) {
                Node n = new Node();
                n.code = GatewayRules.FLOW.get(i);
                n.no = a.flowNo + "-" + (i + 1);
                a.nodes.add(n);
            }
            u.appl = a;
        } else if (!"APL".equals(a.state)) {
            throw new Fail("BLPS1203", "The application has already been submitted");
        }
        String nodeCode = c.biz("nodeCode");
        if (!nodeCode.isEmpty()) {
            Node n = a.node(nodeCode);
            if (n == null) {
                n = a.node(c.biz("nodeNo"));
            }
            if (n == null) {
                throw new Fail("BLPS1201", "This step is not part of the application");
            }
            JsonArray segments = segments(c.biz);
            applySegments(c.store, u, n.code, segments);
            n.segments = segments;
            n.done = true;
        }
        JsonObject data = new JsonObject();
        data.addProperty("custNo", u.custNo);
        data.addProperty("applNo", a.applNo);
        data.addProperty("flowNo", a.flowNo);
        Node next = a.nextOpen();
        if (next == null) {
            a.state = "APR";
            a.reviewSince = System.currentTimeMillis();
            data.addProperty("applProgress", "100%");
            return data;
        }
        data.addProperty("nodeCode", next.code);
        data.addProperty("nodeNo", next.no);
        data.addProperty("applProgress", a.progress());
        if ("CARD".equals(next.code)) {
            JsonObject value = new JsonObject();
            value.addProperty("custName", u.custName);
            value.addProperty("segmentCode", "CARD");
            value.addProperty("segmentName", GatewayRules.nodeName("CARD"));
            JsonArray values = new JsonArray();
            values.add(value);
            data.add("segmentInfoList", segmentList("CARD", values));
        } else if ("CONTACT".equals(next.code)) {
            JsonObject value = new JsonObject();
            value.addProperty("contactLimitNum", String.valueOf(GatewayRules.CONTACT_LIMIT));
            value.addProperty("callRecordsLimitNum", String.valueOf(GatewayRules.CALL_RECORDS_LIMIT));
            data.add("segmentInfoList", segmentList("CONTACT", value));
        }
        return data;
    }

    private static JsonArray segmentList(String code, JsonElement value) {
        JsonObject segment = new JsonObject();
        segment.addProperty("segmentCode", code);
        segment.addProperty("segmentName", GatewayRules.nodeName(code));
        segment.add("segmentValue", value);
        JsonArray list = new JsonArray();
        list.add(segment);
        return list;
    }

    /** The segments of a commit: segmentInfoList (steps) or segmentInfoMap (supplements). */
    private static JsonArray segments(JsonObject biz) {
        if (biz.has("segmentInfoList")) {
            return asArray(biz.get("segmentInfoList"));
        }
        if (biz.has("segmentInfoMap")) {
            return asArray(biz.get("segmentInfoMap"));
        }
        return new JsonArray();
    }

    /** The first segment's values as objects (segmentValue may be an array or one object). */
    private static List<JsonObject> segmentValues(JsonArray segments) {
        List<JsonObject> values = new ArrayList<>();
        if (segments.size() > 0 && segments.get(0).isJsonObject()) {
            JsonElement v = segments.get(0).getAsJsonObject().get("segmentValue");
            if (v != null) {
                JsonElement parsed = v.isJsonPrimitive() ? parse(v.getAsString()) : v;
                if (parsed.isJsonObject()) {
                    values.add(parsed.getAsJsonObject());
                } else if (parsed.isJsonArray()) {
                    for (JsonElement e : parsed.getAsJsonArray()) {
                        if (e.isJsonObject()) {
                            values.add(e.getAsJsonObject());
                        }
                    }
                }
            }
        }
        return values;
    }

    /** What a step needs before it counts as done, and what it stores on the user. */
    private void applySegments(GatewayStore store, User u, String code, JsonArray segments) {
        List<JsonObject> values = segmentValues(segments);
        switch (code) {
            case "IDENTITY": {
                JsonObject v = values.isEmpty() ? new JsonObject() : values.get(0);
                String name = GatewayStore.str(v, "custName").trim();
                String idNo = GatewayStore.str(v, "idNo").replaceAll("[^0-9]", "");
                if (name.isEmpty() || idNo.isEmpty()) {
                    throw new Fail("BLPS1202", "Name and ID number are required");
                }
                u.custName = name;
                u.idNo = idNo;
                break;
            }
            case "PERSONINFO":
                if (u.personInfo == null) {
                    throw new Fail("BLPS1202", "Personal information has not been submitted");
                }
                break;
            case "JOBINFO":
                if (u.jobInfo == null) {
                    throw new Fail("BLPS1202", "Job information has not been submitted");
                }
                break;
            case "CONTACT": {
                JsonArray contacts = new JsonArray();
                for (JsonObject v : values) {
                    if (!GatewayStore.str(v, "contactMobile").trim().isEmpty()) {
                        contacts.add(v);
                    }
                }
                // A supplement screen (no commit_bean tells it a count) shows and sends one contact.
                int limit = u.appl != null && u.appl.supplementOpen ? 1 : GatewayRules.CONTACT_LIMIT;
                if (contacts.size() < limit) {
                    throw new Fail("BLPS1202", "Please add " + limit + " contacts");
                }
                u.contacts = contacts;
                break;
            }
            case "CARD": {
                Card card = null;
                for (JsonObject v : values) {
                    Card found = u.cardByCert(GatewayStore.str(v, "certNo"));
                    if (found != null && !"WAITING".equals(found.state)) {
                        card = found;
                    }
                }
                if (card == null) {
                    throw new Fail("BLPS1202", "The bank account has not been submitted");
                }
                card.state = "BOUND";
                for (Card other : u.cards) {
                    other.loanCard = other == card;
                }
                break;
            }
            case "FACE":
                for (JsonObject v : values) {
                    JsonElement codes = v.get("fileNameCodes");
                    if (codes != null && codes.isJsonObject()) {
                        for (Map.Entry<String, JsonElement> e : codes.getAsJsonObject().entrySet()) {
                            StoredFile f = store.files.get(e.getValue().getAsString());
                            if (f == null || !f.owner.equals(u.mobile)) {
                                throw new Fail("BLPS1202", "Face images have not been uploaded");
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    private JsonObject supplementList(Call c) {
        User u = c.user();
        Application a = applicationOf(u, c.biz("applNo"));
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Boolean> e : a.supplement.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("nodeCode", e.getKey());
            o.addProperty("nodeName", GatewayRules.nodeName(e.getKey()));
            o.addProperty("nodeEndFlag", e.getValue() ? "Y" : "N");
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.addProperty("applNo", a.applNo);
        data.add("nodeInfoList", list);
        return data;
    }

    /**
     * commitApvFlag "N": one supplement node's data (stored like the step's). "Y": the supplement
     * is finished - every asked node must be done - and the application goes back to review.
     */
    private JsonObject supplementCommit(Call c) {
        User u = c.user();
        Application a = applicationOf(u, c.biz("applNo"));
        if (!a.supplementOpen) {
            throw new Fail("BLPS1205", "No supplement is requested for this application");
        }
        JsonObject data = new JsonObject();
        data.addProperty("applNo", a.applNo);
        if ("Y".equals(c.biz("commitApvFlag"))) {
            if (a.supplement.containsValue(false)) {
                throw new Fail("BLPS1205", "Please complete every requested item first");
            }
            a.supplementOpen = false;
            a.supplement.clear();
            a.reviewSince = System.currentTimeMillis();
            data.addProperty("applState", a.state);
            return data;
        }
        String code = c.biz("nodeCode");
        if (!a.supplement.containsKey(code)) {
            throw new Fail("BLPS1201", "This item is not requested");
        }
        JsonArray segments = segments(c.biz);
        applySegments(c.store, u, code, segments);
        Node n = a.node(code);
        if (n != null) {
            n.segments = segments;
        }
        a.supplement.put(code, true);
        data.addProperty("nodeCode", code);
        return data;
    }

    private static Application applicationOf(User u, String applNo) {
        Application a = u.appl;
        if (a == null || (!applNo.isEmpty() && !applNo.equals(a.applNo))) {
            throw new Fail("BLPS1201", "Application not found");
        }
        return a;
    }

    private JsonObject personInfo(Call c) {
        User u = c.user();
        for (String key : new String[]{"residenceCity", "address", "email"}) {
            if (c.biz(key).trim().isEmpty()) {
                throw new Fail("BLPS0002", "Please complete the information");
            }
        }
        u.personInfo = c.biz.deepCopy();
        JsonObject data = new JsonObject();
        data.addProperty("custNo", u.custNo);
        return data;
    }

    /** A working applicant must name the salary band and company; the not-working ones need not. */
    private JsonObject jobInfo(Call c) {
        User u = c.user();
        String typeWork = c.biz("typeWork");
        if (typeWork.isEmpty()) {
            throw new Fail("BLPS0002", "Please complete the information");
        }
        if (!GatewayRules.NOT_WORKING.contains(typeWork)
                && (c.biz("salary").isEmpty() || c.biz("companyName").trim().isEmpty())) {
            throw new Fail("BLPS0002", "Please complete the information");
        }
        u.jobInfo = c.biz.deepCopy();
        JsonObject data = new JsonObject();
        data.addProperty("custNo", u.custNo);
        return data;
    }

    /** Stores each file named in fileKeys and answers a file code per key (fileNameCodes). */
    private JsonObject upload(Call c) {
        User u = c.user();
        JsonArray keys = c.biz.has("fileKeys") ? asArray(c.biz.get("fileKeys")) : new JsonArray();
        if (keys.size() == 0) {
            throw new Fail("BLPS0002", "No file was uploaded");
        }
        JsonObject codes = new JsonObject();
        for (JsonElement k : keys) {
            String key = k.getAsString();
            String content = c.biz(key);
            if (content.isEmpty()) {
                throw new Fail("BLPS0002", "File " + key + " is empty");
            }
            StoredFile f = new StoredFile();
            f.owner = u.mobile;
            f.key = key;
            f.content = content;
            String code = c.store.nextNo("FILE");
            c.store.files.put(code, f);
            codes.addProperty(key, code);
        }
        JsonObject data = new JsonObject();
        data.addProperty("bizType", c.biz("bizType"));
        data.add("fileNameCodes", codes);
        return data;
    }

    /**
     * Reads the identity off an uploaded card image: the identity registered for exactly that
     * image, else the one registered for any image; none registered means nothing recognised.
     */
    private JsonObject ocr(Call c) {
        User u = c.user();
        StoredFile f = c.store.files.get(c.biz("ocrImage"));
        if (f == null || !f.owner.equals(u.mobile)) {
            throw new Fail("BLPS1101", "The ID card image was not found, please take it again");
        }
        Map<String, String> fields = c.store.ocrIdentities.get(f.content);
        if (fields == null) {
            fields = c.store.ocrIdentities.get("");
        }
        if (fields == null) {
            throw new Fail("BLPS1101", "No ID card was recognised, please take it again");
        }
        JsonObject data = new JsonObject();
        for (String key : new String[]{"name", "idNumber", "gender", "maritalStatus", "religion", "province", "city"}) {
            data.addProperty(key, fields.getOrDefault(key, ""));
        }
        if (!fields.getOrDefault("gender", "").isEmpty()) {
            u.sex = fields.get("gender");
        }
        return data;
    }

    // ---------------------------------------------------------------- cards

    /**
     * bindType 1 submits a new card (answered with certNo/cdKey for the cert or the CARD step;
     * banks in ASYNC_BANKS answer BLPS2214 with a requestNo and confirm later). bindType 2 checks
     * the details of a bound card before a transaction password reset.
     */
    private JsonObject cardSubmit(Call c) {
        User u = c.user();
        String cardNo = c.biz("cardNo").replaceAll("[^0-9]", "");
        String name = c.biz("name").trim();
        JsonObject data = new JsonObject();
        if ("2".equals(c.biz("bindType"))) {
            Card card = u.card(c.biz("cardId"));
            if (card == null || !"BOUND".equals(card.state) || !card.cardNo.equals(cardNo)
                    || !u.idNo.equals(c.biz("idNo").replaceAll("[^0-9]", ""))
                    || !name.equalsIgnoreCase(card.name)
                    || !u.mobile.equals(GatewayRules.canonicalMobile(c.biz("mobileNo")))) {
                throw new Fail("BLPS2204", "The details do not match the bank account");
            }
            String certNo = c.store.nextNo("CERT");
            String cdKey = c.store.nextNo("CD");
            u.authChecks.put(certNo, cdKey);
            u.authCards.put(certNo, card.cardId);
            data.addProperty("certNo", certNo);
            data.addProperty("cdKey", cdKey);
            data.addProperty("smsChannel", "NONE");
            return data;
        }
        String bankName = GatewayRules.bankName(c.biz("bankCode"));
        if (bankName == null) {
            throw new Fail("BLPS2201", "This bank is not supported");
        }
        if (cardNo.length() < 10 || cardNo.length() > 19) {
            throw new Fail("BLPS2202", "Invalid account number");
        }
        if (name.isEmpty() || (!u.custName.isEmpty() && !name.equalsIgnoreCase(u.custName))) {
            throw new Fail("BLPS2215", "The account name does not match the applicant");
        }
        for (Card other : u.cards) {
            if (other.cardNo.equals(cardNo) && "BOUND".equals(other.state)) {
                throw new Fail("BLPS2203", "This account is already bound");
            }
        }
        u.cards.removeIf(other -> other.cardNo.equals(cardNo));
        Card card = new Card();
        card.cardId = c.store.nextNo("CARD");
        card.certNo = c.store.nextNo("CERT");
        card.cdKey = c.store.nextNo("CD");
        card.bankCode = c.biz("bankCode");
        card.bankName = bankName;
        card.cardNo = cardNo;
        card.name = name;
        card.state = "PENDING";
        u.cards.add(card);
        if (GatewayRules.ASYNC_BANKS.contains(card.bankCode)) {
            card.state = "WAITING";
            card.requestNo = c.store.nextNo("REQ");
            card.bindableAt = System.currentTimeMillis() + c.store.bankConfirmMillis;
            JsonObject wait = new JsonObject();
            wait.addProperty("requestNo", card.requestNo);
            throw new Fail("BLPS2214", "The bank is confirming the account", wait);
        }
        return cardReply(card, u);
    }

    private static JsonObject cardReply(Card card, User u) {
        JsonObject data = new JsonObject();
        data.addProperty("certNo", card.certNo);
        data.addProperty("cdKey", card.cdKey);
        data.addProperty("smsChannel", "NONE");
        data.addProperty("cardId", card.cardId);
        data.addProperty("bankCode", card.bankCode);
        data.addProperty("bankName", card.bankName);
        data.addProperty("cardNo", card.cardNo);
        data.addProperty("name", card.name);
        data.addProperty("mobileNo", GatewayRules.displayMobile(u.mobile));
        return data;
    }

    /** BLPS2214 until the bank has confirmed (bankConfirmMillis after the submit), then the cert data. */
    private JsonObject cardSubmitResult(Call c) {
        User u = c.user();
        for (Card card : u.cards) {
            if (card.requestNo.equals(c.biz("requestNo")) && !card.requestNo.isEmpty()) {
                if ("WAITING".equals(card.state)) {
                    if (System.currentTimeMillis() < card.bindableAt) {
                        JsonObject wait = new JsonObject();
                        wait.addProperty("requestNo", card.requestNo);
                        throw new Fail("BLPS2214", "The bank is confirming the account", wait);
                    }
                    card.state = "PENDING";
                }
                JsonObject data = cardReply(card, u);
                data.addProperty("requestNo", card.requestNo);
                return data;
            }
        }
        throw new Fail("BLPS2205", "Binding failed, please submit the account again");
    }

    private JsonObject cardCert(Call c) {
        User u = c.user();
        Card card = u.cardByCert(c.biz("certNo"));
        if (card == null || "WAITING".equals(card.state) || !card.cdKey.equals(c.biz("cdKey"))) {
            throw new Fail("BLPS2205", "Binding failed, please submit the account again");
        }
        card.state = "BOUND";
        JsonObject data = new JsonObject();
        data.addProperty("cardId", card.cardId);
        return data;
    }

    private JsonObject cardQuery(Call c) {
        User u = c.user();
        JsonObject data = new JsonObject();
        data.add("cardList", boundCards(u));
        return data;
    }

    private static JsonArray boundCards(User u) {
        JsonArray list = new JsonArray();
        for (Card card : u.cards) {
            if (!"BOUND".equals(card.state)) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("cardId", card.cardId);
            o.addProperty("bankCode", card.bankCode);
            o.addProperty("bankName", card.bankName);
            o.addProperty("cardNo", card.cardNo);
            o.addProperty("maskCardNo", card.masked());
            o.addProperty("custName", card.name);
            o.addProperty("loanFlag", card.loanCard ? "Y" : "N");
            o.addProperty("refundFlag", "Y");
            o.addProperty("isMatain", "N");
            o.addProperty("matainReason", "");
            o.addProperty("matainStartTime", "");
            o.addProperty("matainEndTime", "");
            list.add(o);
        }
        return list;
    }

    /** Turns a passed card check (certNo + cdKey from bindType 2) into a one-time verifyToken. */
    private JsonObject authVerify(Call c) {
        User u = c.user();
        String certNo = c.biz("certNo");
        String cdKey = u.authChecks.get(certNo);
        if (cdKey == null || !cdKey.equals(c.biz("cdKey"))
                || (!c.biz("cardId").isEmpty() && !c.biz("cardId").equals(u.authCards.get(certNo)))) {
            throw new Fail("BLPS2301", "Verification failed");
        }
        u.authChecks.remove(certNo);
        u.authCards.remove(certNo);
        String token = c.store.newToken();
        u.verifyTokens.add(token);
        JsonObject data = new JsonObject();
        data.addProperty("verifyToken", token);
        return data;
    }

    // ---------------------------------------------------------------- loans

    private static Application approved(User u) {
        Application a = u.appl;
        if (a == null || !"APS".equals(a.state)) {
            throw new Fail("BLPS1206", "The application has not been approved");
        }
        return a;
    }

    private static long available(User u, Application a) {
        long used = 0;
        for (Loan l : u.loans) {
            if (!"FP".equals(l.state())) {
                used += l.amount;
            }
        }
        return Math.max(0, a.creditAmt - used);
    }

    private JsonObject productQuery(Call c) {
        User u = c.user();
        Application a = approved(u);
        JsonObject sub = new JsonObject();
        sub.addProperty("subProductCode", GatewayRules.SUB_PRODUCT_CODE);
        sub.addProperty("subProductVer", GatewayRules.SUB_PRODUCT_VER);
        sub.addProperty("rpyType", GatewayRules.RPY_TYPE);
        sub.addProperty("dayRate", GatewayRules.DAY_RATE);
        sub.addProperty("days", GatewayRules.DAYS);
        sub.addProperty("minLoanAmt", String.valueOf(GatewayRules.MIN_LOAN_AMT));
        sub.addProperty("maxLoanAmt", String.valueOf(available(u, a)));
        sub.addProperty("showAuthFlag", "N");
        sub.addProperty("creditOrg", "SELF");
        JsonArray subs = new JsonArray();
        subs.add(sub);
        JsonArray purposes = new JsonArray();
        for (String[] o : GatewayRules.OPTIONS.get("loan_purpose_TH")) {
            JsonObject p = new JsonObject();
            p.addProperty("label", o[1]);
            p.addProperty("value", o[0]);
            purposes.add(p);
        }
        JsonObject data = new JsonObject();
        data.addProperty("contractNo", a.contractNo);
        data.add("subProducts", subs);
        data.addProperty("crawlFlag", "N");
        data.add("loanCards", boundCards(u));
        data.add("loanPurposeList", purposes);
        return data;
    }

    private static long amountOf(Call c) {
        try {
            return Long.parseLong(c.biz("loanAmt").replaceAll("[^0-9]", ""));
        } catch (NumberFormatException e) {
            throw new Fail("BLPS3003", "Please enter a valid amount");
        }
    }

    private JsonObject loanTrial(Call c) {
        User u = c.user();
        Application a = approved(u);
        long amount = amountOf(c);
        if (!GatewayRules.offersDays(c.biz("days"))) {
            throw new Fail("BLPS3004", "This term is not offered");
        }
        int days = Integer.parseInt(c.biz("days"));
        return fees(amount, days, amount > available(u, a));
    }

    private static JsonObject fees(long amount, int days, boolean overDraft) {
        long interest = GatewayRules.interest(amount, days);
        long admin = GatewayRules.adminFee(amount);
        long process = GatewayRules.processFee(amount);
        long service = GatewayRules.serviceFee(amount);
        long total = interest + admin + process + service;
        JsonObject data = new JsonObject();
        data.addProperty("loanAmt", String.valueOf(amount));
        data.addProperty("days", String.valueOf(days));
        data.addProperty("nrIntAmt", String.valueOf(interest));
        data.addProperty("adminFee", String.valueOf(admin));
        data.addProperty("processFee", String.valueOf(process));
        data.addProperty("serviceFee", String.valueOf(service));
        data.addProperty("totalCost", String.valueOf(total));
        data.addProperty("prinBal", String.valueOf(amount + total));
        data.addProperty("dateDue", LocalDate.now().plusDays(days).toString());
        data.addProperty("overDraft", overDraft ? "Y" : "N");
        return data;
    }

    /** The checks before a loan: approved, not locked, password set, nothing owed, product, term, amount, card. */
    private Card checkLoan(Call c, User u, Application a) {
        if (u.locked()) {
            JsonObject lock = new JsonObject();
            lock.addProperty("unlockTime", String.valueOf(u.lockedUntil));
            throw new Fail("BLPS3002", "The account is locked, please try later", lock);
        }
        if (u.tranPwdHash == null) {
            throw new Fail("BLPS3007", "Please set the transaction password first");
        }
        for (Loan l : u.loans) {
            if (!"FP".equals(l.state())) {
                throw new Fail("BLPS3005", "Please repay the current loan first");
            }
        }
        if (!GatewayRules.SUB_PRODUCT_CODE.equals(c.biz("subProductCode"))) {
            throw new Fail("BLPS0002", "Unknown product");
        }
        if (!GatewayRules.offersDays(c.biz("days"))) {
            throw new Fail("BLPS3004", "This term is not offered");
        }
        long amount = amountOf(c);
        if (amount < GatewayRules.MIN_LOAN_AMT || amount > available(u, a)) {
            throw new Fail("BLPS3003", "The amount is outside the allowed range");
        }
        Card card = u.card(c.biz("cardId"));
        if (card == null || !"BOUND".equals(card.state)) {
            throw new Fail("BLPS3008", "Please choose a bound bank account");
        }
        return card;
    }

    private JsonObject loanVerify(Call c) {
        User u = c.user();
        Application a = approved(u);
        checkLoan(c, u, a);
        JsonObject data = fees(amountOf(c), Integer.parseInt(c.biz("days")), false);
        data.addProperty("contractNo", a.contractNo);
        return data;
    }

    /**
     * Checks the transaction password (BLPS3001 with errorTime/highest; the third wrong one locks
     * the account for LOCK_MILLIS) and creates the loan, paid out after the payout delay.
     */
    private JsonObject loanCommit(Call c) {
        User u = c.user();
        Application a = approved(u);
        Card card = checkLoan(c, u, a);
        String pwd = GatewayKeys.decrypt(c.biz("password"));
        if (pwd == null || !GatewayStore.hash(pwd).equals(u.tranPwdHash)) {
            u.tranPwdErrors++;
            JsonObject err = new JsonObject();
            err.addProperty("errorTime", String.valueOf(u.tranPwdErrors));
            err.addProperty("highest", String.valueOf(GatewayRules.TRAN_PWD_MAX_ERRORS));
            if (u.tranPwdErrors >= GatewayRules.TRAN_PWD_MAX_ERRORS) {
                u.tranPwdErrors = 0;
                u.lockedUntil = System.currentTimeMillis() + GatewayRules.LOCK_MILLIS;
            }
            throw new Fail("BLPS3001", "Wrong transaction password", err);
        }
        u.tranPwdErrors = 0;
        long amount = amountOf(c);
        int days = Integer.parseInt(c.biz("days"));
        Loan l = c.store.lend(u, a.contractNo, amount, days, card);
        l.purpose = c.biz("loanPurpose");
        u.addMessage(c.store.nextNo("M"), "Loan application received",
                "Your loan of " + amount + " will be sent to " + card.bankName + " " + card.masked() + ".");
        c.store.refresh(u);
        JsonObject data = new JsonObject();
        data.addProperty("contractNo", l.contractNo);
        data.addProperty("loanNo", l.loanNo);
        data.addProperty("loanReqNo", l.loanReqNo);
        data.addProperty("loanState", l.state());
        return data;
    }

    /** By loanReqNo (or loanNo), else the user's latest loan. */
    private JsonObject loanState(Call c) {
        User u = c.user();
        Loan l = c.biz("loanReqNo").isEmpty()
                ? (u.loans.isEmpty() ? null : u.loans.get(u.loans.size() - 1))
                : u.loan(c.biz("loanReqNo"));
        if (l == null) {
            throw new Fail("BLPS3009", "Loan not found");
        }
        JsonObject data = new JsonObject();
        data.addProperty("contractNo", l.contractNo);
        data.addProperty("loanNo", l.loanNo);
        data.addProperty("loanReqNo", l.loanReqNo);
        data.addProperty("loanState", l.state());
        data.addProperty("loanAmt", String.valueOf(l.amount));
        data.addProperty("bankName", l.card.bankName);
        data.addProperty("dateDue", l.dateDue.toString());
        data.addProperty("dbAcctName", l.card.name);
        data.addProperty("dbAcct", l.card.cardNo);
        return data;
    }

    private JsonObject loanList(Call c) {
        User u = c.user();
        JsonArray list = new JsonArray();
        for (int i = u.loans.size() - 1; i >= 0; i--) {
            Loan l = u.loans.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("loanNo", l.loanNo);
            o.addProperty("loanReqNo", l.loanReqNo);
            o.addProperty("loanState", l.state());
            o.addProperty("loanStateDesc", l.stateDesc());
            o.addProperty("loanDate", l.loanDate.toString());
            o.addProperty("loanAmt", String.valueOf(l.amount));
            o.addProperty("busiMode", "PAYDAY");
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("loanList", list);
        return data;
    }

    private JsonObject loanInfo(Call c) {
        User u = c.user();
        Loan l = u.loan(c.biz("loanNo"));
        if (l == null) {
            throw new Fail("BLPS3009", "Loan not found");
        }
        JsonObject data = new JsonObject();
        data.addProperty("loanNo", l.loanNo);
        data.addProperty("loanState", l.state());
        data.addProperty("loanAmt", String.valueOf(l.amount));
        data.addProperty("bankName", l.card.bankName);
        data.addProperty("dbAcct", l.card.cardNo.substring(Math.max(0, l.card.cardNo.length() - 4)));
        data.addProperty("dateEnd", l.dateDue.toString());
        data.addProperty("rpyDay", l.dateDue.toString());
        data.addProperty("nrIntAmt", String.valueOf(l.interest));
        data.addProperty("overdueDays", String.valueOf(l.overdueDays()));
        data.addProperty("term", String.valueOf(l.days));
        data.addProperty("totalSettleAmt", String.valueOf(l.settled ? 0 : l.settleAmount()));
        return data;
    }

    /** The loans still owed (RP, OD) and what settles them now, penalty included. */
    private JsonObject overdueIou(Call c) {
        User u = c.user();
        String contractNo = c.biz("contractNo");
        long total = 0;
        JsonArray list = new JsonArray();
        for (Loan l : u.loans) {
            if (!l.outstanding() || (!contractNo.isEmpty() && !contractNo.equals(l.contractNo))) {
                continue;
            }
            total += l.settleAmount();
            JsonObject o = new JsonObject();
            o.addProperty("loanNo", l.loanNo);
            o.addProperty("loanAmt", String.valueOf(l.amount));
            o.addProperty("overdueDays", String.valueOf(l.overdueDays()));
            o.addProperty("dateEnd", l.dateDue.toString());
            o.addProperty("settleAmt", String.valueOf(l.settleAmount()));
            list.add(o);
        }
        if (list.size() == 0) {
            throw new Fail("BLPS3006", "There is no loan to repay");
        }
        JsonObject data = new JsonObject();
        data.addProperty("contractNo", contractNo);
        data.addProperty("totalSettleAmt", String.valueOf(total));
        data.add("loanList", list);
        return data;
    }

    /** Issues a payment code (otc or atm) for a loan still owed; expire is epoch millis. */
    private JsonObject paymentCode(Call c) {
        User u = c.user();
        Loan l = u.loan(c.biz("loanNo"));
        if (l == null || !l.outstanding()) {
            throw new Fail("BLPS3006", "There is no loan to repay");
        }
        String payType = c.biz("payType");
        if (!"otc".equals(payType) && !"atm".equals(payType)) {
            throw new Fail("BLPS0002", "Unknown payment type");
        }
        String code = ("otc".equals(payType) ? "8" : "9") + c.store.digits(15);
        long expire = System.currentTimeMillis() + GatewayRules.PAYMENT_CODE_MILLIS;
        l.paymentCodes.put(code, expire);
        JsonObject data = new JsonObject();
        data.addProperty("paymentCode", code);
        data.addProperty("payType", payType);
        data.addProperty("expire", String.valueOf(expire));
        data.addProperty("amount", String.valueOf(l.settleAmount()));
        return data;
    }

    // ---------------------------------------------------------------- helpers

    static JsonElement parse(String text) {
        try {
            return JsonParser.parseString(text);
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static JsonArray asArray(JsonElement e) {
        JsonElement v = e.isJsonPrimitive() ? parse(e.getAsString()) : e;
        return v.isJsonArray() ? v.getAsJsonArray() : new JsonArray();
    }

    private static int parseInt(String s, int dflt) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return dflt;
        }
    }
}
