/*
 * Password-management screen with two rows: one opens ResetSignPwdActivity, the other opens
 * MyBankActivity and logs a Password analytics event with the device info. initViews sets up the
 * title bar and initData attaches the click listeners; both use the @BindView fields that
 * PwdManagerActivity_ViewBinding fills.
 */
package com.quarotec.easyloan.ui.pwd_manager;

import android.content.Intent;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.quarotec.easyloan.app.analytics.AnalyticsLogger;
import com.quarotec.easyloan.mvp.base.activity.BaseActivity;
import com.quarotec.easyloan.navigation.Navigator;
import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.ui.mybank.MyBankActivity;
import com.quarotec.easyloan.ui.repwd.ResetSignPwdActivity;
import com.quarotec.easyloan.utils.device.DeviceInfo;
import com.quarotec.easyloan.weight.common.TitleBar;

public class PwdManagerActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.reset_sign_pwd)
    RelativeLayout resetSignPwd;
    @BindView(R.id.reset_tran_pwd)
    RelativeLayout resetTranPwd;

    @Override protected int getLayoutId() {
        return R.layout.activity_pwd_manager;
    }

    @Override protected void initViews() {
        initTitleBar();
    }

    private void initTitleBar() {
        titleBar.setTitleText(R.string.pwd_manager);
        titleBar.setCenterTitle(true);
        titleBar.setShowBorder(true);
        titleBar.setBackImageResource(R.mipmap.icon_back);
    }

    @Override protected void initData() {
        resetSignPwd.setOnClickListener(v -> Navigator.getInstance().navigateTo(this, ResetSignPwdActivity.class));

        // Navigation is started before the analytics event is logged, and both run on every click.
        resetTranPwd.setOnClickListener(v -> {
            Navigator.getInstance().navigateTo(this, MyBankActivity.class);
            AnalyticsLogger.logEvent(this, "Password", DeviceInfo.getDeviceInfo());
        });
    }

    /**
     * Takes nothing from the launching intent.
     */
    @Override protected void handleIntent(Intent intent) {

    }
}
