package com.quarotec.easyloan.ui.bank;

import android.text.TextUtils;

import com.quarotec.easyloan.mvp.LoadingView;
import com.quarotec.easyloan.net.FlagResponseObserver;
import com.quarotec.easyloan.utils.common.Logger;
import com.quarotec.easyloan.weight.common.SingleLineView;

/**
 * Empty replies open no dialog. requestType and the field view are carried through so the dialog
 * knows which field to fill.
 */
class OptionsObserver extends FlagResponseObserver<String> {
    final BankAccountPresenter presenter;
    final String requestType;
    final SingleLineView view2;

    OptionsObserver(BankAccountPresenter presenter2, LoadingView view, String requestType2, SingleLineView mView) {
        super(view);
        this.presenter = presenter2;
        this.requestType = requestType2;
        this.view2 = mView;
    }

    @Override
    public void onSuccess(String response) {
        // Only a non-empty reply reaches the view; an empty one is dropped without a message.
        if (!TextUtils.isEmpty(response)) {
            Logger.logObject((Object) "请求配置接口成功");
            ((BankAccountContract.View) presenter.getView())
                    .handelOptions(response, requestType, view2);
        }
    }

    @Override
    public void onError2(String msg, boolean isForceUpdate) {
        Logger.logObject((Object) ("error" + msg));
    }
}
