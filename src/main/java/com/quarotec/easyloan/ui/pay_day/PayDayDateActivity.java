/*
 * Shows one loan's due status: days remaining or days overdue, the settlement amount and an end
 * date, all taken from the launching intent's extras. handleIntent fills the string fields, and
 * initPresenterAndViews renders them, so it must run after handleIntent. The confirm button passes
 * only the amount and loan number on to PayDayDetailActivity. showResult can replace those two
 * values before the button forwards them.
 */
package com.quarotec.easyloan.ui.pay_day;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.quarotec.easyloan.app.analytics.AnalyticsLogger;
import com.quarotec.easyloan.mvp.base.BasePresenter;
import com.quarotec.easyloan.mvp.base.activity.BaseMvpActivity;
import com.quarotec.easyloan.navigation.Navigator;
import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.utils.device.DeviceInfo;
import com.quarotec.easyloan.utils.format.TextFormatter;
import com.quarotec.easyloan.weight.common.TitleBar;

public class PayDayDateActivity extends BaseMvpActivity implements PayDayDateView {
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.btn_confirm)
    Button btn_confirm;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.textView3)
    TextView textView3;
    @BindView(R.id.textView5)
    TextView textView5;
    @BindView(R.id.tv_title)
    TextView tv_title;

    String remark = "";
    /**
     * Holds integer text. Zero or below keeps the default title; above zero switches it to the
     * overdue label. It keeps its initial value when the extra is absent.
     */
    private String overdueDays = "";
    private String dateEnd = "";
    /**
     * Stays null unless the intent or showResult supplies it, yet initPresenterAndViews parses it
     * as a double.
     */
    private String totalSettleAmt;
    private String loanNo;
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_day_date;
    }

    @Override
    protected void handleIntent(Intent intent) {
        // Each key is copied only when present, so a missing extra leaves that field at its
        // initial value. A null bundle leaves all four untouched.
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            if (bundle.containsKey("overdueDays")) {
                overdueDays = bundle.getString("overdueDays");
            }
            if (bundle.containsKey("dateEnd")) {
                dateEnd = bundle.getString("dateEnd");
            }
            if(bundle.containsKey("totalSettleAmt")){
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
        mTitleBar.setShowBorder(true);
        mTitleBar.setBackImageResource(R.mipmap.icon_back);
    }

    @Override
    protected void initData() {
        // Forwards just totalSettleAmt and loanNo, the two keys PayDayDetailActivity reads before
        // it requests payment codes itself.
        btn_confirm.setOnClickListener(v ->{
            Bundle bundle = new Bundle();
            bundle.putString("totalSettleAmt",totalSettleAmt);
            bundle.putString("loanNo",loanNo);
            Navigator.getInstance().navigateWithBundle(this, PayDayDetailActivity.class,bundle);
            AnalyticsLogger.logEvent(this, "RepayNow", DeviceInfo.getDeviceInfo());
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initPresenterAndViews(Bundle savedInstanceState) {
        // Example: "-3" prints 3 in color_ff000000 under the default title. "5" prints 5, swaps
        // the title to R.string.Overdue_day and uses color_ff503e. Both branches need integer text
        // here, or parseInt throws.
        if (Integer.parseInt(overdueDays) <= 0) {
            tv_time.setText(Math.abs(Integer.parseInt(overdueDays)) + "");
            tv_time.setTextColor(getResources().getColor(R.color.color_ff000000));

        }else{
            tv_title.setText(getString(R.string.Overdue_day));
            tv_time.setText(overdueDays);
            tv_time.setTextColor(getResources().getColor(R.color.color_ff503e));
        }
        // totalSettleAmt must be numeric text for parseDouble. The formatted result is shown after
        // a literal RP prefix.
        textView3.setText("RP" + TextFormatter.formatAmount(Double.parseDouble(totalSettleAmt)));
        textView5.setText(dateEnd);

    }

    protected PayDayDatePresenter newPresenter() {
        return new PayDayDatePresenter();
    }

    @Override
    public void showError(String errorMsg) {
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Keeps only the amount and loan number. They affect the next confirm click, not the text
     * already on screen.
     */
    public void showResult(String overdueDays,String dateEnd,String totalSettleAmt,String loanNo) {
        this.totalSettleAmt = totalSettleAmt;
        this.loanNo = loanNo;

    }


    @Override
    public Context getContext() {
        return this;
    }
}
