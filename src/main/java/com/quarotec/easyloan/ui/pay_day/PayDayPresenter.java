/*
 * Presenter for the pay-day screen whose only logic of its own is supplying a new PayDayModelImpl
 * as its model.
 */
package com.quarotec.easyloan.ui.pay_day;

import com.quarotec.easyloan.mvp.base.BasePresenter;

public class PayDayPresenter extends BasePresenter<PayDayContract.PayDayModel, PayDayContract.PayDayView> {

    protected PayDayContract.PayDayModel createModel() {
        return new PayDayModelImpl();
    }
}
