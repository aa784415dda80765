/*
 * Draws its text rotated 90 degrees clockwise about a pivot at 40% of the measured width and
 * height; with integer math, a 250 px width gives pivot x 100.
 */
package com.quarotec.easyloan.ui.face.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyTextView extends TextView {
    public MyTextView(Context context) {
        super(context);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.rotate(90, getMeasuredWidth() * 10 / 25, getMeasuredHeight() * 10 / 25);
        super.onDraw(canvas);// 绘制文字
    }
}
