package com.quarotec.easyloan.ui.pay_day;

import com.quarotec.easyloan.mvp.LoadingView;

/**
 * View of PayDayDateActivity. The screen shows what its extras carry, so it needs only the loading
 * and error members.
 */
public interface PayDayDateView extends LoadingView {
}
