package com.quarotec.easyloan.weight.citypicker.wheel;

public interface OnWheelChangedListener {
    /**
     * Receives the changed WheelView with its current item before and after the change.
     */
    void onChanged(WheelView wheelView, int oldValue, int newValue);
}
