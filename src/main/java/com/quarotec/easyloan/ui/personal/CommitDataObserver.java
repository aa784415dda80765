/*
 * Last step of the personal-info commit: it receives the reply to the save request built in
 * PersonalInfoPresenter.commitApplicationItem. When that reply is non-empty, it hands it to the
 * presenter's view, cast to PersonalContract.PersonalView; failures are only logged.
 */
package com.quarotec.easyloan.ui.personal;

import android.text.TextUtils;

import com.quarotec.easyloan.mvp.LoadingView;
import com.quarotec.easyloan.net.FlagResponseObserver;
import com.quarotec.easyloan.utils.common.Logger;

class CommitDataObserver extends FlagResponseObserver<String> {

    private final PersonalInfoPresenter presenter;

    CommitDataObserver(PersonalInfoPresenter presenter, final LoadingView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override public void onSuccess(String data) {
        if (!TextUtils.isEmpty(data)) {
            ((PersonalContract.PersonalView) presenter.getView()).showCommitData(data);
        }
    }

    @Override public void onFailure(String message, boolean isNet) {
        Logger.logObject("error" + message);
    }
}
