/*
 * Adds no fields or view caching beyond RecyclerView.ViewHolder; the row passed in becomes
 * itemView.
 */
package com.quarotec.easyloan.weight.recycleview.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holds one row of a BaseRecyclerAdapter; the adapter's convert looks the row's views up through
 * itemView.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
