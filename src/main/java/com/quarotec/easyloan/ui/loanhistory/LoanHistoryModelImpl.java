/*
 * Fulfils the model side of the contract by handing the request body straight to the gateway API's
 * queryLoanHistory call. Nothing is transformed or cached along the way.
 */
package com.quarotec.easyloan.ui.loanhistory;

import com.quarotec.easyloan.api.ApiClient;
import com.quarotec.easyloan.mvp.base.HttpModelImpl;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class LoanHistoryModelImpl extends HttpModelImpl implements LoanHistoryContract.LoanHistoryModel {

    /**
     * 查询贷款历史列表
     */
    @Override
    public Observable<String> queryLoanHistory(RequestBody body) {
        return ApiClient.getGatewayApi().queryLoanHistory(body);
    }


}
