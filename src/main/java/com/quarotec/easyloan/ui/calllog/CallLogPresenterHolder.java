/*
 * Presenter for the call log screen; createModel delegates to the overridable newModel, which
 * returns a CallLogPresenter.
 */
package com.quarotec.easyloan.ui.calllog;

import com.quarotec.easyloan.mvp.HttpModel;
import com.quarotec.easyloan.mvp.base.BasePresenter;

public class CallLogPresenterHolder extends BasePresenter {

    @Override
    protected HttpModel createModel() {
        return newModel();
    }

    protected CallLogContract.Model newModel() {
        return new CallLogPresenter();
    }
}
