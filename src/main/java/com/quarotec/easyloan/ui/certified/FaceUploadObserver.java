/*
 * Receives the reply to the liveness image upload. When the reply holds a "fileNameCodes" object,
 * it starts the second request through FaceRecognitionPresenter.commitFace. It keeps every commit
 * argument from submitFaceData, because the upload reply carries only the file codes.
 */
package com.quarotec.easyloan.ui.certified;

import com.quarotec.easyloan.mvp.LoadingView;
import com.quarotec.easyloan.net.FlagResponseObserver;
import com.quarotec.easyloan.utils.common.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活体图片上传：成功后用返回的文件编码提交人脸环节
 */
class FaceUploadObserver extends FlagResponseObserver<String> {
    final FaceRecognitionPresenter presenter;
    final String nodeNo;
    final String nodeCode;
    final String flowNo;
    final long faceTime;
    final int faceType;
    final String applNo;

    FaceUploadObserver(FaceRecognitionPresenter presenter, LoadingView view, String nodeNo, String nodeCode,
                       String flowNo, long faceTime, int faceType, String applNo) {
        super(view);
        this.presenter = presenter;
        this.nodeNo = nodeNo;
        this.nodeCode = nodeCode;
        this.flowNo = flowNo;
        this.faceTime = faceTime;
        this.faceType = faceType;
        this.applNo = applNo;
    }

    @Override
    public void onSuccess(String json) {
        try {
            // A reply that is not a JSON object, or that lacks a "fileNameCodes" object, throws
            // JSONException; the exception is logged and no commit is sent.
            JSONObject fileNameCodes = new JSONObject(json).getJSONObject("fileNameCodes");
            presenter.commitFace(fileNameCodes, nodeNo, nodeCode, flowNo, faceTime, faceType, applNo);
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.logObject("Json数据解析失败");
        }
    }

    @Override
    public void onFailure(String message, boolean isNet) {
        // An upload failure ends the chain here: it is logged, and commitFace is never called.
        Logger.logObject("error" + message);
    }
}
