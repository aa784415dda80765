/*
 * Screen shell implementing ReptileView on the MVP base activity. createPresenter goes through the
 * overridable newPresenter, which returns null; getLayoutId returns 0 and getContext returns null.
 * Every other hook and update method has an empty body.
 */
package com.quarotec.easyloan.ui.reptile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quarotec.easyloan.mvp.base.BasePresenter;
import com.quarotec.easyloan.mvp.base.activity.BaseMvpActivity;

public class ReptileActivity extends BaseMvpActivity implements ReptileView {

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * A subclass overriding this supplies the presenter that createPresenter returns.
     */
    protected ReptilePresenter newPresenter() {
        return null;
    }

    @Override protected void handleIntent(Intent intent) {

    }

    @Override protected int getLayoutId() {
        return 0;
    }

    @Override protected void initPresenterAndViews(Bundle savedInstanceState) {

    }

    @Override protected void initViews() {

    }

    @Override protected void initData() {

    }

    @Override public void showError(String errorMsg) {

    }

    @Override public Context getContext() {
        return null;
    }

    public void updateSignInUI(int state) {
    }

    public void updateUI(String result) {
    }

    public void commitReptileSuccess() {
    }
}
