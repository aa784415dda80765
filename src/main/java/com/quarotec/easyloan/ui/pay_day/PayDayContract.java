/*
 * Empty model and view contracts for the pay-day screen, adding nothing beyond the shared
 * HTTP-model and loading-view interfaces.
 */
package com.quarotec.easyloan.ui.pay_day;

import com.quarotec.easyloan.mvp.HttpModel;
import com.quarotec.easyloan.mvp.LoadingView;

public interface PayDayContract {

    interface PayDayModel extends HttpModel {
    }

    interface PayDayView extends LoadingView {
    }
}
