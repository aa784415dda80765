/*
 * Hides the hint while the field has focus: gaining focus stores it in savedHint and clears it,
 * and losing focus puts it back.
 */
package com.quarotec.easyloan.weight.edit;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * An edit field whose hint shows only while it is not being edited: the hint is taken away when
 * the field gains focus and put back when it loses it.
 */
public class HintEditText extends AppCompatEditText {

    private CharSequence savedHint;

    public HintEditText(Context context) {
        super(context);
    }

    public HintEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HintEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (focused) {
            savedHint = getHint();
            setHint(null);
        } else if (savedHint != null) {
            setHint(savedHint);
            savedHint = null;
        }
    }
}
