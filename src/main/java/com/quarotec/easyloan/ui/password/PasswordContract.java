package com.quarotec.easyloan.ui.password;

import com.quarotec.easyloan.mvp.HttpModel;
import com.quarotec.easyloan.mvp.LoadingView;

import io.reactivex.Observable;

import okhttp3.RequestBody;

/**
 * Model sends the password and item-commit requests and returns raw response strings. View
 * receives change success and the commit response.
 */
public interface PasswordContract {
    interface Model extends HttpModel {
        Observable<String> submitPassword(RequestBody body);

        Observable<String> commitData(RequestBody body);
    }

    interface View extends LoadingView {
        void handleChangePwdSuccess();

        void showCommitData(String s);

    }
}
