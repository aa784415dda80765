/*
 * Shows the help center screen. It inflates the activity_reset_pwd layout, gives the title bar the
 * help center title, centered, with a border and back icon, and shows presenter errors as toasts.
 * The intent, setup hook and data step do nothing, and the presenter is created but never called.
 */
package com.quarotec.easyloan.ui.helpcenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import com.quarotec.easyloan.mvp.base.BasePresenter;
import com.quarotec.easyloan.mvp.base.activity.BaseMvpActivity;
import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.utils.common.DialogUtils;
import com.quarotec.easyloan.weight.common.TitleBar;

public class HelpCenterActivity extends BaseMvpActivity<HelpCenterPresenter> implements HelpCenterContract.View {


    /**
     * Filled by HelpCenterActivity_ViewBinding and set back to null on unbind.
     */
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;


    @Override
    protected HelpCenterPresenter createPresenter() {
        return createPresenterInstance();
    }

    @Override
    public void showError(String msg) {
        DialogUtils.showToast(this, msg);
    }

    protected HelpCenterPresenter createPresenterInstance() {
        return new HelpCenterPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_pwd;
    }

    @Override
    protected void initPresenterAndViews(Bundle savedInstanceState) {

    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initViews() {
        setupTitleBar();
    }

    private void setupTitleBar() {
        mTitleBar.setTitleText(R.string.help_center);
        mTitleBar.setCenterTitle(true);
        mTitleBar.setShowBorder(true);
        mTitleBar.setBackImageResource(R.mipmap.icon_back);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void initData() {

    }
}
