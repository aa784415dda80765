package com.quarotec.easyloan.weight.pull;

import android.os.Handler;
import android.os.Message;

/**
 * One spring-back step, posted every 5 ms by RefreshTimer. It shrinks pullDistance first, then
 * headOffset, by springBackStep.
 */
class RefreshHandler extends Handler
{

    final PullToRefreshLayout layout;

    RefreshHandler(PullToRefreshLayout layout)
    {
        this.layout = layout;
    }

    @Override
    public void handleMessage(Message msg)
    {
        // springBackStep is 8 + 5·tan(π/2 · d / height): 8px per tick at 0 and 13 at half the height,
        // so longer pulls return faster.
        layout.springBackStep = (float) (8 + 5 * Math.tan(Math.PI / 2 / layout.getMeasuredHeight() * (layout.pullDistance + Math.abs(layout.headOffset))));
        if (!layout.refreshing && layout.refreshState == 2)
        {
            // Released during a refresh: stop at maxPullDistance and stay there until
            // setResultText restarts the timer.
            if (layout.pullDistance <= layout.maxPullDistance)
            {
                layout.pullDistance = layout.maxPullDistance;
                layout.refreshTimer.cancel();
            }
        }
        if (layout.pullDistance > 0)
        {
            layout.pullDistance -= layout.springBackStep;
        }
        else if (layout.headOffset < 0)
        {
            layout.headOffset += layout.springBackStep;
        }
        if (layout.pullDistance <= 0)
        {
            layout.pullDistance = 0;
            // Returning while in state 2 keeps canTrigger false, so no second onRefresh can fire.
            if (layout.refreshState != 2)
            {
                layout.canTrigger = true;
                layout.updateState(0, 0);
            }
            layout.refreshTimer.cancel();
            layout.requestLayout();
        }
        layout.requestLayout();
        // Stops once both distances reach 0.
        if (layout.pullDistance + Math.abs(layout.headOffset) == 0)
        {
            layout.refreshTimer.cancel();
        }
    }
}
