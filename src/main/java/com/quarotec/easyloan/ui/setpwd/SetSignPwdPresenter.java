/*
 * Validates the two passwords, encrypts one of them and posts a set or reset request.
 * SetPwdObserver then calls login, which first tries for a location and then posts a password
 * login with the same ciphertext. SignInObserver passes that reply to the view's handleLogin. Each
 * request is a JSON object whose method field picks the operation and whose bizContent is another
 * JSON object serialised to a string. If building either request fails, the loading indicator is
 * hidden, a warning is logged and nothing is sent.
 */
package com.quarotec.easyloan.ui.setpwd;

import android.location.Address;

import com.quarotec.easyloan.api.json.JsonBody;
import com.quarotec.easyloan.mvp.base.BasePresenter;
import com.quarotec.easyloan.net.transformer.RxTransformers;
import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.ui.dialog.circle.CircleDialogHelper;
import com.quarotec.easyloan.ui.signin.SignInPresenter;
import com.quarotec.easyloan.utils.common.DialogUtils;
import com.quarotec.easyloan.utils.common.Logger;
import com.quarotec.easyloan.utils.common.NetworkUtils;
import com.quarotec.easyloan.utils.device.DeviceUtils;
import com.quarotec.easyloan.utils.location.LocationCallback;
import com.quarotec.easyloan.utils.location.LocationHelper;
import com.quarotec.easyloan.utils.security.JNIUtils;
import com.quarotec.easyloan.utils.security.RsaUtils;

import org.json.JSONObject;

/**
 * Sets the login password of a phone number checked by Account Kit (or resets it in forget
 * mode), then signs in with it. The password is RSA-encrypted with the app's public key.
 */
public class SetSignPwdPresenter extends BasePresenter<SetSignPwdContract.Model, SetSignPwdContract.View> {

    @Override
    protected SetSignPwdContract.Model createModel() {
        return new SetSignPwdModel();
    }

    /**
     * Same rules and order as the login password reset: empty, length 6 to 16 inclusive, equality;
     * then the network. Only the first failure is shown.
     */
    private boolean validatePasswords(String pwd1, String pwd2) {
        // A zero length means an empty field, and after the activity's trim that includes input of
        // spaces only.
        if (pwd1.length() <= 0 || pwd2.length() <= 0) {
            CircleDialogHelper.showConfirmDialog(getView().getV4FragmentManager(),
                    getView().getContext().getString(R.string.input_password_2));
            return false;
        }
        // Both lengths must be 6 to 16. For example, "abc12" (length 5) fails here even when the
        // two entries match, and a mismatch between two valid lengths is caught only by the next
        // check.
        if (pwd1.length() < 6 || pwd1.length() > 16 || pwd2.length() < 6 || pwd2.length() > 16) {
            CircleDialogHelper.showConfirmDialog(getView().getV4FragmentManager(),
                    getView().getContext().getString(R.string.input_right_password_2));
            return false;
        }
        if (!pwd1.equals(pwd2)) {
            CircleDialogHelper.showConfirmDialog(getView().getV4FragmentManager(),
                    getView().getContext().getString(R.string.two_inputs_password_diff_2));
            return false;
        }
        // The network is checked last, so an offline user still sees input errors first, and this
        // one is a toast, not a dialog.
        if (!NetworkUtils.isNetworkAvailable(getView().getContext())) {
            DialogUtils.showToast(getView().getContext(), getView().getActivity().getString(R.string.netword_fail));
            return false;
        }
        return true;
    }

    /**
     * New users set the password (user.password.set); forget mode resets it
     * (user.login.password.reset). Both carry the Account Kit access token for the number.
     */
    public void setPassword(String mobileNo, String accessToken, boolean forgetPwd, String pwd1, String pwd2) {
        if (!validatePasswords(pwd1, pwd2)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            JSONObject paramStrJson = new JSONObject();
            // Only pwd2 is encrypted, and after validation it equals pwd1. The ciphertext is kept
            // as enPwd and reused for the login, so the password is encrypted once.
            String enPwd = RsaUtils.encrypt(pwd2, JNIUtils.getPublicKey(getView().getContext()));
            paramStrJson.put("mobileNo", mobileNo);
            paramStrJson.put("accessToken", accessToken);
            paramStrJson.put("pwdType", "L");
            paramStrJson.put("password", enPwd);
            String deviceTokenInfo = DeviceUtils.getDeviceTokenInfo(getView().getContext());
            // The token string is parsed and serialised again, so the field holds JSON text, and
            // unparsable output throws into the catch before anything is sent.
            paramStrJson.put("deviceTokenInfo", new JSONObject(deviceTokenInfo).toString());
            jsonObject.put("method", forgetPwd ? "qihoo.sdk.user.login.password.reset" : "qihoo.sdk.user.password.set");
            // bizContent is sent as a string, not as a nested object.
            jsonObject.put("bizContent", paramStrJson.toString());
            jsonObject.put("pageName", "index.html");
            // Common params are added only once method, bizContent and pageName are in place.
            DialogUtils.addCommonParams(jsonObject);
            // SetPwdObserver receives the number and ciphertext so that a success can start the
            // login.
            getModel().requestSetPwd(JsonBody.toRequestBody(jsonObject))
                    .compose(RxTransformers.<String>applyRetryLifecycle(getLifecycleProvider()))
                    .subscribe(new SetPwdObserver(this, getView(), mobileNo, enPwd));
        } catch (Exception e) {
            // This catch covers JSON building, encryption and token parsing alike.
            e.printStackTrace();
            getView().hideLoading();
            Logger.logWarn("Json数据拼接失败");
        }
    }

    /**
     * Password login as on the sign-in screen: located first, with the number already in
     * international form.
     */
    void login(String mobileNo, String encryptedPwd) {
        // The login waits for a location attempt. A found address and a failure both continue to
        // the three-argument login, the failure with a null address, so the request is sent either
        // way. onLocationStart does nothing.
        new LocationHelper(getView().getContext()).startLocating(new LocationCallback() {
            @Override
            public void onLocationStart() {
            }

            @Override
            public void onLocationFound(Address address) {
                login(mobileNo, encryptedPwd, address);
            }

            @Override
            public void onLocationFailed() {
                login(mobileNo, encryptedPwd, null);
            }
        });
    }

    private void login(String mobileNo, String encryptedPwd, Address lastAddress) {
        try {
            JSONObject jsonObject = new JSONObject();
            JSONObject jsonObjectBiz = new JSONObject();
            // The geo JSON is built by SignInPresenter.geoInfo, the same helper the sign-in screen
            // uses, and here the address may be null.
            JSONObject geoInfoJson = SignInPresenter.geoInfo(lastAddress);
            jsonObjectBiz.put("mobileNo", mobileNo);
            // smsCode and invitationCode go empty, and the password field carries the same
            // ciphertext that setPassword sent.
            jsonObjectBiz.put("smsCode", "");
            jsonObjectBiz.put("invitationCode", "");
            jsonObjectBiz.put("cdKey", "YOUR_CD_KEY");
            jsonObjectBiz.put("geoInfo", geoInfoJson.toString());
            jsonObjectBiz.put("password", encryptedPwd);
            jsonObjectBiz.put("loginType", "ORIGIN");
            jsonObjectBiz.put("isReadAgreement", "N");
            jsonObject.put("method", "qihoo.sdk.user.mobile.login");
            jsonObject.put("bizContent", jsonObjectBiz.toString());
            jsonObject.put("pageName", "index.html");
            DialogUtils.addCommonParams(jsonObject);
            // The reply goes to SignInObserver, which hides loading and calls the view's
            // handleLogin.
            getModel().requestLogin(JsonBody.toRequestBody(jsonObject))
                    .compose(RxTransformers.<String>applyRetryLifecycle(getLifecycleProvider()))
                    .subscribe(new SignInObserver(this, getView()));
        } catch (Exception e) {
            e.printStackTrace();
            getView().hideLoading();
            Logger.logWarn("Json数据拼接失败");
        }
    }
}
