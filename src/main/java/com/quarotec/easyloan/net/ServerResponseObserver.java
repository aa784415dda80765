/*
 * Parses each emitted item's text as a JSON envelope and calls onSuccess with the data field when
 * flag is S. Otherwise onFailure gets the msg, isNet false, the data text and the code, and a
 * BLPS0004 code then logs the user out. Errors reach onFailure with json and code null, and isNet
 * is true only for connection, timeout, network and unknown-host failures. It has a single
 * constructor and shows loading whenever a view is given.
 */
package com.quarotec.easyloan.net;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.content.Intent;

import com.facebook.accountkit.AccountKit;
import com.quarotec.easyloan.app.configure.ConfigFacade;
import com.quarotec.easyloan.app.user.ActivityTracker;
import com.quarotec.easyloan.app.user.UserSession;
import com.quarotec.easyloan.event.LogoutSuccessEvent;
import com.quarotec.easyloan.mvp.LoadingView;
import com.quarotec.easyloan.net.exception.ServerException;
import com.quarotec.easyloan.ui.main.MainActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public abstract class ServerResponseObserver<T> implements Observer<T> {

    // 显示UI加载
    private LoadingView view;
    /**
     * No constructor changes it, so loading shows whenever view is non-null.
     */
    private boolean showLoadingEnabled = true;

    public ServerResponseObserver(LoadingView view) {
        this.view = view;
    }

    @Override
    public void onSubscribe(Disposable d) {
        showLoading();
    }

    @Override
    public void onNext(T t) {
        hideLoading();
        try {
            JSONObject object = new JSONObject(t.toString());
            if ("S".equals(object.optString("flag"))) {
                onSuccess(object.optString("data"));
            } else {
                // A missing "code" throws JSONException, which the catch below hands to onError.
                String code = object.getString("code");
                // Example: {"flag":"F","code":"X1","msg":"bad","data":{"n":1}} gives
                // onFailure("bad", false, "{\"n\":1}", "X1"); a missing data field arrives here as
                // an empty string rather than null.
                onFailure(object.optString("msg"), false, object.optString("data"), code);
                // Clears the session, posts LogoutSuccessEvent, finishes all tracked activities
                // and opens MainActivity, from the application without a view.
                if (code.equals("BLPS0004")) {
                    // 清除用户记录
                    UserSession.getInstance().setLoginStatus(false);
                    UserSession.getInstance().clearUser();
                    AccountKit.logOut();
                    // 发送退出登录消息
                    EventBus.getDefault().post(new LogoutSuccessEvent());
                    // 结束所有Activity
                    ActivityTracker.getInstance().finishAll();
                    // 跳转到主界面
                    Context context = view != null ? view.getContext() : ConfigFacade.getApplication();
                    Intent intent  = new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A body that is not JSON, or a failure without a code, still reaches the caller.
            onError(e);
        }
    }

    @Override
    public void onError(Throwable e) {
        hideLoading();
        if (e instanceof ConnectException || e instanceof TimeoutException || e instanceof NetworkErrorException
                || e instanceof UnknownHostException) {
            // json and code are null on this path, so onFailure implementations must check them
            // before use.
            onFailure(ServerException.handleException(e).getMessage(), true, null, null);
        } else {
            onFailure(ServerException.handleException(e).getMessage(), false, null, null);
        }
    }

    @Override
    public void onComplete() {
        hideLoading();
    }

    private void showLoading() {
        if (showLoadingEnabled && view != null) {
            view.showLoading();
        }
    }

    private void hideLoading() {
        if (showLoadingEnabled && view != null) {
            view.hideLoading();
        }
    }

    public abstract void onSuccess(String json);

    public abstract void onFailure(String message, boolean isNet, String json, String code);
}
