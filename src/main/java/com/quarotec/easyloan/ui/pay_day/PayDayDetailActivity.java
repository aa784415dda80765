/*
 * Shows how to repay a loan: the settlement amount, an "otc" payment code requested on open, and
 * an "atm" code requested on demand. handleIntent reads the amount and loan number,
 * initPresenterAndViews requests the otc code, and tapping the ATM row or the otc code text
 * requests again through PaymentCodePresenter. Results return through showCommitData, which stores
 * each code for its copy button and shows it with its expiry. The copy buttons put the formatted
 * code on the clipboard, and the help links and menu icon open pages in WebActivity.
 */
package com.quarotec.easyloan.ui.pay_day;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.quarotec.easyloan.api.url.UrlConfig;
import com.quarotec.easyloan.app.analytics.AnalyticsLogger;
import com.quarotec.easyloan.app.user.UserSession;
import com.quarotec.easyloan.mvp.base.BasePresenter;
import com.quarotec.easyloan.mvp.base.activity.BaseMvpActivity;
import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.ui.web.WebActivity;
import com.quarotec.easyloan.utils.common.DateUtils;
import com.quarotec.easyloan.utils.common.DisplayFormatUtils;
import com.quarotec.easyloan.utils.device.DeviceInfo;
import com.quarotec.easyloan.utils.format.TextFormatter;
import com.quarotec.easyloan.weight.common.TitleBar;

public class PayDayDetailActivity extends BaseMvpActivity implements PaymentCodeContract.PaymentCodeView {
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.tv_amount)
    TextView tv_amount;
    @BindView(R.id.tv_paymentcode)
    TextView tv_paymentcode;
    @BindView(R.id.rl_ATM)
    RelativeLayout rl_ATM;
    @BindView(R.id.rl_atm_payment_code)
    RelativeLayout rl_atm_payment_code;
    @BindView(R.id.tv_payment_atm_code)
    TextView tv_payment_atm_code;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.need_help_kode)
    TextView need_help_kode;
    @BindView(R.id.need_help_atm)
    TextView need_help_atm;
    @BindView(R.id.tv_copy)
    TextView tv_copy;
    @BindView(R.id.tv_copy_ATM)
    TextView tv_copy_ATM;
    @BindView(R.id.tv_atm_date)
    TextView tv_atm_date;
    String totalSettleAmt = "";
    /**
     * Last codes received by showCommitData. The copy buttons read these fields, so they copy
     * whatever arrived most recently for each type.
     */
    private String paymentCode = "";
    private String atmCode = "";
    /**
     * Stays null if the intent lacks it and is passed unchanged to every code request.
     */
    private String loanNo;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_day_detail;
    }

    @Override
    protected void handleIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            if (bundle.containsKey("totalSettleAmt")) {
                totalSettleAmt = bundle.getString("totalSettleAmt");
            }
            if(bundle.containsKey("loanNo")){
                loanNo = bundle.getString("loanNo");
            }

        }
    }

    @Override
    protected void initViews() {
        initTitleBar();
    }

    private void initTitleBar() {
        mTitleBar.setTitleText(R.string.main_title_text);
        mTitleBar.setCenterTitle(true);
        mTitleBar.setMenuImageResource(R.mipmap.icon_help);
        mTitleBar.setShowBorder(true);
        mTitleBar.setBackImageResource(R.mipmap.icon_back);
    }

    @Override
    protected void initData() {
        // The atm code is requested only here, on tap. Its panel is made visible only when
        // showCommitData receives an atm result.
        rl_ATM.setOnClickListener(v -> {
            ((PaymentCodePresenter) presenter).requestPaymentCode(loanNo, "atm", UserSession.getInstance().getUser().getMobileNo());
            AnalyticsLogger.logEvent(this, "RepayByBank", DeviceInfo.getDeviceInfo());
        });
        // Tapping the displayed otc code requests a fresh one rather than copying it; copying is
        // handled by tv_copy.
        tv_paymentcode.setOnClickListener(v -> ((PaymentCodePresenter) presenter).requestPaymentCode(loanNo, "otc", UserSession.getInstance().getUser().getMobileNo()));
        tv_copy.setOnClickListener(v -> {
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies the formatted form, the same text shown on screen, not the raw code.
            cmb.setText(DisplayFormatUtils.formatCode(paymentCode));
            Toast.makeText(PayDayDetailActivity.this, getString(R.string.copy_success), Toast.LENGTH_LONG).show();
            AnalyticsLogger.logEvent(this, "CopyOtcCode", DeviceInfo.getDeviceInfo());

        });
        tv_copy_ATM.setOnClickListener(v -> {
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(DisplayFormatUtils.formatCode(atmCode));
            Toast.makeText(PayDayDetailActivity.this, getString(R.string.copy_success), Toast.LENGTH_LONG).show();
            AnalyticsLogger.logEvent(this, "CopyBankCode", DeviceInfo.getDeviceInfo());
        });
        // The back icon simply finishes this screen.
        mTitleBar.setOnBackListener(this::finish);

        // Both help links open the same question list under UrlConfig.baseUrl, while the menu icon
        // opens UrlConfig.homeUrl instead.
        need_help_kode.setOnClickListener(v ->
                WebActivity.launch(this, UrlConfig.baseUrl + "listQuestion?name=Pembayaran%20kembali", "Pusat Bantuan"));
        need_help_atm.setOnClickListener(v ->
                WebActivity.launch(this, UrlConfig.baseUrl + "listQuestion?name=Pembayaran%20kembali", "Pusat Bantuan"));
        mTitleBar.setOnMenuListener(() -> WebActivity.launch(this, UrlConfig.homeUrl, "Pusat Bantuan"));
    }

    /**
     * Requests the otc code immediately and renders the amount. totalSettleAmt must be numeric
     * text for parseDouble. The cast holds because createPresenter returns newPresenter's
     * PaymentCodePresenter.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void initPresenterAndViews(Bundle savedInstanceState) {
        ((PaymentCodePresenter) presenter).requestPaymentCode(loanNo, "otc", UserSession.getInstance().getUser().getMobileNo());
        tv_amount.setText("RP" + TextFormatter.formatAmount(Double.parseDouble(totalSettleAmt)));

    }

    protected PaymentCodePresenter newPresenter() {
        return new PaymentCodePresenter();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showCommitData(String result, String paymentType, String expireDate) {
        // Routes each result to its own code field, text view and expiry view by paymentType; any
        // other type changes nothing. expireDate is parsed as a long, so it must be integer text
        // in the unit DateUtils.formatDateTime expects.
        switch (paymentType) {
            case "otc":
                paymentCode = result;
                tv_paymentcode.setText(DisplayFormatUtils.formatCode(result));
                tv_date.setText(getString(R.string.Expires_at) + DateUtils.formatDateTime(Long.parseLong(expireDate)));
                break;
            case "atm":
                atmCode = result;
                tv_payment_atm_code.setText(DisplayFormatUtils.formatCode(result));
                // The ATM panel is revealed only once an atm code has arrived.
                rl_atm_payment_code.setVisibility(View.VISIBLE);
                tv_atm_date.setText(getString(R.string.Expires_at) + DateUtils.formatDateTime(Long.parseLong(expireDate)));
                break;
        }
    }

    @Override
    public void showError(String errorMsg) {
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
    }


    @Override
    public Context getContext() {
        return this;
    }
}
