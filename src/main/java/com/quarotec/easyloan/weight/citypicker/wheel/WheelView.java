/*
 * Shows a window of rows around currentItem as child views, rebuilt from the adapter on every
 * change instead of scrolled by pixels. Touch handling turns vertical drag distance into
 * whole-item steps through setCurrentItem, which notifies the changing listeners; scroll start and
 * end and taps go to their own listener lists. A DataSetObserver on the adapter keeps currentItem
 * in range and redraws the rows when the data changes. Rows are a fixed 40dp tall.
 */
package com.quarotec.easyloan.weight.citypicker.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.quarotec.easyloan.weight.citypicker.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of items from a WheelViewAdapter with the current item in the middle row. A
 * drag moves one item per row height, a tap on a row makes it current. A cyclic wheel wraps from
 * its last item to its first; otherwise it stops at its ends.
 */
public class WheelView extends LinearLayout {

    private WheelViewAdapter viewAdapter;
    /**
     * Index of the item in the middle row, kept within 0 to count - 1 by setCurrentItem and
     * clampCurrent, and 0 when there are no items.
     */
    private int currentItem;
    private int visibleItems = 5;
    private boolean cyclic;
    private final int itemHeight;
    private final int touchSlop;
    /**
     * Y of the previous event; each move adds only the distance since then to dragged.
     */
    private float lastY;
    /**
     * Y at touch down, compared with the touch slop to tell a drag from a tap.
     */
    private float downY;
    /**
     * Drag distance not yet turned into item steps; the loops keep it below one row height.
     */
    private float dragged;
    /**
     * True from when the finger passes the slop until it lifts; decides whether the lift ends a
     * scroll or is a tap.
     */
    private boolean scrolling;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private final List<OnWheelClickedListener> clickingListeners = new ArrayList<>();

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // The current index is pulled back inside the new count before the rows are rebuilt;
            // invalidation is handled the same way.
            clampCurrent();
            rebuild();
        }

        @Override
        public void onInvalidated() {
            clampCurrent();
            rebuild();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        itemHeight = (int) (40 * getResources().getDisplayMetrics().density + 0.5f);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        // Unhooks from the old adapter so its later changes no longer redraw this wheel.
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        // The wheel goes back to the first item without calling the changing listeners, so
        // anything that depends on the selection must update itself.
        currentItem = 0;
        rebuild();
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    /**
     * Rows shown; an even count shows one more so the current row stays in the middle.
     */
    public void setVisibleItems(int count) {
        visibleItems = count;
        rebuild();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        rebuild();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Moves to index, wrapped on a cyclic wheel and kept within the items otherwise; reports the
     * change to the changing listeners.
     */
    public void setCurrentItem(int index) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        if (cyclic) {
            // The double modulo keeps negative indexes positive: with 5 items, -1 becomes ((-1 %
            // 5) + 5) % 5 = 4.
            index = ((index % count) + count) % count;
        } else {
            index = Math.max(0, Math.min(index, count - 1));
        }
        // An unchanged index means no rebuild and no listener call, so a drag held at a non-cyclic
        // end fires nothing more.
        if (index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        // Rows are rebuilt before the listeners run, so a listener that reads getCurrentItem sees
        // the new value.
        rebuild();
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, old, index);
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    private int itemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private void clampCurrent() {
        int count = itemsCount();
        currentItem = count == 0 ? 0 : Math.min(currentItem, count - 1);
    }

    /**
     * Lays out the visible rows around the current item; each row's tag is its item index, or -1
     * for an empty row past an end.
     */
    private void rebuild() {
        removeAllViews();
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        // With 5 visible rows half is 2, giving offsets -2 to 2; an even count such as 4 also
        // gives -2 to 2, which is five rows.
        int half = visibleItems / 2;
        for (int offset = -half; offset <= half; offset++) {
            int index = currentItem + offset;
            if (cyclic) {
                index = ((index % count) + count) % count;
            }
            View row;
            // On a non-cyclic wheel, indexes before the first or after the last item become empty
            // rows tagged -1.
            if (index >= 0 && index < count) {
                row = viewAdapter.getItem(index, null, this);
            } else {
                row = viewAdapter.getEmptyItem(null, this);
                index = -1;
            }
            row.setTag(index);
            // The middle row is fully opaque and the others are dimmed, marking the current item.
            row.setAlpha(offset == 0 ? 1f : 0.4f);
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, itemHeight));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Every touch is taken from the rows, so the wheel itself handles both drags and taps.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on the down event means no later events of that gesture reach the wheel.
        if (!isEnabled() || itemsCount() == 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                dragged = 0;
                // Stops a scrolling parent from taking over the gesture once the finger is down on
                // the wheel.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                // Movement counts only after the finger passes the touch slop, so small jitters
                // still end as taps.
                if (!scrolling && Math.abs(y - downY) > touchSlop) {
                    scrolling = true;
                    for (OnWheelScrollListener listener : scrollingListeners) {
                        listener.onScrollingStarted(this);
                    }
                }
                if (scrolling) {
                    // Whole row heights become steps and the rest carries over: a 100px drag with
                    // 40px rows moves two items and keeps 20px.
                    dragged += y - lastY;
                    // Dragging down brings the earlier items into the middle.
                    while (dragged >= itemHeight) {
                        dragged -= itemHeight;
                        setCurrentItem(currentItem - 1);
                    }
                    while (dragged <= -itemHeight) {
                        dragged += itemHeight;
                        setCurrentItem(currentItem + 1);
                    }
                }
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrolling) {
                    scrolling = false;
                    for (OnWheelScrollListener listener : scrollingListeners) {
                        listener.onScrollingFinished(this);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // The row under the finger is its Y divided by the row height: y = 95 with
                    // 40px rows is row 2, the middle of five.
                    int row = (int) (event.getY() / itemHeight);
                    if (row >= 0 && row < getChildCount()) {
                        // Empty rows carry -1 and are ignored.
                        int index = (Integer) getChildAt(row).getTag();
                        if (index >= 0) {
                            for (OnWheelClickedListener listener : clickingListeners) {
                                // Clicking listeners are called before the wheel moves to the
                                // tapped item.
                                listener.onItemClicked(this, index);
                            }
                            setCurrentItem(index);
                        }
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }
}
