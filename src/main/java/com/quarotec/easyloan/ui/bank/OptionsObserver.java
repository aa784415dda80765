/*
 * Delivers a pick-list reply to the bank screen, carrying the list type and the row that asked, so
 * handleOptions fills the right field.
 */
package com.quarotec.easyloan.ui.bank;

import android.text.TextUtils;

import com.quarotec.easyloan.mvp.LoadingView;
import com.quarotec.easyloan.net.FlagResponseObserver;
import com.quarotec.easyloan.utils.common.Logger;
import com.quarotec.easyloan.weight.common.SingleLineView;

class OptionsObserver extends FlagResponseObserver<String> {
    final BankAccountPresenter presenter;
    final String requestType;
    final SingleLineView fieldView;

    OptionsObserver(BankAccountPresenter presenter, LoadingView view, String requestType, SingleLineView fieldView) {
        super(view);
        this.presenter = presenter;
        this.requestType = requestType;
        this.fieldView = fieldView;
    }

    @Override
    public void onSuccess(String response) {
        // An empty or null reply is dropped silently: no picker opens and the user sees no
        // message. Failures are likewise only logged.
        if (!TextUtils.isEmpty(response)) {
            Logger.logObject("请求配置接口成功");
            ((BankAccountContract.View) presenter.getView())
                    .handleOptions(response, requestType, fieldView);
        }
    }

    @Override
    public void onFailure(String msg, boolean isNet) {
        Logger.logObject("error" + msg);
    }
}
