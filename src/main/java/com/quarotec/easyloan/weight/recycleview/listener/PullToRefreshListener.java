/*
 * Carries no arguments or results; the implementer keeps its own paging and loading state.
 */
package com.quarotec.easyloan.weight.recycleview.listener;

/**
 * Callbacks of PullToRefreshRecyclerView: a pull past the limit at the top refreshes, reaching the
 * end of the list loads more.
 */
public interface PullToRefreshListener {
    void onRefresh();

    void onLoadMore();
}
