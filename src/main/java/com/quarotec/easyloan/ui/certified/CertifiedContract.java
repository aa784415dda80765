/*
 * Face-certification contract: the Model submits face data and supplementary data as request
 * bodies and returns Observables of the response text, and the View receives each response and the
 * permission grant.
 */
package com.quarotec.easyloan.ui.certified;

import com.quarotec.easyloan.mvp.HttpModel;
import com.quarotec.easyloan.mvp.LoadingView;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public interface CertifiedContract {

    interface Model extends HttpModel {
        Observable<String> commitFaceData(RequestBody body);

        Observable<String> commitSupplementData(RequestBody body);
    }

    interface View extends LoadingView {
        void showCommitData(String commitData);

        void showCommitSupplementData(String commitSupplementData);

        void permissionSuccess();
    }
}
