/*
 * Declares the job screen contract. The view receives commit results and the option list for one
 * field view, and each model request sends a JSON body and emits the raw response string.
 */
package com.quarotec.easyloan.ui.job;

import com.quarotec.easyloan.mvp.HttpModel;
import com.quarotec.easyloan.mvp.LoadingView;
import com.quarotec.easyloan.weight.common.SingleLineView;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public interface JobContract {

    interface View extends LoadingView {

        void showCommitData(String json);

        void handleOptions(String json, String key, SingleLineView view);
    }


    interface Model extends HttpModel {

        Observable<String> submitCommitFlow(RequestBody requestBody);

        Observable<String> postJobInfo(RequestBody requestBody);

        Observable<String> fetchOptions(RequestBody requestBody);
    }
}
