/*
 * Stand-in for the CircleDialog library (com.mylhyl.circledialog), names as the app calls them: a drawable filling its bounds with one colour, with its own radius (px) for each corner:
 * new a(colour, topLeft, topRight, bottomRight, bottomLeft).
 */
package com.mylhyl.circledialog.b.a;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class a extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] radii;
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public a(int color, int topLeft, int topRight, int bottomRight, int bottomLeft) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        radii = new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
    }

    @Override
    public void draw(Canvas canvas) {
        rect.set(getBounds());
        path.reset();
        path.addRoundRect(rect, radii, Path.Direction.CW);
        canvas.drawPath(path, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
