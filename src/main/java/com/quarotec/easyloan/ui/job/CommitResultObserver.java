/*
 * Handles the reply to the job-information commit request. A non-empty response string goes to the
 * job view's showCommitData. A failure is only logged, so the user sees nothing.
 */
package com.quarotec.easyloan.ui.job;

import android.text.TextUtils;

import com.quarotec.easyloan.mvp.LoadingView;
import com.quarotec.easyloan.net.FlagResponseObserver;
import com.quarotec.easyloan.utils.common.Logger;

/**
 * 提交流程
 */

class CommitResultObserver extends FlagResponseObserver<String> {
    final JobPresenter presenter;

    CommitResultObserver(JobPresenter presenter, LoadingView loadV) {
        super(loadV);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String jsonstr) {
        // An empty or null response does nothing, so the view is not told about it.
        if (!TextUtils.isEmpty(jsonstr)) {
            ((JobContract.View) presenter.getView()).showCommitData(jsonstr);
        }
    }

    @Override
    public void onFailure(String errorMsg, boolean isNet) {
        Logger.logObject("error" + errorMsg);
    }

}
