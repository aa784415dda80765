/*
 * Pairs the view and model sides of the contact step: the model sends a request body and emits the
 * raw response text. The presenter passes that text to one of the view's two callbacks, depending
 * on which commit was sent.
 */
package com.quarotec.easyloan.ui.contac;

import com.quarotec.easyloan.mvp.HttpModel;
import com.quarotec.easyloan.mvp.LoadingView;

import io.reactivex.Observable;

import okhttp3.RequestBody;

/**
 * MVP contract for the contact step (CONTACT).
 */
public interface ContactInfoContract {

    interface View extends LoadingView {

        /**
         * Receives the item-commit response, which names the next step.
         */
        void showCommitData(String json);

        /**
         * Receives the supplement-commit response, which carries applNo.
         */
        void showCommitSupplementData(String json);
    }

    interface Model extends HttpModel {

        Observable<String> commitContacts(RequestBody requestBody);
    }
}
