/*
 * Reports the pre-loan check to LoanApplyView. A pass goes to permissionSuccess and any failure
 * message goes to showResult.
 */
package com.quarotec.easyloan.ui.pay_day;

import com.quarotec.easyloan.mvp.LoadingView;
import com.quarotec.easyloan.net.FlagResponseObserver;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 借款校验：通过交给 permissionSuccess，不通过交给 showResult
 */
class LoanVerifyObserver extends FlagResponseObserver<String> {
    final LoanApplyPresenter presenter;

    LoanVerifyObserver(LoanApplyPresenter presenter, LoadingView view) {
        super(view, false);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String json) {
        try {
            presenter.getView().permissionSuccess(new JSONObject(json));
        } catch (JSONException e) {
            // A success body that cannot be parsed still counts as a pass and is reported with an
            // empty object.
            presenter.getView().permissionSuccess(new JSONObject());
        }
    }

    @Override
    public void onFailure(String message, boolean isNet) {
        presenter.getView().showResult(message);
    }
}
