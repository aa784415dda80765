/*
 * Adds nothing to the base holder; it lets adapter-package subclasses declare convert with this
 * type.
 */
package com.quarotec.easyloan.weight.recycleview.adapter;

import android.view.View;

/**
 * The same holder as weight.recycleview.base.BaseViewHolder, under the name the adapter package's
 * callers use.
 */
public class BaseViewHolder extends com.quarotec.easyloan.weight.recycleview.base.BaseViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
