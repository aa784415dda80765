/*
 * Drives the account screen's network and phone-login work. startLocation begins locating, and the
 * found address is kept in location. handleAccountKitResult checks the Account Kit result passed
 * on by MineActivity, and fetchAccount looks up the account. AccountKitCallback then calls login,
 * which posts a JSON request including that address. logout posts through the same gateway call,
 * and replies reach the view through LoginCallback and LogoutCallback.
 */
package com.quarotec.easyloan.ui.mine;

import android.content.Intent;
import android.location.Address;

import com.facebook.accountkit.AccessToken;
import com.facebook.accountkit.AccountKitLoginResult;
import com.facebook.accountkit.AccountKit;
import com.quarotec.easyloan.mvp.HttpModel;
import com.quarotec.easyloan.mvp.base.BasePresenter;
import com.quarotec.easyloan.net.transformer.RxTransformers;
import com.quarotec.easyloan.ui.signin.SignInPresenter;
import com.quarotec.easyloan.utils.common.DialogUtils;
import com.quarotec.easyloan.utils.common.Logger;
import com.quarotec.easyloan.utils.device.DeviceUtils;
import com.quarotec.easyloan.utils.location.LocationHelper;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class MinePresenter extends BasePresenter {
    /**
     * Replaced on every startLocation; stopLocation stops only the latest helper and does nothing
     * before the first start.
     */
    private LocationHelper locationHelper;
    /**
     * Written by LocationCallbackImpl and read by login; if no address has been found yet,
     * SignInPresenter.geoInfo receives null.
     */
    Address location;

    @Override
    protected HttpModel createModel() {
        return newModel();
    }

    protected MineContract.MineModel newModel() {
        return new MineModelImpl();
    }

    public void startLocation() {
        locationHelper = new LocationHelper(getView().getContext());
        locationHelper.startLocating(new LocationCallbackImpl(this));
    }

    public void stopLocation() {
        if (locationHelper != null) {
            locationHelper.stopLocating();
        }
    }


    /**
     * The body is nested as strings: bizContent is built as an object and stored as text in the
     * outer object, and geoInfo and deviceTokenInfo are stored as text inside it. For example, the
     * outer JSON has bizContent set to the escaped text of the inner object, next to method,
     * pageName and the common params.
     */
    public void login(String phoneNumber, String accessToken) {
        JSONObject jsonObject = new JSONObject();
        JSONObject bizContentJson = new JSONObject();
        try {
            JSONObject geoInfoJson = SignInPresenter.geoInfo(location);
            bizContentJson.put("mobileNo", phoneNumber);
            // The SMS and invitation codes are sent empty and isReadAgreement is fixed to N; the
            // Account Kit token is sent further down.
            bizContentJson.put("smsCode", "");
            bizContentJson.put("invitationCode", "");

            //CD Key
            bizContentJson.put("cdKey", "YOUR_CD_KEY");

            bizContentJson.put("geoInfo", new JSONObject(geoInfoJson.toString()).toString());

            String deviceTokenInfoJsonStr = DeviceUtils.getDeviceTokenInfo(getView().getContext());
            // The device token info arrives as text and is parsed first, so text that is not JSON
            // raises JSONException here.
            bizContentJson.put("deviceTokenInfo", new JSONObject(deviceTokenInfoJsonStr).toString());

            bizContentJson.put("accessToken", accessToken);
            bizContentJson.put("isReadAgreement", "N");

            jsonObject.put("method", "qihoo.sdk.user.mobile.login");
            jsonObject.put("bizContent", bizContentJson.toString());
            jsonObject.put("pageName", "index.html");
            DialogUtils.addCommonParams(jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
            Logger.logWarn("Json数据拼接失败");
        }

        // Retry and lifecycle handling come from the transformer tied to the presenter's lifecycle
        // provider.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        ((MineContract.MineModel) getModel())
                .requestLogin(body)
                .compose(RxTransformers.applyRetryLifecycle(getLifecycleProvider()))
                .subscribe(new LoginCallback(this, getView()));
    }




    /**
     * Uses the same envelope as login but with an empty bizContent, so its text is "{}".
     */
    public void logout() {

        JSONObject jsonObject = new JSONObject();
        JSONObject bizContentJson = new JSONObject();
        try {

            jsonObject.put("method", "qihoo.sdk.user.user.logout");
            jsonObject.put("bizContent", bizContentJson.toString());
            jsonObject.put("pageName", "index.html");
            DialogUtils.addCommonParams(jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
            Logger.logWarn("Json数据拼接失败");
        }

        // Also goes through requestLogin; the false flag is passed to LogoutCallback's base.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        ((MineContract.MineModel) getModel())
                .requestLogin(body)
                .compose(RxTransformers.applyRetryLifecycle(getLifecycleProvider()))
                .subscribe(new LogoutCallback(this, getView(), false));
    }


    /**
     * Only FRAMEWORK_REQUEST_CODE is handled, and other codes return with no toast. A null or
     * cancelled result leaves the message empty, and an error shows its type's message. A token
     * starts fetchAccount, and a result with neither error nor token reports an unknown response.
     * The toast call runs for every handled case.
     */
    public void handleAccountKitResult(int requestCode, int resultCode, Intent data) {
        String toastMessage = "";
        switch (requestCode) {
            case MineActivity.FRAMEWORK_REQUEST_CODE:
                final AccountKitLoginResult loginResult = AccountKit.loginResultWithIntent(data);
                if (loginResult != null && !loginResult.wasCancelled()) {
                    if (loginResult.getError() != null) {
                        toastMessage = loginResult.getError().getErrorType().getMessage();
                    } else {
                        final AccessToken accessToken = loginResult.getAccessToken();
                        if (accessToken != null) {
                            fetchAccount(accessToken.getToken());
                        } else {
                            toastMessage = "login Failed ,Unknown response type";
                        }
                        loginResult.getAuthorizationCode();
                    }
                }
                break;
            default:
                return;
        }
        DialogUtils.showToast(getView().getContext(), toastMessage);
    }

    public void fetchAccount(String token) {
        // The lookup is asynchronous; AccountKitCallback carries the token so login can send it
        // with the phone number.
        AccountKit.getCurrentAccount(new AccountKitCallback(this, token));
    }
}
