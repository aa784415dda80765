/*
 * Handles the overdue-loan query response. It reads the total settle amount and the first entry of
 * loanList, then passes overdue days, end date, settle amount and loan number to the main view's
 * showResult.
 */
package com.quarotec.easyloan.ui.main;

import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.quarotec.easyloan.mvp.LoadingView;
import com.quarotec.easyloan.net.FlagResponseObserver;
import com.quarotec.easyloan.utils.common.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 逾期贷款查询http回调
 */
class OverdueLoanCallback extends FlagResponseObserver<String> {

    final MainPresenter presenter;

    OverdueLoanCallback(MainPresenter presenter, LoadingView view) {
        super(view);
        this.presenter = presenter;
    }

    /**
     * An empty response is ignored. The presenter's view is cast to MainContract.View, so it must
     * implement that interface.
     */
    @Override
    public void onSuccess(String response) {
        if(TextUtils.isEmpty(response)) {
            return;
        }
        try {
            JSONObject object = new JSONObject(response);
            // getString and getJSONArray throw on missing keys, so an incomplete response is
            // printed and showResult is skipped.
            String totalSettleAmt = object.getString("totalSettleAmt");
            JSONArray array = object.getJSONArray("loanList");
            // Only the first loan is read. An empty loanList throws here and is caught below.
            JSONObject jsonObject = array.getJSONObject(0);
            String overdueDays = jsonObject.getString("overdueDays");
            String dateEnd = jsonObject.getString("dateEnd");
            String loanNo = jsonObject.getString("loanNo");

            ((MainContract.View) presenter.getView()).showResult(overdueDays, dateEnd, totalSettleAmt, loanNo);
        } catch (Exception ex) {
            ThrowableExtension.printStackTrace(ex);
        }
    }

    @Override
    public void onFailure(String msg, boolean isNet) {
        // A failure is only logged, and the view is not notified.
        Logger.logObject("error" + msg);
    }
}
