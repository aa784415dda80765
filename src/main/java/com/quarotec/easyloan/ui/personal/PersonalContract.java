/*
 * Pairs the personal-info view, which receives the submit response and each option list with its
 * key and row, with a model of three gateway calls that each take a request body and emit the raw
 * response string.
 */
package com.quarotec.easyloan.ui.personal;

import com.quarotec.easyloan.mvp.HttpModel;
import com.quarotec.easyloan.mvp.LoadingView;
import com.quarotec.easyloan.weight.common.SingleLineView;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public interface PersonalContract {
    interface PersonalView extends LoadingView {
        void showCommitData(String result);
        void handleOptions(String result, String optionsKey, SingleLineView optionItem);
    }

    interface PersonalModel extends HttpModel {
        Observable<String> queryOptions(RequestBody params);

        Observable<String> submitInfo(RequestBody params);

        Observable<String> saveInfo(RequestBody params);
    }
}
