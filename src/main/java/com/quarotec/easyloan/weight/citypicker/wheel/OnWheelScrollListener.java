/*
 * Notified when a WheelView's scrolling starts and when it finishes.
 */
package com.quarotec.easyloan.weight.citypicker.wheel;

public interface OnWheelScrollListener {
    void onScrollingFinished(WheelView wheelView);

    void onScrollingStarted(WheelView wheelView);
}
