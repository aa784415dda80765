/*
 * Runs the logic behind SignUpActivity. It checks the typed number, asks the gateway whether it is
 * registered, and for a new number lets the view start the Account Kit phone login. The login
 * result arrives in onAccountKitResult, which fetches the current account with the access token.
 * AccountKitLoginCallback then opens the set-password screen.
 */
package com.quarotec.easyloan.ui.signup;

import android.app.Activity;
import android.content.Intent;

import com.facebook.accountkit.AccessToken;
import com.facebook.accountkit.AccountKit;
import com.facebook.accountkit.AccountKitLoginResult;
import com.quarotec.easyloan.api.json.JsonBody;
import com.quarotec.easyloan.app.configure.ConfigFacade;
import com.quarotec.easyloan.mvp.HttpModel;
import com.quarotec.easyloan.mvp.base.BasePresenter;
import com.quarotec.easyloan.net.transformer.RxTransformers;
import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.utils.common.DialogUtils;
import com.quarotec.easyloan.utils.common.PhoneValidator;

import org.json.JSONException;
import org.json.JSONObject;

public class SignUpPresenter extends BasePresenter {

    /**
     * Only queryRegister sets this, so it stays null until a query has been sent.
     */
    String phoneNumber;

    @Override
    protected HttpModel createModel() {
        return createSignUpModel();
    }

    protected SignUpContract.Model createSignUpModel() {
        return new SignUpModel();
    }

    /**
     * Empty input and a bad format show different toasts, and both return false so the click
     * handler stops.
     */
    public boolean checkPhone(String mobile) {
        if (mobile.length() <= 0) {
            DialogUtils.showToast(getView().getContext(), ((SignUpContract.View) getView()).getActivity().getString(R.string.input_phone));
            return false;
        }
        if (!PhoneValidator.isValidPhone(mobile)) {
            DialogUtils.showToast(getView().getContext(), ((SignUpContract.View) getView()).getActivity().getString(R.string.input_sign_up_right_phone));
            return false;
        }
        return true;
    }

    public void queryRegister(String mobile) {
        // The local form of the input, prefixed with the country code, is both sent and kept for
        // the set-password screen.
        phoneNumber = ConfigFacade.getCountryCode() + PhoneValidator.toLocalPhoneFormat(mobile);
        JSONObject obj = new JSONObject();
        JSONObject bic = new JSONObject();
        try {
            bic.put("mobileNo", phoneNumber);
            obj.put("method", "qihoo.sdk.user.mobile.prequery");
            // bizContent is the inner object turned into a string, not a nested JSON object.
            obj.put("bizContent", bic.toString());
            obj.put("pageName", "complement_contacts_info.html");
            DialogUtils.addCommonParams(obj);
            ((SignUpContract.Model) getModel()).requestRegister(JsonBody.toRequestBody(obj))
                    .compose(RxTransformers.applyRetryLifecycle(getLifecycleProvider()))
                    .subscribe(new QueryRegisterObserver(this, getView(), mobile));
        } catch (JSONException e) {
            // On a JSON error no request is sent and the user sees no message.
            e.printStackTrace();
        }
    }

    final void handleQueryResult(String data, String mobile) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            String registerFlag = jsonObject.optString("registerFlag");
            // Only the exact value Y counts as registered. A missing key makes optString return an
            // empty string, so that case takes the login path.
            if ("Y".equals(registerFlag)) {

                // A registered number gets a fixed message instead of login.
                getView().showError("\u0e2b\u0e21\u0e32\u0e22\u0e40\u0e25\u0e02\u0e02\u0e2d\u0e07\u0e04\u0e38\u0e13\u0e1c\u0e48\u0e32\u0e19\u0e01\u0e32\u0e23\u0e15\u0e23\u0e07\u0e08\u0e2a\u0e2d\u0e1a\u0e41\u0e25\u0e49\u0e27 \u0e42\u0e1b\u0e23\u0e14\u0e40\u0e02\u0e49\u0e32\u0e2a\u0e39\u0e48\u0e23\u0e30\u0e1a\u0e1a");
            } else {
                ((SignUpContract.View) getView()).handleQueryRegister(mobile);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void onAccountKitResult(int requestCode, int resultCode, Intent data) {
        // Only SignUpActivity's account-kit request code is handled. Non-OK results
        // return without a toast.
        if (requestCode != SignUpActivity.FRAMEWORK_SET_PWD_REQUEST_CODE || resultCode != Activity.RESULT_OK) {
            return;
        }
        String errorMsg = "";
        AccountKitLoginResult loginResult = AccountKit.loginResultWithIntent(data);
        if (loginResult != null && !loginResult.wasCancelled()) {
            // An error supplies its type's message for the toast. Otherwise a non-null token
            // starts the account lookup.
            if (loginResult.getError() != null) {
                errorMsg = loginResult.getError().getErrorType().getMessage();
            } else {
                AccessToken accessToken = loginResult.getAccessToken();
                if (accessToken != null) {
                    fetchAccountInfo(accessToken.getToken());
                }
            }
        }
        DialogUtils.showToast(getView().getContext(), errorMsg);
    }

    /**
     * The lookup answers asynchronously in AccountKitLoginCallback, which keeps the token to pass
     * on.
     */
    private void fetchAccountInfo(String accessToken) {
        AccountKit.getCurrentAccount(new AccountKitLoginCallback(this, accessToken));
    }

}
