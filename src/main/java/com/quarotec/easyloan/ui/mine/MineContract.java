/*
 * Declares both sides of the account screen. The model sends a JSON request body and emits the raw
 * response string. The view receives login and logout results and the three outcomes of locating.
 */
package com.quarotec.easyloan.ui.mine;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import com.quarotec.easyloan.mvp.HttpModel;
import com.quarotec.easyloan.mvp.LoadingView;

/**
 * Model: 持接口，对外提供请求，在presenter中调用
 * View: 该层的接口，以及LoadingView，提供需要的回调
 */
public interface MineContract {

    interface MineModel extends HttpModel {
        /**
         * MinePresenter sends both its login body and its logout body through this call.
         */
        Observable<String> requestLogin(RequestBody body);
    }

    interface MineView extends LoadingView {
        void handleLogin(String result);

        void handleLogout(String result);

        void showLocationDialog();

        void showLocationError();

        void showLocationSuccess();
    }

}
