/*
 * ListView whose isAtTop is true when it holds no items, or when the first item is visible with
 * its top not above the list's top edge.
 */
package com.quarotec.easyloan.weight.pull;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 继承自ListView就行了
 *
 */
public class PullableListView extends ListView implements Pullable
{

	public PullableListView(Context context)
	{
		super(context);
	}

	public PullableListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public PullableListView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	@Override
	public boolean isAtTop()
	{
		// An empty list has no child 0 to check.
		if (getCount() == 0)
		{
			return true;
		}
		else if (getFirstVisiblePosition() == 0
				&& getChildAt(0).getTop() >= 0)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

}
