package com.quarotec.easyloan.ui.notify;

import android.text.TextUtils;

import com.quarotec.easyloan.mvp.LoadingView;
import com.quarotec.easyloan.net.FlagResponseObserver;
import com.quarotec.easyloan.utils.common.Logger;

class NotifyListCallback extends FlagResponseObserver<String> {

    final NotifyPresenter presenter;
    /**
     * These fields hold the constructor arguments in order: refreshing holds visibility,
     * loadingMore holds isRefresh, hasHeader holds isLoadMore. onSuccess passes them back in that
     * same order.
     */
    final boolean refreshing;
    final boolean loadingMore;
    final boolean hasHeader;

    NotifyListCallback(NotifyPresenter presenter, LoadingView view, boolean visibility, boolean isRefresh, boolean isLoadMore) {
        super(view);
        this.presenter = presenter;
        this.refreshing = visibility;
        this.loadingMore = isRefresh;
        this.hasHeader = isLoadMore;
    }

    @Override
    public void onSuccess(String result) {
        Logger.logObject("消息查询成功");
        // A null or empty body shows the empty view for any kind of load.
        if(result == null || TextUtils.isEmpty(result)) {
            ((NotifyContract.View) presenter.getView()).showEmpty();
        } else {
            presenter.parseNotifyList(result,refreshing,loadingMore,hasHeader);
        }

    }

    @Override
    public void onError2(String message, boolean finish) {
        Logger.logObject("error"+message);
        presenter.getView().showError(message);
        // loadingMore holds isRefresh, so this runs only when a pull-to-refresh request fails.
        if(loadingMore){
            ((NotifyContract.View) presenter.getView()).showRefreshFail();
        }
    }
}
