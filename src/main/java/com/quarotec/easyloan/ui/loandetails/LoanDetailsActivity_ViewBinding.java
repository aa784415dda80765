/*
 * Binds and unbinds the loan-details activity's views in the Butter Knife style. The constructor
 * finds each view id under the given root and assigns the view to the matching activity field, and
 * unbind sets those fields back to null. unbind works only once after construction.
 */
package com.quarotec.easyloan.ui.loandetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.weight.common.SingleLineView;
import com.quarotec.easyloan.weight.common.TitleBar;

public class LoanDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the bindings are already gone.
     */
    private LoanDetailsActivity target;

    @UiThread
    public LoanDetailsActivity_ViewBinding(LoanDetailsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an error that names the quoted field if the id is
        // missing or the view has another type.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mLoanAmount = Utils.findRequiredViewAsType(source, R.id.loan_amount, "field 'mLoanAmount'", SingleLineView.class);
        target.mRecipientBank = Utils.findRequiredViewAsType(source, R.id.recipient_bank, "field 'mRecipientBank'", SingleLineView.class);
        target.mInterestRate = Utils.findRequiredViewAsType(source, R.id.interest_rate, "field 'mInterestRate'", SingleLineView.class);
        target.mLoanPeriod = Utils.findRequiredViewAsType(source, R.id.loan_period, "field 'mLoanPeriod'", SingleLineView.class);
        target.mDueDate = Utils.findRequiredViewAsType(source, R.id.due_date, "field 'mDueDate'", SingleLineView.class);
        target.over_date = Utils.findRequiredViewAsType(source, R.id.over_date, "field 'over_date'", SingleLineView.class);
        target.mLlLoan = Utils.findRequiredViewAsType(source, R.id.ll_loan, "field 'mLlLoan'", LinearLayout.class);
        target.mBtnRepay = Utils.findRequiredViewAsType(source, R.id.btn_repay, "field 'mBtnRepay'", Button.class);
        target.mPayTag = Utils.findRequiredViewAsType(source, R.id.pay_tag, "field 'mPayTag'", ImageView.class);
        target.mTerms = Utils.findRequiredViewAsType(source, R.id.terms, "field 'mTerms'", TextView.class);
        target.mLoanAgreement = Utils.findRequiredViewAsType(source, R.id.loan_agreement, "field 'mLoanAgreement'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoanDetailsActivity target = this.target;
        // A second call finds target null and throws, so callers must unbind exactly once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is dropped before the fields are cleared. After this, activity code must
        // not touch the bound views, since they are null.
        this.target = null;

        target.mTitleBar = null;
        target.mLoanAmount = null;
        target.mRecipientBank = null;
        target.mInterestRate = null;
        target.mLoanPeriod = null;
        target.mDueDate = null;
        target.over_date = null;
        target.mLlLoan = null;
        target.mBtnRepay = null;
        target.mPayTag = null;
        target.mTerms = null;
        target.mLoanAgreement = null;
    }
}
