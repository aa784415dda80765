/*
 * Pairs a view that receives parsed bank cards with a model that posts a request body and emits
 * the raw reply string.
 */
package com.quarotec.easyloan.ui.banklist;

import com.quarotec.easyloan.mvp.HttpModel;
import com.quarotec.easyloan.mvp.LoadingView;
import com.quarotec.easyloan.ui.mybank.bean.BankListBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

public interface BankListContract {
  interface BankListView extends LoadingView {
    void showQueryBankList(List<BankListBean> record);
  }

  interface BankListModel extends HttpModel {

    Observable<String> requestBankList(RequestBody body);
  }
}
