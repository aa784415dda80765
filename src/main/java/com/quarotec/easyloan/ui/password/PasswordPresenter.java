/*
 * Turns the activity's JSON request objects into JSON request bodies, sends them through the model
 * and routes each response to an observer. Setting a password takes two chained requests:
 * submitSetPassword posts the password, and its observer then calls commitAppItem with the saved
 * paramsJson, whose response reaches the view through CommitDataObserver. Changing a password is a
 * single request, and its success finishes the screen. Every request is composed with
 * RxTransformers.applyRetryLifecycle using the presenter's lifecycle provider.
 */
package com.quarotec.easyloan.ui.password;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.quarotec.easyloan.mvp.HttpModel;
import com.quarotec.easyloan.mvp.base.BasePresenter;
import com.quarotec.easyloan.net.transformer.RxTransformers;
import com.quarotec.easyloan.utils.common.DialogUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PasswordPresenter extends BasePresenter<PasswordContract.Model, PasswordContract.View> {

    @Override
    protected PasswordContract.Model createModel() {
        return newModel();
    }

    /**
     * Overriding this method replaces the model that createModel returns.
     */
    protected PasswordContract.Model newModel() {
        return new PasswordModel();
    }



    public void submitSetPassword(JSONObject params, String paramsJson){
        // Only the set path shows the loading indicator. PasswordCommitObserver hides it on
        // failure, and CommitDataObserver hides it once the commit finishes.
        getView().showLoading();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), params.toString());
        getModel().submitPassword(body)
                .compose(RxTransformers.applyRetryLifecycle(getLifecycleProvider()))
                .subscribe(new PasswordCommitObserver(this, getView(), paramsJson));
    }

    public void submitChangePassword(JSONObject params){
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), params.toString());
        getModel().submitPassword(body)
                .compose(RxTransformers.applyRetryLifecycle(getLifecycleProvider()))
                .subscribe(new ChangePwdObserver(this, getView()));
    }



    /**
     * The response of the password request is not read here. The commit body carries paramsJson as
     * bizContent, together with the fixed method and page name and the shared common parameters.
     */
    public void commitAppItem(String response, String paramsJson){
        JSONObject desJsonObject = new JSONObject();
        try {
            desJsonObject.put("method", "qihoo.sdk.appl.item.commit");
            desJsonObject.put("bizContent", paramsJson);
            desJsonObject.put("pageName", "personal.html");
            DialogUtils.addCommonParams(desJsonObject);
        } catch (JSONException inner) {
            ThrowableExtension.printStackTrace(inner);
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), desJsonObject.toString());
        getModel().commitData(body)
                .compose(RxTransformers.applyRetryLifecycle(getLifecycleProvider()))
                .subscribe(new CommitDataObserver(this, getView(), false));
    }



    /**
     * Every event goes under group Z8, and the attribute array is attached as customAttributes.
     */
    public void trackEvent(String eventId, String eventDesc, JSONArray jsonArray){
        // If any put throws, uploadLog is skipped, because the call sits inside the same try
        // block.
        JSONObject commitObject = new JSONObject();
        try {
            commitObject.put("groupId", "Z8");
            commitObject.put("groupDesc", "设置交易密码");
            commitObject.put("eventId", eventId);
            commitObject.put("eventDesc", eventDesc);
            commitObject.put("customAttributes",  jsonArray);
            uploadLog(commitObject);
        } catch (JSONException inner) {
            ThrowableExtension.printStackTrace(inner);
        }
    }
}
