/*
 * Drives a CountDownButton's countdown by writing its package-private canSend flag and disabled
 * colour on every tick, then restoring its normal text, colour and clickability when time runs
 * out.
 */
package com.quarotec.easyloan.weight.button;

import android.os.CountDownTimer;

class ButtonCountDownTimer extends CountDownTimer {
    final CountDownButton button;

    ButtonCountDownTimer(CountDownButton button, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.button = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        this.button.canSend = false;
        // Example: 59,998 ms left rounds to 60, minus one, giving "Resend(59s)"; the last tick
        // near 1,000 ms shows "Resend(0s)".
        this.button.setText("Resend" + "(" + (Math.round(millisUntilFinished / 1000.0D) - 1L) + "s" + ")");
        this.button.setBackgroundColor(this.button.disabledBackgroundColor);

        this.button.setFocusable(false);
        this.button.setClickable(false);
    }

    @Override
    public void onFinish() {
        this.button.canSend = true;
        this.button.resetNormalState();
        this.button.setFocusable(true);
        this.button.setClickable(true);
    }
}
