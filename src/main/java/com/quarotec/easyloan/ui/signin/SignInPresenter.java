/*
 * Drives both sign-in paths. login starts location lookup; LocationResultCallback then calls
 * dispatchLogin, which builds the login JSON with the encrypted password or access token plus
 * geoInfo, posts it, and hands the response to LoginSubscriber. The AccountKit path runs
 * handleAccountKitResult, fetches the account, sends a phone pre-query, and onPreQueryResult
 * routes by registerFlag to login or to the set-password screen. lastAddress is shared with
 * LocationResultCallback, and locationHelper is replaced on each login.
 */
package com.quarotec.easyloan.ui.signin;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.os.Bundle;

import com.facebook.accountkit.AccessToken;
import com.facebook.accountkit.AccountKit;
import com.facebook.accountkit.AccountKitLoginResult;
import com.quarotec.easyloan.api.json.JsonBody;
import com.quarotec.easyloan.app.configure.ConfigFacade;
import com.quarotec.easyloan.mvp.HttpModel;
import com.quarotec.easyloan.mvp.base.BasePresenter;
import com.quarotec.easyloan.navigation.Navigator;
import com.quarotec.easyloan.net.transformer.RxTransformers;
import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.ui.setpwd.SetSignPwdActivity;
import com.quarotec.easyloan.ui.signin.enump.SignInType;
import com.quarotec.easyloan.utils.common.DialogUtils;
import com.quarotec.easyloan.utils.common.Logger;
import com.quarotec.easyloan.utils.common.NetworkUtils;
import com.quarotec.easyloan.utils.common.PhoneValidator;
import com.quarotec.easyloan.utils.location.LocationHelper;
import com.quarotec.easyloan.utils.security.JNIUtils;
import com.quarotec.easyloan.utils.security.RsaUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SignInPresenter extends BasePresenter {
    /**
     * Created anew in each locateThenLogin call. stopLocation reaches only the most recent helper.
     */
    private LocationHelper locationHelper;
    /**
     * Written by LocationResultCallback when an address is found and read by submitLogin. It is
     * null until an address is found and keeps the last one across attempts.
     */
    Address lastAddress;

    @Override
    protected HttpModel createModel() {
        return newModel();
    }

    /**
     * The casts to SignInContract.SignInModel in this class rely on createModel returning this
     * type.
     */
    protected SignInContract.SignInModel newModel() {
        return new SignInModelImpl();
    }

    /**
     * Checks run in a fixed order and stop at the first failure, each showing its own toast: empty
     * phone, empty password, phone format, password length, then network. It returns true only
     * when every check passes.
     */
    public boolean validateInput(String mobile, String pwd) {
        SignInContract.SignInView view = (SignInContract.SignInView) getView();
        if (mobile.length() <= 0) {
            DialogUtils.showToast(view.getContext(), view.getActivity().getString(R.string.input_phone));
            return false;
        }
        if (pwd.length() <= 0) {
            DialogUtils.showToast(view.getContext(), view.getActivity().getString(R.string.input_password));
            return false;
        }
        if (!PhoneValidator.isValidPhone(mobile)) {
            DialogUtils.showToast(view.getContext(), view.getActivity().getString(R.string.input_right_phone));
            return false;
        }
        // The allowed length is 6 to 16 chars inclusive, after the watcher's trim. "abc12" (5)
        // fails, "abcdef" (6) passes, and 17 chars fail.
        if (pwd.length() < 6 || pwd.length() > 16) {
            DialogUtils.showToast(view.getContext(), view.getActivity().getString(R.string.input_right_password));
            return false;
        }
        if (!NetworkUtils.isNetworkAvailable(view.getContext())) {
            DialogUtils.showToast(view.getContext(), view.getActivity().getString(R.string.netword_fail));
            return false;
        }
        return true;
    }

    public void locateThenLogin(SignInType signInType, String mobile, String pwd){
        // Creating a helper here does not stop one left from an earlier call.
        locationHelper = new LocationHelper(getView().getContext());
        locationHelper.startLocating(new LocationResultCallback(this,signInType,mobile,pwd));
    }

    void dispatchLogin(SignInType signInType, String mobile, String pwd){
        // Both listed types reach submitLogin; the type changes only how the body is built there.
        switch (signInType) {
            case LOGIN_NORMAL:
                submitLogin(signInType, mobile, pwd);
                break;
            case LOGIN_FACE:
                submitLogin(signInType, mobile, pwd);
                break;
        }
    }

    /**
     * The log-in's geoInfo. Without an address, every key is still present: coordinates become "0"
     * and the text fields become "".
     */
    public static JSONObject geoInfo(Address lastAddress) throws JSONException {
        JSONObject geoInfoJson = new JSONObject();
        if (lastAddress != null) {
            geoInfoJson.put("latitude", String.valueOf(lastAddress.getLatitude()));
            geoInfoJson.put("longitude", String.valueOf(lastAddress.getLongitude()));
            geoInfoJson.put("country", lastAddress.getCountryName());
            // City falls back to the admin area when locality is null. With no locality and admin
            // area "X", both city and province become "X".
            geoInfoJson.put("city", null != lastAddress.getLocality() ? lastAddress.getLocality() : lastAddress.getAdminArea());
            geoInfoJson.put("province", lastAddress.getAdminArea());
            geoInfoJson.put("area", lastAddress.getSubLocality());
            geoInfoJson.put("addrInfo", lastAddress.getAddressLine(0));
        } else {
            geoInfoJson.put("latitude", "0");
            geoInfoJson.put("longitude", "0");
            geoInfoJson.put("country", "");
            geoInfoJson.put("city", "");
            geoInfoJson.put("province", "");
            geoInfoJson.put("area", "");
            geoInfoJson.put("addrInfo", "");
        }
        return geoInfoJson;
    }

    /**
     * Does nothing until some login has started locating.
     */
    public void stopLocation() {
        if (locationHelper != null) {
            locationHelper.stopLocating();
        }
    }

    /**
     * 登录 先定位,再登录
     *
     * @param signInType 登录方式
     * @param mobile    手机号
     * @param pwd       密码
     */
    public void login(SignInType signInType, String mobile, String pwd) {
        // Always locates first. validateInput is not called here; the activity calls it before
        // password login.
        locateThenLogin(signInType, mobile, pwd);
    }

    /**
     * 提交登录
     *
     * @param signInType 登录方式
     * @param mobile    手机号
     * @param pwd       密码
     */
    private void submitLogin(SignInType signInType, String mobile, String pwd) {
        try {
            //人脸登录不需要拼接号段
            if (signInType == SignInType.LOGIN_NORMAL) {
                // For password login, the local-format number gets ConfigFacade's country code
                // prepended. Face login's mobile comes from the pre-query already in international
                // format, so it is left alone.
                mobile = ConfigFacade.getCountryCode() + mobile;
            }
            String publicKey = JNIUtils.getPublicKey(getView().getContext());
            JSONObject jsonObject = new JSONObject();
            JSONObject jsonObjectBiz = new JSONObject();
            // The RSA-encrypted value is sent only for LOGIN_NORMAL. For LOGIN_FACE, pwd holds the
            // AccountKit token, which goes out unencrypted as accessToken.
            String realPwd = RsaUtils.encrypt(pwd, publicKey);
            // A null address yields the "0" and "" defaults, so the geoInfo key is always present.
            JSONObject geoInfoJson = geoInfo(lastAddress);
            jsonObjectBiz.put("mobileNo", mobile);
            //短信
            jsonObjectBiz.put("smsCode", "");
            //邀请码
            jsonObjectBiz.put("invitationCode", "");
            jsonObjectBiz.put("cdKey", "YOUR_CD_KEY");
            //地址信息
            jsonObjectBiz.put("geoInfo", new JSONObject(geoInfoJson.toString()).toString());
            // No credential field is added for any other type.
            if (signInType == SignInType.LOGIN_NORMAL) {
                //密码
                jsonObjectBiz.put("password", realPwd);
                jsonObjectBiz.put("loginType", "ORIGIN");
            } else if (signInType == SignInType.LOGIN_FACE) {
                jsonObjectBiz.put("accessToken", pwd);
                jsonObjectBiz.put("loginType", "FACE");
            }
            //是否读取协议条款
            jsonObjectBiz.put("isReadAgreement", "N");
            jsonObject.put("method", "qihoo.sdk.user.mobile.login");
            // bizContent is a serialized string, not a nested object.
            jsonObject.put("bizContent", jsonObjectBiz.toString());
            // After the common parameters are added, the body goes through requestLogin with the
            // retry-and-lifecycle transformer. LoginSubscriber, with cancelable false, handles the
            // response.
            jsonObject.put("pageName", "index.html");
            //加公共参数
            DialogUtils.addCommonParams(jsonObject);
            ((SignInContract.SignInModel) getModel()).requestLogin(JsonBody.toRequestBody(jsonObject))
                    .compose(RxTransformers.applyRetryLifecycle(getLifecycleProvider()))
                    .subscribe(new LoginSubscriber(this, getView(), false));
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            // Any failure while building the body, in JSON or in encryption, hides loading and
            // logs a warning. No request is sent and the user sees no message.
            getView().hideLoading();
            Logger.logWarn("Json数据拼接失败");
        }
    }

    /**
     * 处理facebook 账号结果
     */
    public void handleAccountKitResult(int requestCode, int resultCode, Intent data) {
        //判断短信登录和忘记密码
        if (requestCode != SignInActivity.FRAMEWORK_SMS_SIGN_IN_REQUEST_CODE &&
                requestCode != SignInActivity.FRAMEWORK_FORGET_PWD_REQUEST_CODE) {
            // Any other request code belongs to another flow and returns with no toast.
            return;
        }
        //判断是否成功
        if (resultCode != Activity.RESULT_OK) {
            // A non-OK activity result returns silently, before any toast.
            return;
        }

        // Only an AccountKit error or a missing token replaces this initial value. On cancellation
        // or a successful fetch, the final toast uses it unchanged.
        String toastMessage = "";
        AccountKitLoginResult loginResult = AccountKit.loginResultWithIntent(data);
        if (loginResult != null && !loginResult.wasCancelled()) {
            if (loginResult.getError() != null) {
                toastMessage = loginResult.getError().getErrorType().getMessage();
            } else {
                AccessToken accessToken = loginResult.getAccessToken();
                if (accessToken != null) {
                    //获取账号信息
                    fetchAccountKitAccount(requestCode, accessToken.getToken());
                } else {
                    toastMessage = "Login Gagal";
                }
            }
        }
        // Runs on every path that passed the two checks above, including the one that starts the
        // account fetch.
        DialogUtils.showToast(getView().getContext(), toastMessage);
    }

    /**
     * 获取facebook 账号信息
     *
     * @param requestCode request code
     * @param accessToken access token
     */
    private void fetchAccountKitAccount(int requestCode, String accessToken) {
        // The request code and token are captured in the callback, because AccountKit delivers the
        // account through it later.
        AccountKit.getCurrentAccount(new AccountKitLoginCallback(this, requestCode, accessToken));
    }

    /**
     * 手机号预查询
     *
     * @param mobile      手机号
     * @param accessToken accesstoken
     */
    void checkPreQuery(int requestCode, String mobile, String accessToken) {
        // Builds a prequery body holding only mobileNo. It is posted through the same requestLogin
        // endpoint as login and differs by method and pageName.
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObjectBiz = new JSONObject();
        try {
            jsonObjectBiz.put("mobileNo", mobile);
            jsonObject.put("method", "qihoo.sdk.user.mobile.prequery");
            jsonObject.put("bizContent", jsonObjectBiz.toString());
            jsonObject.put("pageName", "complement_contacts_info.html");
            //加公共参数
            DialogUtils.addCommonParams(jsonObject);
            ((SignInContract.SignInModel) getModel()).requestLogin(JsonBody.toRequestBody(jsonObject))
                    .compose(RxTransformers.applyRetryLifecycle(getLifecycleProvider()))
                    .subscribe(new PreQuerySubscriber(this, getView(), requestCode, mobile, accessToken));
        } catch (JSONException e) {
            // A JSON error only prints the trace; nothing is sent.
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * 查询结果分发
     *
     * @param requestCode request code
     * @param result      result Json
     */
    final void onPreQueryResult(int requestCode, String result, String mobile, String accessToken) {
        try {
            JSONObject resultJson = new JSONObject(result);
            // optString gives "" for a missing key, and both routers treat that like any flag
            // other than "Y".
            String registerFlag = resultJson.optString("registerFlag");
            // The AccountKit request code picks the router; any other code does nothing.
            switch (requestCode) {
                case SignInActivity.FRAMEWORK_SMS_SIGN_IN_REQUEST_CODE:
                    routeSmsRegisterFlag(registerFlag, mobile, accessToken);
                    break;
                case SignInActivity.FRAMEWORK_FORGET_PWD_REQUEST_CODE:
                    routeForgetPwdFlag(registerFlag, mobile, accessToken);
                    break;
            }
        } catch (JSONException e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * 分发短信登录flag
     */
    private void routeSmsRegisterFlag(String flag, String mobile, String accessToken) {
        // On "Y" the SMS flow calls login as LOGIN_FACE, with the access token in the password
        // slot, so location runs first. Any other flag opens SetSignPwdActivity with the phone and
        // token.
        if ("Y".equals(flag)) {
            login(SignInType.LOGIN_FACE, mobile, accessToken);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("phoneNumber", mobile);
            bundle.putString("accessToken", accessToken);
            Navigator.getInstance().navigateWithBundle(
                    ((SignInContract.SignInView) getView()).getActivity(), SetSignPwdActivity.class, bundle
            );
        }
    }

    /**
     * 分发忘记密码flag
     */
    private void routeForgetPwdFlag(String flag, String mobile, String accessToken) {
        // On "Y" forgot-password opens SetSignPwdActivity with the phone, the token and an extra
        // forgetPwd marker. Any other flag shows the no_register string through showError.
        if ("Y".equals(flag)) {
            Bundle bundle = new Bundle();
            bundle.putString("phoneNumber", mobile);
            bundle.putString("accessToken", accessToken);
            bundle.putString("forgetPwd", "forgetPwd");
            Navigator.getInstance().navigateWithBundle(
                    ((SignInContract.SignInView) getView()).getActivity(),
                    SetSignPwdActivity.class, bundle
            );
        }else {
            SignInContract.SignInView view = (SignInContract.SignInView) getView();
            view.showError(view.getActivity().getString(R.string.no_register));
        }
    }

}
