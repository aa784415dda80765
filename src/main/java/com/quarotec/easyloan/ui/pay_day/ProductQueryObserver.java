/*
 * Hands the product-query reply to PayDayParser and touches no view itself. Whatever the parser
 * produces is all that a success yields. A failure is only logged.
 */
package com.quarotec.easyloan.ui.pay_day;

import com.quarotec.easyloan.mvp.LoadingView;
import com.quarotec.easyloan.net.FlagResponseObserver;
import com.quarotec.easyloan.payday.PayDayParser;
import com.quarotec.easyloan.utils.common.Logger;

/**
 * 借款产品查询：数据交给 PayDayParser，由它发出 PayDayevent
 */
class ProductQueryObserver extends FlagResponseObserver<String> {
    final LoanApplyPresenter presenter;

    ProductQueryObserver(LoanApplyPresenter presenter, LoadingView view) {
        super(view);
        this.presenter = presenter;
    }

    /**
     * The whole reply string goes to the parser unchanged. Nothing here updates the view or the
     * presenter.
     */
    @Override
    public void onSuccess(String json) {
        PayDayParser.parsePayDay(json);
    }

    /**
     * The failure is only logged, whether it is a network error or not, so the user sees no
     * message from this observer.
     */
    @Override
    public void onFailure(String message, boolean isNet) {
        Logger.logObject("error" + message);
    }
}
