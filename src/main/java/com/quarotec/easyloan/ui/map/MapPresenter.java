/*
 * Presenter for the map screen whose model comes from newModel, which returns a MapModelImpl.
 * Subclasses can override newModel to supply another map model.
 */
package com.quarotec.easyloan.ui.map;

import com.quarotec.easyloan.mvp.HttpModel;
import com.quarotec.easyloan.mvp.base.BasePresenter;

public class MapPresenter extends BasePresenter {

    @Override
    protected HttpModel createModel() {
        // Delegates to newModel so the model type stays overridable.
        return newModel();
    }

    protected MapContract.MapModel newModel() {
        return new MapModelImpl();
    }

}
