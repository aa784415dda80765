/*
 * Draws a stroked box over a preview where the liveness detector reports a face. setFaceInfo
 * stores the frame's face rectangle, and its coordinates are scaled by the view's width and
 * height, so they are treated as fractions of the frame. onDraw maps the rectangle into view
 * pixels and mirrors it horizontally when frontal is set. A null frame clears the box.
 */
package com.quarotec.easyloan.ui.face.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.megvii.livenessdetection.DetectionFrame;

/**
 * 方块框
 */

public class FaceMask extends View {

    Paint paint = null;
    /**
     * Face position as fractions of the frame, or null when no box is drawn.
     */
    RectF faceRect = new RectF();
    /**
     * Reused target rectangle in view pixels, so onDraw allocates nothing.
     */
    RectF rect = null;
    private int color = 0xFF00B4FF;

    private int alternateColor = 0xFFFF0000;

    private boolean frontal = true;

    public FaceMask(Context context, AttributeSet attrs) {
        super(context, attrs);
        rect = new RectF();
        paint = new Paint();
        paint.setColor(color);
        paint.setStrokeWidth(5);
        paint.setStyle(Paint.Style.STROKE);
    }

    /**
     * 设置绘制人脸的框
     *
     * @param f
     */
    public void setFaceInfo(DetectionFrame f) {
        if (f != null) {
            faceRect = f.getFacePos();
        } else {
            faceRect = null;
        }
        // postInvalidate lets this be called from a thread other than the UI thread.
        postInvalidate();
    }

    /**
     * 坐标转换是否为正反坐标系，是给前置和后置摄像头用的
     *
     * @param frontal
     */
    public void setFrontal(boolean frontal) {
        // No redraw is requested here; the change shows on the next draw.
        this.frontal = frontal;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Read once: setFaceInfo may clear the field from another thread while this draws.
        RectF faceRect = this.faceRect;
        if (faceRect == null) {
            return;
        }
        if (frontal) {
            // Mirroring flips and swaps the horizontal edges: on a 1000 px wide view, a face from
            // 0.2 to 0.5 is drawn from 500 to 800.
            rect.set(getWidth() * (float) (1 - faceRect.right), getHeight() * (float) faceRect.top, getWidth() * (float) (1 - faceRect.left),
                    getHeight() * (float) faceRect.bottom);
        } else {
            rect.set(getWidth() * (float) faceRect.left, getHeight() * (float) faceRect.top, getWidth() * (float) faceRect.right,
                    getHeight() * (float) faceRect.bottom);
        }
        canvas.drawRect(rect, paint);
    }
}
