/*
 * Declares the sign-up model, which posts a request body and emits the reply as a string. It also
 * declares the view, which supplies its activity and starts login for an unregistered number.
 */
package com.quarotec.easyloan.ui.signup;

import android.app.Activity;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import com.quarotec.easyloan.mvp.HttpModel;
import com.quarotec.easyloan.mvp.LoadingView;

public interface SignUpContract {

    interface Model extends HttpModel {

        Observable<String> requestRegister(RequestBody body);
    }

    interface View extends LoadingView {
        Activity getActivity();

        void handleQueryRegister(String mobile);
    }

}
