/*
 * Binds rows through the adapter package's own holder type. onCreateViewHolder builds that
 * subtype, so the final bridge convert can downcast whatever holder the base onBindViewHolder
 * passes in.
 */
package com.quarotec.easyloan.weight.recycleview.adapter;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

/**
 * The same adapter as weight.recycleview.base.BaseRecyclerAdapter, under the name the adapter
 * package's callers use: its list is also reachable as data, and convert receives this package's
 * BaseViewHolder.
 */
public abstract class BaseRecyclerAdapter<T> extends com.quarotec.easyloan.weight.recycleview.base.BaseRecyclerAdapter<T> {

    /**
     * Same list object the superclass holds as mDatas, but a separate field: reassigning one
     * leaves the other on the old list.
     */
    protected List<T> data;

    public BaseRecyclerAdapter(Context context, int layoutId, List<T> data) {
        super(context, layoutId, data);
        this.data = data;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(inflateItem(parent));
    }

    @Override
    public final void convert(com.quarotec.easyloan.weight.recycleview.base.BaseViewHolder holder, T item) {
        // The cast holds because this class's onCreateViewHolder creates every holder.
        convert((BaseViewHolder) holder, item);
    }

    public abstract void convert(BaseViewHolder holder, T item);
}
