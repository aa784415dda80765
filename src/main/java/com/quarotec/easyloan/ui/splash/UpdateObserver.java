/*
 * Receives the version query result. On success it logs the raw string and passes it to
 * SplashPresenter.saveUpdateInfo; on failure it only logs the message, so nothing is stored.
 */
package com.quarotec.easyloan.ui.splash;

import com.quarotec.easyloan.mvp.LoadingView;
import com.quarotec.easyloan.net.FlagResponseObserver;
import com.quarotec.easyloan.utils.common.Logger;

class UpdateObserver extends FlagResponseObserver<String> {

    final SplashPresenter splashPresenter;

    UpdateObserver(SplashPresenter presenter, LoadingView view, boolean isShowLoading) {
        super(view, isShowLoading);
        this.splashPresenter = presenter;
    }

    @Override
    public void onSuccess(String data) {
        Logger.logObject(data);

        splashPresenter.saveUpdateInfo(data);
    }

    @Override
    public void onFailure(String message, boolean isNetWorkError) {
        Logger.logObject("error" + message);
    }
}
