/*
 * Declares the loan-details contract. The model has one request that emits the raw response
 * string, and the view takes either the detail JSON or the four values from an overdue query.
 */
package com.quarotec.easyloan.ui.loandetails;

import com.quarotec.easyloan.mvp.HttpModel;
import com.quarotec.easyloan.mvp.LoadingView;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public interface LoanDetailsContract {

    interface View extends LoadingView {
        void showResult(String overdueDays, String dateEnd, String totalSettleAmt, String loanNo);

        void handleDetailJson(String detailJson);
    }


    interface Model extends HttpModel {

        Observable<String> fetchLoanDetails(RequestBody requestBody);

    }
}
