/*
 * Delayed step of setResultText: on any message it shows the finished state and, unless refreshing
 * is set, starts the spring back.
 */
package com.quarotec.easyloan.weight.pull;

import android.os.Handler;
import android.os.Message;

class DelayHandler extends Handler
{

    final PullToRefreshLayout layout;

    DelayHandler(PullToRefreshLayout layout)
    {
        this.layout = layout;
    }

    @Override
    public void handleMessage(Message msg)
    {
        layout.updateState(5, 0);
        if (!layout.refreshing)
        {
            layout.startTimer();
        }
    }
}
