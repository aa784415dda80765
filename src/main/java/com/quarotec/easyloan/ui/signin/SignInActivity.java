/*
 * Sign-in screen offering password login, SMS login and forgot-password through AccountKit, plus
 * registration and a terms page. Text watchers keep mobile and password current. Login validates
 * through the presenter, checks the agreement flag, then requests location and phone-state
 * permissions with code 2008; the SMS button requests the same permissions with 2007.
 * onRequestPermissionSuccess then starts locate-then-login or the AccountKit phone flow, whose
 * result returns through onActivityResult to the presenter. On success, handleLogin updates the
 * session, posts an event and opens the main screen after a short delay.
 */
package com.quarotec.easyloan.ui.signin;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.accountkit.ui.LoginType;
import com.quarotec.easyloan.api.url.UrlConfig;
import com.quarotec.easyloan.app.configure.ConfigFacade;
import com.quarotec.easyloan.app.prefs.AppPrefs;
import com.quarotec.easyloan.app.user.UserSession;
import com.quarotec.easyloan.entry.UserDTO;
import com.quarotec.easyloan.event.LoginSuccessEvent;
import com.quarotec.easyloan.mvp.base.BasePresenter;
import com.quarotec.easyloan.mvp.base.activity.BaseMvpActivity;
import com.quarotec.easyloan.navigation.Navigator;
import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.ui.main.MainActivity;
import com.quarotec.easyloan.ui.signin.enump.SignInType;
import com.quarotec.easyloan.ui.signup.SignUpActivity;
import com.quarotec.easyloan.ui.web.WebActivity;
import com.quarotec.easyloan.utils.common.DialogUtils;
import com.quarotec.easyloan.utils.common.PhoneValidator;
import com.quarotec.easyloan.utils.helper.accountkit.AccountKitHelper;
import com.quarotec.easyloan.weight.common.TitleBar;
import com.quarotec.easyloan.weight.edit.HintEditText;

import org.simple.eventbus.EventBus;

public class SignInActivity extends BaseMvpActivity implements SignInContract.SignInView {
    /**
     * Only compared in onRequestPermissionsResult. The permission requests made in this class use
     * 2007 and 2008.
     */
    private static int locationRequestCode = 9100;
    @BindView(R.id.ll_pwd_clear)
    LinearLayout llPwdClear;
    @BindView(R.id.ll_phone_clear)
    LinearLayout phoneClear;
    @BindView(R.id.login_trems)
    TextView loginTrems;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.login)
    Button login;
    @BindView(R.id.forget_pwd)
    TextView forgetPwd;
    @BindView(R.id.ll_pwd_see)
    LinearLayout llPwdSee;
    @BindView(R.id.pwd_see)
    ImageView pwdSee;
    @BindView(R.id.country_code)
    TextView countryCode;
    @BindView(R.id.sign_in_et_pwd)
    HintEditText signInEtPwd;
    @BindView(R.id.sign_in_et_mobile)
    HintEditText signInEtMobile;
    @BindView(R.id.sms_login)
    LinearLayout smsLogin;
    @BindView(R.id.register)
    LinearLayout register;
    @BindView(R.id.other_login)
    LinearLayout otherLogin;
    @BindView(R.id.check_box)
    ImageView checkBox;
    /**
     * Request codes for the AccountKit flows. The presenter checks onActivityResult's code against
     * these two and uses the code to pick how the pre-query result is routed.
     */
    public static final int FRAMEWORK_SMS_SIGN_IN_REQUEST_CODE = 1003;
    public static final int FRAMEWORK_FORGET_PWD_REQUEST_CODE = 1004;
    /**
     * 密码是否可见
     */
    private boolean passwordVisible = false;
    /**
     * 是否已经阅读协议
     */
    private boolean agreementChecked = true;
    /**
     * 手机号
     */
    String mobile = "";
    /**
     * 密码
     */
    String password = "";
    /**
     * 定位权限
     */
    private String[] locationPermissions = {
            // 精确的位置权限
            Manifest.permission.ACCESS_FINE_LOCATION,
            //大概的位置权限
            Manifest.permission.ACCESS_COARSE_LOCATION,
            //手机状态权限
            Manifest.permission.READ_PHONE_STATE
    };

    private String[] noPermissions = {

    };



    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * createPresenter delegates here, so a subclass can supply another SignInPresenter. The casts
     * to SignInPresenter in this class rely on that type.
     */
    protected SignInPresenter newPresenter() {
        return new SignInPresenter();
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initPresenterAndViews(Bundle savedInstanceState) {

    }

    @Override
    protected void initViews() {
        titleBar.setTitleText(R.string.sigin_title);
        titleBar.setCenterTitle(true);
        titleBar.setShowBorder(true);
        titleBar.setBackImageResource(R.mipmap.icon_back);
        // The country code displayed comes from ConfigFacade.
        countryCode.setText(ConfigFacade.getCountryCode());
    }

    @Override
    protected void initData() {
        //手机号输入框变化
        signInEtMobile.addTextChangedListener(new PhoneTextWatcher(this));
        //密码输入框变化
        signInEtPwd.addTextChangedListener(new PasswordTextWatcher(this));
        //手机号清除按钮
        phoneClear.setOnClickListener(v -> {
            // Clearing the text fires PhoneTextWatcher, which hides this control and resets mobile
            // to "".
            signInEtMobile.setText("");
        });
        //密码可见
        llPwdSee.setOnClickListener(v -> {
            // Toggles between masked and plain text and swaps the eye icon to match.
            if (passwordVisible) {
                pwdSee.setImageResource(R.mipmap.icon_ice_close);
                signInEtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                passwordVisible = false;
            } else {
                pwdSee.setImageResource(R.mipmap.icon_ice_open);
                signInEtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                passwordVisible = true;
            }
            // Puts the cursor back at the end after the transformation changes.
            signInEtPwd.setSelection(signInEtPwd.getText().length());
        });
        //复选框选中点击监听
        checkBox.setOnClickListener(v -> {
            // agreementChecked starts true, so the first tap unchecks it, and login is then
            // blocked until the next tap.
            if(agreementChecked){
                checkBox.setImageResource(R.mipmap.checkout_no);
                agreementChecked=false;
            }else{
                checkBox.setImageResource(R.mipmap.check_true);
                agreementChecked=true;
            }
        });

        //忘记密码
        forgetPwd.setOnClickListener(v -> {
            // Forget-password starts AccountKit phone verification at once, with no permission
            // request, pre-filled with the current mobile. Its result returns with
            // FRAMEWORK_FORGET_PWD_REQUEST_CODE.
            AccountKitHelper.getInstance().startLogin(LoginType.PHONE, ConfigFacade.getCountryCode(),
                    mobile, this, FRAMEWORK_FORGET_PWD_REQUEST_CODE);
        });
        //短信登录
        smsLogin.setOnClickListener(v -> {
            // SMS login asks for permissions first. AccountKit starts only from
            // onRequestPermissionSuccess with code 2007.
            requestPermissionsWithCode(locationPermissions, 2007);
        });
        //注册
        register.setOnClickListener(v -> {
            Navigator.getInstance().navigateTo(this, SignUpActivity.class);
        });

        //协议点击监听
        loginTrems.setOnClickListener(v -> {
            WebActivity.launch(this, UrlConfig.policyUrl, getString(R.string.terms_login));
        });
        //点击登录
        login.setOnClickListener(v -> {
            // validateInput shows its own toast. Because it runs before the agreement check, an
            // empty phone reports the phone error even when the agreement is unchecked.
            if (!((SignInPresenter) presenter).validateInput(mobile, password)) return;
            if (!agreementChecked) {
                DialogUtils.showToast(this, getString(R.string.agree_agreements));
                return;
            }
            // Code 2008 makes onRequestPermissionSuccess start the password login.
            requestPermissionsWithCode(locationPermissions, 2008);
        });

        llPwdClear.setOnClickListener(v -> {
            // Fires PasswordTextWatcher, which hides both password controls and resets password to
            // "".
            signInEtPwd.setText("");
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The permission helper's fragment gets its results through super.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Reacts only to code 9100. Both branches re-request the permissions with 2007, so either
        // outcome leads toward the SMS flow.
        if (requestCode == locationRequestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requestPermissionsWithCode(locationPermissions, 2007);
            } else {
                requestPermissionsWithCode(locationPermissions, 2007);
            }
        }
    }
    @Override
    public void showError(String msg) {
        DialogUtils.showToast(this, msg);
    }

    @Override
    protected void onRequestPermissionSuccess(int code) {
        // Codes other than 2007 and 2008 do nothing.
        switch (code) {
            // The mobile is sent in local format, and submitLogin then prefixes ConfigFacade's
            // country code for LOGIN_NORMAL.
            case 2008://password login
                ((SignInPresenter) presenter).login(SignInType.LOGIN_NORMAL,
                        PhoneValidator.toLocalPhoneFormat(mobile),
                        password);
                break;
            case 2007://sms login
                // SMS login passes AppPrefs's country code, while forgot-password passes
                // ConfigFacade's.
                AccountKitHelper.getInstance().startLogin(LoginType.PHONE, AppPrefs.getCountryCode(),
                        mobile, this, FRAMEWORK_SMS_SIGN_IN_REQUEST_CODE);
                break;
        }
    }


    @Override
    public void handleLogin(String json) {
        // Merges the login JSON into the current session user and marks the session logged in. The
        // EventBus subscribers are notified before the toast.
        UserDTO userDTO = UserSession.getInstance().getUser();
        UserSession.getInstance().mergeJson(userDTO, json);
        UserSession.getInstance().setLoginStatus(true);
        EventBus.getDefault().post(new LoginSuccessEvent());
        //登录成功
        DialogUtils.showToast(this, getString(R.string.login_success));
        // Navigation to the main screen and finish run 500 ms later on ConfigFacade's handler,
        // after the toast has been shown.
        ConfigFacade.getHandler().postDelayed(() -> {
            Navigator.getInstance().navigateTo(SignInActivity.this, MainActivity.class);
            finish();
        }, 500);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The presenter ignores every request code except the two AccountKit codes.
        super.onActivityResult(requestCode, resultCode, data);
        ((SignInPresenter) presenter).handleAccountKitResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_in;
    }

    /**
     * The presenter uses this activity both as Activity for strings and navigation and as Context
     * for toasts.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }
}
