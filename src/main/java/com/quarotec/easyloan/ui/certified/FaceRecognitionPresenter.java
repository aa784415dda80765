/*
 * Sends the face step in two stages. submitFaceData uploads the liveness images, and
 * FaceUploadObserver pulls the returned file codes out of the reply and calls commitFace.
 * commitFace wraps those codes in a segment and commits it, and FaceCommitObserver passes the
 * reply to the view. faceType is carried through both stages and picks the normal flow commit or
 * the supplement commit. countAttempt keeps a running attempt count and the time of the last
 * attempt in shared preferences.
 */
package com.quarotec.easyloan.ui.certified;

import android.Manifest;

import com.blankj.utilcode.util.SPUtils;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.quarotec.easyloan.api.json.JsonBody;
import com.quarotec.easyloan.mvp.base.BasePresenter;
import com.quarotec.easyloan.net.transformer.RxTransformers;
import com.quarotec.easyloan.utils.common.DialogUtils;
import com.quarotec.easyloan.utils.permission.PermissionManager;
import com.quarotec.easyloan.utils.permission.PermissionRequest;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Drives the face step: camera permission (each granted attempt counts against "face_count"),
 * upload of the liveness images, then the FACE commit (flow step or supplement).
 */
public class FaceRecognitionPresenter extends BasePresenter<CertifiedContract.Model, CertifiedContract.View> {

    @Override
    protected CertifiedContract.Model createModel() {
        return new CertifiedModel();
    }

    /**
     * 申请相机权限，授予后计一次识别次数并进入活体检测
     */
    public void requestCameraPermission() {
        // getView() is used directly, so the view must be attached when this is called.
        PermissionManager.with(getView().getContext())
                .request(new PermissionRequest.Builder()
                                .setPermissions(new String[]{Manifest.permission.CAMERA})
                                .build(),
                        new FacePermissionCallback(this));
    }

    /**
     * 上传活体图片，成功后提交人脸环节。faceType 1 为补充资料。
     */
    public void submitFaceData(String nodeNo, String nodeCode, String flowNo, JSONObject uploadJson,
                               long faceTime, int faceType, String applNo) {
        RequestBody body = JsonBody.toRequestBody(uploadJson);
        // The upload goes through commitFaceData, the same model call the flow commit uses later,
        // and the retry and lifecycle transformer applies to both.
        getModel().commitFaceData(body)
                .compose(RxTransformers.applyRetryLifecycle(getLifecycleProvider()))
                .subscribe(new FaceUploadObserver(this, getView(), nodeNo, nodeCode, flowNo, faceTime, faceType, applNo));
    }

    /**
     * 上传成功后提交人脸环节
     */
    void commitFace(JSONObject fileNameCodes, String nodeNo, String nodeCode, String flowNo,
                    long faceTime, int faceType, String applNo) {
        // The objects nest from the outside in: params, bizContent, segmentInfoList, segment,
        // segmentValue, faceInfo.
        JSONObject params = new JSONObject();
        JSONObject bizContent = new JSONObject();
        JSONArray segmentInfoList = new JSONArray();
        JSONObject segment = new JSONObject();
        JSONArray segmentValue = new JSONArray();
        JSONObject faceInfo = new JSONObject();
        try {
            faceInfo.put("fileNameCodes", fileNameCodes);
            // faceTime is sent as a string, not as a number.
            faceInfo.put("faceTime", String.valueOf(faceTime));
            segmentValue.put(faceInfo);
            segment.put("segmentName", "人脸识别");
            segment.put("segmentValue", segmentValue);
            segmentInfoList.put(segment);
            // The supplement commit sends the fixed node code FACE, the application number,
            // commitApvFlag "N", and the segment list under the key segmentInfoMap. It sends no
            // flow or node number, and the segment gets no segmentCode.
            if (faceType == 1) {
                bizContent.put("applNo", applNo);
                bizContent.put("commitApvFlag", "N");
                bizContent.put("nodeCode", "FACE");
                bizContent.put("segmentInfoMap", segmentInfoList);
                params.put("method", "qihoo.sdk.appl.supplement.commit");
            } else {
                // In the flow commit the segment gets segmentCode FACE and applNo is sent empty;
                // flowNo, nodeNo and nodeCode come from the caller.
                segment.put("segmentCode", "FACE");
                bizContent.put("flowNo", flowNo);
                bizContent.put("applNo", "");
                bizContent.put("nodeNo", nodeNo);
                bizContent.put("nodeCode", nodeCode);
                bizContent.put("segmentInfoList", segmentInfoList);
                params.put("method", "qihoo.sdk.appl.item.commit");
            }
            // bizContent goes in as its JSON text, so the server receives a string field rather
            // than a nested object.
            params.put("bizContent", bizContent.toString());
            params.put("pageName", "face_recognition.html");
            // The common parameters are added last, after the method and page name.
            DialogUtils.addCommonParams(params);
        } catch (JSONException e) {
            // A JSONException is only printed; the request below is still built and sent with
            // whatever fields were set before the exception.
            ThrowableExtension.printStackTrace(e);
        }
        RequestBody body = JsonBody.toRequestBody(params);
        if (faceType == 1) {
            getModel().commitSupplementData(body)
                    .compose(RxTransformers.applyRetryLifecycle(getLifecycleProvider()))
                    .subscribe(new FaceCommitObserver(this, getView(), true));
        } else {
            getModel().commitFaceData(body)
                    .compose(RxTransformers.applyRetryLifecycle(getLifecycleProvider()))
                    .subscribe(new FaceCommitObserver(this, getView(), false));
        }
    }

    /**
     * Counts one liveness attempt for the day; "face_time" (millis) tells SplashActivity which day.
     */
    void countAttempt() {
        // Reads the stored count, defaulting to 0, and writes it back plus one; nothing in this
        // class resets it.
        SPUtils.getInstance().put("face_count", SPUtils.getInstance().getInt("face_count", 0) + 1);
        // Overwrites the stored time with this attempt's, so only the latest attempt is kept.
        SPUtils.getInstance().put("face_time", System.currentTimeMillis());
    }

    /**
     * 人脸识别事件上报
     */
    public void reportEvent(String eventId, String eventDesc, JSONArray attrArray) {
        JSONObject logJson = new JSONObject();
        try {
            // Every event from this screen goes out under the fixed group Z6; the caller supplies
            // the event id, description and attribute array.
            logJson.put("groupId", "Z6");
            logJson.put("groupDesc", "人脸识别");
            logJson.put("eventId", eventId);
            logJson.put("eventDesc", eventDesc);
            logJson.put("customAttributes", attrArray);
            uploadLog(logJson);
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }
}
