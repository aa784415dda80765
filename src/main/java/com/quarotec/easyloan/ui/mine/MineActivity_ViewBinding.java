/*
 * Connects MineActivity's view fields to the views in its inflated layout and later releases them.
 * The constructor looks up each id in the source view and casts it to the field's type, and fails
 * if the view is missing or of another type. unbind clears the same fields so the activity no
 * longer holds the views; it can run only once per binding. The field list has to match the
 * @BindView fields in MineActivity.
 */
package com.quarotec.easyloan.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.weight.common.SingleLineView;
import com.quarotec.easyloan.weight.common.TitleBar;

public class MineActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null afterwards marks the binding as released.
     */
    private MineActivity target;

    @UiThread
    public MineActivity_ViewBinding(MineActivity target, View source) {
        this.target = target;

        // The string names the field in the exception thrown for a missing or mistyped view, so a
        // layout without R.id.feed_back fails here rather than later on a null field.
        target.mFeedBack = Utils.findRequiredViewAsType(source, R.id.feed_back, "field 'mFeedBack'", SingleLineView.class);
        target.mEvaluationApp = Utils.findRequiredViewAsType(source, R.id.evaluation_app, "field 'mEvaluationApp'", SingleLineView.class);
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mLogButton = Utils.findRequiredViewAsType(source, R.id.log_button, "field 'mLogButton'", AppCompatTextView.class);
        target.mPersonalHeader = Utils.findRequiredViewAsType(source, R.id.personal_header, "field 'mPersonalHeader'", AppCompatImageView.class);
        target.mLogTips = Utils.findRequiredViewAsType(source, R.id.log_tips, "field 'mLogTips'", AppCompatTextView.class);
        target.mPhoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'mPhoneNumber'", AppCompatTextView.class);
        target.mMyLoans = Utils.findRequiredViewAsType(source, R.id.my_loans, "field 'mMyLoans'", SingleLineView.class);
        target.mPwdManager = Utils.findRequiredViewAsType(source, R.id.password_manager, "field 'mPwdManager'", SingleLineView.class);
        target.mMyBankAccount = Utils.findRequiredViewAsType(source, R.id.my_bank_account, "field 'mMyBankAccount'", SingleLineView.class);
        target.mHelpCenter = Utils.findRequiredViewAsType(source, R.id.help_center, "field 'mHelpCenter'", SingleLineView.class);
        target.mAboutUs = Utils.findRequiredViewAsType(source, R.id.about_us, "field 'mAboutUs'", SingleLineView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied and the field cleared first, so a second unbind call meets the null
        // check and throws instead of clearing again.
        MineActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here, so a field added to one list needs
        // the same change in the other.
        target.mFeedBack = null;
        target.mEvaluationApp = null;
        target.mTitleBar = null;
        target.mLogButton = null;
        target.mPersonalHeader = null;
        target.mLogTips = null;
        target.mPhoneNumber = null;
        target.mMyLoans = null;
        target.mPwdManager = null;
        target.mMyBankAccount = null;
        target.mHelpCenter = null;
        target.mAboutUs = null;
    }
}
