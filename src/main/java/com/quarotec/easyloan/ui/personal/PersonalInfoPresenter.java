/*
 * Runs the personal-info screen's network calls through a PersonalRepository model. Saving is a
 * chain: uploadPersonalInfo posts the form JSON, CommitInfoObserver calls commitApplicationItem on
 * a non-empty reply, and CommitDataObserver passes the save reply to the view. loadOptions queries
 * the choices for one field, and reportPersonalOperation builds an analytics event that
 * reportEvent uploads. Every request is sent as an application/json body and composed with
 * RxTransformers.applyRetryLifecycle on the presenter's lifecycle provider.
 */
package com.quarotec.easyloan.ui.personal;

import com.quarotec.easyloan.app.user.UserSession;
import com.quarotec.easyloan.mvp.HttpModel;
import com.quarotec.easyloan.mvp.base.BasePresenter;
import com.quarotec.easyloan.net.transformer.RxTransformers;
import com.quarotec.easyloan.utils.common.DialogUtils;
import com.quarotec.easyloan.weight.common.SingleLineView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonalInfoPresenter extends BasePresenter {

    @Override protected HttpModel createModel() {
        return newModel();
    }

    /**
     * getModel results are cast to PersonalContract.PersonalModel, so an override must keep
     * returning that type.
     */
    protected PersonalContract.PersonalModel newModel() {
        return new PersonalRepository();
    }

    /**
     * First step of two. CommitInfoObserver calls commitApplicationItem only when this request
     * returns a non-empty body, so the node ids are passed through it unchanged. type 4 is a
     * supplement, committed to the application applNo (a step passes its custNo there, unused).
     */
    public void uploadPersonalInfo(JSONObject jsonObject, final String flowNo, final String nodeNo, final String nodeCode, final String applNo, final int type) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        ((PersonalContract.PersonalModel) getModel()).submitInfo(requestBody)
                .compose(RxTransformers.applyRetryLifecycle(getLifecycleProvider()))
                .subscribe(new CommitInfoObserver(this, getView(), flowNo, nodeNo, nodeCode, applNo, type));
    }

    /**
     * For type 4 the inner content carries applNo, commitApvFlag N, the fixed node code PERSONINFO
     * and a one-entry segment list, and the supplement commit method is chosen. For any other type
     * it carries the given nodeCode, flowNo and nodeNo with an empty applNo, and the item commit
     * method is chosen.
     */
    public void commitApplicationItem(String data, String flowNo, String nodeNo, String nodeCode, String applNo, int type) {
        JSONObject jsonObject = new JSONObject();
        JSONObject bizObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject segmentNode = new JSONObject();
        try {
            segmentNode.put("segmentName", "个人信息认证");
            segmentNode.put("segmentCode", "PERSONINFO");
            jsonArray.put(segmentNode);

            if (type == 4) {
                bizObject.put("applNo", applNo);
                bizObject.put("commitApvFlag", "N");
                bizObject.put("nodeCode", "PERSONINFO");
                bizObject.put("segmentInfoMap", jsonArray);
                jsonObject.put("method", "qihoo.sdk.appl.supplement.commit");
            } else {
                bizObject.put("nodeCode", nodeCode);
                bizObject.put("flowNo", flowNo);
                bizObject.put("applNo", "");
                bizObject.put("nodeNo", nodeNo);

                jsonObject.put("method", "qihoo.sdk.appl.item.commit");
            }
            // bizContent is stored as a JSON string, not a nested object, so the body holds it
            // escaped inside the outer object.
            jsonObject.put("bizContent", bizObject.toString());
            jsonObject.put("pageName", "personal.html");
            DialogUtils.addCommonParams(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        ((PersonalContract.PersonalModel) getModel()).saveInfo(requestBody)
                .compose(RxTransformers.applyRetryLifecycle(getLifecycleProvider()))
                .subscribe(new CommitDataObserver(this, getView()));
    }

    /**
     * key and textView travel with the request so that handleOptions knows which field the
     * returned options belong to.
     */
    public void loadOptions(JSONObject jsonObject, final String key, final SingleLineView textView) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        ((PersonalContract.PersonalModel) getModel()).queryOptions(requestBody)
                .compose(RxTransformers.applyRetryLifecycle(getLifecycleProvider()))
                .subscribe(new OptionsObserver(this, getView(), key, textView));
    }

    /**
     * Sends three attributes: the session's mobile number and the caller's duration and
     * change-count strings. Each is built by buildLogEntry from a key, a fixed label and the
     * value.
     */
    public void reportPersonalOperation(String eventId, String eventDesc, String operationTime, String alterCount) {
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(buildLogEntry("mobile", "用户手机号", UserSession.getInstance().getMobileNo()));
        jsonArray.put(buildLogEntry("operationTime", "选择持续时间", operationTime));
        jsonArray.put(buildLogEntry("alterCount", "修改次数", alterCount));
        reportEvent(eventId, eventDesc, jsonArray);
    }

    /**
     * Wraps the attribute array in an event under the fixed group ZA and hands it to uploadLog; a
     * JSONException skips the upload and only prints the trace.
     */
    public void reportEvent(String eventId, String eventDesc, JSONArray jsonArray) {
        JSONObject object = new JSONObject();
        try {
            object.put("groupId", "ZA");
            object.put("groupDesc", "职业信息");
            object.put("eventId", eventId);
            object.put("eventDesc", eventDesc);
            object.put("customAttributes", jsonArray);
            uploadLog(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
