/*
 * Carries the three flags of one message query from request to reply, sending an empty reply to
 * showEmpty, a non-empty one to the presenter's parser, and a failure to the view's error display.
 */
package com.quarotec.easyloan.ui.notify;

import android.text.TextUtils;

import com.quarotec.easyloan.mvp.LoadingView;
import com.quarotec.easyloan.net.FlagResponseObserver;
import com.quarotec.easyloan.utils.common.Logger;

class NotifyListCallback extends FlagResponseObserver<String> {

    final NotifyPresenter presenter;
    /**
     * The flags are fixed per request, so each reply is handled in the mode it was sent in, even
     * if another request has started since.
     */
    final boolean visibility;
    final boolean isRefresh;
    final boolean isLoadMore;

    NotifyListCallback(NotifyPresenter presenter, LoadingView view, boolean visibility, boolean isRefresh, boolean isLoadMore) {
        super(view);
        this.presenter = presenter;
        this.visibility = visibility;
        this.isRefresh = isRefresh;
        this.isLoadMore = isLoadMore;
    }

    @Override
    public void onSuccess(String result) {
        Logger.logObject("消息查询成功");
        // An empty body shows the empty view whatever the flags are.
        if(result == null || TextUtils.isEmpty(result)) {
            ((NotifyContract.View) presenter.getView()).showEmpty();
        } else {
            presenter.parseNotifyList(result,visibility,isRefresh,isLoadMore);
        }

    }

    @Override
    public void onFailure(String message, boolean isNet) {
        Logger.logObject("error"+message);
        presenter.getView().showError(message);
        // Runs only when a pull-to-refresh request fails.
        if(isRefresh){
            ((NotifyContract.View) presenter.getView()).showRefreshFail();
        }
    }
}
