/*
 * createModel delegates to the overridable newModel, which builds a new ReptileModel; the
 * presenter adds nothing else.
 */
package com.quarotec.easyloan.ui.reptile;

import com.quarotec.easyloan.mvp.HttpModel;
import com.quarotec.easyloan.mvp.base.BasePresenter;

public class ReptilePresenter extends BasePresenter {

    @Override
    protected HttpModel createModel() {
        return newModel();
    }

    protected ReptileModel newModel() {
        return new ReptileModel();
    }
}
