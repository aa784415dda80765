/*
 * Shows one loan's details and lets the user start a repayment. handleIntent parses the loan
 * passed as JSON under "params". When that loan is present, initPresenterAndViews requests its
 * details and sets the repay button and paid tag from the loan state. The presenter's observers
 * call back into handleDetailJson to fill the rows. After the repay button's overdue query they
 * call showResult, which opens the pay-day screen and posts a FinishEvent.
 */
package com.quarotec.easyloan.ui.loandetails;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.quarotec.easyloan.api.url.UrlConfig;
import com.quarotec.easyloan.app.user.UserSession;
import com.quarotec.easyloan.event.FinishEvent;
import com.quarotec.easyloan.mvp.base.BasePresenter;
import com.quarotec.easyloan.mvp.base.activity.BaseMvpActivity;
import com.quarotec.easyloan.navigation.Navigator;
import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.ui.loanhistory.bean.LoanHistoryBean;
import com.quarotec.easyloan.ui.pay_day.PayDayDateActivity;
import com.quarotec.easyloan.ui.web.WebActivity;
import com.quarotec.easyloan.utils.common.DialogUtils;
import com.quarotec.easyloan.utils.common.Logger;
import com.quarotec.easyloan.utils.format.TextFormatter;
import com.quarotec.easyloan.utils.json.JsonUtils;
import com.quarotec.easyloan.weight.common.SingleLineView;
import com.quarotec.easyloan.weight.common.TitleBar;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class LoanDetailsActivity extends BaseMvpActivity implements LoanDetailsContract.View {
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.loan_amount)
    SingleLineView mLoanAmount;
    @BindView(R.id.recipient_bank)
    SingleLineView mRecipientBank;
    @BindView(R.id.interest_rate)
    SingleLineView mInterestRate;
    @BindView(R.id.loan_period)
    SingleLineView mLoanPeriod;
    @BindView(R.id.due_date)
    SingleLineView mDueDate;
    /**
     * This row is only ever made visible, and only when the detail response reports a positive
     * overdue day count.
     */
    @BindView(R.id.over_date)
    SingleLineView over_date;
    @BindView(R.id.ll_loan)
    LinearLayout mLlLoan;
    @BindView(R.id.btn_repay)
    Button mBtnRepay;
    @BindView(R.id.pay_tag)
    ImageView mPayTag;
    @BindView(R.id.terms)
    TextView mTerms;
    @BindView(R.id.loan_agreement)
    TextView mLoanAgreement;


    /**
     * The loan parsed from the launch intent. It is null when the extra is absent or empty, and
     * then no detail request is made.
     */
    private LoanHistoryBean loanRecord;
    /**
     * dueDate and overdueDays are filled from the detail response and read only inside
     * handleDetailJson.
     */
    private String dueDate;
    private String overdueDays;


    /**
     * Creation goes through newPresenter so that a subclass can supply another
     * LoanDetailsPresenter. The presenter field is cast to that type in the click and init code.
     */
    protected LoanDetailsPresenter newPresenter() {
        return new LoanDetailsPresenter();
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public Context getContext() {
        return this;
    }


    @Override
    public void showError(String errorMsg) {
        DialogUtils.showToast(this, errorMsg);
    }

    @Override
    protected void handleIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        // Both the bundle and the key are checked. A key that is present but empty leaves
        // loanRecord null.
        if (null != bundle && bundle.containsKey("params")) {
            String loanstr = bundle.getString("params");
            if (!TextUtils.isEmpty(loanstr))
                loanRecord = JsonUtils.fromJson(loanstr, LoanHistoryBean.class);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_loan_detail;
    }

    @Override
    protected void initViews() {
        //初始化标题栏
        initTitleBar();
        initLoanFields();
    }

    //初始化loan的布局信息
    private void initLoanFields() {
        // Each row starts with its label and an empty right text, and handleDetailJson fills in
        // the values later.
        mLoanAmount.setupWithRightText(0, getString(R.string.loan_amount), "", false)
                .setDividersVisible(false, true)
                // 左侧文字颜色
                .setCenterTextColor(R.color.color_666666)
                // 右侧文字颜色
                .setRightTextColor(R.color.color_ff000000);

        mRecipientBank.setupWithRightText(0, getString(R.string.recipient_bank), "", false)
                .setDividersVisible(false, true)
                // 左侧文字颜色
                .setCenterTextColor(R.color.color_666666)
                // 右侧文字颜色
                .setRightTextColor(R.color.color_ff000000);

        // 设置排版问题
        mRecipientBank.getRightTextView().setMaxEms(10);
        // Together with the ten-em limit, these keep the bank text on one line and cut it at the
        // end with an ellipsis.
        mRecipientBank.getRightTextView().setMaxLines(1);
        mRecipientBank.getRightTextView().setEllipsize(TextUtils.TruncateAt.END);
        mInterestRate.setupWithRightText(0, getString(R.string.interest_rate), "", false)
                .setDividersVisible(false, true)
                // 左侧文字颜色
                .setCenterTextColor(R.color.color_666666)
                // 右侧文字颜色
                .setRightTextColor(R.color.color_ff000000);

        mLoanPeriod.setupWithRightText(0, getString(R.string.loan_period), "", false)
                .setDividersVisible(false, true)
                // 左侧文字颜色
                .setCenterTextColor(R.color.color_666666)
                // 右侧文字颜色
                .setRightTextColor(R.color.color_ff000000);

        mDueDate.setupWithRightText(0, getString(R.string.Due_date), "", false)
                .setDividersVisible(false, true)
                // 左侧文字颜色
                .setCenterTextColor(R.color.color_666666)
                // 右侧文字颜色
                .setRightTextColor(R.color.color_ff000000);
    }

    //初始化标题栏
    private void initTitleBar() {
        //设置文字
        mTitleBar.setTitleText(R.string.loan_details);
        //设置居中
        mTitleBar.setCenterTitle(true);
        //设置分割线
        mTitleBar.setShowBorder(true);
        //设置返回键
        mTitleBar.setBackImageResource(R.mipmap.icon_back);
    }


    @Override
    protected void initData() {
        // Repayment uses the contract number of the logged-in user from UserSession, not anything
        // from the loan passed in the intent.
        mBtnRepay.setOnClickListener(v -> {
            ((LoanDetailsPresenter) presenter).queryOverdueInfo(UserSession.getInstance().getUser().getContractNo());
        });
        // 给协议加上web链接
        mTerms.setOnClickListener(v -> WebActivity.launch(this, UrlConfig.policyUrl, getString(R.string.terms)));
        mLoanAgreement.setOnClickListener(v -> WebActivity.launch(this, UrlConfig.loanAgreementUrl, getString(R.string.loan_agreement)));
    }

    @Override
    protected void initPresenterAndViews(Bundle savedInstanceState) {
        // Without a loanRecord nothing is requested, and the visibility of the button and tag
        // stays as the layout sets it.
        if (null != loanRecord) {
            ((LoanDetailsPresenter) presenter).loadLoanDetails(buildLoanQuery());
            // States OD, BD, WO and RP show the repay button, and FP shows the paid tag. Any other
            // state, or null, hides both, because the constant is compared first.
            String loanstate = loanRecord.getLoanState();
            // OD、BD、WO、RP 状态才显示该按钮
            if ("OD".equals(loanstate) || "BD".equals(loanstate) || "WO".equals(loanstate) || "RP".equals(loanstate)) {
                mBtnRepay.setVisibility(View.VISIBLE);
            } else {
                mBtnRepay.setVisibility(View.GONE);
            }
            // FP 状态显示支付标记
            if ("FP".equals(loanstate)) {
                mPayTag.setVisibility(View.VISIBLE);
            } else {
                mPayTag.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Builds the loaninfo query from the passed loan's number and state, with control type CLFZ
     * and bizContent nested as a string. It returns what addCommonParams returns, or null on a
     * JSON error.
     */
    private JSONObject buildLoanQuery() {
        JSONObject loanjson = new JSONObject();
        JSONObject loanbody = new JSONObject();
        // 拼接request请求
        try {
            loanbody.put("loanNo", loanRecord.getLoanNo());
            loanbody.put("loanState", loanRecord.getLoanState());
            loanbody.put("controlType", "CLFZ");
            loanjson.put("method", "qihoo.sdk.appl.loaninfo.query");
            loanjson.put("bizContent", loanbody.toString());
            loanjson.put("pageName", "loan_record.html");
            return DialogUtils.addCommonParams(loanjson);
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
            Logger.logWarn("参数拼接失败");
            return null;
        }
    }

    @Override
    public void handleDetailJson(String detailJson) {
        try {
            JSONObject resultJson = new JSONObject(detailJson);
            // Missing keys give empty strings, and an empty loanAmt or nrIntAmt shows no amount.
            // Otherwise they must be numeric for Double.valueOf.
            String loanamount = resultJson.optString("loanAmt");
            String bankname = resultJson.optString("bankName");
            String lastnum = resultJson.optString("dbAcct");
            dueDate = resultJson.optString("dateEnd");
            String interestAmt = resultJson.optString("nrIntAmt");
            overdueDays = resultJson.optString("overdueDays");
            String term = resultJson.optString("term");
            String loanAmt = TextUtils.isEmpty(loanamount) ? "" : TextFormatter.formatAmount(Double.valueOf(loanamount));
            mLoanAmount.setRightText("Rp\t" + loanAmt);
            // A bank name of four characters or fewer is shown whole; a longer one keeps its first
            // four characters followed by asterisks. For example, bankName BANKXYZ with dbAcct
            // 1234 gives BANK****(****1234).
            if (bankname.length() <= 4) {
                mRecipientBank.setRightText(bankname + "(****" + lastnum + ")");
            } else {
                mRecipientBank.setRightText(bankname.substring(0, 4) + "****" + "(****" + lastnum + ")");
            }
            String intrate = TextUtils.isEmpty(interestAmt) ? "" : TextFormatter.formatAmount(Double.valueOf(interestAmt));
            mInterestRate.setRightText("Rp\t" + intrate);
            // An absent term gives just " Hari", because optString returns an empty string.
            mLoanPeriod.setRightText(term + " Hari");
            mDueDate.setRightText(dueDate);
            // The overdue row appears only for a positive count. For example, "3" shows "3 Hari"
            // in orange, while "" or "0" leave the row untouched.
            if (!TextUtils.isEmpty(overdueDays) && Integer.parseInt(overdueDays) > 0) {
                over_date.setVisibility(View.VISIBLE);
                over_date.setupWithRightText(0, getString(R.string.Overdue), overdueDays + " Hari", false)
                        .setDividersVisible(true, false)
                        // 左侧文字颜色
                        .setCenterTextColor(R.color.sunset_orange)
                        // 右侧文字颜色
                        .setRightTextColor(R.color.sunset_orange);
            }
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * Called after the overdue query succeeds. The contract number comes from UserSession again,
     * while the other values come from the first loan in the reply.
     */
    @Override
    public void showResult(String overdueDays, String dateEnd, String totalSettleAmt, String loanNo) {
        Bundle bundle = new Bundle();
        //合同编号
        bundle.putString("contractNo", UserSession.getInstance().getUser().getContractNo());
        //逾期天数
        bundle.putString("overdueDays", overdueDays);
        //借款到期时间
        bundle.putString("dateEnd", dateEnd);
        //结清总金额
        bundle.putString("totalSettleAmt", totalSettleAmt);
        //借款编号
        bundle.putString("loanNo", loanNo);
        Navigator.getInstance().navigateWithBundle(this, PayDayDateActivity.class, bundle);
        EventBus.getDefault().post(new FinishEvent());
    }
}
