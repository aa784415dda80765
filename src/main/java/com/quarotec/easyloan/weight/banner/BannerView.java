/*
 * Puts a ViewPager and a HintView in one layout and keeps them in step: page selections and
 * adapter data changes both go through a HintViewDelegate, which redraws the dots. A main-thread
 * Handler reposts playTask to advance pages, and dispatchTouchEvent pauses it while a finger is
 * down. A GestureDetector sees every touch first, so a single tap reports the current item,
 * reduced by AbsLoopPagerAdapter.getRealCount when the adapter loops. The hint and clicks only
 * work after setAdapter.
 */
package com.quarotec.easyloan.weight.banner;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.quarotec.easyloan.weight.banner.adapter.AbsLoopPagerAdapter;

import java.lang.reflect.Field;

/**
 * A banner: a ViewPager filled from a PagerAdapter with a row of hint dots over its bottom. Plays
 * on to the next page every play delay while auto play runs and more than one page exists; a touch
 * holds the play until the finger lifts. A tap reports the position of the item shown (the real
 * item index for a looping adapter).
 */
public class BannerView extends RelativeLayout {

    private final ViewPager viewPager;
    private final HintView hintView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final GestureDetector gestureDetector;
    private PagerAdapter adapter;
    /**
     * The pass-through delegate is used until another is set; setAdapter builds the first hint
     * with whichever delegate is set at that moment, so set a replacement before it.
     */
    private HintViewDelegate hintViewDelegate = new DefaultHintViewDelegate();
    private OnBannerClickListener onBannerClickListener;
    private int playDelay = 3000;
    /**
     * -1 means the scroller keeps whatever duration the pager asks for; see FixedSpeedScroller.
     */
    private int animationDuration = -1;
    /**
     * Page count at the previous hint update, handed to the delegate as lastCount so it can
     * compare old and new counts.
     */
    private int lastCount;
    /**
     * Whether play was asked for; the touch handling reads it to decide whether to restart play
     * when a finger lifts.
     */
    private boolean autoPlay;

    public interface OnBannerClickListener {
        void onItemClick(int position);
    }

    private final Runnable playTask = new Runnable() {
        @Override
        public void run() {
            // The task reposts itself even with zero or one page, so play resumes once the adapter
            // grows. Past the last page it scrolls back to the first: with 3 pages, item 2 goes to
            // 0.
            if (adapter != null && adapter.getCount() > 1) {
                int next = viewPager.getCurrentItem() + 1;
                viewPager.setCurrentItem(next >= adapter.getCount() ? 0 : next, true);
            }
            handler.postDelayed(this, playDelay);
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        // The pager is added first so the hint bar, added after, draws on top of it.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        hintView = new HintView(context);
        hintView.setGravity(Gravity.CENTER);
        LayoutParams hintParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        hintParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(hintView, hintParams);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                hintViewDelegate.onPageSelected(position, hintView);
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                performBannerClick();
                // The return value is ignored by dispatchTouchEvent, which always passes the event
                // on to the pager.
                return false;
            }
        });
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setHintViewDelegate(HintViewDelegate delegate) {
        this.hintViewDelegate = delegate;
    }

    /**
     * Gravity of the dots within the bar, e.g. Gravity.CENTER.
     */
    public void setHintGravity(int gravity) {
        hintView.setGravity(gravity);
    }

    public void setHintPadding(int left, int top, int right, int bottom) {
        hintView.setPadding(left, top, right, bottom);
    }

    /**
     * Time between automatic page changes, in ms.
     */
    public void setPlayDelay(int delay) {
        this.playDelay = delay;
        // Restarting drops the pending tick, so the new delay counts from now.
        if (autoPlay) {
            startAutoPlay();
        }
    }

    /**
     * How long one page change scrolls, in ms.
     */
    public void setAnimationDuration(int duration) {
        // Replaces the pager's private scroller, found by field name, with a FixedSpeedScroller
        // that uses the pager's own interpolator. If either field is not found, the duration is
        // stored but the pager never reads it.
        this.animationDuration = duration;
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);
            field.set(viewPager, new FixedSpeedScroller(getContext(), (Interpolator) interpolatorField.get(null)));
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // The pager keeps its own scroll speed.
        }
    }

    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        viewPager.setAdapter(adapter);
        // Later data changes rebuild the dots through updateHint.
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                updateHint();
            }
        });
        updateHint();
    }

    private void updateHint() {
        // Builds the dots from the new count, then marks the selected page again, because a
        // rebuild moves the highlight back to the first dot.
        int count = adapter.getCount();
        hintViewDelegate.onPagesUpdated(lastCount, count, hintView);
        hintViewDelegate.onPageSelected(viewPager.getCurrentItem(), hintView);
        lastCount = count;
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        this.onBannerClickListener = listener;
    }

    public void startAutoPlay() {
        autoPlay = true;
        // Removing first leaves at most one pending tick, so repeated calls do not make play
        // faster.
        handler.removeCallbacks(playTask);
        handler.postDelayed(playTask, playDelay);
    }

    public void stopAutoPlay() {
        autoPlay = false;
        handler.removeCallbacks(playTask);
    }

    private void performBannerClick() {
        if (onBannerClickListener == null || adapter == null || adapter.getCount() == 0) {
            return;
        }
        int position = viewPager.getCurrentItem();
        if (adapter instanceof AbsLoopPagerAdapter) {
            // A looping adapter's pager positions run past the real items, and the remainder gives
            // the real index: position 7 with 3 real items reports 1.
            position = position % ((AbsLoopPagerAdapter) adapter).getRealCount();
        }
        onBannerClickListener.onItemClick(position);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector sees every event before the pager, so taps are recognised even when the
        // pager consumes the touch.
        gestureDetector.onTouchEvent(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only the pending tick is removed; autoPlay stays true, so lifting the finger
                // restarts play with a full delay.
                handler.removeCallbacks(playTask);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (autoPlay) {
                    startAutoPlay();
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the tick so the handler stops paging the detached view.
        handler.removeCallbacks(playTask);
    }

    /**
     * Without a looping adapter the dots follow the pager one to one.
     */
    private static class DefaultHintViewDelegate implements HintViewDelegate {
        @Override
        public void onPageSelected(int index, HintView hintView) {
            hintView.setCurrent(index);
        }

        @Override
        public void onPagesUpdated(int lastCount, int currentCount, HintView hintView) {
            // Both arguments are the pager count, giving one dot per page and a hidden bar when
            // there is only one page.
            hintView.initView(currentCount, currentCount);
        }
    }

    /**
     * Scrolls every page change over animationDuration instead of the pager's own time.
     */
    private class FixedSpeedScroller extends Scroller {
        FixedSpeedScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // The duration the pager asks for, for a swipe or setCurrentItem alike, is replaced
            // whenever animationDuration is 0 or more; the default -1 keeps it.
            super.startScroll(startX, startY, dx, dy, animationDuration >= 0 ? animationDuration : duration);
        }
    }
}
