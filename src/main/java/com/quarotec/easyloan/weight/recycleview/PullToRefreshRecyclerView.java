/*
 * Wraps the caller's adapter in WrapAdapter, which adds the header and footer FrameLayouts as
 * extra rows and shows or hides them by changing their layout height. onTouchEvent grows the
 * header while dragging at the top and, on release, either starts a refresh or collapses it.
 * onScrollStateChanged starts a load when scrolling stops at the end. The refreshing and
 * loadingMore flags block a second start until the caller reports completion, and any change in
 * the inner adapter rebinds the whole wrapper.
 */
package com.quarotec.easyloan.weight.recycleview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.quarotec.easyloan.weight.recycleview.listener.PullToRefreshListener;

/**
 * A RecyclerView with a refresh header and a load-more footer around the caller's adapter. Pulling
 * down at the top opens the header; released at or past the refresh limit it stays open and
 * onRefresh is called until setRefreshComplete. Coming to rest on the last row calls onLoadMore
 * and shows the footer until setLoadMoreComplete. The header is always row 0, so the caller's rows
 * sit one position further on.
 */
public class PullToRefreshRecyclerView extends RecyclerView {

    /**
     * View types at the bottom of the int range, kept apart from the small view type numbers an
     * inner adapter normally uses.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

    private PullToRefreshListener pullToRefreshListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private int refreshLimitHeight;
    /**
     * -1 means there is no reference point; a MOVE without a DOWN before it uses its own position
     * as the reference.
     */
    private float lastY = -1;
    private final FrameLayout headerView;
    private final FrameLayout footerView;
    private WrapAdapter wrapAdapter;

    public PullToRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Defaults to 60dp, which is 180px at density 3.
        refreshLimitHeight = dp(60);
        headerView = createIndicator(context);
        footerView = createIndicator(context);
        // Both indicators start at zero height, so they take no space until pulled open or
        // loading.
        setIndicatorHeight(headerView, 0);
        setIndicatorHeight(footerView, 0);
    }

    private FrameLayout createIndicator(Context context) {
        FrameLayout layout = new FrameLayout(context);
        ProgressBar bar = new ProgressBar(context);
        layout.addView(bar, new FrameLayout.LayoutParams(dp(30), dp(30), Gravity.CENTER));
        return layout;
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private static void setIndicatorHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view that was never laid out has no params; RecyclerView.LayoutParams lets it sit as a
        // list row.
        if (params == null) {
            params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
        // Negative heights from an upward drag clamp to 0.
        params.height = Math.max(0, height);
        view.setLayoutParams(params);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        wrapAdapter = new WrapAdapter(adapter);
        // The inner adapter's positions are one lower than the wrapper's, so every change,
        // whatever its range, is forwarded as a full notifyDataSetChanged.
        adapter.registerAdapterDataObserver(new AdapterDataObserver() {
            @Override
            public void onChanged() {
                wrapAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                wrapAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                wrapAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                wrapAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                wrapAdapter.notifyDataSetChanged();
            }
        });
        super.setAdapter(wrapAdapter);
    }

    public void setPullToRefreshListener(PullToRefreshListener listener) {
        this.pullToRefreshListener = listener;
    }

    /**
     * The pull distance, in dp, that starts a refresh.
     */
    public void setRefreshLimitHeight(int heightDp) {
        this.refreshLimitHeight = dp(heightDp);
    }

    public void setPullRefreshEnabled(boolean enabled) {
        this.pullRefreshEnabled = enabled;
    }

    /**
     * Turning it off also ends a load in progress and takes the footer away.
     */
    public void setLoadingMoreEnabled(boolean enabled) {
        // Setting the current value again does nothing, so no rebind happens.
        if (this.loadingMoreEnabled == enabled) {
            return;
        }
        this.loadingMoreEnabled = enabled;
        if (!enabled) {
            setLoadMoreComplete();
        }
        // The footer row appears or goes away through getItemCount, so the wrapper must be
        // notified; before setAdapter there is nothing to notify.
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    /**
     * true opens the header and calls onRefresh; false closes it.
     */
    public void setRefreshing(boolean refreshing) {
        // With pull refresh disabled, a request to start only closes the header.
        if (refreshing && pullRefreshEnabled) {
            startRefresh();
        } else {
            setRefreshComplete();
        }
    }

    public void setRefreshComplete() {
        refreshing = false;
        setIndicatorHeight(headerView, 0);
    }

    public void setLoadMoreComplete() {
        loadingMore = false;
        setIndicatorHeight(footerView, 0);
    }

    private void startRefresh() {
        refreshing = true;
        // While refreshing, the header is held open at exactly the limit height.
        setIndicatorHeight(headerView, refreshLimitHeight);
        // A refresh starts over, so more pages may follow again.
        loadingMore = false;
        if (pullToRefreshListener != null) {
            pullToRefreshListener.onRefresh();
        }
    }

    private boolean isOnTop() {
        // The header has a parent only while row 0 is attached, so this is true only with the list
        // at its very top.
        return headerView.getParent() != null && !canScrollVertically(-1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (lastY == -1) {
                    lastY = e.getRawY();
                }
                // A positive deltaY means the finger moved down since the last event.
                float deltaY = e.getRawY() - lastY;
                lastY = e.getRawY();
                // During a refresh, drags fall through and scroll the list; the header keeps its
                // fixed height.
                if (pullRefreshEnabled && !refreshing && isOnTop()) {
                    int current = headerView.getLayoutParams().height;
                    // An open header also follows an upward move, shrinking until it closes.
                    if (deltaY > 0 || current > 0) {
                        // The header follows the finger at half speed.
                        setIndicatorHeight(headerView, current + (int) (deltaY / 2));
                        // Dragging 120px down from closed opens the header to 60px. Returning
                        // false skips super, so the list does not scroll with the same move.
                        if (headerView.getLayoutParams().height > 0) {
                            return false;
                        }
                    }
                }
                break;
            default:
                // UP, CANCEL and all other actions, including secondary pointers, end the gesture
                // and clear the reference point.
                lastY = -1;
                if (pullRefreshEnabled && !refreshing) {
                    // With the default 60dp at density 3, a release at 180px or more starts a
                    // refresh; a shorter pull snaps shut.
                    if (headerView.getLayoutParams().height >= refreshLimitHeight) {
                        startRefresh();
                    } else {
                        setIndicatorHeight(headerView, 0);
                    }
                }
                break;
        }
        // All other events go to super, so normal scrolling and flings still work.
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // A load starts only when scrolling comes to rest, and only once per load. It never starts
        // during a refresh or before setAdapter.
        if (state != SCROLL_STATE_IDLE || pullToRefreshListener == null || !loadingMoreEnabled
                || loadingMore || refreshing || wrapAdapter == null) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        // findLastVisibleItemPosition is only available on LinearLayoutManager and its subclasses,
        // so other layout managers never load more.
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        int lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        // With 10 rows the wrapper has 12 positions, so a lastVisible of 10 (the last row) or 11
        // (the footer) triggers a load; an empty list never does.
        int contentCount = wrapAdapter.inner.getItemCount();
        // The footer is the last position, so reaching it or the last row asks for more.
        if (contentCount > 0 && lastVisible >= contentCount) {
            // The flag is set before the callback, so a scroll stop during the load does not
            // trigger a second one.
            loadingMore = true;
            setIndicatorHeight(footerView, dp(50));
            pullToRefreshListener.onLoadMore();
        }
    }

    private static class IndicatorHolder extends ViewHolder {
        IndicatorHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Puts the header before and the footer (while loading more is enabled) after the caller's rows.
     */
    private class WrapAdapter extends Adapter<ViewHolder> {

        /**
         * The caller's adapter; onScrollStateChanged reads its count directly.
         */
        final Adapter inner;

        WrapAdapter(Adapter inner) {
            this.inner = inner;
        }

        @Override
        public int getItemCount() {
            // One row for the header, plus one for the footer while loading more is enabled; an
            // empty inner adapter still yields the header row.
            return inner.getItemCount() + 1 + (loadingMoreEnabled ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_HEADER;
            }
            // The footer sits right after the last inner row; with loading more disabled, this
            // index equals getItemCount and is never requested.
            if (position == inner.getItemCount() + 1) {
                return TYPE_FOOTER;
            }
            // The header takes position 0, so inner positions are one lower.
            return inner.getItemViewType(position - 1);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER) {
                // The one header view serves every holder created for it, so it is removed from
                // any old parent first, since a view can have only one parent.
                return new IndicatorHolder(detach(headerView));
            }
            if (viewType == TYPE_FOOTER) {
                return new IndicatorHolder(detach(footerView));
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        private View detach(View view) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            return view;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            int type = getItemViewType(position);
            // Indicator rows have nothing to bind; their look changes only through
            // setIndicatorHeight.
            if (type == TYPE_HEADER || type == TYPE_FOOTER) {
                return;
            }
            // The inner adapter gets its own position, counted from 0 for its first row.
            inner.onBindViewHolder(holder, position - 1);
        }
    }
}
