/*
 * Declares the two halves of the password screen. The view gives the presenter its activity,
 * fragment manager and login hand-off, and the model offers the set and login requests, each
 * emitting the raw reply string. The presenter calls requestSetPwd first and requestLogin only
 * after that succeeds.
 */
package com.quarotec.easyloan.ui.setpwd;

import android.app.Activity;
import android.support.v4.app.FragmentManager;

import com.quarotec.easyloan.mvp.HttpModel;
import com.quarotec.easyloan.mvp.LoadingView;

import io.reactivex.Observable;

import okhttp3.RequestBody;

/**
 * Contract for setting the login password after a phone check, then signing in with it.
 * View is implemented by SetSignPwdActivity.
 */
public interface SetSignPwdContract {

    /**
     * Beyond loading, the view must expose its activity and support fragment manager, which the
     * presenter uses for strings, toasts and confirm dialogs.
     */
    interface View extends LoadingView {

        Activity getActivity();

        FragmentManager getV4FragmentManager();

        /**
         * Receives the login response once the new password has signed the user in.
         */
        void handleLogin(String json);
    }

    /**
     * Both calls take a fully built request body and leave parsing to the observers.
     */
    interface Model extends HttpModel {
        /**
         * Sets or resets the login password. Emits the raw response body as a string.
         */
        Observable<String> requestSetPwd(RequestBody body);

        /**
         * Signs in with the new password. Emits the raw response body as a string.
         */
        Observable<String> requestLogin(RequestBody body);
    }
}
