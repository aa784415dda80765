/*
 * Draws a circular progress ring: a full black ring, with a colored arc over it whose sweep is
 * progress/max of a full turn, starting at the top and running clockwise. onMeasure makes the view
 * a square on the smaller spec size and scales the stroke and radius from it, and onDraw uses
 * those values. setProgress requests a redraw; setMax does not.
 */
package com.quarotec.easyloan.ui.face.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressBar extends View {
    SweepGradient gradient = null;
    /**
     * Both start at 100, so the arc is a full circle until progress is set.
     */
    private int progress = 100, max = 100;
    private int strokeWidth = 20, radius = 75;
    private Paint paint = new Paint();
    private RectF arcRect = new RectF();
    private final TextPaint textPaint = new TextPaint();

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        gradient = new SweepGradient(getWidth() / 2, getHeight() / 2,
                new int[]{0xfffe9a8e, 0xff3fd1e4, 0xffdc968e}, null);
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * The redraw goes through invalidate, which has to be called on the UI thread.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthsize = MeasureSpec.getSize(widthMeasureSpec);
        int heightsize = MeasureSpec.getSize(heightMeasureSpec);

        if (widthsize > heightsize) {
            widthsize = heightsize;
        }
        try {
            // Stroke and radius keep a 20:75 share of a 190-unit side, so stroke plus radius is
            // about half the side. A side of 380 gives stroke 40 and radius 150, centered at 190;
            // integer division truncates.
            this.strokeWidth = widthsize * 20 / 190;
            this.radius = widthsize * 75 / 190;
        } catch (Exception e) {
            this.strokeWidth = 1;
            this.radius = 1;
        }
        setMeasuredDimension(widthsize, widthsize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setAntiAlias(true);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xFF000000);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);

        // The center is at stroke + radius on both axes, which with the onMeasure values places it
        // near the middle of the square.
        canvas.drawCircle(strokeWidth + radius, strokeWidth + radius, radius, paint);

        paint.setColor(0xff3fd1e4);
        arcRect.set(strokeWidth, strokeWidth, strokeWidth + radius * 2, strokeWidth + radius * 2);
        // The sweep uses float division: progress 25 of max 100 gives 90 degrees, measured from
        // -90, which is the top.
        canvas.drawArc(arcRect, -90, (float) progress / max * 360, false, paint);
        // Reset clears the color and stroke settings, and each onDraw sets them again before
        // drawing.
        paint.reset();
    }
}
