/*
 * Network observer used as a trigger: any non-empty response makes the presenter run
 * querySummary(true, false), and the response text itself is never read.
 */
package com.quarotec.easyloan.ui.main;

import android.text.TextUtils;

import com.quarotec.easyloan.mvp.LoadingView;
import com.quarotec.easyloan.net.FlagResponseObserver;
import com.quarotec.easyloan.utils.common.Logger;

class RefreshCallback extends FlagResponseObserver<String> {

    final MainPresenter presenter;

    RefreshCallback(MainPresenter presenter, LoadingView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String response) {
        // Only whether the response is empty matters; its content is discarded before querySummary
        // runs with the fixed arguments true and false.
        if (!TextUtils.isEmpty(response))
            presenter.querySummary(true,false);
    }

    @Override
    public void onFailure(String message, boolean isNet) {
        Logger.logObject("error" + message);
    }
}
