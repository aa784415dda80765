/*
 * Connects PersonalActivity's eleven view fields to the inflated layout and clears them again on
 * unbind. The constructor is marked for the UI thread and needs the root view that holds every id.
 * unbind works once per binding: it nulls target, and a second call throws IllegalStateException.
 */
package com.quarotec.easyloan.ui.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.weight.common.SingleLineView;
import com.quarotec.easyloan.weight.common.TitleBar;
import com.warkiz.widget.IndicatorSeekBar;

public class PersonalActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind's null check uses it to reject a repeated call.
   */
  private PersonalActivity target;

  @UiThread
  public PersonalActivity_ViewBinding(PersonalActivity target, View source) {
    this.target = target;

    // Each lookup finds the id in source and casts the view to the given class; a missing view or
    // a wrong type fails with the field name in the message. These field names must stay in step
    // with PersonalActivity's @BindView fields.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mCityOfResidence = Utils.findRequiredViewAsType(source, R.id.city_of_residence, "field 'mCityOfResidence'", SingleLineView.class);
    target.mDomicileAddress = Utils.findRequiredViewAsType(source, R.id.domicile_address, "field 'mDomicileAddress'", SingleLineView.class);
    target.mLengthOfStay = Utils.findRequiredViewAsType(source, R.id.length_of_stay, "field 'mLengthOfStay'", SingleLineView.class);
    target.mStatusOfResidence = Utils.findRequiredViewAsType(source, R.id.status_of_residence, "field 'mStatusOfResidence'", SingleLineView.class);
    target.mNumFamiliesMember = Utils.findRequiredViewAsType(source, R.id.num_families_member, "field 'mNumFamiliesMember'", SingleLineView.class);
    target.mNumberOfChildren = Utils.findRequiredViewAsType(source, R.id.number_of_children, "field 'mNumberOfChildren'", SingleLineView.class);
    target.mEducation = Utils.findRequiredViewAsType(source, R.id.education, "field 'mEducation'", SingleLineView.class);
    target.mEmailAddress = Utils.findRequiredViewAsType(source, R.id.email_address, "field 'mEmailAddress'", SingleLineView.class);
    target.mBtnContinue = Utils.findRequiredViewAsType(source, R.id.btn_continue, "field 'mBtnContinue'", Button.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'mSeekBar'", IndicatorSeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind throws instead of running again.
    this.target = null;

    // Every bound field is reset to null, so code that touches one after unbind gets a
    // NullPointerException.
    target.mTitleBar = null;
    target.mCityOfResidence = null;
    target.mDomicileAddress = null;
    target.mLengthOfStay = null;
    target.mStatusOfResidence = null;
    target.mNumFamiliesMember = null;
    target.mNumberOfChildren = null;
    target.mEducation = null;
    target.mEmailAddress = null;
    target.mBtnContinue = null;
    target.mSeekBar = null;
  }
}
