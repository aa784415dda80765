/*
 * Sizes an ImageView from a proportion: one side comes from the parent's measure spec and the
 * other is derived from it. The proportion comes from a styled ratio attribute or, when that is
 * negative, from the drawable's intrinsic size. The orientation setting picks which side is kept.
 */
package com.quarotec.easyloan.ui.face.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.quarotec.easyloan.th3.R;

/**
 * 根据显示比例，自适应长宽的imageview
 * 
 */
public class AutoRatioImageview extends ImageView {

    /**
     * Height per unit of width, as onMeasure uses it. Any negative value, including the default,
     * means the drawable's own proportions are used.
     */
    private float ratio = -1;//宽高比

    /**
     * 0 keeps the measured width and derives the height; any other value keeps the height and
     * derives the width.
     */
    private int orientation = 0;//使用哪个方向为基准

    public AutoRatioImageview(Context context) {
        super(context);
    }

    public AutoRatioImageview(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Values are read by their index in the styleable array: index 1 as the ratio and index 0
        // as the orientation. The one- and three-argument constructors skip this and keep the
        // defaults.
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.AutoRatioImageView);
        if (arr != null) {
            ratio = arr.getFloat(1, -1);
            orientation = arr.getInt(0, 0);
            arr.recycle();
        }
    }

    public AutoRatioImageview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Only the size of each spec is used; the mode is never checked.
        int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measureHeight = MeasureSpec.getSize(heightMeasureSpec);
        // A negative ratio falls back to the drawable's own proportions; with no drawable, or one
        // without an intrinsic size, the normal ImageView measuring applies.
        if (ratio < 0) {
            //如果没有比例，使用图片原始比例
            if (getDrawable() == null || getDrawable().getIntrinsicWidth() <= 0 || getDrawable().getIntrinsicHeight() <= 0) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            } else {
                int drawW = getDrawable().getIntrinsicWidth();
                int drawH = getDrawable().getIntrinsicHeight();
                if (orientation == 0) {
                    // Integer math truncates here: a 400x300 drawable in an 800 px wide slot gives
                    // a height of 300*800/400 = 600 px.
                    int compareH = drawH * measureWidth / drawW;
                    setMeasuredDimension(measureWidth, compareH);
                } else {
                    int compareW = drawW * measureHeight / drawH;
                    setMeasuredDimension(compareW, measureHeight);
                }
            }
        } else {
            if (orientation == 0) {
                // Example: width 600 with ratio 0.5 gives height 300, and the cast drops any
                // fraction.
                int compareH = (int) (measureWidth * ratio);
                setMeasuredDimension(measureWidth, compareH);
            } else {
                // Here the ratio divides the height: height 300 with ratio 0.5 gives width 600.
                int compareW = (int) (measureHeight / ratio);
                setMeasuredDimension(compareW, measureHeight);
            }
        }
    }
}
