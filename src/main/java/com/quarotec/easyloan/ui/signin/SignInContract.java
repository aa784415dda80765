/*
 * Declares the sign-in contracts. The view adds handleLogin and getActivity to LoadingView, and
 * the model posts a request body and emits the raw response string.
 */
package com.quarotec.easyloan.ui.signin;

import android.app.Activity;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import com.quarotec.easyloan.mvp.HttpModel;
import com.quarotec.easyloan.mvp.LoadingView;

public interface SignInContract {
    interface SignInView extends LoadingView {
               void handleLogin(String json);
                Activity getActivity();
    }

    interface SignInModel extends HttpModel {
        Observable<String> requestLogin(RequestBody requestBody);
    }
}
