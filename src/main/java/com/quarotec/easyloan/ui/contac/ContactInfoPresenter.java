/*
 * Builds the JSON request for the contact step, turns it into a request body and sends it through
 * the model, with retry and lifecycle handling composed in before subscribing. The item commit's
 * response goes to ContactCommitObserver and the supplement commit's to ContactSupplementObserver,
 * which passes it on to the view. Both requests store bizContent as JSON text inside the outer
 * params, and both add the shared parameters last.
 */
package com.quarotec.easyloan.ui.contac;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.quarotec.easyloan.api.json.JsonBody;
import com.quarotec.easyloan.mvp.base.BasePresenter;
import com.quarotec.easyloan.net.transformer.RxTransformers;
import com.quarotec.easyloan.utils.common.DialogUtils;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Commits the entered contacts as the CONTACT segment, either as the flow step
 * (appl.item.commit) or as a supplement (appl.supplement.commit).
 */
public class ContactInfoPresenter extends BasePresenter<ContactInfoContract.Model, ContactInfoContract.View> {

    @Override
    protected ContactInfoContract.Model createModel() {
        return new ContactInfoModel();
    }

    /**
     * 提交联系人环节
     */
    public void commitContacts(JSONArray contacts, String segmentCode, String segmentName,
                               String flowNo, String nodeNo, String nodeCode) {
        JSONObject params = new JSONObject();
        JSONObject bizContent = new JSONObject();
        JSONArray segmentInfoList = new JSONArray();
        JSONObject segment = new JSONObject();
        try {
            segment.put("segmentCode", segmentCode);
            segment.put("segmentName", segmentName);
            segment.put("segmentValue", contacts);
            segmentInfoList.put(segment);
            bizContent.put("flowNo", flowNo);
            // The item commit always sends applNo empty; only the supplement commit fills it from
            // an argument.
            bizContent.put("applNo", "");
            bizContent.put("nodeNo", nodeNo);
            bizContent.put("nodeCode", nodeCode);
            bizContent.put("segmentInfoList", segmentInfoList);
            params.put("method", "qihoo.sdk.appl.item.commit");
            // bizContent goes in as a string, not a nested object, so the server receives it as
            // escaped JSON text.
            params.put("bizContent", bizContent.toString());
            params.put("pageName", "complement_contacts_info.html");
            DialogUtils.addCommonParams(params);
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
        }
        // The request is sent even when building stopped partway, with whatever params holds at
        // that point.
        RequestBody body = JsonBody.toRequestBody(params);
        getModel().commitContacts(body)
                .compose(RxTransformers.applyRetryLifecycle(getLifecycleProvider()))
                .subscribe(new ContactCommitObserver(this, getView()));
    }

    /**
     * 补充资料：提交联系人
     */
    public void commitSupplement(JSONArray contacts, String applNo) {
        JSONObject params = new JSONObject();
        JSONObject bizContent = new JSONObject();
        // Unlike the item commit, the segment goes under segmentInfoMap and carries no
        // segmentCode, while nodeCode is always CONTACT and commitApvFlag always N.
        JSONArray segmentInfoMap = new JSONArray();
        JSONObject segment = new JSONObject();
        try {
            segment.put("segmentName", "联系人信息");
            segment.put("segmentValue", contacts);
            segmentInfoMap.put(segment);
            bizContent.put("applNo", applNo);
            bizContent.put("commitApvFlag", "N");
            bizContent.put("nodeCode", "CONTACT");
            bizContent.put("segmentInfoMap", segmentInfoMap);
            params.put("method", "qihoo.sdk.appl.supplement.commit");
            params.put("bizContent", bizContent.toString());
            params.put("pageName", "complement_contacts_info.html");
            DialogUtils.addCommonParams(params);
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
        }
        RequestBody body = JsonBody.toRequestBody(params);
        // Uses the same model call as the item commit; only the body and the observer differ.
        getModel().commitContacts(body)
                .compose(RxTransformers.applyRetryLifecycle(getLifecycleProvider()))
                .subscribe(new ContactSupplementObserver(this, getView()));
    }
}
