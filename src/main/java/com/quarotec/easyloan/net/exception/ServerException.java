/*
 * Wraps a Throwable from a network call in a ServerException that carries a numeric code and a
 * message for display. handleException picks the code by the throwable's runtime type: the HTTP
 * status for HttpException, 1001 for connection and timeout failures, 1002 to 1006 for null
 * pointer, SSL handshake, class cast, parse and illegal-state errors, and 1000 for anything else.
 * Most messages are read from string resources through ConfigFacade's application, so that
 * application must be reachable when handleException runs.
 */
package com.quarotec.easyloan.net.exception;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.quarotec.easyloan.app.configure.ConfigFacade;
import com.quarotec.easyloan.th3.R;

import java.io.IOException;
import java.io.NotSerializableException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

import retrofit2.HttpException;

public class ServerException extends Exception {
    /**
     * Fixed at construction; handleException passes either the HTTP status or one of the codes
     * 1000 to 1006.
     */
    private final int code;
    /**
     * Separate from Throwable's own message so handleException can replace it after construction;
     * getMessage returns this field.
     */
    private String message;

    public ServerException(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
        // Starts as the cause's message, which every branch of handleException then overwrites; a
        // null throwable fails here with NullPointerException.
        this.message = throwable.getMessage();
    }

    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    /**
     * 解析异常
     */
    public static ServerException handleException(Throwable e) {
        ServerException ex;

        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            ex = new ServerException(httpException, httpException.code());
            // For an HTTP error the message is the raw error body text; if reading it throws
            // IOException, that exception's message is used instead.
            try {
                ex.message = httpException.response().errorBody().string();
            } catch (IOException err) {
                ThrowableExtension.printStackTrace(err);
                ex.message = err.getMessage();
            }
            return ex;
        } else if (e instanceof SocketTimeoutException) {
            // Checks run in order and the first match wins; timeouts and connection failures share
            // code 1001 but get different messages.
            ex = new ServerException(e, 1001);
            ex.message = ConfigFacade.getApplication().getString(R.string.connection_timed_out);
            return ex;
        } else if (e instanceof ConnectException) {
            ex = new ServerException(e, 1001);
            ex.message = ConfigFacade.getApplication().getString(R.string.connection_abnormal);
            return ex;
        } else if (e instanceof ConnectTimeoutException) {
            ex = new ServerException(e, 1001);
            ex.message = ConfigFacade.getApplication().getString(R.string.connection_timed_out);
            return ex;
        } else if (e instanceof UnknownHostException) {
            ex = new ServerException(e, 1001);
            ex.message = ConfigFacade.getApplication().getString(R.string.connection_abnormal);
            return ex;
        } else if (e instanceof NullPointerException) {
            ex = new ServerException(e, 1002);
            ex.message = ConfigFacade.getApplication().getString(R.string.connection_abnormal);
            return ex;
        } else if (e instanceof SSLHandshakeException) {
            ex = new ServerException(e, 1003);
            ex.message = ConfigFacade.getApplication().getString(R.string.connection_abnormal);
            return ex;
        } else if (e instanceof ClassCastException) {
            ex = new ServerException(e, 1004);
            ex.message = ConfigFacade.getApplication().getString(R.string.connection_abnormal);
            return ex;
        }
        //json解析异常
        else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof JsonSyntaxException
                || e instanceof NotSerializableException
                || e instanceof ParseException) {
            // Gson, org.json, serialization and text-parsing failures all map to 1005 with the
            // generic connection message.
            ex = new ServerException(e, 1005);
            ex.message = ConfigFacade.getApplication().getString(R.string.connection_abnormal);
            return ex;
        }
        else if (e instanceof IllegalStateException) {
            // Here getMessage returns the thrower's own text instead of a resource string.
            ex = new ServerException(e, 1006);
            ex.message = e.getMessage();
            return ex;
        } else {
            // Any type not matched above gets 1000 and the generic connection message.
            ex = new ServerException(e, 1000);
            ex.message = ConfigFacade.getApplication().getString(R.string.connection_abnormal);
            return ex;
        }
    }

}
