/*
 * Declares the two sides the presenter talks to. One is a model that sends a request body and
 * emits the raw response as a String. The other is a LoadingView that receives the parsed loan
 * rows.
 */
package com.quarotec.easyloan.ui.loanhistory;

import com.quarotec.easyloan.mvp.HttpModel;
import com.quarotec.easyloan.mvp.LoadingView;
import com.quarotec.easyloan.ui.loanhistory.bean.LoanHistoryBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

public interface LoanHistoryContract {
    interface LoanHistoryModel extends HttpModel {

        /**
         * Emits the response text unparsed; turning it into beans is left to the presenter.
         */
        Observable<String> queryLoanHistory(RequestBody requestBody);
    }

    interface LoanHistoryView extends LoadingView {
        /**
         * 显示查询出来的贷款历史列表
         */
        void showQueryLoanHistoryList(List<LoanHistoryBean> beanList);
    }
}
