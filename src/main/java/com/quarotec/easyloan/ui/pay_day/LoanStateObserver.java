/*
 * Passes the loan-state response string, unparsed, to the process view's showCommitData. Failures
 * are only logged, so the page gets no callback on error.
 */
package com.quarotec.easyloan.ui.pay_day;

import com.quarotec.easyloan.mvp.LoadingView;
import com.quarotec.easyloan.net.FlagResponseObserver;
import com.quarotec.easyloan.utils.common.Logger;

/**
 * 放款进度查询结果交给页面
 */
class LoanStateObserver extends FlagResponseObserver<String> {
    final PayDayProcessPresenter presenter;

    LoanStateObserver(PayDayProcessPresenter presenter, LoadingView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String json) {
        presenter.getView().showCommitData(json);
    }

    @Override
    public void onFailure(String message, boolean isNet) {
        Logger.logObject("error" + message);
    }
}
