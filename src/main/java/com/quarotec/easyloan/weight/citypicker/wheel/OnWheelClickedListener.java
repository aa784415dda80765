package com.quarotec.easyloan.weight.citypicker.wheel;

public interface OnWheelClickedListener {
    /**
     * Receives the clicked WheelView and the int i.
     */
    void onItemClicked(WheelView wheelView, int i);
}
