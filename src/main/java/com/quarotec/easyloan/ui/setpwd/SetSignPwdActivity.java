/*
 * Reads the checked number, its token and the reset flag from the launching intent and shows them.
 * On submit it forwards both typed passwords to SetSignPwdPresenter. The presenter validates them,
 * sends the set or reset request and then signs in. Its reply comes back through handleLogin,
 * which updates UserSession, posts LoginSuccessEvent and opens MainActivity. The fields that
 * handleIntent fills must be set before initViews and initData read them.
 */
package com.quarotec.easyloan.ui.setpwd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.quarotec.easyloan.app.configure.ConfigFacade;
import com.quarotec.easyloan.app.user.UserSession;
import com.quarotec.easyloan.entry.UserDTO;
import com.quarotec.easyloan.event.LoginSuccessEvent;
import com.quarotec.easyloan.mvp.base.activity.BaseMvpActivity;
import com.quarotec.easyloan.navigation.Navigator;
import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.ui.main.MainActivity;
import com.quarotec.easyloan.utils.common.DialogUtils;
import com.quarotec.easyloan.weight.common.TitleBar;
import com.quarotec.easyloan.weight.edit.HintEditText;

import org.simple.eventbus.EventBus;

/**
 * 设置登录密码: the login password is entered twice for a number Account Kit has checked, then
 * the user is signed in with it. Extras: "phoneNumber" and "accessToken"; "forgetPwd" marks a
 * reset of a registered number's password.
 */
public class SetSignPwdActivity extends BaseMvpActivity<SetSignPwdPresenter> implements SetSignPwdContract.View {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.phone_number)
    TextView mPhoneNumber;
    @BindView(R.id.input_pwd)
    HintEditText inputPwd;
    @BindView(R.id.input_re_pwd)
    HintEditText inputRePwd;
    @BindView(R.id.submit)
    Button submit;

    /**
     * Shown as passed in, with no formatting, and sent as mobileNo in both requests.
     */
    private String phoneNumber;
    private String accessToken;
    /**
     * Chooses both the title and the request method, reset or first-time set.
     */
    private boolean forgetPwd;

    @Override
    protected SetSignPwdPresenter createPresenter() {
        return new SetSignPwdPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_sign_pwd;
    }

    @Override
    protected void handleIntent(Intent intent) {
        phoneNumber = intent.getStringExtra("phoneNumber");
        accessToken = intent.getStringExtra("accessToken");
        // The flag is true only when the extra holds exactly the string "forgetPwd". A missing
        // extra or any other value means a first-time set.
        forgetPwd = "forgetPwd".equals(intent.getStringExtra("forgetPwd"));
    }

    @Override
    protected void initViews() {
        mTitleBar.setTitleText(forgetPwd ? R.string.reset_sign_password_title : R.string.set_sign_password_title);
        mTitleBar.setCenterTitle(true);
        mTitleBar.setShowBorder(true);
        mTitleBar.setBackImageResource(R.mipmap.icon_back);
        mPhoneNumber.setText(phoneNumber);
    }

    @Override
    protected void initData() {
        // Both fields are trimmed before validation, so a password of spaces only counts as empty
        // and leading or trailing spaces never become part of the password.
        submit.setOnClickListener(v -> presenter.setPassword(phoneNumber, accessToken, forgetPwd,
                inputPwd.getText().toString().trim(), inputRePwd.getText().toString().trim()));
    }

    @Override
    protected void initPresenterAndViews(Bundle savedInstanceState) {
    }

    /**
     * Called by SignInObserver only with a non-empty reply.
     */
    @Override
    public void handleLogin(String json) {
        // As on the sign-in screen: the reply is merged into the session user, the user is marked
        // logged in and LoginSuccessEvent is posted before the main screen opens.
        UserDTO userDTO = UserSession.getInstance().getUser();
        // The reply is merged into the user object already held by the session rather than
        // replacing it.
        UserSession.getInstance().mergeJson(userDTO, json);
        UserSession.getInstance().setLoginStatus(true);
        EventBus.getDefault().post(new LoginSuccessEvent());
        DialogUtils.showToast(this, getString(R.string.login_success));
        // Navigation and finish run 500 ms later on the handler from ConfigFacade, which leaves
        // the success toast on screen before MainActivity opens and this screen leaves the back
        // stack.
        ConfigFacade.getHandler().postDelayed(() -> {
            Navigator.getInstance().navigateTo(SetSignPwdActivity.this, MainActivity.class);
            finish();
        }, 500);
    }

    @Override
    public void showError(String msg) {
        // Server and network errors arrive here as toasts, while the presenter's input checks use
        // confirm dialogs.
        DialogUtils.showToast(this, msg);
    }

    /**
     * The presenter reaches strings, dialogs and the network check through getActivity,
     * getV4FragmentManager and getContext, and all three are backed by this activity.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public FragmentManager getV4FragmentManager() {
        return getSupportFragmentManager();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
