/*
 * A length filter caps the text at six characters, and onDraw paints a row of boxes with a dot per
 * character in place of the normal text drawing. Every text change goes from onTextChanged to the
 * listener. At full length the listener gets onPasswordComplete; any shorter length, including
 * deletion back to empty, goes to onPasswordChanged.
 */
package com.quarotec.easyloan.weight.edit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.util.AttributeSet;

/**
 * A six-digit password field drawn as six boxes with a dot for each digit entered. Every change is
 * reported to the OnPasswordChangeListener; reaching six digits reports completion instead.
 */
public class PasswordEditText extends AppCompatEditText {

    private static final int LENGTH = 6;
    private OnPasswordChangeListener onPasswordChangeListener;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public interface OnPasswordChangeListener {
        /**
         * The text after a change that left fewer than six digits.
         */
        void onPasswordChanged(String curData);

        /**
         * All six digits.
         */
        void onPasswordComplete(String lastData);
    }

    public PasswordEditText(Context context) {
        super(context);
        init();
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The filter caps typed, pasted and programmatically set text at six characters, so onDraw
        // never has more characters than boxes. It replaces any filters given in XML.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        // No cursor is shown; the filled boxes show how far input has got.
        setCursorVisible(false);
        // A transparent background removes the default edit underline so only the drawn boxes
        // appear.
        setBackgroundColor(Color.TRANSPARENT);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2);
        borderPaint.setColor(Color.parseColor("#CCCCCC"));
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(Color.parseColor("#333333"));
    }

    public void setOnPasswordChangeListener(OnPasswordChangeListener listener) {
        this.onPasswordChangeListener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Runs from the super constructor too, before the listener can be set.
        if (onPasswordChangeListener == null) {
            return;
        }
        String current = text.toString();
        // With the length filter in place, the length tops out at six, so this branch runs when
        // the sixth character arrives or full text is set.
        if (current.length() >= LENGTH) {
            onPasswordChangeListener.onPasswordComplete(current);
        } else {
            onPasswordChangeListener.onPasswordChanged(current);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The digits themselves are never drawn.
        float cell = (float) getWidth() / LENGTH;
        // The width is split into six equal cells; a 300px-wide view gives 50px cells.
        float height = getHeight();
        // getText is null-checked; each character fills one box, counting from the left.
        int entered = getText() == null ? 0 : getText().length();
        for (int i = 0; i < LENGTH; i++) {
            float left = i * cell;
            // Each box is inset by one pixel on all sides, so the 2px stroke stays inside the view
            // and neighbouring boxes keep a 2px gap.
            canvas.drawRect(left + 1, 1, left + cell - 1, height - 1, borderPaint);
            if (i < entered) {
                // The dot radius is one eighth of the cell's smaller side: 50px cells in a
                // 40px-high view give a 5px dot in the box centre.
                canvas.drawCircle(left + cell / 2, height / 2, Math.min(cell, height) / 8, dotPaint);
            }
        }
    }
}
