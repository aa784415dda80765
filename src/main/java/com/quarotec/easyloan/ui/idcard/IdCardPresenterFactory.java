/*
 * Serves as the ID card screen's presenter. createModel supplies an IdCardPresenter as the Model
 * through newModel, which a subclass may override to swap it.
 */
package com.quarotec.easyloan.ui.idcard;

import com.quarotec.easyloan.mvp.HttpModel;
import com.quarotec.easyloan.mvp.base.BasePresenter;

public class IdCardPresenterFactory extends BasePresenter<IdCardContract.Model, IdCardContract.View> {
    @Override
    protected IdCardContract.Model createModel() {
        return newModel();
    }

    protected IdCardContract.Model newModel() {
        return new IdCardPresenter();
    }
}
