/*
 * Turns each emitted item into a result callback by parsing its toString as a JSON envelope. A
 * flag of S passes the data field to onSuccess; anything else passes code and msg to onFailure
 * with isNet false. Errors are mapped through ServerException.handleException into a code string
 * and message, with isNet true for connection, timeout, network and unknown-host failures. An
 * optional LoadingView is shown on subscribe and hidden on every later event, when
 * showLoadingEnabled is set.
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

public abstract class CodeResponseObserver<T> implements Observer<T> {

    // 显示UI加载
    private LoadingView view;
    /**
     * Overwritten by the constructor; with false the view is never told to show or hide loading,
     * though it still supplies the context for logout.
     */
    private boolean showLoadingEnabled = true;

    public CodeResponseObserver(LoadingView view, boolean enable) {
        this.view = view;
        this.showLoadingEnabled = enable;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Loading starts at subscription, before any response arrives.
        showLoading();
    }

    @Override
    public void onNext(T t) {
        // Hidden before parsing; onComplete hides it again after a successful stream.
        hideLoading();
        try {
            JSONObject object = new JSONObject(t.toString());
            if ("S".equals(object.optString("flag"))) {
                // optString yields the data as text: an object value arrives as its JSON string,
                // so {"flag":"S","data":{"id":7}} calls onSuccess with {"id":7}.
                onSuccess(object.optString("data"));
            } else {
                String msg = object.optString("msg");
                // A missing "code" throws JSONException, which the catch below hands to onError.
                String code = object.getString("code");

                // Example: {"flag":"F","code":"X1","msg":"bad"} gives onFailure("X1", "bad",
                // false); this runs before any logout handling.
                onFailure(code, msg, false);
                // Clears the session, posts LogoutSuccessEvent, finishes all tracked activities,
                // then opens MainActivity, from the application without a view.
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
                    // FLAG_ACTIVITY_NEW_TASK is needed because the context may be the application
                    // rather than an activity.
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
        // Example: an UnknownHostException reaches onFailure with isNet true, while a
        // JSONException passed on from onNext arrives with isNet false.
        if (e instanceof ConnectException || e instanceof TimeoutException || e instanceof NetworkErrorException
                || e instanceof UnknownHostException) {
            onFailure(String.valueOf(ServerException.handleException(e).getCode()), ServerException.handleException(e).getMessage(), true);
        } else {
            onFailure(String.valueOf(ServerException.handleException(e).getCode()), ServerException.handleException(e).getMessage(), false);
        }
    }

    @Override
    public void onComplete() {
        hideLoading();
    }

    private void showLoading() {
        // A null view or a false flag turns loading display off.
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

    public abstract void onFailure(String code, String message, boolean isNet);
}
