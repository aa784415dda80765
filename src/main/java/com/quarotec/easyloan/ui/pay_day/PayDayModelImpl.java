/*
 * Pay-day model that takes all of its behaviour from the shared HTTP model base.
 */
package com.quarotec.easyloan.ui.pay_day;

import com.quarotec.easyloan.mvp.base.HttpModelImpl;

public class PayDayModelImpl extends HttpModelImpl implements PayDayContract.PayDayModel {
}
