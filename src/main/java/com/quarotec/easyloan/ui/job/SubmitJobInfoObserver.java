package com.quarotec.easyloan.ui.job;

import com.quarotec.easyloan.mvp.LoadingView;
import com.quarotec.easyloan.net.FlagResponseObserver;
import com.quarotec.easyloan.utils.common.Logger;

/**
 * 提交工作信息，成功后提交流程
 */

class SubmitJobInfoObserver extends FlagResponseObserver<String> {
    /**
     * Chains the job-info submission into the flow commit.
     */
    final JobPresenter presenter;
    final String first;
    final String flowNo;
    final String nodeNo;
    final String nodeCode;
    final int type;

    SubmitJobInfoObserver(JobPresenter presenter, LoadingView loadV, String first, String flowNo, String nodeNo, String nodeCode, int type) {
        super(loadV);
        this.presenter = presenter;
        this.first = first;
        this.flowNo = flowNo;
        this.nodeNo = nodeNo;
        this.nodeCode = nodeCode;
        this.type = type;
    }

    @Override
    public void onSuccess(String jsonstr) {
        // Reached only on success; on error no commit is attempted.
        Logger.logObject("提交工作信息成功");
        presenter.commitApplication(jsonstr, first, flowNo, nodeNo, nodeCode, type);
    }

    @Override
    public void onFailure(String errorMsg, boolean isLogout) {
        // Errors are only logged; the view gets no message from here.
        Logger.logObject("error" + errorMsg);
    }
}
