/*
 * Links the two requests of the personal-info commit. It keeps the flow, node, application and
 * type values given to PersonalInfoPresenter.uploadPersonalInfo, and once the submit request
 * answers with a non-empty body it passes that body and the stored values to
 * commitApplicationItem.
 */
package com.quarotec.easyloan.ui.personal;

import android.text.TextUtils;

import com.quarotec.easyloan.mvp.LoadingView;
import com.quarotec.easyloan.net.FlagResponseObserver;
import com.quarotec.easyloan.utils.common.Logger;

class CommitInfoObserver extends FlagResponseObserver<String> {

    private final PersonalInfoPresenter presenter;
    private final String flowNo;
    private final String nodeNo;
    private final String nodeCode;
    private final String applNo;
    private final int type;

    CommitInfoObserver(PersonalInfoPresenter presenter, final LoadingView view, final String flowNo, final String nodeNo, final String nodeCode, final String applNo, final int type) {
        super(view);
        this.presenter = presenter;
        this.flowNo = flowNo;
        this.nodeNo = nodeNo;
        this.nodeCode = nodeCode;
        this.applNo = applNo;
        this.type = type;
    }

    /**
     * An empty or null body ends the flow here, so no commit request is sent.
     */
    @Override public void onSuccess(String s) {
        if (!TextUtils.isEmpty(s)) {
            Logger.logObject("提交个人信息成功");
            presenter.commitApplicationItem(s, flowNo, nodeNo, nodeCode, applNo, type);
        }
    }

    @Override public void onFailure(String message, boolean isNet) {
        Logger.logObject("error" + message);
    }
}
