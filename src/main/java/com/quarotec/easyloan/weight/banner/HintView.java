/*
 * Draws one small oval View per item in a horizontal row and tracks which dot is highlighted;
 * initView rebuilds the row and setCurrent moves the highlight by recolouring the old dot and the
 * new one.
 */
package com.quarotec.easyloan.weight.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The banner's row of dots, one per item, with the current one highlighted.
 */
public class HintView extends LinearLayout {

    private static final int FOCUS_COLOR = Color.WHITE;
    private static final int NORMAL_COLOR = Color.parseColor("#88FFFFFF");
    private int length;
    /**
     * -1 means no dot is highlighted yet, so setCurrent has no old dot to reset.
     */
    private int current = -1;

    public HintView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    /**
     * Builds length dots with the first one current. The row is hidden when pageCount leaves
     * nothing to page through (one page or none).
     *
     * @param length    number of dots
     * @param pageCount number of pages the pager holds
     */
    public void initView(int length, int pageCount) {
        removeAllViews();
        this.length = length;
        // Reset so setCurrent(0) below does not recolour a dot by an index taken from the removed
        // row.
        this.current = -1;
        // Each dot is 6dp across with 3dp on each side, so neighbouring dots sit 6dp apart.
        int size = dp(6);
        for (int i = 0; i < length; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            dot.setLayoutParams(params);
            dot.setBackground(dotDrawable(NORMAL_COLOR));
            addView(dot);
        }
        setVisibility(pageCount > 1 ? VISIBLE : GONE);
        // With length 0 this does nothing, because 0 is then out of range.
        setCurrent(0);
    }

    /**
     * Highlights the dot at current; out-of-range values are ignored.
     */
    public void setCurrent(int current) {
        if (current < 0 || current >= length) {
            return;
        }
        // The old index is also checked against the children in case the row changed since it was
        // set.
        if (this.current >= 0 && this.current < getChildCount()) {
            getChildAt(this.current).setBackground(dotDrawable(NORMAL_COLOR));
        }
        getChildAt(current).setBackground(dotDrawable(FOCUS_COLOR));
        this.current = current;
    }

    private GradientDrawable dotDrawable(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        return drawable;
    }

    private int dp(float value) {
        // Rounds to the nearest pixel: 6dp at density 2.75 is 16.5, plus 0.5 gives 17.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
