/*
 * Drives the loan application screen. handleIntent reads the extras and initPresenterAndViews
 * starts the product query. onPayDayEvent then fills the days, amount range, cards and purposes
 * and reveals the form. Amount edits and day changes call requestTrial, whose answers come back in
 * showTrial. confirm validates the form and opens the confirmation dialog, after which verify,
 * showPasswordDialog and the private commitLoan carry the flow until a successful commit opens
 * PayDayProcessActivity and closes this page. The product fields, chosen days, card and purpose
 * are shared state that trial, verify and commit all read.
 */
package com.quarotec.easyloan.ui.pay_day;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mylhyl.circledialog.CircleDialog;
import com.quarotec.easyloan.api.url.UrlConfig;
import com.quarotec.easyloan.event.PayDayevent;
import com.quarotec.easyloan.mvp.base.activity.BaseMvpActivity;
import com.quarotec.easyloan.navigation.Navigator;
import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.ui.dialog.CancelableDialogFactory;
import com.quarotec.easyloan.ui.web.WebActivity;
import com.quarotec.easyloan.utils.common.DialogUtils;
import com.quarotec.easyloan.utils.common.Logger;
import com.quarotec.easyloan.utils.format.TextFormatter;
import com.quarotec.easyloan.utils.security.JNIUtils;
import com.quarotec.easyloan.utils.security.RsaUtils;
import com.quarotec.easyloan.weight.common.TitleBar;
import com.quarotec.easyloan.weight.dialog.MessageDialog;
import com.quarotec.easyloan.weight.dialog.PasswordDialog;
import com.quarotec.easyloan.weight.text.MarqueeTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

/**
 * 借款申请：产品数据（期限、额度范围、放款卡、借款用途）由 PayDayParser 解析后经 PayDayevent 填入页面；
 * 金额和期限给出费用试算；确认弹窗 → PayDayConfirmListener → 校验 + 交易密码 → 提交借款 → 放款进度页。
 */
public class PayDayActivity extends BaseMvpActivity<LoanApplyPresenter> implements LoanContract.LoanApplyView {

    @BindView(R.id.iv_row)
    ImageView mIvRow;
    @BindView(R.id.iv_row_total_cost)
    ImageView mIvRowTotalCost;
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.rl_bank_card)
    RelativeLayout rl_bank_card;
    @BindView(R.id.tv_bank_card)
    TextView tv_bank_card;
    @BindView(R.id.ll_total_cost)
    LinearLayout ll_total_cost;
    @BindView(R.id.rl_total_cost)
    RelativeLayout rl_total_cost;
    @BindView(R.id.btn_confirm)
    Button btn_confirm;
    @BindView(R.id.et_amount)
    EditText et_amount;
    @BindView(R.id.rg_day)
    RadioGroup rg_day;
    @BindView(R.id.rb_day1)
    RadioButton rb_day1;
    @BindView(R.id.rb_day2)
    RadioButton rb_day2;
    @BindView(R.id.tv_totalCost)
    TextView tv_totalCost;
    @BindView(R.id.tv_AdminFee)
    TextView tv_AdminFee;
    @BindView(R.id.tv_processFees)
    TextView tv_processFees;
    @BindView(R.id.tv_serviceFees)
    TextView tv_serviceFees;
    @BindView(R.id.tv_Total_should_be_paid)
    TextView tv_Total_should_be_paid;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_pro)
    TextView tv_pro;
    @BindView(R.id.ll_payday)
    LinearLayout ll_payday;
    @BindView(R.id.cb_check)
    CheckBox cb_check;
    @BindView(R.id.marquee_text)
    MarqueeTextView marquee_text;
    @BindView(R.id.ll_marquee_text)
    LinearLayout ll_marquee_text;
    @BindView(R.id.rl_pay_use)
    RelativeLayout rl_pay_use;
    @BindView(R.id.tv_pay_use)
    TextView tv_pay_use;

    /**
     * 确认弹窗，PayDayConfirmListener 先关闭它
     */
    MessageDialog commonDialog;
    /**
     * Kept in a field so showResult can dismiss it after a failed verify or commit and
     * onForgetPassword can close it. It is null until showPasswordDialog first runs.
     */
    private PasswordDialog passwordDialog;

    // 首页带来的参数
    private String contractNo = "";
    private String applNo = "";
    /**
     * availableAmt only pre-fills the amount box, and infoMsg only feeds the marquee.
     */
    private String availableAmt = "";
    private String infoMsg = "";

    // 产品数据（最后一个子产品）
    private String subProductCode = "";
    private String subProductVer = "";
    private String rpyType = "";
    private String minLoanAmt = "";
    private String maxLoanAmt = "";
    /**
     * Every parsed day is kept here, but only indexes 0 and 1 can be reached, through rb_day1 and
     * rb_day2.
     */
    private List<String> dayList = new ArrayList<>();
    private List<PayDayevent> cards = new ArrayList<>();
    /**
     * purposeLabels and purposeValues run in parallel: the label at index i is shown and the value
     * at index i is sent as loanPurpose.
     */
    private List<String> purposeLabels = new ArrayList<>();
    private List<String> purposeValues = new ArrayList<>();

    // 用户的选择
    private String days = "";
    /**
     * selectCard sets cardId, and the first card is chosen by default. While it is empty, confirm
     * stops at the card toast.
     */
    private String cardId = "";
    /**
     * Required only when the product offers purposes; otherwise it is sent as an empty string.
     */
    private String loanPurpose = "";

    @Override
    protected LoanApplyPresenter createPresenter() {
        return new LoanApplyPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_day;
    }

    @Override
    protected void handleIntent(Intent intent) {
        // Each extra replaces its empty default only when its key is present.
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            if (bundle.containsKey("contractNo")) {
                contractNo = bundle.getString("contractNo");
            }
            if (bundle.containsKey("applNo")) {
                applNo = bundle.getString("applNo");
            }
            if (bundle.containsKey("availableAmt")) {
                availableAmt = bundle.getString("availableAmt");
            }
            if (bundle.containsKey("infoMsg")) {
                infoMsg = bundle.getString("infoMsg");
            }
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initViews() {
        mTitleBar.setTitleText(R.string.main_title_text);
        mTitleBar.setCenterTitle(true);
        mTitleBar.setShowBorder(true);
        mTitleBar.setBackImageResource(R.mipmap.icon_back);
        // The marquee row shows only when the home page passed a non-empty infoMsg.
        if (TextUtils.isEmpty(infoMsg)) {
            ll_marquee_text.setVisibility(View.GONE);
        } else {
            ll_marquee_text.setVisibility(View.VISIBLE);
            marquee_text.setText(infoMsg);
        }
        // Pre-filling the amount here happens before the product range is known, so the first
        // trial waits until onPayDayEvent checks a day.
        if (!TextUtils.isEmpty(availableAmt)) {
            et_amount.setText(availableAmt);
        }
        ll_total_cost.setVisibility(View.GONE);
        // 产品数据到达前不显示主体
        ll_payday.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        mTitleBar.setOnBackListener(this::finish);
        rl_total_cost.setOnClickListener(v -> {
            // Toggles the fee breakdown. For example, if the breakdown is hidden, a tap shows it
            // and turns the arrow 90 degrees; a second tap hides it and resets the arrow to 0.
            boolean show = ll_total_cost.getVisibility() != View.VISIBLE;
            ll_total_cost.setVisibility(show ? View.VISIBLE : View.GONE);
            mIvRowTotalCost.setRotation(show ? 90 : 0);
        });
        rg_day.setOnCheckedChangeListener((group, checkedId) -> {
            // The size guards mean a check before product data arrives leaves days unchanged. A
            // trial is attempted either way, and requestTrial drops it while days is empty or the
            // amount is out of range.
            if (checkedId == R.id.rb_day1 && dayList.size() > 0) {
                days = dayList.get(0);
            } else if (checkedId == R.id.rb_day2 && dayList.size() > 1) {
                days = dayList.get(1);
            }
            requestTrial();
        });
        et_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every edit. Typing 1000000 can therefore send a trial for each in-range
                // prefix, and showTrial drops answers whose amount no longer matches the box.
                requestTrial();
            }
        });
        rl_bank_card.setOnClickListener(v -> showCardDialog());
        rl_pay_use.setOnClickListener(v -> showPurposeDialog());
        // Opens the loan agreement page that the cb_check consent refers to.
        tv_pro.setOnClickListener(v -> WebActivity.launch(this, UrlConfig.loanAgreementUrl, getString(R.string.loan_agreement)));
        btn_confirm.setOnClickListener(v -> confirm());
    }

    @Override
    protected void initPresenterAndViews(Bundle savedInstanceState) {
        // Starts the product query. The form stays hidden, and confirm and trials stay blocked,
        // until onPayDayEvent fills the range, days and card.
        presenter.queryProduct(contractNo, applNo);
    }

    /**
     * PayDayParser 解析出的产品数据
     */
    @Subscriber
    public void onPayDayEvent(PayDayevent event) {
        subProductCode = event.getSubProductCode();
        subProductVer = event.getSubProductVer();
        rpyType = event.getRpyType();
        minLoanAmt = event.getMinLoanAmt();
        maxLoanAmt = event.getMaxLoanAmt();
        // Shows the allowed range as a hint, for example "500000 - 2000000", using the same
        // strings that isAmountInRange parses.
        et_amount.setHint(minLoanAmt + " - " + maxLoanAmt);

        // days 可为 "7" 或 "7,14"
        dayList.clear();
        // Splits on commas and drops blank parts. For example, "7,14" gives ["7","14"] and " 7 , "
        // gives ["7"].
        for (String day : event.getDays().split(",")) {
            if (!TextUtils.isEmpty(day.trim())) {
                dayList.add(day.trim());
            }
        }
        // rb_day2 shows only when a second day exists; with no days both buttons are hidden and
        // days can never be set.
        rb_day1.setVisibility(dayList.size() > 0 ? View.VISIBLE : View.GONE);
        rb_day2.setVisibility(dayList.size() > 1 ? View.VISIBLE : View.GONE);
        if (dayList.size() > 0) {
            rb_day1.setText(dayList.get(0) + " " + getString(R.string.day));
        }
        if (dayList.size() > 1) {
            rb_day2.setText(dayList.get(1) + " " + getString(R.string.day));
        }

        // Replaces the card list and preselects its first card. An empty list leaves cardId and
        // the card label as they were.
        cards.clear();
        if (event.getList() != null) {
            cards.addAll(event.getList());
        }
        if (!cards.isEmpty()) {
            selectCard(cards.get(0));
        }

        purposeLabels.clear();
        purposeValues.clear();
        if (event.getLoanList() != null) {
            // Each map entry becomes one label and value pair at the same index, in the map's
            // iteration order.
            for (Map.Entry<String, String> entry : event.getLoanList().entrySet()) {
                purposeLabels.add(entry.getKey());
                purposeValues.add(entry.getValue());
            }
        }
        // The form is revealed only after all product fields have been copied.
        ll_payday.setVisibility(View.VISIBLE);
        if (dayList.size() > 0) {
            // The check happens last, after the range, days and cards are set, so the check
            // listener picks days and its trial sees the new range. Checking a button that is
            // already checked fires no listener, so a repeated event triggers no trial from here.
            rb_day1.setChecked(true);
        }
    }

    private void selectCard(PayDayevent card) {
        cardId = card.getCardId();
        // This same bank-name and masked-number label is reused in the card dialog and in the
        // confirmation message.
        tv_bank_card.setText(card.getBankName() + " " + card.getMaskCardNo());
    }

    private void showCardDialog() {
        // Does nothing before any card has arrived.
        if (cards.isEmpty()) return;
        List<String> labels = new ArrayList<>();
        for (PayDayevent card : cards) {
            labels.add(card.getBankName() + " " + card.getMaskCardNo());
        }
        new CircleDialog.Builder()
                .setItems(labels, (parent, view, position, id) -> selectCard(cards.get(position)))
                .setNegative(getString(R.string.cancel), null)
                .show(getSupportFragmentManager());
    }

    private void showPurposeDialog() {
        // Purposes are optional, so the row does nothing when none were offered.
        if (purposeLabels.isEmpty()) return;
        new CircleDialog.Builder()
                .setItems(purposeLabels, (parent, view, position, id) -> {
                    tv_pay_use.setText(purposeLabels.get(position));
                    // The label is shown on the page, and the matching value at the same position
                    // is what gets sent.
                    loanPurpose = purposeValues.get(position);
                })
                .setNegative(getString(R.string.cancel), null)
                .show(getSupportFragmentManager());
    }

    /**
     * 金额在额度范围内且已选期限时试算费用
     */
    private void requestTrial() {
        if (TextUtils.isEmpty(days) || !isAmountInRange()) return;
        // The trimmed box text is the same string that showTrial later compares against the echoed
        // principal.
        presenter.trialLoan(contractNo, subProductCode, subProductVer, rpyType, et_amount.getText().toString().trim(), days);
    }

    private boolean isAmountInRange() {
        try {
            // For example, with a range of 500000 to 2000000, an amount of "1000000" passes. An
            // empty or non-numeric amount, or a range not yet loaded, throws NumberFormatException
            // and counts as out of range.
            double amount = Double.parseDouble(et_amount.getText().toString().trim());
            return amount >= Double.parseDouble(minLoanAmt) && amount <= Double.parseDouble(maxLoanAmt);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private void confirm() {
        // The checks run in a fixed order: amount, days, card, purpose, then agreement. Only the
        // first failing check shows its toast.
        if (!isAmountInRange()) {
            DialogUtils.showToast(this, getString(R.string.loan_amount_range, minLoanAmt, maxLoanAmt));
            return;
        }
        if (TextUtils.isEmpty(days)) {
            DialogUtils.showToast(this, getString(R.string.choose_loan_period));
            return;
        }
        if (TextUtils.isEmpty(cardId)) {
            DialogUtils.showToast(this, getString(R.string.choose_bank_card));
            return;
        }
        // A purpose is demanded only when the product offered at least one.
        if (!purposeLabels.isEmpty() && TextUtils.isEmpty(loanPurpose)) {
            DialogUtils.showToast(this, getString(R.string.choose_loan_purpose));
            return;
        }
        if (!cb_check.isChecked()) {
            DialogUtils.showToast(this, getString(R.string.agree_agreements));
            return;
        }
        // The message repeats the amount, days and card label. The positive button hands this
        // activity to PayDayConfirmListener, which can reach commonDialog, verify and
        // showPasswordDialog because they are package-private.
        commonDialog = new MessageDialog.Builder(this)
                .setTitle(getString(R.string.loan_confirm_title))
                .setMessage(getString(R.string.loan_confirm_message, et_amount.getText().toString().trim(), days, tv_bank_card.getText().toString()))
                .setPositiveButton(getString(R.string.dialog_ok), new PayDayConfirmListener(this))
                .setNegativeButton(getString(R.string.cancel), v -> commonDialog.dismiss())
                .create();
        commonDialog.show();
    }

    /**
     * 借款前校验，交易密码输入期间进行
     */
    void verify() {
        // Sends the same fields as commit, minus the password. A pass only logs in
        // permissionSuccess, and a failure goes to showResult, which also closes any open password
        // dialog.
        presenter.verifyLoan(buildLoanInfo());
    }

    void showPasswordDialog() {
        // A new dialog is made on every call and replaces the field, so onForgetPassword dismisses
        // whichever dialog the field holds at that moment.
        passwordDialog = CancelableDialogFactory.createCancelable(this);
        passwordDialog.setCallback(new PasswordDialog.PasswordCallback() {
            @Override
            public void onComplete(String password) {
                // The commit starts as soon as input completes. Nothing here dismisses the dialog;
                // showResult does that on failure.
                commitLoan(password);
            }

            @Override
            public void onForgetPassword() {
                passwordDialog.dismiss();
            }

            @Override
            public void onCancel() {
            }
        });
        passwordDialog.show();
    }

    private JSONObject buildLoanInfo() {
        // Built fresh on every call from current state, so verify and commit each send the amount
        // as it stands in the box at that moment.
        JSONObject loanInfo = new JSONObject();
        try {
            loanInfo.put("contractNo", contractNo);
            loanInfo.put("applNo", applNo);
            loanInfo.put("subProductCode", subProductCode);
            loanInfo.put("subProductVer", subProductVer);
            loanInfo.put("rpyType", rpyType);
            loanInfo.put("loanAmt", et_amount.getText().toString().trim());
            loanInfo.put("days", days);
            loanInfo.put("cardId", cardId);
            loanInfo.put("loanPurpose", loanPurpose);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return loanInfo;
    }

    private void commitLoan(String password) {
        JSONObject loanInfo = buildLoanInfo();
        try {
            // The password enters the body only as RsaUtils.encrypt output under the key
            // JNIUtils.getPublicKey returns. Any exception here is logged and no commit is sent,
            // which leaves the password dialog open.
            loanInfo.put("password", RsaUtils.encrypt(password, JNIUtils.getPublicKey(this)));
            loanInfo.put("pwdType", "T");
            presenter.commitLoan(loanInfo);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logObject("pssword 加密失败");
        }
    }

    @Override
    public void isFace(boolean bool, String loanNo) {
        // 本页的步骤不要求人脸
    }

    @Override
    public void permissionSuccess(JSONObject jsonObject) {
        // A passed verify only logs; the commit is started by the password dialog, not by this
        // callback.
        Logger.logObject("借款校验通过");
    }

    @Override
    public void showTrial(String response, String payType, String prinBal, String principal, String terms, String totalCost, String overDraft) {
        // 只接受与当前金额、期限一致的试算结果
        if (!principal.equals(et_amount.getText().toString().trim()) || !terms.equals(days)) return;
        // For example, if the box now holds "1000000" with days "14", a late answer for "100000"
        // and "14" is dropped above.
        try {
            JSONObject object = new JSONObject(response);
            // totalCost and prinBal come from the fields the observer parsed, while the three fees
            // and the due date are read from the raw response here. A missing key shows as "Rp "
            // followed by an empty string.
            tv_totalCost.setText("Rp " + formatAmount(totalCost));
            tv_AdminFee.setText("Rp " + formatAmount(object.optString("adminFee")));
            tv_processFees.setText("Rp " + formatAmount(object.optString("processFee")));
            tv_serviceFees.setText("Rp " + formatAmount(object.optString("serviceFee")));
            tv_Total_should_be_paid.setText("Rp " + formatAmount(prinBal));
            tv_date.setText(object.optString("dateDue"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Falls back to the raw text when it is not a number, so "" and "abc" come back unchanged. A
     * numeric string such as "1500000" goes through TextFormatter.formatAmount.
     */
    private String formatAmount(String amount) {
        try {
            return TextFormatter.formatAmount(Double.parseDouble(amount));
        } catch (NumberFormatException e) {
            return amount;
        }
    }

    @Override
    public void forward(String str, String payType, String prinBal, String principal, String terms) {
        // 本页的步骤不经过此回调
    }

    @Override
    public void commitLoan(JSONObject jsonObject) {
        Bundle bundle = new Bundle();
        // Uses the response's contractNo when present and otherwise the page's own. loanReqNo
        // becomes an empty string when the response lacks it.
        bundle.putString("contractNo", jsonObject.optString("contractNo", contractNo));
        bundle.putString("loanReqNo", jsonObject.optString("loanReqNo"));
        Navigator.getInstance().navigateWithBundle(this, PayDayProcessActivity.class, bundle);
        // Finishing here means Back from the progress page does not return to this form.
        finish();
    }

    @Override
    public void showResult(String msg) {
        // Closes the password dialog on any verify or commit failure before the message is shown.
        if (passwordDialog != null && passwordDialog.isShowing()) {
            passwordDialog.dismiss();
        }
        DialogUtils.showToast(this, msg);
    }

    @Override
    public void showPwdError(String errorTime, String highest) {
        // The password dialog is left open, and the attempts count and limit fill the two format
        // arguments of tran_pwd_error.
        DialogUtils.showToast(this, getString(R.string.tran_pwd_error, errorTime, highest));
    }

    @Override
    public void handleLogout(String msg) {
        DialogUtils.showToast(this, msg);
        // Closes the page after telling the user, so no further loan request is sent from it.
        finish();
    }

    @Override
    public void showError(String message) {
        DialogUtils.showToast(this, message);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
