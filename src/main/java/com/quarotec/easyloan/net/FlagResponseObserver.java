/*
 * Parses each emitted item's text as a JSON envelope, passing the data field to onSuccess when
 * flag is S and otherwise the msg to onFailure with isNet false. A BLPS0004 code also logs the
 * user out and restarts at MainActivity; other codes starting with BLPS are shown on the view.
 * Errors go to onFailure and, when a view exists, to showError, both with the message from
 * ServerException.handleException. onFailure has an empty default, so subclasses only have to
 * supply onSuccess.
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
import com.quarotec.easyloan.utils.common.ResourceUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public abstract class FlagResponseObserver<T> implements Observer<T> {

    // 显示UI加载
    private LoadingView view;
    /**
     * Default true; only the two-argument and boolean constructors change it.
     */
    private boolean showLoadingEnabled = true;

    public FlagResponseObserver(LoadingView view) {
        this.view = view;
    }

    public FlagResponseObserver(LoadingView view, boolean showLoadingEnabled) {
        this.view = view;
        this.showLoadingEnabled = showLoadingEnabled;
    }

    /**
     * Leaves view null, so loading and showError are skipped and logout starts MainActivity from
     * the application.
     */
    public FlagResponseObserver(boolean showLoadingEnabled) {
        this.showLoadingEnabled = showLoadingEnabled;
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
            // Example: {"flag":"S","data":[1,2]} calls onSuccess("[1,2]").
            if ("S".equals(object.optString("flag"))) {
                onSuccess(object.optString("data"));
            } else {
                String msg = object.optString("msg");
                // A missing "code" throws JSONException here, which the catch below hands to
                // onError.
                String code = object.getString("code");

                // onFailure runs before any logout handling, with isNet false.
                onFailure(msg, false);
                // This code clears the session, posts LogoutSuccessEvent, finishes all tracked
                // activities, then opens MainActivity, from the application without a view.
                if ("BLPS0004".equals(code)) {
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
                } else if (view != null && code.startsWith("BLPS")) {
                    // Passes the code to ResourceUtils.getStringByName with the view's context and
                    // shows the result; codes without the BLPS prefix show nothing here.
                    view.showError(ResourceUtils.getStringByName(view.getContext(), code));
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
        // Connection, timeout, network and unknown-host errors reach onFailure with isNet true;
        // everything else with false.
        if (e instanceof ConnectException || e instanceof TimeoutException || e instanceof NetworkErrorException
                || e instanceof UnknownHostException) {
            onFailure(ServerException.handleException(e).getMessage(), true);
            if (view != null) {
                // In both branches the view shows the error only after onFailure has run.
                view.showError(ServerException.handleException(e).getMessage());
            }
        } else {
            onFailure(ServerException.handleException(e).getMessage(), false);
            if (view != null) {
                view.showError(ServerException.handleException(e).getMessage());
            }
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

    /**
     * Empty by default; the message is the server msg or the handled exception's message.
     */
    public void onFailure(String message, boolean isNet) {
    }
}
