package com.quarotec.easyloan.weight.citypicker.wheel;

public interface OnWheelChangedListener {
    /**
     * Receives the changed WheelView plus the ints i and i2.
     */
    void onChanged(WheelView wheelView, int i, int i2);
}
