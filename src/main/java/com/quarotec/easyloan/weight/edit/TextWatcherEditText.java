/*
 * Turns focus changes into a start and end pair on a single TextChangeListener: gaining focus
 * calls onInputStart, and losing it calls onInputEnd with the current text. Subclasses such as
 * ContentWithSpaceEditText inherit this reporting unchanged.
 */
package com.quarotec.easyloan.weight.edit;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * An edit field that reports when input starts (the field gains focus) and when it ends (the
 * field loses focus, with the text it holds then). Used to time how long a field was edited.
 */
public class TextWatcherEditText extends AppCompatEditText {

    private TextChangeListener listener;

    public interface TextChangeListener {
        void onInputStart();

        void onInputEnd(String text);
    }

    public TextWatcherEditText(Context context) {
        super(context);
    }

    public TextWatcherEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextWatcherEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setListener(TextChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Focus still reaches super without a listener. A listener set while the field is focused
        // sees only the end of that focus, with no matching start.
        if (listener == null) {
            return;
        }
        if (focused) {
            listener.onInputStart();
        } else {
            // The text is read at the moment focus leaves, so it holds every edit made while
            // focused, including spaces a subclass inserted.
            listener.onInputEnd(String.valueOf(getText()));
        }
    }
}
