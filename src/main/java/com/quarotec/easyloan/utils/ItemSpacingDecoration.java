/*
 * Pads every RecyclerView item by a fixed amount on the left, right and bottom. Only the item at
 * adapter position 0 also gets top padding, so the gap between rows comes from the bottom offsets
 * alone.
 */
package com.quarotec.easyloan.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

    /**
     * Offset for each padded side, in pixels, as given to the constructor.
     */
    int spacing;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        outRect.left = spacing;
        outRect.right = spacing;
        outRect.bottom = spacing;

        // Add top margin only for the first item to avoid double space between items
        if (parent.getChildAdapterPosition(view) == 0)
            outRect.top = spacing;
    }

    public ItemSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }
}
