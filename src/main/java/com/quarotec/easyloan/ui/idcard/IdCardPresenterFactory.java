package com.quarotec.easyloan.ui.idcard;

import com.quarotec.easyloan.mvp.HttpModel;
import com.quarotec.easyloan.mvp.base.BasePresenter;

/**
 * The BasePresenter the screen creates; its model is an IdCardPresenter.
 */
public class IdCardPresenterFactory extends BasePresenter<IdCardContract.Presenter, IdCardContract.View> {
    @Override
    protected IdCardContract.Presenter createModel() {
        return newPresenter();
    }

    /**
     * Override to swap in a different model.
     */
    protected IdCardContract.Presenter newPresenter() {
        return new IdCardPresenter();
    }
}
