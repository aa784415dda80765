/*
 * Declares the splash model, whose requestVersion posts a prepared request body and emits the raw
 * response as a string, and an empty splash view that only inherits LoadingView.
 */
package com.quarotec.easyloan.ui.splash;

import com.quarotec.easyloan.mvp.HttpModel;
import com.quarotec.easyloan.mvp.LoadingView;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public interface SplashContract {

    interface SplashModel extends HttpModel {
        Observable<String> requestVersion(RequestBody requestBody);
    }


    interface SplashView extends LoadingView {
    }
}
