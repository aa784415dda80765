/*
 * Sizes a RecyclerView to fit its content. After the normal measure, it measures every item and
 * sets the view's size from the totals. In the vertical case, the width comes from the width spec
 * and the height is the sum of all item heights. In the horizontal case, the width is the summed
 * item widths capped by the width spec, and the height is the tallest item if that is below the
 * height spec.
 */
package com.quarotec.easyloan.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class WrapLinearLayoutManager extends LinearLayoutManager {
    public WrapLinearLayoutManager(Context context) {
        super(context);
    }

    public WrapLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public WrapLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onMeasure(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state, int widthSpec, int heightSpec) {
        super.onMeasure(recycler, state, widthSpec, heightSpec);

        int itemCount = state.getItemCount();
        // With no items, the default measurement is kept and the method returns before any custom
        // sizing.
        if(itemCount == 0){
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }
        int totalWidth = 0;
        int totalHeight = 0;
        int maxHeight = 0;
        if (LinearLayoutManager.VERTICAL == getOrientation()) {
            // Every position is fetched and measured, not only the visible ones, so the work grows
            // with the item count.
            for (int index = itemCount - 1; index >= 0; index--) {
                    View child = recycler.getViewForPosition(index);
                    if (null != child){
                        measureChild(child, 0, 0);
                        totalHeight += child.getMeasuredHeight();
                    }
            }
            // The summed height is not capped by heightSpec: items of 100, 200 and 300 px give 600
            // even when the spec allows 400.
            totalWidth = View.MeasureSpec.getSize(widthSpec);
        } else {
            for (int index = itemCount - 1; index >= 0; index--) {
                View child = recycler.getViewForPosition(index);
                if (null != child){
                    measureChild(child, 0, 0);
                    totalWidth += child.getMeasuredWidth();
                    if (maxHeight < child.getMeasuredHeight()){
                        maxHeight = child.getMeasuredHeight();
                    }
                }
            }
            // For example, three items 150 px wide in a 400 px spec sum to 450, which is clamped
            // to 400.
            totalWidth = (totalWidth>View.MeasureSpec.getSize(widthSpec))?View.MeasureSpec.getSize(widthSpec) : totalWidth;
            totalHeight = View.MeasureSpec.getSize(heightSpec);
            // A maxHeight of 0 (every item zero height) keeps the spec's height; the same happens
            // when the tallest item is not smaller than the spec.
            if (maxHeight != 0 && maxHeight < totalHeight){
                totalHeight = maxHeight;
            }
        }
        setMeasuredDimension(totalWidth, totalHeight);

    }
}
