/*
 * Handles the reply to a message update request by hiding the remembered dot view on success and
 * showing the error message on failure.
 */
package com.quarotec.easyloan.ui.notify;

import android.widget.ImageView;

import com.quarotec.easyloan.mvp.LoadingView;
import com.quarotec.easyloan.net.FlagResponseObserver;
import com.quarotec.easyloan.utils.common.Logger;

class RemoveMessagePointCallback extends FlagResponseObserver<String> {

    final NotifyPresenter presenter;

    /**
     * Kept from the tap so the dot for that item is hidden once the server replies.
     */
    final ImageView messagePoint;

    RemoveMessagePointCallback(NotifyPresenter presenter, LoadingView view, ImageView messagePoint) {
        super(view);
        this.presenter = presenter;
        this.messagePoint = messagePoint;
    }

    @Override
    public void onSuccess(String result) {
        ((NotifyContract.View) presenter.getView()).handleRemoveMessagePoint(messagePoint);
    }

    @Override
    public void onFailure(String message, boolean isNet) {
        Logger.logObject("error"+message);
        presenter.getView().showError(message);
    }
}
