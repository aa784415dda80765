/*
 * Stand-in for the app's gateway server (stubs/gateway): the in-memory state it answers from -
 * users, sessions, passwords, profile, cards, applications with their steps, loans, messages,
 * uploaded files, SMS codes, banners, the published version and the log entries received.
 */
package gateway;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class GatewayStore {

    final Map<String, User> users = new LinkedHashMap<>();          // canonical mobile -> user
    final Map<String, String> sessions = new HashMap<>();            // token -> canonical mobile
    final Map<String, StoredFile> files = new HashMap<>();           // file code -> file
    final Map<String, Map<String, String>> ocrIdentities = new LinkedHashMap<>(); // image ("" = any) -> fields
    final Map<String, SmsCode> smsCodes = new HashMap<>();           // cdKey -> code
    final List<JsonObject> banners = new ArrayList<>();
    final List<String> logEntries = new ArrayList<>();
    final List<String> methodsReceived = new ArrayList<>();
    JsonObject version = defaultVersion();
    long reviewDelayMillis = 0L;
    long payoutDelayMillis = GatewayRules.PAYOUT_MILLIS;
    long bankConfirmMillis = GatewayRules.ASYNC_BIND_MILLIS;

    private final SecureRandom random = new SecureRandom();
    private long seq = 100000L;

    String nextNo(String prefix) {
        return prefix + (++seq);
    }

    String digits(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    static JsonObject defaultVersion() {
        JsonObject v = new JsonObject();
        v.addProperty("id", "1");
        v.addProperty("versionNo", "1.0.0");
        v.addProperty("versionType", "ANDROID");
        v.addProperty("versionTitle", "");
        v.addProperty("upgradeContent", "");
        v.addProperty("upgradeType", "N");
        v.addProperty("showFlag", "N");
        v.addProperty("downloadUrl", "");
        v.addProperty("channelId", "CH_000");
        return v;
    }

    User user(String mobile) {
        return users.get(GatewayRules.canonicalMobile(mobile));
    }

    User createUser(String mobile) {
        String key = GatewayRules.canonicalMobile(mobile);
        User u = new User();
        u.mobile = key;
        u.userNo = nextNo("U");
        u.custNo = nextNo("C");
        u.registerTime = String.valueOf(System.currentTimeMillis());
        users.put(key, u);
        return u;
    }

    String openSession(User u) {
        String token = newToken();
        sessions.put(token, u.mobile);
        return token;
    }

    void closeSessions(User u) {
        sessions.values().removeIf(m -> m.equals(u.mobile));
    }

    static String hash(String plain) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(plain.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Applies the time-based rules: review decisions and loan payouts. */
    /** A loan of the user's contract to the card, with fees by the product rule, due after days, paid out after payoutDelayMillis. */
    Loan lend(User u, String contractNo, long amount, int days, Card card) {
        Loan l = new Loan();
        l.loanNo = nextNo("L");
        l.loanReqNo = nextNo("R");
        l.contractNo = contractNo;
        l.amount = amount;
        l.days = days;
        l.interest = GatewayRules.interest(amount, days);
        l.adminFee = GatewayRules.adminFee(amount);
        l.processFee = GatewayRules.processFee(amount);
        l.serviceFee = GatewayRules.serviceFee(amount);
        l.card = card;
        l.loanDate = LocalDate.now();
        l.dateDue = l.loanDate.plusDays(days);
        l.payoutAt = System.currentTimeMillis() + payoutDelayMillis;
        u.loans.add(l);
        return l;
    }

    void refresh(User u) {
        long now = System.currentTimeMillis();
        Application a = u.appl;
        if (a != null && "APR".equals(a.state) && !a.supplementOpen && now - a.reviewSince >= reviewDelayMillis) {
            String typeWork = u.jobInfo == null ? "" : str(u.jobInfo, "typeWork");
            if (GatewayRules.approves(typeWork)) {
                a.state = "APS";
                a.creditAmt = GatewayRules.creditFor(str(u.jobInfo, "salary"));
                a.contractNo = nextNo("CT");
                u.addMessage(nextNo("M"), "Application approved",
                        "Your application " + a.applNo + " is approved with a credit line of " + a.creditAmt + ".");
            } else {
                a.state = "ARJ";
                u.addMessage(nextNo("M"), "Application not approved",
                        "Your application " + a.applNo + " could not be approved.");
            }
        }
        for (Loan l : u.loans) {
            if (!l.paidOut && now >= l.payoutAt) {
                l.paidOut = true;
            }
        }
    }

    static String str(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) {
            return "";
        }
        return o.get(key).isJsonPrimitive() ? o.get(key).getAsString() : o.get(key).toString();
    }

    static final class User {
        String userNo;
        String custNo;
        String mobile;
        String registerTime;
        String loginPwdHash;
        String tranPwdHash;
        int tranPwdErrors;
        long lockedUntil;
        String custName = "";
        String idNo = "";
        String sex = "";
        String geoInfo = "";
        JsonObject personInfo;
        JsonObject jobInfo;
        JsonArray contacts;
        Application appl;
        final List<Card> cards = new ArrayList<>();
        final List<Loan> loans = new ArrayList<>();
        final List<Message> messages = new ArrayList<>();
        final Map<String, String> authChecks = new HashMap<>();   // certNo -> cdKey (card check)
        final Map<String, String> authCards = new HashMap<>();    // certNo -> cardId
        final Set<String> verifyTokens = new HashSet<>();

        void addMessage(String no, String title, String content) {
            Message m = new Message();
            m.no = no;
            m.title = title;
            m.content = content;
            m.date = System.currentTimeMillis();
            messages.add(m);
        }

        Card card(String cardId) {
            for (Card c : cards) {
                if (c.cardId.equals(cardId)) {
                    return c;
                }
            }
            return null;
        }

        Card cardByCert(String certNo) {
            for (Card c : cards) {
                if (c.certNo.equals(certNo)) {
                    return c;
                }
            }
            return null;
        }

        Loan loan(String loanNo) {
            for (Loan l : loans) {
                if (l.loanNo.equals(loanNo) || l.loanReqNo.equals(loanNo)) {
                    return l;
                }
            }
            return null;
        }

        boolean locked() {
            return lockedUntil > System.currentTimeMillis();
        }
    }

    static final class Application {
        String applNo;
        String flowNo;
        String state = "APL";
        long reviewSince;
        long creditAmt;
        String contractNo = "";
        boolean supplementOpen;
        final List<Node> nodes = new ArrayList<>();
        final Map<String, Boolean> supplement = new LinkedHashMap<>();  // node code -> done

        Node node(String code) {
            for (Node n : nodes) {
                if (n.code.equals(code) || n.no.equals(code)) {
                    return n;
                }
            }
            return null;
        }

        Node nextOpen() {
            for (Node n : nodes) {
                if (!n.done) {
                    return n;
                }
            }
            return null;
        }

        String progress() {
            int done = 0;
            for (Node n : nodes) {
                if (n.done) {
                    done++;
                }
            }
            return (done * 100 / nodes.size()) + "%";
        }
    }

    static final class Node {
        String code;
        String no;
        boolean done;
        JsonArray segments = new JsonArray();
    }

    static final class Card {
        String cardId;
        String certNo;
        String cdKey;
        String requestNo = "";
        String bankCode;
        String bankName;
        String cardNo;
        String name;
        /** PENDING (submitted, waiting for cert or the CARD step), WAITING (bank confirms later), BOUND. */
        String state;
        long bindableAt;
        boolean loanCard;

        String masked() {
            return "****" + cardNo.substring(Math.max(0, cardNo.length() - 4));
        }
    }

    static final class Loan {
        String loanNo;
        String loanReqNo;
        String contractNo;
        long amount;
        int days;
        long interest;
        long adminFee;
        long processFee;
        long serviceFee;
        String purpose = "";
        Card card;
        LocalDate loanDate;
        LocalDate dateDue;
        long payoutAt;
        boolean paidOut;
        boolean settled;
        final Map<String, Long> paymentCodes = new HashMap<>();  // code -> expiry millis

        long overdueDays() {
            return ChronoUnit.DAYS.between(dateDue, LocalDate.now());
        }

        /** APS paying out, RP repaying, OD past due, FP settled. */
        String state() {
            if (settled) {
                return "FP";
            }
            if (!paidOut) {
                return "APS";
            }
            return overdueDays() > 0 ? "OD" : "RP";
        }

        String stateDesc() {
            switch (state()) {
                case "FP": return "Settled";
                case "APS": return "Disbursing";
                case "OD": return "Overdue";
                default: return "Repaying";
            }
        }

        boolean outstanding() {
            String s = state();
            return "RP".equals(s) || "OD".equals(s);
        }

        long repayAmount() {
            return amount + interest + adminFee + processFee + serviceFee;
        }

        long settleAmount() {
            return repayAmount() + GatewayRules.penalty(amount, overdueDays());
        }
    }

    static final class Message {
        String no;
        String title;
        String content;
        long date;
        boolean read;
    }

    static final class StoredFile {
        String owner;
        String key;
        String content;
    }

    static final class SmsCode {
        String mobile;
        String code;
        long expiresAt;
    }
}
