/*
 * Defines what the bank-list screen's view must show and the single network call its model makes:
 * a POST body in, the raw reply text out as an Observable.
 */
package com.quarotec.easyloan.ui.mybank;

import com.quarotec.easyloan.mvp.HttpModel;
import com.quarotec.easyloan.mvp.LoadingView;
import com.quarotec.easyloan.ui.mybank.bean.BankListBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

public interface MyBankContract {

    interface View extends LoadingView {

        void showQueryBankList( List<BankListBean> bankList);

    }

    interface Model extends HttpModel {

        Observable<String> fetchBankList(RequestBody body);

    }

}
