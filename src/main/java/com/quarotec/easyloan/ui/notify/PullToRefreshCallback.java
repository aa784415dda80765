/*
 * Turns the list's refresh and load-more events into message queries: refresh resets the page to 0
 * and replaces the rows, load-more advances the page and appends.
 */
package com.quarotec.easyloan.ui.notify;

import com.quarotec.easyloan.weight.recycleview.listener.PullToRefreshListener;

import org.json.JSONObject;

class PullToRefreshCallback implements PullToRefreshListener {

    final NotifyActivity activity;

    PullToRefreshCallback(NotifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        JSONObject params = activity.buildQueryParams(false,true);
        ((NotifyPresenter)activity.presenter).queryNotifyList(params,false,true,false);
    }

    @Override
    public void onLoadMore() {
        // buildQueryParams increments pageIndex here, before the request is sent.
        JSONObject params = activity.buildQueryParams(false,false);
        ((NotifyPresenter)activity.presenter).queryNotifyList(params,false,false,true);
    }
}
