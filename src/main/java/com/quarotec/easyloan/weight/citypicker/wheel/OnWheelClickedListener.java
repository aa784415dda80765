package com.quarotec.easyloan.weight.citypicker.wheel;

public interface OnWheelClickedListener {
    /**
     * Receives the clicked WheelView and the index of the item clicked.
     */
    void onItemClicked(WheelView wheelView, int index);
}
