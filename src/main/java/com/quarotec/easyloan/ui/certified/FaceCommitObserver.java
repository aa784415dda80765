/*
 * Receives the result of the face-step commit and hands the response text to the view method that
 * matches the supplement flag fixed at construction.
 */
package com.quarotec.easyloan.ui.certified;

import com.quarotec.easyloan.mvp.LoadingView;
import com.quarotec.easyloan.net.FlagResponseObserver;
import com.quarotec.easyloan.utils.common.Logger;

/**
 * 人脸环节提交结果：流程提交交给 showCommitData，补充资料交给 showCommitSupplementData
 */
class FaceCommitObserver extends FlagResponseObserver<String> {
    final FaceRecognitionPresenter presenter;
    final boolean supplement;

    FaceCommitObserver(FaceRecognitionPresenter presenter, LoadingView view, boolean supplement) {
        super(view);
        this.presenter = presenter;
        this.supplement = supplement;
    }

    @Override
    public void onSuccess(String json) {
        // The view is looked up from the presenter when the result arrives; it is not stored here.
        if (supplement) {
            presenter.getView().showCommitSupplementData(json);
        } else {
            presenter.getView().showCommitData(json);
        }
    }

    @Override
    public void onFailure(String message, boolean isNet) {
        // Failures are only logged here, whichever kind of commit failed.
        Logger.logObject("error" + message);
    }
}
