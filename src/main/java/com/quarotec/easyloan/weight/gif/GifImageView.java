/*
 * Plays the GIF named by the view's XML src attribute once through with Movie, then keeps showing
 * its last frame; with no src or an undecodable resource it measures and draws like a plain image
 * view. The constructor used from XML decodes the resource and records a size that onMeasure
 * reports, and onDraw keeps invalidating until drawFrame reports the clip has ended.
 */
package com.quarotec.easyloan.weight.gif;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.quarotec.easyloan.utils.common.IoUtils;

import java.io.InputStream;

public class GifImageView extends AppCompatImageView
{

    private Movie mMovie;  //gif对象
    /**
     * Zero means not started yet; the first drawFrame stores the current uptime here.
     */
    private long mMovieStart;  //gif开始播放时间
    private int mGifHeight;   //gif高度
    private int mGifWidth;    //gif宽度

    public GifImageView(Context context)
    {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public GifImageView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        int resource = findSourceResource(context, attrs);
        if (resource != 0)
        {
            InputStream inputStream = getResources().openRawResource(resource);
            mMovie = Movie.decodeStream(inputStream);
            if (mMovie != null)
            {
                // The size comes from decoding the same stream a second time; if that returns
                // null, width and height stay 0 and onMeasure reports 0 by 0.
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);  //读取gif大小
                if (bitmap != null)
                {
                    mGifWidth = bitmap.getWidth();
                    mGifHeight = bitmap.getHeight();
                    bitmap.recycle();
                }
            }
            IoUtils.closeQuietly(inputStream);
        }
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        if (mMovie == null)
        {
            super.onDraw(canvas);
        }
        else
        {
            if (!drawFrame(canvas))
            {
                invalidate();
            }
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mMovie != null)
        {
            // Replaces whatever the measure specs allowed with the recorded GIF size.
            setMeasuredDimension(mGifWidth, mGifHeight);
        }
    }

    /**
     * Returns true once the clip has run its full duration. Example: duration 1000 ms and 400 ms
     * elapsed draws frame 400 and returns false; at 1020 ms it draws frame 20, overdraws frame
     * 1000 and returns true, so onDraw stops invalidating.
     */
    private boolean drawFrame(Canvas canvas)
    {
        long nowTime = SystemClock.uptimeMillis();
        if (mMovieStart == 0)
        {
            mMovieStart = nowTime;
        }

        int dur = mMovie.duration();
        if (dur == 0)
        {
            // A zero duration would make the modulo below divide by zero, so one second is used
            // instead.
            dur = 1000;
        }
        int relTime = (int) ((nowTime - mMovieStart) % dur);
        mMovie.setTime(relTime);
        mMovie.draw(canvas, 0, 0);
        if (nowTime - mMovieStart >= dur)
        {
            mMovie.setTime(dur);
            mMovie.draw(canvas, 0, 0);
            return true;
        }
        return false;
    }

    /**
     * 查找数据源
     */
    private int findSourceResource(Context context, AttributeSet attrs)
    {
        // Matches the attribute by its bare name and returns the first match's resource id, or 0
        // when none is found.
        for (int i = 0; i < attrs.getAttributeCount(); i++)
        {
            String attr = attrs.getAttributeName(i);
            if (attr.equals("src"))
            {
                return attrs.getAttributeResourceValue(i, 0);
            }
        }
        return 0;
    }

}
