/*
 * Parses the overdue-query reply for the repay flow. It takes the total settle amount plus the
 * first loan's overdue days, end date and loan number, and passes them to the view's showResult.
 * Any parsing error becomes a message through ServerException and goes to onFailure, which logs it
 * and shows it on the view.
 */
package com.quarotec.easyloan.ui.loandetails;

import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.quarotec.easyloan.mvp.LoadingView;
import com.quarotec.easyloan.net.FlagResponseObserver;
import com.quarotec.easyloan.net.exception.ServerException;
import com.quarotec.easyloan.utils.common.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 请求逾期的信息
 */

class OverdueInfoObserver extends FlagResponseObserver<String> {
    final LoanDetailsPresenter presenter;

    OverdueInfoObserver(LoanDetailsPresenter presenter, LoadingView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String jsonstr) {
        // An empty or null response is ignored, so the view gets neither a result nor an error.
        if (!TextUtils.isEmpty(jsonstr)) {
            try {
                JSONObject alljson = new JSONObject(jsonstr);
                // Missing keys throw here. Any failure, including an empty loanList, is caught
                // below and shown as an error.
                String totalSettleAmt = alljson.getString("totalSettleAmt");
                JSONArray info = alljson.getJSONArray("loanList");
                // Only the first entry of loanList is used, and any further loans are ignored.
                JSONObject msgobj = info.getJSONObject(0);
                String overdueDays = msgobj.getString("overdueDays");//逾期天数
                String dateEnd = msgobj.getString("dateEnd"); //借款到期时间
                String loanNo = msgobj.getString("loanNo");
                ((LoanDetailsContract.View) presenter.getView()).showResult(overdueDays, dateEnd, totalSettleAmt, loanNo);
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
                // isNet is false because the request itself succeeded and only the reply content
                // failed.
                onFailure(ServerException.handleException(e).getMessage(), false);
            }
        }
    }

    @Override
    public void onFailure(String errorMsg, boolean isNet) {
        Logger.logObject("error" + errorMsg);
        presenter.getView().showError(errorMsg);
    }
}
