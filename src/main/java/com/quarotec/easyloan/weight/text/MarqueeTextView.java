/*
 * Turns a text view into an endless marquee on demand. startScroll switches to one line with
 * marquee ellipsis and selects the view. Because isFocused always returns true, the marquee keeps
 * running when another view takes focus.
 */
package com.quarotec.easyloan.weight.text;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * A one-line text that scrolls sideways without end once startScroll has run, whether or not it
 * has focus.
 */
public class MarqueeTextView extends AppCompatTextView {

    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Starts the marquee on the current text.
     */
    public void startScroll() {
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the marquee forever instead of a fixed count.
        setMarqueeRepeatLimit(-1);
        setHorizontallyScrolling(true);
        // Selecting comes last, so the marquee starts with the single-line and ellipsize settings
        // already applied.
        setSelected(true);
    }

    @Override
    public boolean isFocused() {
        // A marquee runs only on a focused or selected view; the bar scrolls without taking focus.
        return true;
    }
}
