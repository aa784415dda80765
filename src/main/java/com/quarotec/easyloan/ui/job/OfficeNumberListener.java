/*
 * Times each edit of the office-phone area-code field and reports it. onInputStart stamps the
 * start time on the activity. onInputEnd increments the activity's office-number counter and sends
 * the elapsed seconds and count as a field event through JobPresenter.
 */
package com.quarotec.easyloan.ui.job;

import com.quarotec.easyloan.weight.edit.TextWatcherEditText;

class OfficeNumberListener implements TextWatcherEditText.TextChangeListener {
    final JobInfoActivity activity;

    OfficeNumberListener(JobInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInputStart() {
        activity.officeNumberStartTime = System.currentTimeMillis();
    }

    @Override
    public void onInputEnd(String phoneStr) {
        // The count and start time live on the activity, so they persist across edits for as long
        // as the screen is open.
        activity.officeNumberCount++;
        long curTimeBuried = System.currentTimeMillis();
        ((JobPresenter) activity.presenter).trackFieldEvent(
                "ZAZ9",
                "公司号码",
                String.valueOf((curTimeBuried - activity.officeNumberStartTime) / 1000),
                String.valueOf(activity.officeNumberCount)
        );
    }
}
