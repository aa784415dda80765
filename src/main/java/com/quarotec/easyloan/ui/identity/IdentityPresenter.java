/*
 * Drives the identity verification screen. It requests camera and storage permission, uploads the
 * ID card and portrait images, runs OCR on the returned file codes, loads option lists, and
 * submits the confirmed identity either as a flow step or as a supplement to an application. Each
 * request is a JSON envelope with a method name, a stringified bizContent and a page name, plus
 * common params. The envelope is sent through the model with a retry-and-lifecycle transformer and
 * handled by a dedicated observer class. UploadObserver writes idCardImage, portraitImage and
 * flowNo back into this presenter before calling queryOcrInfo.
 */
package com.quarotec.easyloan.ui.identity;

import android.Manifest;
import android.widget.TextView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.quarotec.easyloan.app.user.UserSession;
import com.quarotec.easyloan.mvp.HttpModel;
import com.quarotec.easyloan.mvp.base.BasePresenter;
import com.quarotec.easyloan.net.transformer.RxTransformers;
import com.quarotec.easyloan.utils.common.DialogUtils;
import com.quarotec.easyloan.utils.common.Logger;
import com.quarotec.easyloan.utils.permission.PermissionManager;
import com.quarotec.easyloan.utils.permission.PermissionRequest;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IdentityPresenter extends BasePresenter {

    /**
     * Set by UploadObserver from the idCardImg code in a successful upload reply.
     */
    String idCardImage; // 身份证照片文件编码
    /**
     * Set by UploadObserver from the portraitImg code in the same reply.
     */
    String portraitImage; // 人脸头像照片文件编码
    /**
     * Flow number copied from the upload call once its reply parses.
     */
    String flowNo; // 流程号

    /**
     * Passed to OCRFail and handleOcrResult, which report it as the failCount.
     */
    int failCode = 0;

    @Override
    protected HttpModel createModel() {
        // Delegates to createIdentityModel so a subclass can supply another IdentityModel; the
        // casts to IdentityModel in this class rely on the returned model implementing it.
        return createIdentityModel();
    }

    protected IdentityContract.IdentityModel createIdentityModel() {
        return new IdentityModelImpl();
    }

    public void requestPermission() {
        // Asks for CAMERA and WRITE_EXTERNAL_STORAGE in one request, and CameraPermissionCallback
        // receives the result; a view must be attached because its context is used here.
        PermissionManager.with(getView().getContext())
                .request(
                        new PermissionRequest.Builder()
                                .setPermissions(new String[]{
                                        Manifest.permission.CAMERA,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                                }).build(),
                        new CameraPermissionCallback(this));
    }

    // OCR - 身份证识别
    final void queryOcrInfo(String idCardImage, String portraitImage, String flowNo) {
        // bizContent is serialised and stored as a string under the bizContent key, so the server
        // receives it as a JSON string rather than a nested object.
        JSONObject requestParams = new JSONObject();
        JSONObject bizContent = new JSONObject();
        try {
            bizContent.put("flowNo", flowNo);
            bizContent.put("ocrType", "1");
            bizContent.put("ocrMode", "1");
            bizContent.put("ocrImage",idCardImage );
            bizContent.put("mugShot", portraitImage);
            bizContent.put("facePartner", "ADVANCE");
            // ocrInfo is always sent as an empty string.
            bizContent.put("ocrInfo", "");
            requestParams.put("method", "qihoo.sdk.user.ocrinfo.query");
            requestParams.put("bizContent", bizContent.toString());
            requestParams.put("pageName", "complement_user_info.html");
            // addCommonParams adds the shared fields into requestParams. It has to run before
            // toString below, or those fields would be left out of the body.
            DialogUtils.addCommonParams(requestParams);

            // The observer is built with showLoading false, and its callbacks report to the view
            // with whatever failCode holds at that moment.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), requestParams.toString());
            ((IdentityContract.IdentityModel) getModel()).queryOcrInfo(requestBody)
                    .compose(RxTransformers.applyRetryLifecycle(this.getLifecycleProvider()))
                    .subscribe(new OcrObserver(this, getView(), false)
                    );
        } catch (JSONException e) {
            // On a JSON error no request is sent and the view gets no callback.
            ThrowableExtension.printStackTrace(e);
        }
    }

    // 调用身份证、人脸识别头像上传接口
    public void uploadImages(JSONObject params, String flowNo) {
        // Loading is shown before sending; UploadObserver hides it on failure and once a success
        // reply parses.
        getView().showLoading();
        // params is serialised as given, with no method name or common params added here.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), params.toString());
        ((IdentityContract.IdentityModel) getModel()).uploadImages(requestBody)
                .compose(RxTransformers.applyRetryLifecycle(this.getLifecycleProvider()))
                .subscribe(new UploadObserver(this, getView(), false, flowNo)
                );
    }

    // 调用提交身份信息接口
    public void commitIdentity(String maritalStatus, String religion, String nodeNo, String nodeCode, String flowNo, JSONObject params) {
        RequestBody requestBody = buildCommitBody(nodeNo, nodeCode, flowNo, params);
        ((IdentityContract.IdentityModel) getModel()).commitIdentity(requestBody)
                .compose(RxTransformers.applyRetryLifecycle(this.getLifecycleProvider()))
                .subscribe(new IdentityCommitObserver(this, getView())
                );
    }

    /**
     * Builds the flow-step commit: one IDENTITY segment holds a single value item with the name
     * and idNumber from params, where optString gives an empty string for a missing key. params
     * itself is attached whole as extraOcrInfo. On a JSONException it logs and returns null.
     */
    private RequestBody buildCommitBody(String nodeNo, String nodeCode, String flowNo,JSONObject params) {
        RequestBody requestBody = null;
        try {
            String name = params.optString("name");
            String idNumber = params.optString("idNumber");
            JSONObject requestParams = new JSONObject();
            JSONObject bizContent = new JSONObject();
            JSONArray segmentInfoList = new JSONArray();
            JSONObject segmentInfoMap = new JSONObject();
            JSONArray segmentValue = new JSONArray();
            JSONObject segmentValueItem = new JSONObject();
            segmentValueItem.put("custName", name);
            // idType is fixed at "1", and the issue and validity fields are always sent empty.
            segmentValueItem.put("idType", "1");
            segmentValueItem.put("idNo", idNumber);
            segmentValueItem.put("idIssued", "");
            segmentValueItem.put("validDateBegin", "");
            segmentValueItem.put("validDateEnd", "");
            segmentValue.put(segmentValueItem);
            segmentInfoMap.put("segmentCode","IDENTITY");
            segmentInfoMap.put("segmentName", "身份信息");
            segmentInfoMap.put("segmentValue", segmentValue);
            segmentInfoList.put(segmentInfoMap);
            bizContent.put("flowNo", flowNo);
            bizContent.put("applNo", "");
            bizContent.put("nodeNo", nodeNo);
            bizContent.put("nodeCode", nodeCode);
            bizContent.put("segmentInfoList", segmentInfoList);
            // params is nested as a JSON object inside bizContent, and bizContent as a whole is
            // then stringified.
            bizContent.put("extraOcrInfo", params);
            requestParams.put("method", "qihoo.sdk.appl.item.commit");
            requestParams.put("bizContent", bizContent.toString());
            requestParams.put("pageName", "complement_user_info.html");
            DialogUtils.addCommonParams(requestParams);
            requestBody = RequestBody.create(MediaType.parse("application/json"), requestParams.toString());
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
            Logger.logObject("Json 拼接异常");
        }
        return requestBody;
    }

    // 调用共用选项组件接口
    public void loadOptions(JSONObject params, String option, TextView tv) {
        // As in uploadImages, params is sent as given; option and tv are carried to
        // TextOptionsObserver together with this response.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), params.toString());
        ((IdentityContract.IdentityModel) getModel()).queryOptions(requestBody)
                .compose(RxTransformers.applyRetryLifecycle(this.getLifecycleProvider()))
                .subscribe(new TextOptionsObserver(this, getView(), option, tv)
                );
    }

    // 统计事件操作
    public void trackOperation(String eventId, String eventDesc, String camera,
                   long startTime, String result, String failReson, String failCount) {
        // Builds six id/desc/value attribute objects in a fixed order (mobile, Camera,
        // operationTime, result, failReason, failCount) and hands them to sendTrackEvent.
        JSONArray customAttributes = new JSONArray();
        JSONObject mobile = new JSONObject();
        JSONObject cameraPermission = new JSONObject();
        JSONObject operationTime = new JSONObject();
        JSONObject resultPermission = new JSONObject();
        JSONObject failReason = new JSONObject();
        JSONObject failNum = new JSONObject();
        try {
            mobile.put("id", "mobile");
            mobile.put("desc", "用户手机号");
            // The mobile value is an empty string when no user is logged in, so getUser() is read
            // only for a logged-in session.
            mobile.put("value", UserSession.getInstance().isLoggedIn() ? UserSession.getInstance().getUser().getMobileNo() : "");
            cameraPermission.put("id", "Camera");
            cameraPermission.put("desc", "允许/拒绝");
            cameraPermission.put("value", camera);
            operationTime.put("id", "operationTime");
            operationTime.put("desc", "识别持续时间");
            // Duration in whole seconds, with each time truncated to seconds before subtracting.
            // For example, startTime 90500 ms and a current time of 100400 ms give 100 - 90 = 10.
            // With startTime 0, as CameraPermissionCallback passes, the value is the current epoch
            // time in seconds.
            operationTime.put("value", String.valueOf(System.currentTimeMillis() / 1000 - startTime / 1000));
            resultPermission.put("id", "result");
            resultPermission.put("desc", "成功/失败");
            resultPermission.put("value", result);
            failReason.put("id", "failReason");
            failReason.put("desc", "失败原因");
            failReason.put("value", failReson);
            failNum.put("id", "failCount");
            failNum.put("desc", "重试次数");
            failNum.put("value", failCount);
            customAttributes.put(mobile);
            customAttributes.put(cameraPermission);
            customAttributes.put(operationTime);
            customAttributes.put(resultPermission);
            customAttributes.put(failReason);
            customAttributes.put(failNum);

            // The event is sent only after all puts succeed, so a JSONException sends nothing.
            sendTrackEvent(eventId, eventDesc, customAttributes);
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * Wraps the attributes in a log object under group Z7 with the given event id and description,
     * and passes it to uploadLog. All tracking in these files reaches uploadLog through this
     * method.
     */
    public void sendTrackEvent(String eventId, String eventDesc, JSONArray customAttributes) {
        JSONObject logObject = new JSONObject();
        try {
            logObject.put("groupId","Z7");
            logObject.put("groupDesc","身份信息");
            logObject.put("eventId", eventId);
            logObject.put("eventDesc", eventDesc);
            logObject.put("customAttributes", customAttributes);
            uploadLog(logObject);
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * Builds the supplement commit. The value item is the same as in buildCommitBody, but the
     * segment carries only a name and value, and the list goes under segmentInfoMap. Instead of
     * flow fields, bizContent holds applNo, commitApvFlag "N" and nodeCode IDENTITY, and the
     * method name differs. It returns null after logging if building fails.
     */
    private RequestBody buildSupplementBody(JSONObject params,String applNo) {
        RequestBody requestBody = null;
        try {
            String name = params.optString("name");
            String idNumber = params.optString("idNumber");
            JSONObject requestParams = new JSONObject();
            JSONObject bizContent = new JSONObject();
            JSONArray segmentInfoMap = new JSONArray();
            JSONObject segment = new JSONObject();
            JSONArray segmentValue = new JSONArray();
            JSONObject segmentValueItem = new JSONObject();
            segmentValueItem.put("custName", name);
            segmentValueItem.put("idType", "1");
            segmentValueItem.put("idNo", idNumber);
            segmentValueItem.put("idIssued", "");
            segmentValueItem.put("validDateBegin", "");
            segmentValueItem.put("validDateEnd", "");
            segmentValue.put(segmentValueItem);
            segment.put("segmentName", "身份信息");
            segment.put("segmentValue", segmentValue);
            segmentInfoMap.put(segment);
            bizContent.put("applNo", applNo);
            bizContent.put("commitApvFlag", "N");
            bizContent.put("nodeCode", "IDENTITY");
            bizContent.put("segmentInfoMap", segmentInfoMap);
            bizContent.put("extraOcrInfo", params);
            requestParams.put("method", "qihoo.sdk.appl.supplement.commit");
            requestParams.put("bizContent", bizContent.toString());
            requestParams.put("pageName", "complement_user_info.html");
            DialogUtils.addCommonParams(requestParams);
            requestBody = RequestBody.create(MediaType.parse("application/json"), requestParams.toString());
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
            Logger.logObject("Json 拼接异常");
        }
        return requestBody;
    }

    public void commitSupplement(JSONObject params, String applNo) {
        // Goes through the model's commitIdentity call, the same one the flow commit uses, while
        // SupplementCommitObserver handles the reply.
        RequestBody requestBody = buildSupplementBody(params, applNo);
        ((IdentityContract.IdentityModel) getModel()).commitIdentity(requestBody)
                .compose(RxTransformers.applyRetryLifecycle(this.getLifecycleProvider()))
                .subscribe(new SupplementCommitObserver(this, getView()));
    }
}
