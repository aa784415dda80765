/*
 * Network observer whose successful string response goes straight to presenter.parseBanners
 * without the emptiness check the sibling callbacks make; a failure is only logged.
 */
package com.quarotec.easyloan.ui.main;

import com.quarotec.easyloan.mvp.LoadingView;
import com.quarotec.easyloan.net.FlagResponseObserver;
import com.quarotec.easyloan.utils.common.Logger;

class ConfigCallback extends FlagResponseObserver<String> {

    final MainPresenter presenter;

    ConfigCallback(MainPresenter presenter, LoadingView view, boolean disableAutoRetry) {
        // The flag is handed to the superclass constructor unchanged; its effect is defined there.
        super(view, disableAutoRetry);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String response) {
        presenter.parseBanners(response);
    }

    @Override
    public void onFailure(String message, boolean isNet) {
        Logger.logObject("error" + message);
    }
}
