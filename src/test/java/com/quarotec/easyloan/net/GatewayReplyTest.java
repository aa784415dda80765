/*
 * Sends real requests through ApiClient and RxTransformers.applyRetry to the local GatewayServer,
 * or feeds fixed reply strings through Observable.just, and records in got what each observer
 * reports. The three observer types differ in what they pass to onFailure and whether they also
 * call the view's showError, which this LoadingView records as "shown" entries. The tests cover
 * success, business error codes, an expired session, replies with no code or no JSON, and
 * transport and parse failures mapped by ServerException.
 */
package com.quarotec.easyloan.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.quarotec.easyloan.AppTestCase;
import com.quarotec.easyloan.api.ApiClient;
import com.quarotec.easyloan.api.json.JsonBody;
import com.quarotec.easyloan.app.user.UserSession;
import com.quarotec.easyloan.entry.UserDTO;
import com.quarotec.easyloan.mvp.LoadingView;
import com.quarotec.easyloan.net.exception.ServerException;
import com.quarotec.easyloan.net.transformer.RxTransformers;
import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.ui.main.MainActivity;
import com.quarotec.easyloan.utils.common.DialogUtils;

import io.reactivex.Observable;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

/** The network layer (ApiClient, RxTransformers, the reply observers) against the gateway stand-in. */
public class GatewayReplyTest extends AppTestCase {

    /**
     * Context for the LoadingView, and the activity whose finishing and next intent the expiry
     * test checks.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Every callback appends here, so tests wait on its size and compare its order.
     */
    private final List<String> got = new ArrayList<>();
    private final LoadingView view = new LoadingView() {
        public void showLoading() { }
        public void hideLoading() { }
        // Only showError leaves a trace; showing and hiding the loading state do nothing.
        public void showError(String message) { got.add("shown " + message); }
        public Context getContext() { return activity; }
    };

    private static Observable<String> post(String method, String biz) throws Exception {
        // The body is the gateway method plus bizContent, with the common parameters added before
        // encoding.
        JSONObject body = new JSONObject().put("method", method).put("bizContent", biz);
        return ApiClient.getGatewayApi().postRequest(JsonBody.toRequestBody(DialogUtils.addCommonParams(body)))
                .compose(RxTransformers.applyRetry());
    }

    private ServerResponseObserver<String> serverObserver() {
        return new ServerResponseObserver<String>(view) {
            public void onSuccess(String json) { got.add(json); }
            // Records the code, then the message; the network flag and raw JSON are dropped.
            public void onFailure(String message, boolean isNet, String json, String code) { got.add(code + "|" + message); }
        };
    }

    private CodeResponseObserver<String> codeObserver() {
        return new CodeResponseObserver<String>(view, false) {
            public void onSuccess(String json) { got.add(json); }
            public void onFailure(String code, String message, boolean isNet) { got.add(code + "|" + message + "|" + isNet); }
        };
    }

    @Test
    public void successDataAndErrorCodeAndMessageReachTheirCallbacks() throws Exception {
        gateway.registerUser("0811110001", PASSWORD);
        // A registered number's prequery data reaches onSuccess as JSON with registerFlag Y.
        post("qihoo.sdk.user.mobile.prequery", "{\"mobileNo\":\"0811110001\"}").subscribe(serverObserver());
        await(() -> got.size() == 1);
        assertEquals("Y", new JSONObject(got.get(0)).getString("registerFlag"));

        String login = "{\"mobileNo\":\"0811110099\",\"loginType\":\"ORIGIN\",\"password\":\"x\"}";
        // An unregistered number gives code BLPS1001 and the server's message, with isNet false.
        post("qihoo.sdk.user.mobile.login", login).subscribe(codeObserver());
        await(() -> got.size() == 2);
        assertEquals("BLPS1001|Mobile number is not registered|false", got.get(1));

        // FlagResponseObserver also shows a BLPS code as the string of that name.
        post("qihoo.sdk.user.mobile.login", login).subscribe(new FlagResponseObserver<String>(view) {
            public void onSuccess(String json) { got.add(json); }
            public void onFailure(String message, boolean isNet) { got.add(message); }
        });
        // onFailure is recorded before showError, so the server message comes first and the
        // BLPS1001 string resource second.
        await(() -> got.size() == 4);
        assertEquals(List.of("Mobile number is not registered", "shown " + activity.getString(R.string.BLPS1001)),
                got.subList(2, 4));
    }

    @Test
    public void sessionExpiredReplyLogsOutAndReturnsToMain() throws Exception {
        UserDTO user = new UserDTO();
        user.setToken("revoked-token");
        UserSession.getInstance().setUser(user);
        // The gateway does not accept this token, so any request with it returns BLPS0004.
        UserSession.getInstance().setLoginStatus(true);

        post("qihoo.sdk.inform.mcmsg.countnew", "{}").subscribe(serverObserver());
        await(() -> !got.isEmpty());
        // That code clears the login, finishes the view's activity and starts MainActivity from
        // it.
        assertTrue(got.get(0).startsWith("BLPS0004|"));
        assertFalse(UserSession.getInstance().isLoggedIn());
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void expiryWithoutAViewAndRepliesWithoutACodeStillReachTheCaller() {
        String expired = "{\"flag\":\"F\",\"code\":\"BLPS0004\",\"msg\":\"expired\"}";
        // An observer without a view, or with a null one, still passes BLPS0004 to onFailure.
        // MainActivity is then started from the application instead.
        Observable.just(expired).subscribe(new FlagResponseObserver<String>(false) {
            public void onSuccess(String json) { got.add(json); }
            public void onFailure(String message, boolean isNet) { got.add("flag " + message); }
        });
        Observable.just(expired).subscribe(new CodeResponseObserver<String>(null, false) {
            public void onSuccess(String json) { got.add(json); }
            public void onFailure(String code, String message, boolean isNet) { got.add(code + "|" + message); }
        });
        assertEquals(List.of("flag expired", "BLPS0004|expired"), got);
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        got.clear();
        String noCode = "{\"flag\":\"F\",\"msg\":\"busy\"}";
        // Text that is not JSON gives a null code and the connection_abnormal message.
        Observable.just("<html>busy</html>").subscribe(serverObserver());
        // A failing flag with no code gets 1005, the same code ServerException gives a JSON parse
        // error, with isNet false.
        Observable.just(noCode).subscribe(codeObserver());
        Observable.just(noCode).subscribe(new FlagResponseObserver<String>(view) {
            public void onSuccess(String json) { got.add(json); }
            public void onFailure(String message, boolean isNet) { got.add(message); }
        });
        String abnormal = activity.getString(R.string.connection_abnormal);
        // With a view, FlagResponseObserver passes the generic message to both onFailure and
        // showError; the reply's own msg is not used.
        assertEquals(List.of("null|" + abnormal, "1005|" + abnormal + "|false", abnormal, "shown " + abnormal), got);
    }

    @Test
    public void transportAndParseFailuresMapToServerExceptionCodes() throws Exception {
        int closedPort;
        // Binding port 0 and closing the socket gives a port that was just free, so the connection
        // is expected to be refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        ApiClient.getGatewayApi().geocode("http://127.0.0.1:" + closedPort + "/", "0,0", "k")
                .compose(RxTransformers.applyRetry()).subscribe(codeObserver());
        await(() -> got.size() == 1);
        // A refused connection reports code 1001 with isNet true.
        assertEquals("1001|" + activity.getString(R.string.connection_abnormal) + "|true", got.get(0));

        // Timeouts share code 1001 with connection failures but carry the connection_timed_out
        // text.
        ServerException timeout = ServerException.handleException(new SocketTimeoutException());
        assertEquals(1001, timeout.getCode());
        assertEquals(activity.getString(R.string.connection_timed_out), timeout.getMessage());
        assertEquals(1005, ServerException.handleException(new JsonSyntaxException("bad")).getCode());
        // IllegalStateException keeps its own message, while other RuntimeExceptions get code
        // 1000.
        assertEquals("closed", ServerException.handleException(new IllegalStateException("closed")).getMessage());
        assertEquals(1000, ServerException.handleException(new RuntimeException("x")).getCode());
    }
}
