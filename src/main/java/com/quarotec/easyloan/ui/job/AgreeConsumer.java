package com.quarotec.easyloan.ui.job;

import android.support.annotation.NonNull;

import com.quarotec.easyloan.th3.R;

import io.reactivex.functions.Consumer;

/**
 * Receives whether every form field is filled and applies the same continue-button rule as
 * JobTextWatcher.
 */
class AgreeConsumer implements Consumer {
    final JobInfoActivity activity;

    AgreeConsumer(JobInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(@NonNull Object o) throws Exception {
        // Throws ClassCastException if the stream emits anything but a Boolean.
        onFieldsFilledChanged((Boolean) o);
    }

    public void onFieldsFilledChanged(@NonNull Boolean filled) throws Exception {
        // Stored first so that later text changes see the current state.
        activity.fieldsFilled = filled;
        if (activity.callNumberValid && activity.fieldsFilled) {
            // 按钮可点击
            activity.mBtnContinue.setEnabled(true);
            activity.mBtnContinue.setBackgroundResource(R.mipmap.main_button_bg);
        } else {
            //按钮不可点击
            activity.mBtnContinue.setEnabled(false);
            activity.mBtnContinue.setBackgroundResource(R.drawable.button_unfocused);
        }
    }
}
