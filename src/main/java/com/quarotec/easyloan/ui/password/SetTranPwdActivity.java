/*
 * Lets the user enter a transaction password twice on an in-app keyboard and submit it once it is
 * at least six characters long. handleIntent reads the mode (set or change), plus paramsJson or
 * verifyToken. The keyboard grid edits the password field, and TransactionPwdListener compares the
 * two entries and makes the continue button clickable only when they match. The button then sends
 * the RSA-encrypted password through PasswordPresenter. In set mode, tracking events go out at
 * page load, on error and on success, and the commit response is packed into a bundle for
 * FlowRouter before the activity finishes; in change mode a successful request simply finishes it.
 */
package com.quarotec.easyloan.ui.password;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.quarotec.easyloan.app.user.UserSession;
import com.quarotec.easyloan.payday.flow.FlowRouter;
import com.quarotec.easyloan.mvp.base.activity.BaseMvpActivity;
import com.quarotec.easyloan.mvp.base.BasePresenter;
import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.utils.common.DialogUtils;
import com.quarotec.easyloan.utils.common.Logger;
import com.quarotec.easyloan.utils.security.JNIUtils;
import com.quarotec.easyloan.utils.security.RsaUtils;
import com.quarotec.easyloan.weight.common.TitleBar;
import com.quarotec.easyloan.weight.edit.PasswordEditText;
import com.quarotec.easyloan.weight.keboard.KeyboardView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SetTranPwdActivity extends BaseMvpActivity<PasswordPresenter> implements PasswordContract.View {

    /**
     * Entry stage written by TransactionPwdListener: 0 while the first entry is typed and 1 while
     * the confirmation is typed. A mismatch resets it to 0.
     */
    int step = 0;

    /**
     * The first entry, kept so the confirmation can be compared with it.
     */
    String firstPassword;

    /**
     * The last completed confirmation entry; this is the value that gets encrypted and submitted.
     */
    String password;

    /**
     * Read from the intent in change mode only, and sent as verifyToken in the change request.
     */
    private String verifyToken;

    /**
     * The mode from the intent's type extra. Several methods call equals on it, so the intent is
     * expected to carry this extra.
     */
    String type;
    /**
     * Read from the intent in set mode only. It is passed to the presenter, which later sends it
     * as bizContent of the item commit.
     */
    private String paramsJson;

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;

    @BindView(R.id.set_password_tips)
    AppCompatTextView mSetPasswordTips;

    @BindView(R.id.edit_password)
    PasswordEditText mEditPassword;

    @BindView(R.id.btn_continue)
    Button mBtnContinue;

    @BindView(R.id.password_keyboard)
    KeyboardView mPasswordKeyboard;

    /**
     * Key labels from the keyboard view, indexed by grid position. They are filled in
     * initPresenterAndViews and read by the grid click handler.
     */
    private ArrayList<Map<String, String>> keyboardValues;

    public static final String SET_PWD = "set_pwd";
    public static final String CHANGE_PWD = "change_pwd";
    private Animation showAnim;
    private Animation hideAnim;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_password;
    }

    @Override
    protected boolean logEventOnDestroy() {
        return true;
    }



    @Override
    protected String getAppName() {
        return "TransactionPassword";
    }

    @Override
    protected PasswordPresenter createPresenter() {
        return newPresenter();
    }

    protected PasswordPresenter newPresenter() {
        return new PasswordPresenter();
    }

    @Override
    protected void handleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        // Without a type extra nothing is read, and type, paramsJson and verifyToken all stay
        // null.
        if(extras!=null && extras.containsKey("type")){
            type = extras.getString("type");
            if(SET_PWD.equals(type) && extras.containsKey("paramsJson")){
                paramsJson = extras.getString("paramsJson");
            }

            if(CHANGE_PWD.equals(type)){
                verifyToken = extras.getString("verifyToken");
            }
        }

    }

    @Override
    protected void initViews() {
        initTitleBar();
        // The keyboard starts visible, so the first entry can be typed without tapping the field.
        mPasswordKeyboard.setVisibility(View.VISIBLE);
    }

    private void initTitleBar() {
        mTitleBar.setTitleText(R.string.set_password_title);
        mTitleBar.setCenterTitle(true);
        mTitleBar.setShowBorder(true);
        mTitleBar.setBackImageResource(R.mipmap.icon_back);
    }

    @Override
    protected void initData() {
        mEditPassword.setOnPasswordChangeListener(new TransactionPwdListener(SetTranPwdActivity.this));
        mPasswordKeyboard.getLayoutBack().setOnClickListener(v -> hideKeyboard());
        mEditPassword.setOnClickListener(v -> {
            // Tapping the field reopens the keyboard only when it is hidden; a keyboard that is
            // already visible is left as it is.
            if (mPasswordKeyboard.getVisibility() == View.VISIBLE) {
            } else {
                showKeyboard();
            }
        });
        // Each branch trims the text, rewrites the whole field and moves the cursor to the end.
        // Positions above 11 do nothing. For example, with 12 in the field, position 11 leaves 1,
        // and position 9 gives 12. only if the text has no point yet.
        mPasswordKeyboard.getGridView().setOnItemClickListener((parent, view, position, id) -> {
            if (position < 11 && position != 9) // 小数点以外的输入键
            {
                String input = mEditPassword.getText().toString().trim();
                String content=input +keyboardValues.get(position).get("name");
                mEditPassword.setText(content);
                mEditPassword.setSelection(mEditPassword.getText().length());
            } else {
                if (position == 9)      // 只允许输入一个点
                {
                    String input = mEditPassword.getText().toString().trim();
                    if (!input.contains(".")) {
                        String content=input+keyboardValues.get(position).get("name");
                        mEditPassword.setText(content);
                        mEditPassword.setSelection(mEditPassword.getText().length());
                    }
                }
                if (position == 11) // 删除
                {
                    String input = mEditPassword.getText().toString().trim();
                    if (input.length() > 0) {
                        String newInput = input.substring(0, input.length() - 1);
                        mEditPassword.setText(newInput);
                        mEditPassword.setSelection(mEditPassword.getText().length());
                    }
                }
            }
        });
        mBtnContinue.setOnClickListener(v -> {
            // This is reachable only after the listener has made the button clickable for a
            // matching pair. Fewer than six characters shows a toast and sends nothing. Set mode
            // submits through commitSetPwd, and every other type through commitChangePwd.
            if (password.length() < 6) {
                DialogUtils.showToast(SetTranPwdActivity.this,getString(R.string.password_cannont));
            } else {
                    if(type.equals(SET_PWD)){
                        commitSetPwd();
                    }else{
                        commitChangePwd();
                    }

            }
        });
        // setOnClickListener made it clickable; it starts as after a mismatch.
        mBtnContinue.setClickable(false);
    }

    /**
     * Called by TransactionPwdListener after a matching confirmation. The hide animation starts on
     * the view at the same moment it is set to GONE.
     */
    final void hideKeyboard() {
        mPasswordKeyboard.startAnimation(hideAnim);
        mPasswordKeyboard.setVisibility(View.GONE);
    }

    private void showKeyboard() {
        mPasswordKeyboard.setFocusable(true);
        mPasswordKeyboard.setFocusableInTouchMode(true);
        mPasswordKeyboard.startAnimation(showAnim);
        mPasswordKeyboard.setVisibility(View.VISIBLE);
    }

    /**
     * The password is RSA-encrypted with the public key from JNIUtils and nested as a JSON string
     * in bizContent, together with pwdType T and verifyToken. If anything inside the try block
     * throws, the exception is printed and logged, and the presenter call after the failing step
     * does not happen.
     */
    private void commitChangePwd(){
        JSONObject commitObject = new JSONObject();
        JSONObject bizContentObject = new JSONObject();
        try {
            bizContentObject.put("password", RsaUtils.encrypt(password, JNIUtils.getPublicKey(this)));
            bizContentObject.put("pwdType", "T");
            bizContentObject.put("verifyToken", verifyToken);
            // This method runs for any type other than SET_PWD, so only CHANGE_PWD gets the change
            // method name and any other value is sent as a set request.
            if(type.equals(CHANGE_PWD)){
                commitObject.put("method", "qihoo.sdk.user.password.change");
            }else{
                commitObject.put("method", "qihoo.sdk.user.password.set");
            }
            commitObject.put("bizContent", bizContentObject.toString());
            DialogUtils.addCommonParams(commitObject);
            presenter.submitChangePassword(commitObject);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            Logger.logObject("pssword 加密失败");
        }
    }

    /**
     * Uses the same encryption and bizContent layout as commitChangePwd but leaves out
     * verifyToken. paramsJson goes along so the presenter can commit it once the password is
     * accepted.
     */
    private void commitSetPwd(){
        JSONObject commitObject = new JSONObject();
        JSONObject bizContentObject = new JSONObject();
        try {
            bizContentObject.put("password", RsaUtils.encrypt(password, JNIUtils.getPublicKey(this)));
            bizContentObject.put("pwdType", "T");
            commitObject.put("method", "qihoo.sdk.user.password.set");
            commitObject.put("bizContent", bizContentObject.toString());
            DialogUtils.addCommonParams(commitObject);
            presenter.submitSetPassword(commitObject,paramsJson);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            Logger.logObject("pssword 加密失败");
        }
    }

    @Override
    protected void initPresenterAndViews(Bundle savedInstance) {
        // The grid click handler reads keyboardValues, so it is filled here from the keyboard
        // view. The type check further down assumes handleIntent has already set type.
        disableSoftInput();
        loadAnimations();
        keyboardValues = mPasswordKeyboard.getValueList();
        // Sends page-load event Z8Z1 with the user's mobile number, in set mode only.
        if(type.equals(SET_PWD)){
            JSONArray customerAttributes = new JSONArray();
            customerAttributes.put(presenter.buildLogEntry("mobile",
                    "用户手机号", UserSession.getInstance().getMobileNo()));
            presenter.trackEvent("Z8Z1", "设置交易密码页加载", customerAttributes);
        }
    }

    private void loadAnimations() {
        showAnim = AnimationUtils.loadAnimation(this, R.anim.push_bottom_in);
        hideAnim = AnimationUtils.loadAnimation(this, R.anim.push_bottom_out);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showError(String msg) {
        DialogUtils.showToast(this, msg);
        // In set mode the failure is also tracked as event Z8Z3, with the failure result and the
        // error message as failReason.
        if(type.equals(SET_PWD)){
            JSONArray customerAttributes = new JSONArray();
            customerAttributes.put(presenter.buildLogEntry("mobile",
                    "用户手机号", UserSession.getInstance().getMobileNo()));
            customerAttributes.put(presenter.buildLogEntry("result", "成功/失败", "失败"));


            customerAttributes.put(presenter.buildLogEntry("failReason", "失败原因", msg));
            presenter.trackEvent("Z8Z3", "确定", customerAttributes);
        }


    }

    @Override
    public void handleChangePwdSuccess(){
        // The change succeeded, so closing the screen ends the flow.
        finish();
    }

    @Override
    public void showCommitData(String s) {
        // The success counterpart of the Z8Z3 event in showError, sent with an empty failReason.
        if(type.equals(SET_PWD)){
            JSONArray customerAttributes = new JSONArray();
            customerAttributes.put(presenter.buildLogEntry("mobile",
                    "用户手机号", UserSession.getInstance().getMobileNo()));
            customerAttributes.put(presenter.buildLogEntry("result", "成功/失败", "成功"));


            customerAttributes.put(presenter.buildLogEntry("failReason", "失败原因", ""));
            presenter.trackEvent("Z8Z3", "确定", customerAttributes);
        }


        // Top-level ids are copied with optString, so a missing id becomes an empty string.
        // segmentInfoList, however, must exist and hold at least one object; otherwise the
        // JSONException is printed and the activity stays open.
        try {
            JSONObject responseObject = new JSONObject(s);
            String custNo = responseObject.optString("custNo");
            String nodeCode = responseObject.optString("nodeCode");
            String nodeNo = responseObject.optString("nodeNo");
            String flowNo = responseObject.optString("flowNo");
            String applProgress = responseObject.optString("applProgress");
            String applNo = responseObject.optString("applNo");
            JSONArray segmentInfoList = responseObject.getJSONArray("segmentInfoList");
            JSONObject bundleData = new JSONObject();
            JSONObject paramsObject = segmentInfoList.getJSONObject(0);
            JSONObject segmentValue = paramsObject.optJSONObject("segmentValue");
            // The limits are copied only when the first segment has a segmentValue holding them.
            if(segmentValue != null && segmentValue.has("callRecordsLimitNum")){
                String callRecordsLimitNum = segmentValue.optString("callRecordsLimitNum");
                bundleData.put("callRecordsLimitNum",callRecordsLimitNum);
            }
            if(segmentValue != null && segmentValue.has("contactLimitNum")){
                String contactLimitNum = segmentValue.optString("contactLimitNum");
                bundleData.put("contactLimitNum",contactLimitNum);
            }

            // segmentCode and segmentName are copied only when the first segment has them, unlike
            // the top-level fields, which are always written.
            if(paramsObject.has("segmentCode")){
                String segmentCode = paramsObject.optString("segmentCode");

                bundleData.put("segmentCode",segmentCode);
            }
            if(paramsObject.has("segmentName")){
                String segmentName = paramsObject.optString("segmentName");
                bundleData.put("segmentName",segmentName);
            }
            bundleData.put("custNo",custNo);
            bundleData.put("nodeCode",nodeCode);
            bundleData.put("nodeNo",nodeNo);
            bundleData.put("flowNo",flowNo);
            bundleData.put("applProgress",applProgress);
            bundleData.put("applNo",applNo);
            // The collected fields go into the bundle as one JSON string under the key params, and
            // the router also receives the raw response string.
            Bundle bundle = new Bundle();
            bundle.putString("params",bundleData.toString());
            FlowRouter router = new FlowRouter();
            router.routeCommitResponse(s, this,bundle);
            finish();
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }



    private void disableSoftInput() {

        // Up to API 10 the field's input type is cleared. On later versions the window hides the
        // soft keyboard and EditText.setShowSoftInputOnFocus(false) is called by reflection, so
        // focusing the field does not open the system keyboard; any failure is printed and
        // ignored.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            mEditPassword.setInputType(InputType.TYPE_NULL);
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            try {
                Class<?> cls = EditText.class;
                Method setSoftInputShownOnFocus;
                setSoftInputShownOnFocus = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
                setSoftInputShownOnFocus.setAccessible(true);
                setSoftInputShownOnFocus.invoke(mEditPassword, false);
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
    }
}
