/*
 * Groups the view and model interfaces of the reset-password flow. The view receives the
 * verification-code response body and exposes its activity and support fragment manager; the model
 * turns a request body into an Observable of the response string.
 */
package com.quarotec.easyloan.ui.repwd;

import android.app.Activity;
import android.support.v4.app.FragmentManager;

import com.quarotec.easyloan.mvp.HttpModel;
import com.quarotec.easyloan.mvp.LoadingView;

import io.reactivex.Observable;

import okhttp3.RequestBody;

/**
 * Contract for the reset-password flow. View is implemented by ResetSignPwdActivity.
 */
public interface ResetSignPwdContract {
    interface View extends LoadingView {
        void handleVerCodeSuccess(String data);
        Activity getActivity();

        FragmentManager getV4FragmentManager();
    }

    interface Model extends HttpModel {
        Observable<String> requestVerCode(RequestBody body);
    }
}
