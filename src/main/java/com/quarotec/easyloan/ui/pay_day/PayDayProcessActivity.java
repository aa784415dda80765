/*
 * Shows a loan's current state as a list of step messages. handleIntent reads a contract number, a
 * request number and a type code, and initPresenterAndViews asks PayDayProcessPresenter for the
 * loan state. showCommitData turns the JSON reply into messages for a RecyclerView, plus the
 * account holder and a masked account line. The type code also chooses the state label handed to
 * ProcessAdapter and what the confirm button does.
 */
package com.quarotec.easyloan.ui.pay_day;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quarotec.easyloan.api.url.UrlConfig;
import com.quarotec.easyloan.mvp.base.BasePresenter;
import com.quarotec.easyloan.mvp.base.activity.BaseMvpActivity;
import com.quarotec.easyloan.navigation.Navigator;
import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.ui.main.MainActivity;
import com.quarotec.easyloan.ui.web.WebActivity;
import com.quarotec.easyloan.utils.ItemSpacingDecoration;
import com.quarotec.easyloan.utils.WrapLinearLayoutManager;
import com.quarotec.easyloan.utils.common.DialogUtils;
import com.quarotec.easyloan.utils.common.DisplayFormatUtils;
import com.quarotec.easyloan.utils.format.TextFormatter;
import com.quarotec.easyloan.weight.common.TitleBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PayDayProcessActivity extends BaseMvpActivity implements PayDayProcessView {
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_confirm)
    Button btn_confirm;
    @BindView(R.id.terms)
    TextView terms;
    @BindView(R.id.tv_custName)
    TextView tv_custName;
    @BindView(R.id.tv_card)
    TextView tv_card;
    @BindView(R.id.ll_main)
    LinearLayout ll_main;
    private String accountName = "";
    private String bankName = "";
    private String dateDue = "";
    private String contractNo = "";
    private String loanState = "";
    private String loanAmt = "";
    private String accountNo = "";
    private String loanReqNo = "";
    /**
     * Keeps 0 when the extra is absent. 1 makes confirm finish, and 2 and 4 override the state
     * given to ProcessAdapter.
     */
    private int type = 0;
    /**
     * Created in initViews and filled only in showCommitData, so initViews must run before a
     * result arrives. Each showCommitData call appends without clearing.
     */
    private List<String> items;

    private ProcessAdapter adapter;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_day_process;
    }

    @Override
    protected void handleIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            if (bundle.containsKey("contractNo")) {
                contractNo = bundle.getString("contractNo");
            }
            if (bundle.containsKey("loanReqNo")) {
                loanReqNo = bundle.getString("loanReqNo");
            }
            if (bundle.containsKey("type")) {
                type = bundle.getInt("type");
            }

        }
    }


    @Override
    protected void initViews() {
        initTitleBar();
        items = new ArrayList<>();
    }

    private void initTitleBar() {
        mTitleBar.setTitleText(R.string.main_title_text);
        mTitleBar.setCenterTitle(true);
        mTitleBar.setShowBorder(true);
        mTitleBar.setBackImageResource(R.mipmap.icon_back);
    }

    @Override
    protected void initData() {
        btn_confirm.setOnClickListener(v -> {
            // Type 1 only closes this screen; any other type navigates to MainActivity.
            if (type == 1)
                finish();
            else
                Navigator.getInstance().navigateTo(this, MainActivity.class);
        });
        terms.setOnClickListener(v -> WebActivity.launch(this, UrlConfig.policyUrl, getString(R.string.terms)));
    }

    @Override
    protected void initPresenterAndViews(Bundle savedInstanceState) {
        ((PayDayProcessPresenter) presenter).queryLoanState(contractNo, loanReqNo);
    }

    protected PayDayProcessPresenter newPresenter() {
        return new PayDayProcessPresenter();
    }

    @Override
    public void showCommitData(String result) {
        // A null or empty result skips parsing and leaves every field at its initial value. Inside
        // the try, getString throws at the first missing key, so the fields after it keep their
        // earlier values.
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject object = new JSONObject(result);
                loanState = object.getString("loanState");
                loanAmt = object.getString("loanAmt");
                bankName = object.getString("bankName");
                dateDue = object.getString("dateDue");
                accountName = object.getString("dbAcctName");
                accountNo = object.getString("dbAcct");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mRecyclerView.setLayoutManager(new WrapLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Each of the nine listed states gets three messages: amount, payout timing and due date.
        // Any other state, including the initial one when parsing failed, gets only the amount
        // message and hides ll_main.
        if ("FP".equals(loanState) || "RP".equals(loanState) || "OD".equals(loanState)||"BD".equals(loanState)||"WO".equals(loanState)
                || "APR".equals(loanState)||"AP".equals(loanState)||"APS".equals(loanState)||"DS".equals(loanState)) {
            // An empty loanAmt shows no amount; other text must parse as a number for Double.valueOf.
            items.add("Rp " + (TextUtils.isEmpty(loanAmt) ? "" : TextFormatter.formatAmount(Double.valueOf(loanAmt))) + " Pengajuan pinjaman disetujui");
            items.add("Pengiriman dana akan dicairkan dalam kurun waktu satu hingga enam jam. Mohon perhatikan notifikasi SMS di ponsel anda");
            items.add("Tanggal jatuh tempo " + dateDue +" ,mohon dibayarkan tepat waktu");
        } else {
            items.add("Rp " + (TextUtils.isEmpty(loanAmt) ? "" : TextFormatter.formatAmount(Double.valueOf(loanAmt))) + " Pengajuan pinjaman disetujui");
            ll_main.setVisibility(View.GONE);
        }

        // The type code overrides the state given to ProcessAdapter: 2 forces APS, 4 passes the
        // literal undifine, and any other type passes the parsed loanState. Example: type 2 with a
        // parsed state of RP still builds three messages, but the adapter receives APS.
        if (type == 2) {
            adapter = new ProcessAdapter(items, "APS",this);

        } else if (type == 4) {
            adapter = new ProcessAdapter(items, "undifine",this);
        } else {
            adapter = new ProcessAdapter(items, loanState,this);
        }
        mRecyclerView.addItemDecoration(new ItemSpacingDecoration(0));
        mRecyclerView.setAdapter(adapter);
        // These run even when parsing failed, so they then show the initial values. The card line
        // is the masked account number followed by the bank name in square brackets.
        tv_custName.setText(accountName);
        tv_card.setText(DisplayFormatUtils.maskAccount(accountNo) + "[" + bankName + "]");
    }

    @Override
    public void showError(String errorMsg) {
        DialogUtils.showToast(this, errorMsg);
    }


    @Override
    public Context getContext() {
        return this;
    }
}
