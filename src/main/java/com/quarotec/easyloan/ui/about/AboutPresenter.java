package com.quarotec.easyloan.ui.about;

import com.quarotec.easyloan.mvp.HttpModel;
import com.quarotec.easyloan.mvp.base.BasePresenter;
import com.quarotec.easyloan.ui.calllog.CallLogContract;
import com.quarotec.easyloan.ui.calllog.CallLogPresenter;

public class AboutPresenter extends BasePresenter {
    /**
     * Returning a CallLogContract.Model compiles only because that type is assignable to
     * HttpModel.
     */
    @Override
    protected HttpModel createModel() {
        return createCallLogPresenter();
    }

    protected CallLogContract.Model createCallLogPresenter() {
        return new CallLogPresenter();
    }
}
