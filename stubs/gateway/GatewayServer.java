/*
 * Stand-in for the app's gateway server (stubs/gateway): a small HTTP server on 127.0.0.1 (the
 * JDK's com.sun.net.httpserver) for POST api/gateway.do and POST api/analysis/log/collection.do.
 * Both take the app's JSON envelope {method, bizContent (a JSON string), pageName, token, userNo,
 * custNo, ...} and answer {"flag":"S","data":{...}} or {"flag":"F","code":"BLPSxxxx","msg":"..."}
 * from the state it keeps in memory (GatewayStore), by the rules in GatewayRules.
 */
package gateway;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import gateway.GatewayStore.Application;
import gateway.GatewayStore.Card;
import gateway.GatewayStore.Loan;
import gateway.GatewayStore.User;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class GatewayServer {

    private final HttpServer http;
    private final ExecutorService executor;
    private final GatewayStore store = new GatewayStore();
    private final GatewayMethods methods = new GatewayMethods();

    private GatewayServer(HttpServer http, ExecutorService executor) {
        this.http = http;
        this.executor = executor;
    }

    /** Starts the server on 127.0.0.1:port (0 picks a free port). */
    public static GatewayServer start(int port) {
        HttpServer http;
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        ExecutorService executor = Executors.newFixedThreadPool(4);
        GatewayServer server = new GatewayServer(http, executor);
        http.createContext("/", server::handle);
        http.setExecutor(executor);
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL the app stores as base_url, e.g. "http://127.0.0.1:8080/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Starts on the port given (default 8080) and serves until the process ends. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        GatewayServer server = start(port);
        System.out.println("gateway stand-in listening on " + server.baseUrl());
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (!path.endsWith("api/gateway.do") && !path.endsWith("api/analysis/log/collection.do")) {
                send(exchange, 404, "{\"error\":\"not found\"}");
                return;
            }
            if (!"POST".equalsIgnoreCase(exchange.getRequestMethod())) {
                send(exchange, 405, "{\"error\":\"POST only\"}");
                return;
            }
            String body;
            try (InputStream in = exchange.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            send(exchange, 200, answer(body).toString());
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** One envelope in, one reply out; requests are served one at a time against the store. */
    JsonObject answer(String body) {
        JsonObject reply = new JsonObject();
        synchronized (store) {
            try {
                JsonElement parsed = GatewayMethods.parse(body);
                if (!parsed.isJsonObject() || !parsed.getAsJsonObject().has("method")) {
                    throw new GatewayMethods.Fail("BLPS0001", "Bad request");
                }
                JsonObject envelope = parsed.getAsJsonObject();
                String method = GatewayStore.str(envelope, "method");
                store.methodsReceived.add(method);
                GatewayMethods.Handler handler = methods.handlers.get(method);
                if (handler == null) {
                    throw new GatewayMethods.Fail("BLPS0001", "Unknown method " + method);
                }
                JsonElement bizValue = envelope.get("bizContent");
                JsonElement biz = bizValue == null || bizValue.isJsonNull() ? new JsonObject()
                        : bizValue.isJsonPrimitive() ? GatewayMethods.parse(bizValue.getAsString()) : bizValue;
                if (!biz.isJsonObject()) {
                    throw new GatewayMethods.Fail("BLPS0002", "bizContent must be a JSON object");
                }
                JsonObject data = handler.handle(new GatewayMethods.Call(envelope, biz.getAsJsonObject(), store));
                reply.addProperty("flag", "S");
                reply.add("data", data);
            } catch (GatewayMethods.Fail f) {
                reply.addProperty("flag", "F");
                reply.addProperty("code", f.code);
                reply.addProperty("msg", f.getMessage());
                if (f.data != null) {
                    reply.add("data", f.data);
                }
            } catch (RuntimeException e) {
                reply.addProperty("flag", "F");
                reply.addProperty("code", "BLPS0001");
                reply.addProperty("msg", "System busy");
            }
        }
        return reply;
    }

    // ---------------------------------------------------------------- seeding and inspection

    /** Registers a number with a login password; returns its userNo. */
    public String registerUser(String mobileNo, String loginPassword) {
        synchronized (store) {
            User u = store.user(mobileNo);
            if (u == null) {
                u = store.createUser(mobileNo);
            }
            u.loginPwdHash = GatewayStore.hash(loginPassword);
            return u.userNo;
        }
    }

    public boolean isRegistered(String mobileNo) {
        synchronized (store) {
            return store.user(mobileNo) != null;
        }
    }

    /** The geoInfo the number's last log-in sent. */
    public String geoInfo(String mobileNo) {
        synchronized (store) {
            return store.user(mobileNo).geoInfo;
        }
    }

    /** Ends every session of the number, so its next call answers BLPS0004. */
    public void expireSessions(String mobileNo) {
        synchronized (store) {
            User u = store.user(mobileNo);
            if (u != null) {
                store.closeSessions(u);
            }
        }
    }

    /** The last SMS code sent to the number, or null. */
    public String lastSmsCode(String mobileNo) {
        synchronized (store) {
            String key = GatewayRules.canonicalMobile(mobileNo);
            String code = null;
            long latest = -1;
            for (GatewayStore.SmsCode sms : store.smsCodes.values()) {
                if (sms.mobile.equals(key) && sms.expiresAt > latest) {
                    latest = sms.expiresAt;
                    code = sms.code;
                }
            }
            return code;
        }
    }

    /**
     * What the OCR stand-in reads off an uploaded ID card image: image is the uploaded base64
     * content, or null for any image. Fields: name, idNumber, gender, maritalStatus, religion,
     * province, city.
     */
    public void registerOcr(String image, Map<String, String> fields) {
        synchronized (store) {
            store.ocrIdentities.put(image == null ? "" : image, new LinkedHashMap<>(fields));
        }
    }

    public void addBanner(String title, String imageUrl, String link) {
        synchronized (store) {
            JsonObject b = new JsonObject();
            b.addProperty("noticeTitle", title);
            b.addProperty("noticeType", "BANNER");
            b.addProperty("noticeContent", imageUrl);
            b.addProperty("noticeLink", link == null ? "" : link);
            b.addProperty("noticeMessage", "");
            b.addProperty("shareFlag", "N");
            b.addProperty("dateEffective", "");
            b.addProperty("dateExpired", "");
            store.banners.add(b);
        }
    }

    /** Adds an unread message for the number; returns its mcMsgNo. */
    public String addMessage(String mobileNo, String title, String content) {
        synchronized (store) {
            User u = store.user(mobileNo);
            if (u == null) {
                throw new IllegalArgumentException("unknown number " + mobileNo);
            }
            String no = store.nextNo("M");
            u.addMessage(no, title, content);
            return no;
        }
    }

    /** The version appl.version.query hands out (upgradeType "F" = forced, showFlag "Y" = show). */
    public void publishVersion(String versionNo, String upgradeType, String showFlag, String title, String content) {
        synchronized (store) {
            JsonObject v = GatewayStore.defaultVersion();
            v.addProperty("versionNo", versionNo);
            v.addProperty("upgradeType", upgradeType);
            v.addProperty("showFlag", showFlag);
            v.addProperty("versionTitle", title);
            v.addProperty("upgradeContent", content);
            v.addProperty("downloadUrl", "market://details");
            store.version = v;
        }
    }

    /** How long a fully committed application stays under review (APR) before the approval rule. */
    public void setReviewDelayMillis(long millis) {
        synchronized (store) {
            store.reviewDelayMillis = millis;
        }
    }

    /** How long a new loan stays being paid out (APS, isOnPassage "Y") before it is repaying (default PAYOUT_MILLIS). */
    public void setPayoutDelayMillis(long millis) {
        synchronized (store) {
            store.payoutDelayMillis = millis;
        }
    }

    /** How long a bank in ASYNC_BANKS takes to confirm a submitted account (default ASYNC_BIND_MILLIS). */
    public void setBankConfirmMillis(long millis) {
        synchronized (store) {
            store.bankConfirmMillis = millis;
        }
    }

    /** The reviewer asks the applicant (application under review) to supply these steps again. */
    public void requestSupplement(String mobileNo, String... nodeCodes) {
        synchronized (store) {
            User u = store.user(mobileNo);
            Application a = u == null ? null : u.appl;
            if (a == null || !"APR".equals(a.state)) {
                throw new IllegalStateException("no application under review for " + mobileNo);
            }
            a.supplement.clear();
            for (String code : nodeCodes) {
                a.supplement.put(code, false);
            }
            a.supplementOpen = true;
        }
    }

    /** The number's application state (NON when it has none), after the time-based rules. */
    public String applicationState(String mobileNo) {
        synchronized (store) {
            User u = store.user(mobileNo);
            if (u == null || u.appl == null) {
                return "NON";
            }
            store.refresh(u);
            return u.appl.state;
        }
    }

    /**
     * Seeds an approved applicant, as if the number had committed every step: the identity (name
     * and ID number), a working job step in salary band S2 (its credit line), a bound loan card at
     * Bangkok Bank and the transaction password. Returns the card's cardId.
     */
    public String approveUser(String mobileNo, String custName, String idNo, String cardNo, String tranPassword) {
        synchronized (store) {
            User u = store.user(mobileNo);
            if (u == null) {
                throw new IllegalArgumentException("unknown number " + mobileNo);
            }
            u.custName = custName;
            u.idNo = idNo;
            u.jobInfo = new JsonObject();
            u.jobInfo.addProperty("typeWork", "EMPLOYEE");
            u.jobInfo.addProperty("salary", "S2");
            Application a = new Application();
            a.applNo = store.nextNo("A");
            a.flowNo = store.nextNo("F");
            a.state = "APS";
            a.creditAmt = GatewayRules.creditFor("S2");
            a.contractNo = store.nextNo("CT");
            u.appl = a;
            Card card = new Card();
            card.cardId = store.nextNo("CARD");
            card.certNo = store.nextNo("CERT");
            card.cdKey = store.nextNo("CD");
            card.bankCode = "BBL";
            card.bankName = GatewayRules.bankName("BBL");
            card.cardNo = cardNo;
            card.name = custName;
            card.state = "BOUND";
            card.loanCard = true;
            u.cards.add(card);
            u.tranPwdHash = GatewayStore.hash(tranPassword);
            return card.cardId;
        }
    }

    /**
     * Seeds a loan of the approved number to its loan card, as the loan commit makes it (fees by
     * the product rule, due after days, paid out after setPayoutDelayMillis - five minutes by default).
     * Returns its loanNo.
     */
    public String lend(String mobileNo, long amount, int days) {
        synchronized (store) {
            User u = store.user(mobileNo);
            Card loanCard = null;
            for (Card c : u.cards) {
                if (c.loanCard) {
                    loanCard = c;
                }
            }
            Loan l = store.lend(u, u.appl.contractNo, amount, days, loanCard);
            store.refresh(u);
            return l.loanNo;
        }
    }

    /**
     * Seeds an application of the number whose every step is committed, the job step with typeWork
     * and salaryBand: under review (APR) from now, then decided by the approval rule. Returns its
     * applNo.
     */
    public String submitApplication(String mobileNo, String typeWork, String salaryBand) {
        synchronized (store) {
            User u = store.user(mobileNo);
            u.jobInfo = new JsonObject();
            u.jobInfo.addProperty("typeWork", typeWork);
            u.jobInfo.addProperty("salary", salaryBand);
            Application a = new Application();
            a.applNo = store.nextNo("A");
            a.flowNo = store.nextNo("F");
            a.state = "APR";
            a.reviewSince = System.currentTimeMillis();
            u.appl = a;
            return a.applNo;
        }
    }

    /** Locks the number's borrowing for millis, as the third wrong transaction password does. */
    public void lockAccount(String mobileNo, long millis) {
        synchronized (store) {
            store.user(mobileNo).lockedUntil = System.currentTimeMillis() + millis;
        }
    }

    /** The number's loans still owed are paid in full, as payments at the counter would settle them. */
    public void settleLoans(String mobileNo) {
        synchronized (store) {
            for (Loan l : store.user(mobileNo).loans) {
                if (l.outstanding()) {
                    l.settled = true;
                    l.paymentCodes.clear();
                }
            }
        }
    }

    /** Moves the number's loans back by days (so a due date can pass and the loan turn overdue). */
    public void ageLoans(String mobileNo, int days) {
        synchronized (store) {
            User u = store.user(mobileNo);
            if (u != null) {
                for (Loan l : u.loans) {
                    l.loanDate = l.loanDate.minusDays(days);
                    l.dateDue = l.dateDue.minusDays(days);
                }
            }
        }
    }

    /** A payment arrives at the counter or ATM with this code: the loan is settled (FP). */
    public boolean pay(String paymentCode) {
        synchronized (store) {
            for (User u : store.users.values()) {
                for (Loan l : u.loans) {
                    Long expiry = l.paymentCodes.get(paymentCode);
                    if (expiry != null && expiry > System.currentTimeMillis() && l.outstanding()) {
                        l.settled = true;
                        l.paymentCodes.clear();
                        return true;
                    }
                }
            }
            return false;
        }
    }

    /** The log entries received (each the bizContent JSON text of an analysis.log.collection). */
    public List<String> logEntries() {
        synchronized (store) {
            return new ArrayList<>(store.logEntries);
        }
    }

    /** The method names received, in order. */
    public List<String> methodsReceived() {
        synchronized (store) {
            return new ArrayList<>(store.methodsReceived);
        }
    }
}
