/*
 * Sign-up screen that takes a phone number and drives registration through SignUpPresenter. The
 * register button checks the number and the terms checkbox, then asks for phone-state and location
 * permissions. Once they are granted, the presenter asks the gateway whether the number is
 * registered. An unregistered number comes back through handleQueryRegister, which starts the
 * Account Kit phone login, and onActivityResult hands the login result back to the presenter. The
 * mobile field, kept current by PhoneTextWatcher, is the state every step reads.
 */
package com.quarotec.easyloan.ui.signup;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.accountkit.ui.LoginType;
import com.quarotec.easyloan.api.url.UrlConfig;
import com.quarotec.easyloan.app.configure.ConfigFacade;
import com.quarotec.easyloan.mvp.base.BasePresenter;
import com.quarotec.easyloan.mvp.base.activity.BaseMvpActivity;
import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.ui.web.WebActivity;
import com.quarotec.easyloan.utils.common.DialogUtils;
import com.quarotec.easyloan.utils.helper.accountkit.AccountKitHelper;
import com.quarotec.easyloan.weight.edit.HintEditText;

public class SignUpActivity extends BaseMvpActivity implements SignUpContract.View {
    /**
     * Request code for the Account Kit phone login.
     */
    public static final int FRAMEWORK_SET_PWD_REQUEST_CODE = 1008;
    @BindView(R.id.sign_un_et_mobile)
    HintEditText signUnEtMobile;
    @BindView(R.id.ll_phone_clear)
    LinearLayout llPhoneClear;
    @BindView(R.id.ll_phone)
    RelativeLayout llPhone;
    @BindView(R.id.register)
    Button register;
    @BindView(R.id.check_box)
    ImageView checkBox;
    @BindView(R.id.register_trems)
    TextView registerTrems;
    @BindView(R.id.back_login)
    TextView backLogin;
    @BindView(R.id.country_code)
    TextView countryCode;

    /**
     * Holds the trimmed phone text. It starts empty, so checkPhone sees length 0 until the user
     * types.
     */
    String mobile = "";
    private boolean phoneFocused = false;
    /**
     * Terms agreement starts accepted. Each checkbox click flips it and swaps the image to match.
     */
    private boolean agreeChecked = true;
    private String[] permissions = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    @Override
    protected BasePresenter createPresenter() {
        return createSignUpPresenter();
    }

    @Override
    public void showError(String errorMessage) {
        DialogUtils.showToast(this, errorMessage);
    }

    /**
     * This is a separate factory so a subclass can supply another presenter, and createPresenter
     * delegates here.
     */
    protected SignUpPresenter createSignUpPresenter() {
        return new SignUpPresenter();
    }

    @Override
    protected void initViews() {
        // Shows the configured country code. queryRegister prefixes the same code to the number.
        countryCode.setText(ConfigFacade.getCountryCode());
    }

    @Override
    protected void initPresenterAndViews(Bundle savedInstanceState) {

    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_up;
    }

    @Override
    protected void initData() {
        /**
         * 返回登录
         */
        backLogin.setOnClickListener(v -> finish());
        /**
         * 清除输入框
         */
        llPhoneClear.setOnClickListener(v -> signUnEtMobile.setText(""));
        /**
         * 输入框监听事件
         */
        signUnEtMobile.addTextChangedListener(new PhoneTextWatcher(this));
        signUnEtMobile.setOnFocusChangeListener((v, hasFocus) -> {
            phoneFocused = hasFocus;
        });
        /**
         * 同意协议
         */
        checkBox.setOnClickListener(v -> {
            if (agreeChecked) {
                checkBox.setImageResource(R.mipmap.checkout_no);
                agreeChecked = false;
            } else {
                checkBox.setImageResource(R.mipmap.check_true);
                agreeChecked = true;
            }
        });

        /**
         * 跳转到条款页面
         */
        registerTrems.setOnClickListener(view -> {
            WebActivity.launch(SignUpActivity.this, UrlConfig.policyUrl, getString(R.string.terms_login));
        });
        /**
         * 注册
         */
        register.setOnClickListener(view -> {
            // checkPhone shows its own toast for an empty or invalid number, so this only stops.
            if (!((SignUpPresenter) presenter).checkPhone(mobile)) {
                return;
            }
            if (!agreeChecked) {
                DialogUtils.showToast(this, getString(R.string.agree_agreements));
                return;
            }
            // The flow does not go on from here. The pre-query runs from onAllPermissionsGranted.
            requestPermissionsSimple(permissions);
        });

    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onAllPermissionsGranted() {
        ((SignUpPresenter) presenter).queryRegister(mobile);
    }

    @Override
    public void handleQueryRegister(String phone) {
        // Passes the number as typed together with the country code, plus the request code that
        // onAccountKitResult checks.
        AccountKitHelper.getInstance().startLogin(LoginType.PHONE, ConfigFacade.getCountryCode(),
                phone, this, FRAMEWORK_SET_PWD_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is forwarded, and the presenter ignores codes other than the Account Kit
        // login one.
        super.onActivityResult(requestCode, resultCode, data);
        ((SignUpPresenter) presenter).onAccountKitResult(requestCode, resultCode, data);
    }
}
