/*
 * Turns the OCR query reply into one of two view callbacks, handleOcrResult or OCRFail, each given
 * the presenter's failCode as read when the callback runs.
 */
package com.quarotec.easyloan.ui.identity;

import com.quarotec.easyloan.mvp.LoadingView;
import com.quarotec.easyloan.net.FlagResponseObserver;
import com.quarotec.easyloan.utils.common.Logger;

class OcrObserver extends FlagResponseObserver<String> {

    final IdentityPresenter presenter;

    OcrObserver(IdentityPresenter mp, LoadingView loadingView, boolean showLoading) {
        super(loadingView, showLoading);
        presenter=mp;
    }

    @Override
    public void onSuccess(String ocrResult) {
        // On success the result is logged and handed to the view with the presenter's failCode.
        if (null != ocrResult) {
            // Only the logging is skipped for a null result; the view still receives the null.
            Logger.logObject(ocrResult);
        }
        ((IdentityContract.IdentityView) presenter.getView()).handleOcrResult(ocrResult, presenter.failCode);
    }

    @Override
    public void onFailure(String errorMsg, boolean isNet) {
        // isNet is not used, so network and server errors reach the view the same way.
        Logger.logObject("error" + errorMsg);
        ((IdentityContract.IdentityView) presenter.getView()).OCRFail(errorMsg,
                presenter.failCode);
    }
}
