/*
 * Shows the account screen: a header and menu rows that depend on whether UserSession holds a
 * logged-in user, plus links to loans, bank accounts, passwords, help, feedback, store rating and
 * about pages. It also hosts a phone-login chain run with MinePresenter: locating first, then
 * account permissions, then Account Kit phone login, whose result returns through onActivityResult
 * to the presenter. Login and logout events re-run refreshLoginState, and a FinishEvent closes the
 * screen.
 */
package com.quarotec.easyloan.ui.mine;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.AppUtils;
import com.facebook.accountkit.ui.LoginType;
import com.quarotec.easyloan.api.url.UrlConfig;
import com.quarotec.easyloan.app.analytics.AnalyticsLogger;
import com.quarotec.easyloan.app.configure.ConfigFacade;
import com.quarotec.easyloan.app.user.UserSession;
import com.quarotec.easyloan.entry.UserDTO;
import com.quarotec.easyloan.event.FinishEvent;
import com.quarotec.easyloan.event.LoginSuccessEvent;
import com.quarotec.easyloan.event.LogoutSuccessEvent;
import com.quarotec.easyloan.mvp.base.activity.BaseMvpActivity;
import com.quarotec.easyloan.mvp.base.BasePresenter;
import com.quarotec.easyloan.navigation.Navigator;
import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.ui.about.AboutActivity;
import com.quarotec.easyloan.ui.banklist.MyBankListActivity;
import com.quarotec.easyloan.ui.dialog.LoadingDialog;
import com.quarotec.easyloan.ui.dialog.circle.CircleDialogHelper;
import com.quarotec.easyloan.ui.loanhistory.LoanHistoryActivity;
import com.quarotec.easyloan.ui.pwd_manager.PwdManagerActivity;
import com.quarotec.easyloan.ui.signin.SignInActivity;
import com.quarotec.easyloan.ui.web.WebActivity;
import com.quarotec.easyloan.utils.common.DialogUtils;
import com.quarotec.easyloan.utils.common.DisplayFormatUtils;
import com.quarotec.easyloan.utils.device.DeviceInfo;
import com.quarotec.easyloan.utils.helper.market.MarketHelper;
import com.quarotec.easyloan.utils.helper.accountkit.AccountKitHelper;
import com.quarotec.easyloan.weight.common.SingleLineView;
import com.quarotec.easyloan.weight.common.TitleBar;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MineActivity extends BaseMvpActivity implements MineContract.MineView {

    /**
     * Request code whose permission grant starts locating; a found location then leads to the
     * account permission request.
     */
    public static final int PERMISSION_LOGIN_TYPE = 17;
    /**
     * Request code for accountPermissions; granting it launches the Account Kit phone login.
     */
    public static final int PERMISSION_FACE_BOOK_LOGIN_TYPE = 19;
    /**
     * Passed to Account Kit and matched again in MinePresenter.handleAccountKitResult, so both
     * places depend on this one value.
     */
    public static final int FRAMEWORK_REQUEST_CODE = 1003;
    /**
     * Progress dialog shown while locating; it is null until initPresenterAndViews runs, and the
     * show and hide methods check for that.
     */
    private LoadingDialog locationDialog;

    private String[] readPhonePermissions = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * Asked for by login() under PERMISSION_FACE_BOOK_LOGIN_TYPE before Account Kit starts.
     */
    private String[] accountPermissions = new String[]{
            Manifest.permission.GET_ACCOUNTS,
            Manifest.permission.RECEIVE_SMS};


    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine;
    }

    @Override
    protected boolean useEventBus() {
        // Returning true opts this screen into event bus delivery, which the @Subscriber methods
        // at the bottom rely on.
        return true;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Goes through createMinePresenter so a subclass can supply its own presenter.
        return createMinePresenter();
    }


    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showError(String msg) {
        DialogUtils.showToast(this, msg);
    }

    protected MinePresenter createMinePresenter() {
        return new MinePresenter();
    }

    @Override
    protected void initViews() {
        // The title bar and rows are configured before refreshLoginState decides which rows and
        // texts show.
        initTitleBar();
        initMenuItems();
        refreshLoginState();
    }

    /**
     * Rows are set up the same way apart from icon, title and the second setDividersVisible
     * argument, which is false for the password, encourage-us and about rows.
     */
    private void initMenuItems() {
        mMyLoans.setupWithRightText(R.mipmap.icon_my_loans, getString(R.string.my_loans), "", true)
                .setDividersVisible(false, true);
        mMyBankAccount.setupWithRightText(R.mipmap.icon_my_bank, getString(R.string.my_bank_account), "", true)
                .setDividersVisible(false, true);
        mPwdManager.setupWithRightText(R.mipmap.icon_pwd_manager, getString(R.string.pwd_manager), "", true)
                .setDividersVisible(false, false);
        mFeedBack.setupWithRightText(R.mipmap.icon_feed_back, getString(R.string.feed_back), "", true)
                .setDividersVisible(false, true);
        mEvaluationApp.setupWithRightText(R.mipmap.icon_encourage_us, getString(R.string.encourage_us), "", true)
                .setDividersVisible(false, false);
        mHelpCenter.setupWithRightText(R.mipmap.icon_help, getString(R.string.help_center), "", true)
                .setDividersVisible(false, true);
        mAboutUs.setupWithRightText(R.mipmap.icon_about, getString(R.string.about_mine), "", true)
                .setDividersVisible(false, false);
    }


    private void initTitleBar() {
        mTitleBar.setTitleText(R.string.account);
        mTitleBar.setCenterTitle(true);
        mTitleBar.setShowBorder(false);
        mTitleBar.setBackImageResource(R.mipmap.icon_back_white);
    }

    /**
     * When logged out, this hides the loans, password, bank and phone views and shows the welcome
     * and log-in texts. When logged in, it shows the formatted mobile number and the logged-in
     * texts, and the three account rows appear only with a non-empty customer number. For example,
     * a logged-in user with an empty custNo sees the phone number but no loan, password or bank
     * rows.
     */
    private void refreshLoginState() {

        // The customer number is read before the login check, so getUser() is called in both
        // states.
        String custNo = UserSession.getInstance().getUser().getCustNo();
        if (UserSession.getInstance().isLoggedIn()){
            if (!TextUtils.isEmpty(custNo)) {
                mMyLoans.setVisibility(View.VISIBLE);
                mPwdManager.setVisibility(View.VISIBLE);
                mMyBankAccount.setVisibility(View.VISIBLE);
            } else {
                mMyLoans.setVisibility(View.GONE);
                mPwdManager.setVisibility(View.GONE);
                mMyBankAccount.setVisibility(View.GONE);
            }
            mPhoneNumber.setVisibility(View.VISIBLE);
            String phone = UserSession.getInstance().getUser().getMobileNo();
            mPhoneNumber.setText(DisplayFormatUtils.formatPhoneNumber(phone));
            mLogTips.setText(getString(R.string.Semoga_harimu));
            mLogButton.setText(getString(R.string.Keluar));

        } else {
            mMyLoans.setVisibility(View.GONE);
            mPwdManager.setVisibility(View.GONE);
            mMyBankAccount.setVisibility(View.GONE);
            mPhoneNumber.setVisibility(View.GONE);
            mLogTips.setText(getString(R.string.Welcome));
            mLogButton.setText(getString(R.string.log_in));
        }
    }

    @Override
    protected void initData() {

        // Several handlers record an analytics event with device info right after navigating.
        mAboutUs.setOnClickListener(v -> {
            Navigator.getInstance().navigateTo(this, AboutActivity.class);
            AnalyticsLogger.logEvent(this, "AboutUs", DeviceInfo.getInfo());
        });
        mMyLoans.setOnClickListener(v -> {
            Navigator.getInstance().navigateTo(this, LoanHistoryActivity.class);
            AnalyticsLogger.logEvent(this, "MyLoan", DeviceInfo.getInfo());
        });
        mPwdManager.setOnClickListener(v -> Navigator.getInstance().navigateTo(this, PwdManagerActivity.class));
        mMyBankAccount.setOnClickListener(v -> {
            Navigator.getInstance().navigateTo(this, MyBankListActivity.class);
            AnalyticsLogger.logEvent(this, "BankAccount", DeviceInfo.getInfo());
        });
        mHelpCenter.setOnClickListener(v -> {
            WebActivity.launch(this, UrlConfig.helpCenterUrl, getString(R.string.help_center));
            AnalyticsLogger.logEvent(this, "HelpCenter", DeviceInfo.getInfo());
        });
        // Opens the store page for this app's own package name.
        mEvaluationApp.setOnClickListener(v -> MarketHelper.openMarket(this, AppUtils.getAppPackageName(), ""));
        mFeedBack.setOnClickListener(v -> WebActivity.launch(this, UrlConfig.feedbackUrl, getString(R.string.feed_back)));
        // One button serves both states, so the action is chosen at click time from UserSession
        // rather than from the text refreshLoginState set.
        mLogButton.setOnClickListener(v -> {
                    if (UserSession.getInstance().isLoggedIn()) {
                        CircleDialogHelper.showTitledDialog(getSupportFragmentManager(), getString(R.string.are_you_sure),
                                getString(R.string.dialog_ok), getString(R.string.dialog_no), new LogoutDialogListener(this));

                    } else {
                        Navigator.getInstance().navigateTo(this, SignInActivity.class);
                    }
                }
        );
    }


    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void onRequestPermissionSuccess(int requestCode) {
        // Each granted request code starts its step of the phone-login chain; any other code is
        // ignored.
        switch (requestCode) {
            case PERMISSION_LOGIN_TYPE:
                //检查成功
                ((MinePresenter) presenter).startLocation();
                break;
            case PERMISSION_FACE_BOOK_LOGIN_TYPE:
                // The Account Kit result comes back through onActivityResult under
                // FRAMEWORK_REQUEST_CODE.
                AccountKitHelper.getInstance().startLogin(LoginType.PHONE, "", "", this, FRAMEWORK_REQUEST_CODE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initPresenterAndViews(Bundle savedInstanceState) {
        // Built here so the dialog exists before the presenter starts locating and calls
        // showLocationDialog.
        locationDialog = createMessageDialog(getString(R.string.loading_dialog_text));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is forwarded, but the presenter ignores codes other than
        // FRAMEWORK_REQUEST_CODE.
        super.onActivityResult(requestCode, resultCode, data);
        ((MinePresenter) presenter).handleAccountKitResult(requestCode, resultCode, data);
    }

    @Override
    public void handleLogin(String result) {
        // The response JSON is merged into the current user and the session is marked logged in
        // before refreshLoginState runs, because that method reads isLoggedIn and the merged
        // customer and mobile numbers.
        UserDTO dto = UserSession.getInstance().getUser();
        UserSession.getInstance().mergeJson(dto, result);
        UserSession.getInstance().setLoginStatus(true);
        DialogUtils.showToast(this, getString(R.string.login_success));
        // The LoginSuccessEvent posted next also reaches onLoginSuccess here, so the state is
        // refreshed a second time.
        refreshLoginState();
        //发送登录成功的消息
        EventBus.getDefault().post(new LoginSuccessEvent());
        AnalyticsLogger.logUserProfile("", "", "", "");
    }

    /**
     * Left empty: by the time a reply arrives, LogoutDialogListener has already cleared the
     * session and finished this screen.
     */
    @Override
    public void handleLogout(String result) {

    }

    /**
     * Second step of the chain, reached from showLocationSuccess; granting these permissions
     * continues in onRequestPermissionSuccess.
     */
    public void login() {
        requestPermissionsWithCode(accountPermissions, PERMISSION_FACE_BOOK_LOGIN_TYPE);
    }

    @Override
    public void showLocationDialog() {
        // The checks stop repeated start callbacks from showing the dialog twice and skip a dialog
        // not yet built.
        if (locationDialog != null && !locationDialog.isShowing()) {
            locationDialog.show();
        }
    }

    public void hideLocationDialog() {
        if (locationDialog != null && locationDialog.isShowing()) {
            locationDialog.dismiss();
        }
    }

    @Override
    public void showLocationSuccess() {
        // Both location outcomes wait 1000 ms on the shared handler before closing the progress
        // dialog; on success the chain then moves on to login().
        ConfigFacade.getHandler().postDelayed(() -> {
            hideLocationDialog();
            login();
        }, 1000);
    }


    @Override
    public void showLocationError() {
        ConfigFacade.getHandler().postDelayed(() -> {
            hideLocationDialog();
            // On failure the chain stops, and the user is offered the location settings through
            // GpsDialogListener.
            CircleDialogHelper.showTitledDialog(getSupportFragmentManager(), getString(R.string.open_gps),
                    getString(R.string.dialog_ok), getString(R.string.dialog_no), new GpsDialogListener(this));
        }, 1000);
    }


    /**
     * Re-reads UserSession so the header matches a logout made here or on another screen.
     */
    @Subscriber
    public void onLogoutSuccess(LogoutSuccessEvent event) {
        refreshLoginState();
    }

    @Subscriber
    public void onLoginSuccess(LoginSuccessEvent event) {
        refreshLoginState();
    }


    /**
     * Lets other screens close this one by posting a FinishEvent.
     */
    @Subscriber
    public void finishMySelf(FinishEvent event) {
        finish();
    }

    /**
     * These fields are set by MineActivity_ViewBinding and are null before binding and after
     * unbind, so initViews and initData depend on binding having run.
     */
    @BindView(R.id.feed_back)
    SingleLineView mFeedBack;
    @BindView(R.id.evaluation_app)
    SingleLineView mEvaluationApp;
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.log_button)
    AppCompatTextView mLogButton;
    @BindView(R.id.personal_header)
    AppCompatImageView mPersonalHeader;
    @BindView(R.id.log_tips)
    AppCompatTextView mLogTips;
    @BindView(R.id.phone_number)
    AppCompatTextView mPhoneNumber;
    @BindView(R.id.my_loans)
    SingleLineView mMyLoans;
    @BindView(R.id.password_manager)
    SingleLineView mPwdManager;
    @BindView(R.id.my_bank_account)
    SingleLineView mMyBankAccount;
    @BindView(R.id.help_center)
    SingleLineView mHelpCenter;
    @BindView(R.id.about_us)
    SingleLineView mAboutUs;
}
