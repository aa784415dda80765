/*
 * Drives the login-password reset screen in two steps. sendVerifyCode checks the two passwords and
 * asks the gateway to send an SMS code. resetPassword checks them again, requires that a code was
 * sent, encrypts the new password and posts the reset. Both build an envelope whose bizContent is
 * a nested JSON object serialised to a string, add the common parameters and send it through the
 * same model method. isCodeSent is the shared state: SendCodeObserver sets it, and
 * validateResetInputs refuses to reset until it is true.
 */
package com.quarotec.easyloan.ui.repwd;

import com.quarotec.easyloan.api.json.JsonBody;
import com.quarotec.easyloan.app.user.UserSession;
import com.quarotec.easyloan.mvp.HttpModel;
import com.quarotec.easyloan.mvp.base.BasePresenter;
import com.quarotec.easyloan.net.transformer.RxTransformers;
import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.ui.dialog.circle.CircleDialogHelper;
import com.quarotec.easyloan.utils.common.DialogUtils;
import com.quarotec.easyloan.utils.common.Logger;
import com.quarotec.easyloan.utils.common.NetworkUtils;
import com.quarotec.easyloan.utils.device.DeviceUtils;
import com.quarotec.easyloan.utils.security.JNIUtils;
import com.quarotec.easyloan.utils.security.RsaUtils;

import org.json.JSONObject;

public class ResetPwdPresenter extends BasePresenter<ResetSignPwdContract.Model, ResetSignPwdContract.View> {
    /**
     * Set to true only by SendCodeObserver after a non-empty success response and never reset
     * here, so one successful send allows every later reset attempt from this presenter.
     */
    boolean isCodeSent=false;//是否成功发送快验证码
    @Override
    protected ResetSignPwdContract.Model createModel() {
        return newModel();
    }
    protected ResetSignPwdContract.Model newModel() {
        return new ResetPwdModel();
    }
    /**
     * Checks in order: both non-empty, both 6 to 16 characters, then equal. The first rule that
     * fails shows its own dialog and stops. Example: "abc123" and "abc124" pass the length rule
     * and fail at equality. A null argument would throw at length().
     */
    private boolean validatePasswords(String pwd1, String pwd2){
        if(pwd1.length()<=0||pwd2.length()<=0) {
            CircleDialogHelper.showConfirmDialog(getView().getV4FragmentManager(),
                    getView().getContext().getString(R.string.input_password_2));
            return false;
        }
        if(pwd1.length()<6||pwd1.length()>16||pwd2.length()<6||pwd2.length()>16) {//请输入正确的密码
            CircleDialogHelper.showConfirmDialog(getView().getV4FragmentManager(),
                    getView().getContext().getString(R.string.input_right_password_2));
            return false;
        }
        if(!pwd1.equals(pwd2)){
            CircleDialogHelper.showConfirmDialog(getView().getV4FragmentManager(),
                    getView().getContext().getString(R.string.two_inputs_password_diff_2));
            return false;
        }
        return true;
    }
    /**
     * Adds to the password rules: a code must have been sent, it must be exactly 6 characters, and
     * the network must be available. The network check comes last, so input errors are reported
     * first.
     */
    private boolean validateResetInputs(String pwd1, String pwd2, String verCode){
        if(!validatePasswords(pwd1,pwd2)) return false;
        if(!isCodeSent) {
            CircleDialogHelper.showConfirmDialog(getView().getV4FragmentManager(),
                    getView().getContext().getString(R.string.send_code));
            return false;
        }else if(verCode.length()!=6){
            CircleDialogHelper.showConfirmDialog(getView().getV4FragmentManager(),
                    getView().getContext().getString(R.string.input_code_wrong));
            return false;
        }
        if(!NetworkUtils.isNetworkAvailable(getView().getContext())){
            DialogUtils.showToast(getView().getContext(),getView().getActivity().getString(R.string.netword_fail));
            return false;
        }
        return true;
    }
    /*
   请求登录密码重置的快验码
    */
    public void sendVerifyCode(String phoneNum,String pwd1,String pwd2){
        // Passwords are checked before any code is requested. validateResetInputs repeats the
        // check, since the fields can change between the two calls.
        if(!validatePasswords(pwd1,pwd2)) {
            getView().hideLoading();
            return;
        }
        try{
            // The outer object carries the gateway method and page name. The SMS parameters go
            // into bizContent as a JSON string, not as a nested object.
            JSONObject jsonObject= new JSONObject();
            JSONObject paramStrJson= new JSONObject();
            paramStrJson.put("mobileNo",phoneNum);
            paramStrJson.put("templateName","lps_verify_code");
            paramStrJson.put("smscodeFlag","Y");

            jsonObject.put("method","qihoo.sdk.inform.sms.send");
            jsonObject.put("bizContent",paramStrJson.toString());
            jsonObject.put("pageName","index.html");
            DialogUtils.addCommonParams(jsonObject);
            // The model method is named for the code request but resetPassword uses it too; the
            // two calls differ only in the method field and bizContent.
            getModel().requestVerCode(JsonBody.toRequestBody(jsonObject))
                    .compose(RxTransformers.<String> applyRetryLifecycle(getLifecycleProvider()))
                    .subscribe(new SendCodeObserver(this,getView()));
        }catch (Exception e){
            // Any exception while building or subscribing lands here. Loading is hidden so the
            // screen is not left blocked.
            e.printStackTrace();
            getView().hideLoading();
            Logger.logWarn("Json数据拼接失败");
        }

    }

    /*
    登录密码重置
     */
    public void resetPassword(String pwd1,String pwd2,String verCode,String token){
        // Stops before any encryption or network work when an input rule fails.
        if(!validateResetInputs(pwd1,pwd2,verCode)){
            getView().hideLoading();
            return;
        }
        try{
            JSONObject jsonObject= new JSONObject();
            JSONObject paramStrJson = new JSONObject();
            // Only pwd2 is encrypted; validation has already required pwd1 to equal it. The public
            // key comes from JNIUtils, using the view's context.
            String enPwd= RsaUtils.encrypt(pwd2, JNIUtils.getPublicKey(getView().getContext()));
            JSONObject deviceTokenInfoJson= new JSONObject();
            paramStrJson.put("mobileNo", UserSession.getInstance().getMobileNo());
            // getUser() must return a user here; a null user would throw and end in the catch
            // below.
            paramStrJson.put("userNo",UserSession.getInstance().getUser().getUserNo());
            paramStrJson.put("pwdType","L");
            paramStrJson.put("smsCode", verCode);
            paramStrJson.put("cdKey",token);
            paramStrJson.put("password",enPwd);

            // The device info string is parsed and then serialised again, so a malformed string
            // throws and aborts the reset through the catch.
            String deviceTokenInfo=DeviceUtils.getDeviceTokenInfo(getView().getContext());
            deviceTokenInfoJson= new JSONObject(deviceTokenInfo);
            paramStrJson.put("deviceTokenInfo", deviceTokenInfoJson.toString());
            jsonObject.put("method","qihoo.sdk.user.login.password.reset");
            jsonObject.put("bizContent", paramStrJson.toString());
            jsonObject.put("pageName","index.html");
            DialogUtils.addCommonParams(jsonObject);
            // isHttpCode is true for this call, while SendCodeObserver uses the base observer's
            // one-argument constructor.
            getModel().requestVerCode(JsonBody.toRequestBody(jsonObject))
                    .compose(RxTransformers.<String> applyRetryLifecycle(getLifecycleProvider()))
                    .subscribe(new ResetPwdObserver(this,getView(),true));
        }catch (Exception e){
            e.printStackTrace();
            getView().hideLoading();
            Logger.logWarn("Json数据拼接失败");
        }

    }
}
