/*
 * Network observer for a user query that chains into a message-count query. A non-empty success
 * goes to the view's handleUserQuery and then queryMessageCount runs. On failure the view gets
 * onRefreshFail and the count query still runs, but only when refreshOnFailure is set.
 */
package com.quarotec.easyloan.ui.main;

import android.text.TextUtils;

import com.quarotec.easyloan.mvp.LoadingView;
import com.quarotec.easyloan.net.FlagResponseObserver;
import com.quarotec.easyloan.utils.common.Logger;

class UserQueryCallback extends FlagResponseObserver<String> {

    final MainPresenter presenter;
    /**
     * Passed to handleUserQuery on success; on failure it decides whether onRefreshFail and the
     * count query happen at all.
     */
    final boolean refreshOnFailure;
    /**
     * Forwarded unchanged to queryMessageCount on both the success and the failure path.
     */
    final boolean hideOnFinish;

    UserQueryCallback(MainPresenter presenter, LoadingView view, boolean close, boolean refreshOnFailure, boolean hideOnFinish) {
        super(view, close);
        this.presenter = presenter;
        this.refreshOnFailure = refreshOnFailure;
        this.hideOnFinish = hideOnFinish;
    }

    @Override
    public void onSuccess(String response) {
        if (!TextUtils.isEmpty(response)) {
            ((MainContract.View) presenter.getView()).handleUserQuery(refreshOnFailure, response);
            // Runs only after the view has handled the response; an empty response skips both
            // calls.
            presenter.queryMessageCount(hideOnFinish);
        }
    }

    @Override
    public void onFailure(String message, boolean isNet) {
        Logger.logObject("error" + message);
        // With refreshOnFailure false, a failure is only logged and no count query is made.
        if (refreshOnFailure) {
            ((MainContract.View) presenter.getView()).onRefreshFail();
            presenter.queryMessageCount(hideOnFinish);
        }
    }
}
