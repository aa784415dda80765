/*
 * Only supplies a new PayDayModelImpl as its model. There are no request methods here, so nothing
 * calls on that model.
 */
package com.quarotec.easyloan.ui.pay_day;

import com.quarotec.easyloan.mvp.base.BasePresenter;

/**
 * Presenter of PayDayDateActivity. The screen makes no request of its own, so it only holds the
 * plain payday model.
 */
public class PayDayDatePresenter extends BasePresenter<PayDayContract.PayDayModel, PayDayDateView> {

    @Override
    protected PayDayContract.PayDayModel createModel() {
        return new PayDayModelImpl();
    }
}
