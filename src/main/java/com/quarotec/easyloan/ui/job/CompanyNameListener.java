/*
 * Times each edit of the company-name field and reports it. onInputStart stamps the start time on
 * the activity. onInputEnd increments the activity's counter and sends the elapsed seconds and the
 * count as a field event through JobPresenter.
 */
package com.quarotec.easyloan.ui.job;

import com.quarotec.easyloan.weight.edit.TextWatcherEditText;

class CompanyNameListener implements TextWatcherEditText.TextChangeListener {
    final JobInfoActivity activity;

    CompanyNameListener(JobInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInputStart() {
        activity.companyNameStartTime = System.currentTimeMillis();
    }

    @Override
    public void onInputEnd(String name) {
        activity.companyNameCount++;
        // Elapsed time is cut to whole seconds by integer division, so 2500 ms gives 2.
        long curTimeBuried = System.currentTimeMillis();
        ((JobPresenter) activity.presenter).trackFieldEvent(
                "ZAZ1",
                "公司名称",
                String.valueOf((curTimeBuried - activity.companyNameStartTime) / 1000),
                String.valueOf(activity.companyNameCount)
        );

    }
}
