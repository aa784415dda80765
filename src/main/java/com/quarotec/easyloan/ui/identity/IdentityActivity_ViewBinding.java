/*
 * Binds the identity screen's views into IdentityActivity fields from an inflated source view, and
 * clears those fields again later. The constructor looks up each view by resource id and casts it
 * to the field's type. unbind nulls the same fields and drops the target, so a second unbind
 * fails. Any view field added to the activity needs a matching line in both methods.
 */
package com.quarotec.easyloan.ui.identity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.weight.common.TitleBar;
import com.quarotec.easyloan.weight.edit.TextWatcherEditText;
import com.warkiz.widget.IndicatorSeekBar;

public class IdentityActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets it to null, which also marks the binding as
   * already cleared.
   */
  private IdentityActivity target;

  @UiThread
  public IdentityActivity_ViewBinding(IdentityActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of the wrong class makes Utils throw, with
    // the quoted field name in the message. The constructor therefore fails at the first bad view
    // instead of leaving a field null.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mClickToIdentify = Utils.findRequiredViewAsType(source, R.id.click_to_identify, "field 'mClickToIdentify'", Button.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", TextWatcherEditText.class);
    target.mEtNik = Utils.findRequiredViewAsType(source, R.id.et_nik, "field 'mEtNik'", TextWatcherEditText.class);
    target.mMaritalStatus = Utils.findRequiredViewAsType(source, R.id.marital_status, "field 'mMaritalStatus'", RelativeLayout.class);
    target.mReligion = Utils.findRequiredViewAsType(source, R.id.religion, "field 'mReligion'", RelativeLayout.class);
    target.mBtnContinue = Utils.findRequiredViewAsType(source, R.id.btn_continue, "field 'mBtnContinue'", Button.class);
    target.mIdCardImage = Utils.findRequiredViewAsType(source, R.id.id_card_image, "field 'mIdCardImage'", AppCompatImageView.class);
    target.mMaritalStatusText = Utils.findRequiredViewAsType(source, R.id.marital_status_text, "field 'mMaritalStatusText'", AppCompatTextView.class);
    target.mReligionText = Utils.findRequiredViewAsType(source, R.id.religion_text, "field 'mReligionText'", AppCompatTextView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'mSeekBar'", IndicatorSeekBar.class);
    target.mNameClear = Utils.findRequiredViewAsType(source, R.id.name_clear, "field 'mNameClear'", ImageView.class);
    // mDividingLine is typed as a plain View, so only its presence is checked, not its class.
    target.mDividingLine = Utils.findRequiredView(source, R.id.dividing_line, "field 'mDividingLine'");
    target.mNameTips = Utils.findRequiredViewAsType(source, R.id.name_tips, "field 'mNameTips'", TextView.class);
    target.mNikClear = Utils.findRequiredViewAsType(source, R.id.nik_clear, "field 'mNikClear'", ImageView.class);
    target.mRightIcon1 = Utils.findRequiredViewAsType(source, R.id.right_icon1, "field 'mRightIcon1'", ImageView.class);
    target.mRightIcon2 = Utils.findRequiredViewAsType(source, R.id.right_icon2, "field 'mRightIcon2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied into a local before the member is cleared, so its fields can still be
    // reset after this.target becomes null.
    IdentityActivity target = this.target;
    // A second call finds target null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field drops the activity's references to the view tree; after this the
    // activity must not use these fields.
    target.mTitleBar = null;
    target.mClickToIdentify = null;
    target.mEtName = null;
    target.mEtNik = null;
    target.mMaritalStatus = null;
    target.mReligion = null;
    target.mBtnContinue = null;
    target.mIdCardImage = null;
    target.mMaritalStatusText = null;
    target.mReligionText = null;
    target.mSeekBar = null;
    target.mNameClear = null;
    target.mDividingLine = null;
    target.mNameTips = null;
    target.mNikClear = null;
    target.mRightIcon1 = null;
    target.mRightIcon2 = null;
  }
}
