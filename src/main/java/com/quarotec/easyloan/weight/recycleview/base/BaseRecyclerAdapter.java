/*
 * Subclasses supply only convert. onCreateViewHolder inflates mLayoutId for each new row, and
 * onBindViewHolder looks up the item at the row's position and hands both to convert. viewType is
 * ignored, so every row uses the one layout.
 */
package com.quarotec.easyloan.weight.recycleview.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * A one-layout list adapter: every row is inflated from layoutId and filled by convert with the
 * item at its position. The list is the caller's own, so changes to it show after
 * notifyDataSetChanged.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    protected Context mContext;
    protected int mLayoutId;
    protected List<T> mDatas;

    public BaseRecyclerAdapter(Context context, int layoutId, List<T> datas) {
        this.mContext = context;
        this.mLayoutId = layoutId;
        this.mDatas = datas;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(inflateItem(parent));
    }

    protected View inflateItem(ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches rows itself; the parent still
        // supplies layout params for the row's root.
        return LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        convert(holder, mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of failing, and RecyclerView binds only positions
        // below this count.
        return mDatas == null ? 0 : mDatas.size();
    }

    public abstract void convert(BaseViewHolder holder, T item);
}
