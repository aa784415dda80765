/*
 * Binds the job activity's view fields to their layout views by id and clears them on unbind. Each
 * field is looked up with Utils.findRequiredViewAsType, which throws if the view is missing or of
 * the wrong type, so a layout change that drops one of these ids fails at bind time. unbind nulls
 * the same twelve fields.
 */
package com.quarotec.easyloan.ui.job;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.weight.common.SingleLineView;
import com.quarotec.easyloan.weight.common.TitleBar;
import com.quarotec.easyloan.weight.edit.TextWatcherEditText;
import com.warkiz.widget.IndicatorSeekBar;

public class JobInfoActivity_ViewBinding implements Unbinder {
    /**
     * Held only between binding and unbind, and set to null by unbind to mark the binding as
     * cleared.
     */
    private JobInfoActivity target;

    @UiThread
    public JobInfoActivity_ViewBinding(JobInfoActivity target, View source) {
        this.target = target;

        // The description string names the field in the exception message when its lookup fails.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mTypeOfWork = Utils.findRequiredViewAsType(source, R.id.type_of_work, "field 'mTypeOfWork'", SingleLineView.class);
        target.mIndustry = Utils.findRequiredViewAsType(source, R.id.industry, "field 'mIndustry'", SingleLineView.class);
        target.mSalary = Utils.findRequiredViewAsType(source, R.id.salary, "field 'mSalary'", SingleLineView.class);
        target.mDurationOfWorking = Utils.findRequiredViewAsType(source, R.id.duration_of_working, "field 'mDurationOfWorking'", SingleLineView.class);
        target.mCompanyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'mCompanyName'", SingleLineView.class);
        target.mCompanyAddress = Utils.findRequiredViewAsType(source, R.id.company_address, "field 'mCompanyAddress'", SingleLineView.class);
        target.mCallNumber = Utils.findRequiredViewAsType(source, R.id.call_number, "field 'mCallNumber'", TextWatcherEditText.class);
        target.mCallAreaCode = Utils.findRequiredViewAsType(source, R.id.call_area_code, "field 'mCallAreaCode'", TextWatcherEditText.class);
        target.mBtnContinue = Utils.findRequiredViewAsType(source, R.id.btn_continue, "field 'mBtnContinue'", Button.class);
        target.mPhoneLl = Utils.findRequiredViewAsType(source, R.id.phone_ll, "field 'mPhoneLl'", LinearLayout.class);
        target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'mSeekBar'", IndicatorSeekBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JobInfoActivity target = this.target;
        // A second unbind finds the target already cleared and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is nulled so that the views are no longer referenced through the
        // activity.
        target.mTitleBar = null;
        target.mTypeOfWork = null;
        target.mIndustry = null;
        target.mSalary = null;
        target.mDurationOfWorking = null;
        target.mCompanyName = null;
        target.mCompanyAddress = null;
        target.mCallNumber = null;
        target.mCallAreaCode = null;
        target.mBtnContinue = null;
        target.mPhoneLl = null;
        target.mSeekBar = null;
    }
}
