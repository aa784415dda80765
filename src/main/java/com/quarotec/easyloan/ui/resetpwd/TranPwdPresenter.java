/*
 * Runs the two chained requests that verify a bank card before a transaction-password reset.
 * submitCard posts the card and identity details. Its observer passes the response to verifyAuth,
 * which reads certNo, smsChannel and cdKey from it and posts the auth verification. That request's
 * observer hands the result to the view. Both requests share one envelope (method, bizContent as a
 * JSON string, pageName and the common parameters) and are sent as JSON bodies built by
 * toRequestBody.
 */
package com.quarotec.easyloan.ui.resetpwd;

import com.quarotec.easyloan.mvp.HttpModel;
import com.quarotec.easyloan.mvp.base.BasePresenter;
import com.quarotec.easyloan.net.transformer.RxTransformers;
import com.quarotec.easyloan.utils.common.DialogUtils;
import com.quarotec.easyloan.utils.common.Logger;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class TranPwdPresenter extends BasePresenter<ResetPwdContract.ResetPwdModel, ResetPwdContract.ResetPwdView> {
    @Override
    protected ResetPwdContract.ResetPwdModel createModel() {
        return newModel();
    }

    protected ResetPwdContract.ResetPwdModel newModel() {
        return new TranPwdModel();
    }
    /*
    1.提交认证，获取验证信息
    cardNO   卡号
    name     姓名
    idNo     身份证号码
    mobileNo 手机号码
    cardId   存储卡ID
     */
    public void submitCard(String cardNo,String name,String idNo,String mobileNo,String cardId){
        JSONObject submitObject=new JSONObject();
        JSONObject submitBizContent=new JSONObject();
        // verifyToken is sent empty in this first step; the view later reads a verifyToken from
        // the verification response.
        try {
            submitBizContent.put("bindType","2");
            submitBizContent.put("idType","1");
            submitBizContent.put("cardNo",cardNo);
            submitBizContent.put("mobileNo",mobileNo);
            submitBizContent.put("cardId",cardId);
            submitBizContent.put("idNo",idNo);
            submitBizContent.put("name",name);
            submitBizContent.put("verifyToken","");
            submitObject.put("method","qihoo.sdk.cust.card.submit");
            submitObject.put("bizContent", submitBizContent.toString());
            submitObject.put("pageName","bind_authen_input_pwd.html");
            DialogUtils.addCommonParams(submitObject);
            getModel().requestCardSubmit(toRequestBody(submitObject))
                    .compose(RxTransformers.<String> applyRetryLifecycle(getLifecycleProvider()))
                    .subscribe(new CardSubmitObserver(this,getView(),mobileNo,cardId));
        } catch (JSONException e) {
            // A build error is logged and no request is sent.
            e.printStackTrace();
            Logger.logObject("Json 参数拼接异常");
        }

    }
    /*
        鉴权验证,获取token
        smsChannel 渠道
        authType   验证类型
        smsCode    手机验证码
        certNo     证件号
        mobileNo   手机号码
        cardId     存储卡ID
     */
    final void verifyAuth(String data,String mobileNo,String cardId){
        // The defaults are empty strings, and optString also returns an empty string for a missing
        // key, so absent fields are sent empty instead of failing.
        String certNo="";
        String smsChannel="";
        String cdKey="";
        try {
            // A response body that is not a JSON object throws here, and the chain ends in the
            // catch with only a stack trace.
            JSONObject jsonObject = new JSONObject(data);

            certNo = jsonObject.optString("certNo");//证件号
            smsChannel = jsonObject.optString("smsChannel");//短信渠道
            cdKey = jsonObject.optString("cdKey");//凭证号

            JSONObject submitObject = new JSONObject();
            JSONObject submitBizContent = new JSONObject();
            submitBizContent.put("smsCode", "000000");//不需要短信
            submitBizContent.put("authType", "CARD");
            submitBizContent.put("certNo", certNo);
            submitBizContent.put("smsChannel", smsChannel);
            submitBizContent.put("cdKey", cdKey);
            submitBizContent.put("mobileNo", mobileNo);
            submitBizContent.put("cardId", cardId);
            submitObject.put("method", "qihoo.sdk.user.auth.verify");
            submitObject.put("bizContent", submitBizContent.toString());
            submitObject.put("pageName", "authen_get_cord.html");
            DialogUtils.addCommonParams(submitObject);
            getModel().requestAuthVerify(toRequestBody(submitObject))
                    .compose(RxTransformers.<String>applyRetryLifecycle(getLifecycleProvider()))
                    .subscribe(new AuthVerifyObserver(this, getView()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * OkHttp encodes the string as UTF-8 when the media type names no charset.
     */
    private    RequestBody toRequestBody(JSONObject object){
        // ResetPwdPresenter uses JsonBody.toRequestBody instead; this builds the body directly
        // with an application/json media type.
        return RequestBody.create(MediaType.parse("application/json"), object.toString());
    }
}
