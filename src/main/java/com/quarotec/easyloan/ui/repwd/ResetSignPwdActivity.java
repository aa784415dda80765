/*
 * Reset-password screen for the logged-in user's mobile number. Two TextWatchers keep the trimmed
 * pwd and rePwd fields current and toggle the clear icons, using focus flags set by the focus
 * listeners. The eye buttons switch each field between masked and plain text. Tapping the code
 * button asks ResetPwdPresenter to send a verification code; handleVerCodeSuccess then locks that
 * button for 90 seconds and stores the returned cdKey. Submit passes both passwords, the typed
 * code and that key to resetPassword.
 */
package com.quarotec.easyloan.ui.repwd;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quarotec.easyloan.app.user.UserSession;
import com.quarotec.easyloan.mvp.base.BasePresenter;
import com.quarotec.easyloan.mvp.base.activity.BaseMvpActivity;
import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.utils.common.DialogUtils;
import com.quarotec.easyloan.weight.common.TitleBar;
import com.quarotec.easyloan.weight.edit.HintEditText;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 重设密码
 */
public class ResetSignPwdActivity extends BaseMvpActivity implements ResetSignPwdContract.View {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;

    @BindView(R.id.nromal_phone_number)
    TextView normalPhoneNumber;
    @BindView(R.id.ll_phone)
    RelativeLayout llPhone;

    @BindView(R.id.input_pwd)
    HintEditText inputPwd;
    @BindView(R.id.image_clear)
    ImageView imageClear;

    @BindView(R.id.input_re_pwd)
    HintEditText inputRePwd;
    @BindView(R.id.image_re_clear)
    ImageView imageReClear;

    @BindView(R.id.ll_re_pwd)
    RelativeLayout llRePwd;
    @BindView(R.id.input_ver_code)
    HintEditText inputVerCode;
    @BindView(R.id.get_ver_code)
    TextView getVerCode;
    @BindView(R.id.ll_ver_code)
    RelativeLayout llVerCode;

    @BindView(R.id.submit) Button submit;

    @BindView(R.id.pwd_see)
    ImageView pwdSee;
    @BindView(R.id.pwd_re_see) ImageView pwdReSee;

    /**
     * Package-private so the watchers in this package can read the focus flags and write pwd and
     * rePwd.
     */
    boolean pwdFocused;
    boolean rePwdFocused;
    /**
     * Start empty, so a click before any typing sends empty strings, not null.
     */
    String rePwd = "";
    String pwd = "";
    /**
     * false means the next tap on the eye button switches that field to plain text.
     */
    private boolean pwdVisible = false;
    private boolean rePwdVisible = false;
    /**
     * Stays null until a code response carries cdKey, and keeps its last value if a later response
     * lacks it.
     */
    private String verCodeKey;
    private String verCode;
    /**
     * Held so onDestroy can stop the countdown ticks.
     */
    private Disposable countdownDisposable;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void showError(String errorMsg) {
        DialogUtils.showToast(this, errorMsg);
    }

    /**
     * createPresenter returns this, and the click handlers cast presenter to ResetPwdPresenter, so
     * an override must return that type.
     */
    protected ResetPwdPresenter newPresenter() {
        return new ResetPwdPresenter();
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_sign_pwd;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void initPresenterAndViews(Bundle savedInstanceState) {

    }

    @Override
    protected void initViews() {
        initTitleBar();
        // Shows the session's mobile number, the same number the code request sends.
        normalPhoneNumber.setText(UserSession.getInstance().getMobileNo());
    }

    private void initTitleBar() {
        mTitleBar.setTitleText(R.string.reset_sign_password_title);
        mTitleBar.setCenterTitle(true);
        mTitleBar.setShowBorder(true);
        mTitleBar.setBackImageResource(R.mipmap.icon_back);
    }

    @Override
    protected void initData() {
        inputPwd.addTextChangedListener(new PwdTextWatcher(this));
        // Focus changes only set the flag; icon visibility is recomputed at the next text change.
        inputPwd.setOnFocusChangeListener((v, hasFocus) -> pwdFocused = hasFocus);

        inputRePwd.addTextChangedListener(new RePwdTextWatcher(this));
        inputRePwd.setOnFocusChangeListener((v, hasFocus) -> rePwdFocused = hasFocus);


        // Setting empty text triggers the watcher, which hides the clear icon and resets pwd to
        // "".
        imageClear.setOnClickListener(v -> inputPwd.setText(""));
        imageReClear.setOnClickListener(v -> inputRePwd.setText(""));

        pwdSee.setOnClickListener(v -> {
            if (pwdVisible) {
                pwdSee.setImageResource(R.mipmap.icon_ice_close);
                inputPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                pwdVisible = false;
            } else {
                pwdSee.setImageResource(R.mipmap.icon_ice_open);
                inputPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                pwdVisible = true;
            }
            // Puts the caret after the last character once the transformation has changed.
            inputPwd.setSelection(inputPwd.getText().length());

        });

        pwdReSee.setOnClickListener(v -> {
            if (rePwdVisible) {
                pwdReSee.setImageResource(R.mipmap.icon_ice_close);
                inputRePwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                rePwdVisible = false;
            } else {
                pwdReSee.setImageResource(R.mipmap.icon_ice_open);
                inputRePwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                rePwdVisible = true;
            }
            inputRePwd.setSelection(inputRePwd.getText().length());
        });

        getVerCode.setOnClickListener(v -> {
            ((ResetPwdPresenter) presenter).sendVerifyCode(UserSession.getInstance().getMobileNo(), pwd, rePwd);
        });

        submit.setOnClickListener(v -> {
            // The code is read from its field at click time, while both passwords come from the
            // fields the watchers maintain.
            verCode = inputVerCode.getText().toString().trim();
            ((ResetPwdPresenter) presenter).resetPassword(pwd, rePwd, verCode, verCodeKey);
        });
    }

    public void handleReSetPwdSuccess(String data) {


    }

    @Override
    public FragmentManager getV4FragmentManager() {
        return getSupportFragmentManager();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void handleVerCodeSuccess(String data) {
        // The countdown starts before parsing, so it runs even when the body is not valid JSON. A
        // parse failure only prints the trace and leaves verCodeKey unchanged.
        startCountdown();
        try {
            JSONObject response = new JSONObject(data);
            if (response.has("cdKey")) {
                verCodeKey = response.optString("cdKey");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("SetTextI18n")
    private void startCountdown() {
        // intervalRange(0, 91, 0, 1 s) emits 0 at once and then one value per second up to 90. The
        // label therefore runs from (90detik) down to (0detik) over about 90 seconds, and
        // completion restores the label and re-enables the button.
        countdownDisposable = Flowable
                .intervalRange(0, 90 + 1, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong -> {
                    getVerCode.setText("(" + String.valueOf(90 - aLong) + "detik)");
                    // Disabled on every tick, so taps during the countdown do not reach the code
                    // request.
                    getVerCode.setEnabled(false);
                    getVerCode.setClickable(false);
                })
                .doOnComplete(() -> {
                    getVerCode.setText("Kirim kode verifikasi");
                    getVerCode.setEnabled(true);
                    getVerCode.setClickable(true);
                })
                .subscribe();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops later ticks from touching the views once the screen is destroyed. It is
        // null if no code was ever requested.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
    }
}
