/*
 * Implements the loan-details model by passing the request body to the gateway's queryLoan call.
 * The presenter sends both its detail query and its overdue query through this one method.
 */
package com.quarotec.easyloan.ui.loandetails;

import com.quarotec.easyloan.api.ApiClient;
import com.quarotec.easyloan.mvp.base.HttpModelImpl;

import io.reactivex.Observable;

import okhttp3.RequestBody;

/**
 * 提现详情界面网络请求
 */
public class LoanDetailsModel extends HttpModelImpl implements LoanDetailsContract.Model {

    @Override
    public Observable<String> fetchLoanDetails(RequestBody requestBody) {
        return ApiClient.getGatewayApi().queryLoan(requestBody);
    }
}
