/*
 * Routes the card-list reply back into its presenter: a successful raw string is logged and handed
 * to parseBankList, and a failure message is shown through the presenter's current view.
 */
package com.quarotec.easyloan.ui.banklist;

import com.quarotec.easyloan.mvp.LoadingView;
import com.quarotec.easyloan.net.FlagResponseObserver;
import com.quarotec.easyloan.utils.common.Logger;

class BankListObserver extends FlagResponseObserver<String> {
  final BankListPresenter presenter;

  BankListObserver(BankListPresenter bankListPresenter, LoadingView view) {
    super(view);
    this.presenter = bankListPresenter;
  }

  @Override public void onSuccess(String response) {
    Logger.logObject("银行卡信息查询成功");

    presenter.parseBankList(response);
  }

  @Override public void onFailure(String message, boolean isNet) {
    Logger.logObject("error" + message);
    presenter.getView().showError(message);
  }
}
