/*
 * Returns the reply of an option-list request to the identity view. It passes along the option key
 * and the TextView the request was made for, so handleOptions knows which field to fill. A
 * non-empty reply goes to handleOptions, and a failure is logged and shown through showError.
 */
package com.quarotec.easyloan.ui.identity;

import android.text.TextUtils;
import android.widget.TextView;

import com.quarotec.easyloan.mvp.LoadingView;
import com.quarotec.easyloan.net.FlagResponseObserver;
import com.quarotec.easyloan.utils.common.Logger;

/**
 * TextView类型 选项请求 观察者
 */
class TextOptionsObserver extends FlagResponseObserver<String> {
    /**
     * The key and target view are fixed per instance, so each option request needs its own
     * observer.
     */
    final IdentityPresenter presenter;
    final String optionKey;
    final TextView optionView;

    TextOptionsObserver(IdentityPresenter presenter, LoadingView loadingView,
                        String optionKey, TextView optionView) {
        super(loadingView);
        this.presenter = presenter;
        this.optionKey = optionKey;
        this.optionView = optionView;
    }

    @Override
    public void onSuccess(String response) {
        // An empty response is ignored silently; only onFailure shows an error to the user.
        if (!TextUtils.isEmpty(response)) {
            Logger.logObject("请求配置接口成功");
            ((IdentityContract.IdentityView) presenter.getView()).handleOptions(response, optionKey, optionView);
        }
    }

    @Override
    public void onFailure(String message, boolean isNet) {
        // The message is logged and then shown on the view whether or not the failure came from
        // the network.
        Logger.logObject("error" + message);
        presenter.getView().showError(message);
    }
}
