/*
 * About screen that shows a title bar, the installed app version and a rate-us row that opens this
 * app's page in a market app. Views are bound through ButterKnife's BindView fields; initViews
 * fills the title bar and both rows, and initData attaches the rate-us click handler. Errors
 * reported to the view are shown as a toast through showError.
 */
package com.quarotec.easyloan.ui.about;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import butterknife.BindView;

import com.blankj.utilcode.util.AppUtils;
import com.quarotec.easyloan.mvp.base.BasePresenter;
import com.quarotec.easyloan.mvp.base.activity.BaseMvpActivity;
import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.utils.common.DialogUtils;
import com.quarotec.easyloan.utils.helper.market.MarketHelper;
import com.quarotec.easyloan.weight.common.SingleLineView;
import com.quarotec.easyloan.weight.common.TitleBar;

public class AboutActivity extends BaseMvpActivity implements AboutView {


    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.app_version)
    SingleLineView mAppVersion;
    @BindView(R.id.rate_us)
    SingleLineView mRateUs;
    @BindView(R.id.btn_continue)
    Button mBtnContinue;

    @Override
    protected BasePresenter createPresenter() {
        // The presenter comes from a protected factory method, so a subclass can override
        // createAboutPresenter to supply a different AboutPresenter.
        return createAboutPresenter();
    }

    @Override
    public void showError(String errorMsg) {
        DialogUtils.showToast(this,errorMsg);
    }

    protected AboutPresenter createAboutPresenter() {
        return new AboutPresenter();
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initPresenterAndViews(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initViews() {
        initTitleBar();
        initAppInfo();
    }

    private void initAppInfo() {
        // The version row's right-hand text is the installed versionName; the rate-us row below
        // gets an empty right-hand text, and the two rows get different divider settings.
        mAppVersion.setupWithRightText(0, getResources().getString(R.string.app_version), AppUtils.getAppVersionName(), false)
                .setDividersVisible(true, false);
        mRateUs.setupWithRightText(0, getResources().getString(R.string.rate_us), "", false)
                .setDividersVisible(false,false);
    }

    private void initTitleBar() {
        mTitleBar.setTitleText(R.string.about_us);
        mTitleBar.setCenterTitle(true);
        mTitleBar.setShowBorder(true);
        mTitleBar.setBackImageResource(R.mipmap.icon_back);
    }

    @Override
    protected void initData() {

        mRateUs.setOnClickListener(v -> {
            // Uses the running app's own package name, so the market page opened always belongs to
            // the installed app.
            MarketHelper.openAppInMarket(this, AppUtils.getAppPackageName(),"");
        });

    }

    @Override
    public Context getContext() {
        return this;
    }
}
