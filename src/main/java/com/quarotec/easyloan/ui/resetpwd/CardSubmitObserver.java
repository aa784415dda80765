/*
 * Callback for the card submission. On success it passes the response to verifyAuth, together with
 * the mobile number and card id kept from the request, which chains the second request. On failure
 * it shows the message.
 */
package com.quarotec.easyloan.ui.resetpwd;

import com.quarotec.easyloan.mvp.LoadingView;
import com.quarotec.easyloan.net.FlagResponseObserver;
import com.quarotec.easyloan.utils.common.Logger;

class CardSubmitObserver extends FlagResponseObserver<String> {
    final TranPwdPresenter presenter;
    /**
     * Kept from the submit call because verifyAuth takes these values as arguments and does not
     * read them from the response.
     */
    final String mobileNo;
    final String cardId;

    CardSubmitObserver(TranPwdPresenter presenter, LoadingView view, String mobileNo, String cardId) {
        super(view);
        this.presenter = presenter;
        this.mobileNo = mobileNo;
        this.cardId = cardId;
    }

    @Override
    public void onSuccess(String data) {
        Logger.logObject("银行卡信息提交成功");
        presenter.verifyAuth(data,mobileNo,cardId);
    }

    @Override
    public void onFailure(String msg, boolean isNetError) {
        Logger.logObject("error"+msg);
        presenter.getView().showError(msg);
    }
}
