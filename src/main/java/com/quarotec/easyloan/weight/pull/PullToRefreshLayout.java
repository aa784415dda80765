/*
 * Turns finger moves into a downward pull of the content with growing resistance, while the header
 * fills the uncovered space. When the Bezier view reports its trigger point reached,
 * OnRefreshListener fires and the layout enters the spinning state 2. On release, RefreshTimer
 * posts a tick every 5 ms to RefreshHandler, which shrinks pullDistance, or in state 2 holds it at
 * maxPullDistance after a release beyond it. The caller ends a refresh with setResultText, which
 * shows the result text and lets the spring back reach state 0. Touch handling, the ticks and
 * layout share the package fields pullDistance, headOffset, refreshState, refreshing and
 * canTrigger.
 */
package com.quarotec.easyloan.weight.pull;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.quarotec.easyloan.utils.common.ConfigStore;
import com.quarotec.easyloan.utils.common.ResourceUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Child 0 (headerView) is the header holding the BezierDropView, spinner and state text. Child 1
 * (pullableView) is the scrolling content and must implement Pullable. Touches drive the pull, and
 * RefreshTimer steps the spring back through RefreshHandler.
 */
public class PullToRefreshLayout extends RelativeLayout
{

    private RelativeLayout headLayout;
    // 刷新回调接口
    private OnRefreshListener refreshListener;
    // 头布局
    private View headerView;
    // 响应滑动的View
    private View pullableView;
    private View refreshIcon;
    private TextView stateText;
    private BezierDropView bezierView;

    private Animation rotateAnimation;

    RefreshTimer refreshTimer;
    /**
     * Created in the field initializer, so its ticks are handled on the thread that built the
     * view, not on the Timer thread.
     */
    Handler handler = new RefreshHandler(this);

    /**
     * Extra offset added to pullDistance in layout and in both resistance formulas; RefreshHandler
     * raises a negative value by springBackStep on a tick where pullDistance is already 0.
     */
    float headOffset = 0f;
    /**
     * Placeholder until the first layout, which sets it to twice the height of the header's first
     * child; a release beyond it makes the header stay at this height while refreshing.
     */
    float maxPullDistance = 800;
    private float lastTouchY;

    /**
     * Divisor applied to finger movement and recomputed on each move; it starts at 2, so the
     * content first follows at half the finger speed.
     */
    private float dragFactor = 2;
    private int headHeight = 0;
    /**
     * 0 normally; -1 after a second finger goes down or up, which makes the next move skip the
     * pull so the jump in Y is not added to it.
     */
    private int pointerState;
    public float pullDistance = 0;
    public float springBackStep = 5;
    public boolean releaseTriggered = false;
    // 是否已初始化
    private boolean initialized = false;
    // 当前下拉状态：0 初始，1 下拉中，2 刷新中，5 刷新完成
    int refreshState = 0;
    //是否可以滑动刷新
    private boolean pullEnabled = false;
    //是否在滑动
    boolean refreshing = false;
    //是否可以触发刷新回调
    boolean canTrigger = true;

    private Context context;

    public PullToRefreshLayout(Context context)
    {
        super(context);
        init(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context);
    }


    private void init(Context context)
    {
        this.context = context;
        refreshTimer = new RefreshTimer(handler);
        rotateAnimation = AnimationUtils.loadAnimation(this.context, ResourceUtils.getResourceId(this.context, "anim", "loan_pull_refresh_rotate"));
        rotateAnimation.setInterpolator(new LinearInterpolator());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        // Children and header views are bound only on the first layout, so updateState and
        // setResultText need a completed layout before they run.
        if (!initialized)
        {
            headerView = getChildAt(0);
            pullableView = getChildAt(1);
            initialized = true;

            bindViews();

            maxPullDistance = ((ViewGroup) headerView).getChildAt(0).getMeasuredHeight() * 2;
            headHeight = headerView.getMeasuredHeight();

        }
        //负值标识下拉过程中的偏移余量
        float offset = pullDistance + headOffset - headHeight < 0 ? pullDistance + headOffset - headHeight : 0;
        //头部的顶部轨迹：pullDistance + headOffset - headHeight
        //头部的底部轨迹：pullDistance + headOffset
        headerView.layout(0, (int) offset, headerView.getMeasuredWidth(), (int) (pullDistance + headOffset));
        // The content top follows the header bottom. Example: headHeight 200 and pullDistance 50
        // put the header at -150 to 50 and the content at 50; at pullDistance 300 the header spans
        // 0 to 300, stretched past its measured height.
        pullableView.layout(0, (int) (pullDistance + headOffset), pullableView.getMeasuredWidth(), (int) (pullDistance + headOffset) + pullableView.getMeasuredHeight());
        if (bezierView != null)
        {
            bezierView.layout(0, (int) (offset < 0 ? offset : 0), headerView.getMeasuredWidth(), (int) (pullDistance + headOffset));
        }
    }

    private void bindViews()
    {
        //查找头部中的控件
        bezierView = headerView.findViewById(ResourceUtils.getResourceId(this.context, "id", "view_bz"));
        refreshIcon = headerView.findViewById(ResourceUtils.getResourceId(this.context, "id", "refreshing_icon"));
        stateText = headerView.findViewById(ResourceUtils.getResourceId(this.context, "id", "state_tv"));
        headLayout = headerView.findViewById(ResourceUtils.getResourceId(this.context, "id", "head_view"));
        String pullRefreshBg = ConfigStore.getInstance().getString("pullRefreshBg");
        String pullRefreshTitleColor = ConfigStore.getInstance().getString("pullRefreshTitleColor");

        // Config colours are hex digits without '#'; a malformed value makes parseColor throw and
        // is caught here, and any colour after it is then left unset.
        try
        {

            if (!TextUtils.isEmpty(pullRefreshBg))
            {
                headLayout.setBackgroundColor(Color.parseColor("#" + pullRefreshBg));
            }

            if (!TextUtils.isEmpty(pullRefreshTitleColor))
            {
                stateText.setTextColor(Color.parseColor("#" + pullRefreshTitleColor));
            }
        }
        catch (Exception e)
        {
            ThrowableExtension.printStackTrace(e);
        }


    }

    /**
     * Always returns true, so this layout takes every gesture; children still receive each event
     * through super, except that moves become cancels once the pull passes 8 px.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        switch (ev.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                // Set on each touch down; a release clears it only when the pull is past
                // maxPullDistance, which lets RefreshHandler hold the header there during a
                // refresh.
                refreshing = true;
                // 复位
                pointerState = 0;
                // 记录触点位置
                lastTouchY = ev.getY();
                break;
            // 手抬起, or the gesture taken by a parent
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (pullDistance > maxPullDistance)
                {
                    refreshing = false;
                }
                // Every release or cancel starts the spring back; schedule replaces any ticks
                // already running.
                startTimer();
                break;
            // 手滑动
            case MotionEvent.ACTION_MOVE:
                if (pointerState == 0)
                {
                    // && binds tighter than ||, so a pull already under way continues in any
                    // state, while a new one needs the content at top, pullEnabled and a state
                    // other than 2.
                    if (pullDistance > 0 || (((Pullable) pullableView).isAtTop() && pullEnabled) && refreshState != 2)
                    {     // 触发拖动事件
                        pullDistance += ((ev.getY() - lastTouchY) / dragFactor);
                        if (pullDistance < 0)
                        {
                            pullDistance = 0;
                            // Pushing the pull back to zero ends it and clears pullEnabled.
                            pullEnabled = false;
                        }
                        if (pullDistance > getMeasuredHeight())
                        {
                            pullDistance = getMeasuredHeight();
                        }
                        if (refreshState == 2)
                        {
                            refreshing = true;
                        }
                    }
                    else
                    {
                        // A move that cannot pull sets pullEnabled, so the following move at the
                        // top can start one.
                        enablePull();
                    }
                }
                else
                {
                    // 复位
                    pointerState = 0;
                }

                lastTouchY = ev.getY();
                // Grows with tan. Example: with height 1000, a pull of 0 gives 2 and a pull of 500
                // gives 2 + 2·tan(π/4) = 4, so a 40 px finger move then adds 10 px; near the full
                // height the content barely moves.
                dragFactor = (float) (2 + 2 * Math.tan(Math.PI / 2 / getMeasuredHeight() * (pullDistance + Math.abs(headOffset))));
                if (pullDistance > 0)
                {
                    // 刷新布局
                    requestLayout();
                }
                if (pullDistance > 0)
                {
                    //控制头部刷新view 的位置信息
                    if (refreshState != 2 && pullDistance >= headHeight)
                    {
                        // The Bezier view receives only the part of the pull beyond the header
                        // height.
                        updateState(1, pullDistance - headHeight);
                    }
                    //判断并处理松开刷新的事情
                    if (releaseTriggered && refreshState != 2 && canTrigger)
                    {
                        // canTrigger blocks a second onRefresh until RefreshHandler sets it again
                        // when the content returns to 0 outside state 2; state 2 is entered even
                        // with no listener.
                        if (refreshListener != null)
                        {
                            canTrigger = false;
                            refreshListener.onRefresh(this);
                        }
                        updateState(2, pullDistance);
                    }
                }
                if (pullDistance > 8)
                {
                    // Pulls beyond 8 px send the children a cancel instead of the move while the
                    // header is dragged.
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                }

                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_POINTER_DOWN:
                pointerState = -1;
                break;
        }
        super.dispatchTouchEvent(ev);
        return true;
    }

    private void enablePull()
    {
        pullEnabled = true;
    }

    /**
     * 更新状态
     *
     * @param state  状态
     * @param offset offset
     */
    void updateState(int state, float offset)
    {
        // State 1 only updates the Bezier progress, while 0, 2 and 5 switch which header view
        // shows and clear releaseTriggered.
        refreshState = state;
        switch (refreshState)
        {
            case 0:
                bezierView.setVisibility(VISIBLE);
                refreshIcon.setVisibility(GONE);
                stateText.setVisibility(GONE);
                bezierView.reset();
                releaseTriggered = false;
                break;
            case 1:
                releaseTriggered = bezierView.updateProgress(offset);
                break;
            case 2:
                bezierView.setVisibility(GONE);
                refreshIcon.setVisibility(VISIBLE);
                startRotate();
                releaseTriggered = false;
                break;
            case 5:
                bezierView.setVisibility(GONE);
                refreshIcon.setVisibility(GONE);
                refreshIcon.clearAnimation();
                stateText.setVisibility(VISIBLE);
                bezierView.reset();
                releaseTriggered = false;
                break;
            default:
                break;
        }
    }

    private void startRotate()
    {
        // Skips when an animation is already attached, so repeated state-2 updates do not restart
        // the spin; state 5 clears it.
        if (rotateAnimation != null && refreshIcon.getAnimation() == null)
        {
            refreshIcon.startAnimation(rotateAnimation);
        }

    }

    /**
     * 设置刷新回调接口
     *
     * @param listener OnRefreshListener
     */
    public void setOnRefreshListener(OnRefreshListener listener)
    {
        refreshListener = listener;
    }

    /**
     * 改变刷新状态文字
     *
     * @param result 0 表示成功，其他表示失败
     */
    public void setResultText(int result, String desc)
    {
        // A non-empty desc replaces the default success or failure string; any result other than 0
        // counts as failure.
        switch (result)
        {
            case 0:
                if (TextUtils.isEmpty(desc))
                {
                    stateText.setText(ResourceUtils.getResourceId(context, "string", "loan_refresh_succeed"));
                }
                else
                {
                    stateText.setText(desc);
                }
                break;
            default:
                if (TextUtils.isEmpty(desc))
                {
                    stateText.setText(ResourceUtils.getResourceId(context, "string", "loan_load_fail"));
                }
                else
                {
                    stateText.setText(desc);
                }
                break;
        }


        // With headOffset negative, the finished state waits one second through DelayHandler;
        // otherwise it shows at once and the spring back starts when refreshing is clear or
        // pullDistance is already 0, and a second startTimer only restarts the ticks.
        if (headOffset < 0)
        {
            new DelayHandler(this).sendEmptyMessageDelayed(0, 1000);
        }
        else
        {
            updateState(5, 0);
            if (!refreshing)
            {
                startTimer();
            }
            if (pullDistance <= 0)
            {
                startTimer();
            }
        }
    }

    final void startTimer()
    {
        refreshTimer.schedule(5);
    }

    /**
     * 刷新加载回调接口
     */
    public interface OnRefreshListener
    {
        /**
         * 刷新操作
         */
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

    }

    /**
     * 自定义定时器
     */
    class RefreshTimer
    {
        private Handler handler;
        private Timer timer;
        private RefreshTask task;

        public RefreshTimer(Handler handler)
        {
            this.handler = handler;
        }

        public void schedule(long period)
        {
            // At most one task posts ticks, and the first tick runs immediately. The timer's
            // thread lives only until cancel, so a closed layout leaves none behind.
            cancel();
            timer = new Timer();
            task = new RefreshTask(handler);
            timer.schedule(task, 0, period);
        }

        public void cancel()
        {
            if (task != null)
            {
                task.cancel();
                task = null;
            }
            if (timer != null)
            {
                timer.cancel();
                timer = null;
            }
        }

        /**
         * 自定义定时任务
         */
        class RefreshTask extends TimerTask
        {
            private Handler handler;

            public RefreshTask(Handler handler)
            {
                this.handler = handler;
            }

            @Override
            public void run()
            {
                // Runs on the Timer thread and only posts a message, leaving every field change to
                // the handler's thread.
                handler.obtainMessage().sendToTarget();
            }
        }
    }

    /**
     * Setting false holds off a new pull for only one move, since a blocked move sets the flag
     * true again.
     */
    public void setCanPull(boolean enable)
    {
        pullEnabled = enable;
    }
}
