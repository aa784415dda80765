/*
 * Stand-in for the IndicatorSeekBar widget (com.warkiz.widget.IndicatorSeekBar): a SeekBar (0 to 100
 * unless the layout sets android:max) that the application screens fill with the application's progress percent.
 */
package com.warkiz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * Unlike the real IndicatorSeekBar, this draws no progress indicator.
 */
public class IndicatorSeekBar extends SeekBar {

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
