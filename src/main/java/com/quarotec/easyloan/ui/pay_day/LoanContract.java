/*
 * Declares the request side and the callback side of the loan screens. LoanApplyPresenter and
 * PayDayProcessPresenter both use LoanModelImpl as this model.
 */
package com.quarotec.easyloan.ui.pay_day;

import com.quarotec.easyloan.mvp.HttpModel;
import com.quarotec.easyloan.mvp.LoadingView;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Contract for the loan flow. The model sends each of six steps and emits the raw response text,
 * and the view methods receive the outcomes.
 */
public interface LoanContract {

    /**
     * Every step takes a prepared RequestBody and emits the server's response as an unparsed
     * String.
     */
    interface LoanModel extends HttpModel {
        Observable<String> requestProduct(RequestBody body);

        Observable<String> requestTrial(RequestBody body);

        Observable<String> requestVerify(RequestBody body);

        Observable<String> requestCommit(RequestBody body);

        Observable<String> requestPaymentCode(RequestBody body);

        Observable<String> requestLoanState(RequestBody body);
    }

    /**
     * Callers of these methods: LoanVerifyObserver calls permissionSuccess, LoanTrialObserver
     * calls showTrial, and LoanCommitObserver calls commitLoan and showPwdError. Both verify and
     * commit failures end in showResult.
     */
    interface LoanApplyView extends LoadingView {

        void isFace(boolean bool, String loanNo);

        void permissionSuccess(JSONObject jsonObject);

        /**
         * payType, principal and terms echo the request's rpyType, loanAmt and days. prinBal,
         * totalCost and overDraft are read from the response.
         */
        void showTrial(String response, String payType, String prinBal, String principal, String terms, String totalCost, String overDraft);

        void forward(String str, String payType, String prinBal, String principal, String terms);

        void commitLoan(JSONObject jsonObject);

        void showResult(String msg);

        void showPwdError(String errorTime, String highest);

        void handleLogout(String msg);
    }
}
