/*
 * Declares the identity screen's contract. The view side has the callbacks that the presenter and
 * its observers call with OCR, upload, commit, option and permission results. On the model side,
 * each call sends a prepared JSON request body and emits the raw response string.
 */
package com.quarotec.easyloan.ui.identity;

import android.widget.TextView;

import com.quarotec.easyloan.mvp.HttpModel;
import com.quarotec.easyloan.mvp.LoadingView;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public interface IdentityContract {

    interface IdentityView extends LoadingView {
        /**
         * failCode is the presenter's failCode, passed through unchanged by OcrObserver.
         */
        void OCRFail(String errorMsg, int failCode);

        void handleOcrResult(String dataJson, int failCode);

        void upLoadSuccess();

        void showCommitData(String data);

        void permissionSuccess();

        void handleOptions(String response, String key, TextView tv);

        void showCommitSupplementData(String data);

    }

    interface IdentityModel extends HttpModel {
        Observable<String> queryOcrInfo(RequestBody requestBody);
        Observable<String> uploadImages(RequestBody requestBody);
        Observable<String> commitIdentity(RequestBody requestBody);
        Observable<String> queryOptions(RequestBody requestBody);
    }
}
