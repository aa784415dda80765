/*
 * Handles the image upload reply and chains straight into OCR. On a non-empty success it tells the
 * view, reads the idCardImg and portraitImg codes from fileNameCodes, and stores them with the
 * flow number on the presenter. It then hides loading and calls queryOcrInfo.
 */
package com.quarotec.easyloan.ui.identity;

import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.quarotec.easyloan.mvp.LoadingView;
import com.quarotec.easyloan.net.FlagResponseObserver;
import com.quarotec.easyloan.utils.common.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class UploadObserver extends FlagResponseObserver<String> {

    final IdentityPresenter presenter;
    /**
     * Flow number from the upload call, kept here so that it reaches the presenter only with a
     * parsed success reply.
     */
    final String flowNo;

    UploadObserver(IdentityPresenter pp, LoadingView loadingView, boolean showLoading, String flowNo) {
        super(loadingView, showLoading);
        presenter=pp;
        this.flowNo=flowNo;
    }

    @Override
    public void onSuccess(String data) {
        if (!TextUtils.isEmpty(data)) {
            ((IdentityContract.IdentityView) presenter.getView()).upLoadSuccess();
            JSONObject uploadResult;
            try {
                Logger.logObject(data);
                // getJSONObject and getString throw when a key is missing, which skips every
                // remaining step in this block.
                uploadResult = new JSONObject(data).getJSONObject("fileNameCodes");
                presenter.idCardImage = uploadResult.getString("idCardImg");
                presenter.portraitImage = uploadResult.getString("portraitImg");
                presenter.flowNo = flowNo;
                presenter.getView().hideLoading();
                presenter.queryOcrInfo(presenter.idCardImage, presenter.portraitImage, flowNo);
            } catch (JSONException e) {
                ThrowableExtension.printStackTrace(e);
                Logger.logObject("Json数据解析失败");
            }
        }
    }

    @Override
    public void onFailure(String errorMsg, boolean isNet) {
        Logger.logObject("error" + errorMsg);
        // Failure only logs and hides loading; the view receives no error message.
        presenter.getView().hideLoading();
    }
}
