/*
 * Handles the reply to the job-information post. On success it starts the commit step by passing
 * the stored flow identifiers and type to the presenter's commitApplication. A failure is only
 * logged, so the commit never runs.
 */
package com.quarotec.easyloan.ui.job;

import com.quarotec.easyloan.mvp.LoadingView;
import com.quarotec.easyloan.net.FlagResponseObserver;
import com.quarotec.easyloan.utils.common.Logger;

/**
 * 提交工作信息，成功后提交流程
 */

class SubmitJobInfoObserver extends FlagResponseObserver<String> {
    final JobPresenter presenter;
    final String flowNo;
    final String nodeNo;
    final String nodeCode;
    final String applNo;
    final int type;

    SubmitJobInfoObserver(JobPresenter presenter, LoadingView loadV, String flowNo, String nodeNo, String nodeCode, String applNo, int type) {
        super(loadV);
        this.presenter = presenter;
        this.flowNo = flowNo;
        this.nodeNo = nodeNo;
        this.nodeCode = nodeCode;
        this.applNo = applNo;
        this.type = type;
    }

    @Override
    public void onSuccess(String jsonstr) {
        Logger.logObject("提交工作信息成功");
        // The response string is passed on, but commitApplication builds its body only from the
        // stored identifiers.
        presenter.commitApplication(jsonstr, flowNo, nodeNo, nodeCode, applNo, type);
    }

    @Override
    public void onFailure(String errorMsg, boolean isNet) {
        Logger.logObject("error" + errorMsg);
    }
}
