/*
 * Parses a fee-trial response and passes it to LoanApplyView.showTrial, together with the rpyType,
 * amount and days the request was sent with. Those echoed values let the page drop answers for an
 * amount or period that has since changed.
 */
package com.quarotec.easyloan.ui.pay_day;

import android.text.TextUtils;

import com.quarotec.easyloan.mvp.LoadingView;
import com.quarotec.easyloan.net.FlagResponseObserver;
import com.quarotec.easyloan.utils.common.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 费用试算：把试算结果连同请求的还款方式、本金、期限交给页面
 */
class LoanTrialObserver extends FlagResponseObserver<String> {
    final LoanApplyPresenter presenter;
    final String payType;
    final String principal;
    final String terms;

    LoanTrialObserver(LoanApplyPresenter presenter, LoadingView view, String payType, String principal, String terms) {
        super(view, false);
        this.presenter = presenter;
        this.payType = payType;
        this.principal = principal;
        this.terms = terms;
    }

    @Override
    public void onSuccess(String json) {
        // An empty body is ignored: no view call is made and the trial area keeps its previous
        // figures.
        if (TextUtils.isEmpty(json)) return;
        try {
            JSONObject object = new JSONObject(json);
            // Missing prinBal, totalCost or overDraft keys reach the view as empty strings.
            presenter.getView().showTrial(json, payType, object.optString("prinBal"), principal, terms,
                    object.optString("totalCost"), object.optString("overDraft"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String message, boolean isNet) {
        // A failed trial is only logged, so the page keeps showing the last successful figures.
        Logger.logObject("error" + message);
    }
}
