/*
 * ScrollView that reports being at the top, and so allows a pull, only while its vertical scroll
 * offset is zero.
 */
package com.quarotec.easyloan.weight.pull;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 继承自ScrollView就行了
 *
 */
public class PullableScrollView extends ScrollView implements Pullable
{

    public PullableScrollView(Context context)
    {
        super(context);
    }

    public PullableScrollView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public PullableScrollView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean isAtTop()
    {
        // Any positive scrollY, even a single pixel, blocks the pull until the content is scrolled
        // back to the top.
        if (getScrollY() == 0)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

}
