/*
 * Turns bank screen actions into gateway requests and analytics uploads. Each request is converted
 * to a body, given the retry and lifecycle transformer, and subscribed with an observer that holds
 * this presenter and calls back into its view: CommitBankObserver for submission, AddBankObserver
 * for certification, and OptionsObserver for pick lists. In ADD_BANK mode a successful submission
 * leads to a second call, requestCardCert, built from the submission reply. reportEvent and
 * reportCardEvent package attributes under a fixed group and hand them to uploadLog.
 */
package com.quarotec.easyloan.ui.bank;

import com.quarotec.easyloan.api.json.JsonBody;
import com.quarotec.easyloan.app.user.UserSession;
import com.quarotec.easyloan.mvp.HttpModel;
import com.quarotec.easyloan.mvp.base.BasePresenter;
import com.quarotec.easyloan.net.transformer.RxTransformers;
import com.quarotec.easyloan.utils.common.DialogUtils;
import com.quarotec.easyloan.weight.common.SingleLineView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BankAccountPresenter extends BasePresenter {
    @Override
    protected HttpModel createModel() {
        return newModel();
    }

    protected BankAccountContract.Model newModel() {
        return new BankAccountModel();
    }

    /**
     * Passes the mode and the same request JSON to CommitBankObserver. The observer needs the mode
     * to route a success and the JSON to pass on to the waiting screen.
     */
    public void submitBankInfo(JSONObject object, String flowNo, String nodeNo, String nodeCode
                               , String custNo, String requestType) {
        ((BankAccountContract.Model) getModel()).submitRequest(JsonBody.toRequestBody(object))
                .compose(RxTransformers.applyRetryLifecycle(getLifecycleProvider()))
                .subscribe(new CommitBankObserver(BankAccountPresenter.this
                        , getView(), requestType, object));
    }

    /**
     * Copies certNo, cdKey and smsChannel from the submission reply when present, adds the fixed
     * auth type and the session mobile number, and sends the result through the same submit
     * endpoint. For example, a reply {"certNo":"A1"} yields a bizContent with certNo, authType
     * CARD and mobileNo only. An empty result skips all building, so an empty JSON object is sent.
     */
    public void requestCardCert(String result) {
        JSONObject paramsObject = new JSONObject();
        JSONObject dataObject = new JSONObject();
        if (!result.isEmpty()) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.has("certNo")) {
                    dataObject.put("certNo", jsonObject.optString("certNo"));
                }
                if (jsonObject.has("cdKey")) {
                    dataObject.put("cdKey", jsonObject.optString("cdKey"));
                }
                if (jsonObject.has("smsChannel")) {
                    dataObject.put("smsChannel", jsonObject.optString("smsChannel"));

                }
                dataObject.put("authType", "CARD");
                dataObject.put("mobileNo", UserSession.getInstance().getMobileNo());
                paramsObject.put("method", "qihoo.sdk.cust.card.cert");
                paramsObject.put("bizContent", dataObject.toString());
                paramsObject.put("pageName", "index.html");
                DialogUtils.addCommonParams(paramsObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        ((BankAccountContract.Model) getModel()).submitRequest(JsonBody.toRequestBody(paramsObject))
                .compose(RxTransformers.applyRetryLifecycle(getLifecycleProvider()))
                .subscribe(new AddBankObserver(BankAccountPresenter.this, getView()));
    }

    /**
     * requestType and fieldView ride along in OptionsObserver, so the reply fills the row that
     * asked for it.
     */
    public void fetchOptionList(JSONObject object, String requestType, SingleLineView fieldView) {
        ((BankAccountContract.Model) getModel()).fetchOptions(JsonBody.toRequestBody(object))
                .compose(RxTransformers.applyRetryLifecycle(getLifecycleProvider()))
                .subscribe(new OptionsObserver(BankAccountPresenter.this, getView(), requestType, fieldView));
    }
    /*页面埋点事件上报*/
    public void reportCardEvent(String eventId, String eventDesc, String operationTime , String alterCount) {
        // Prepends the session mobile number to the duration in seconds and the edit count, which
        // the caller already formats as strings, and sends the three entries through reportEvent.
        JSONArray customAttributes = new JSONArray();
        customAttributes.put(buildLogEntry("mobile", "用户手机号", UserSession.getInstance().getMobileNo()));
        customAttributes.put(buildLogEntry("operationTime", "选择持续时间", operationTime));
        customAttributes.put(buildLogEntry("alterCount", "修改次数", alterCount));
        reportEvent(eventId, eventDesc, customAttributes);
    }

    /**
     * Every event gets the same group fields. A JSONException while building prints the trace and
     * skips uploadLog, so that event is lost.
     */
    public void reportEvent(String eventId, String eventDesc, JSONArray customAttributes) {
        JSONObject scoreMessage = new JSONObject();
        try {
            scoreMessage.put("groupId", "ZB");
            scoreMessage.put("groupDesc", "收款银行卡");
            scoreMessage.put("eventId", eventId);
            scoreMessage.put("eventDesc", eventDesc);
            scoreMessage.put("customAttributes", customAttributes);
            uploadLog(scoreMessage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
