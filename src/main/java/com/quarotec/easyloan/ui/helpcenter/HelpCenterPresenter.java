/*
 * Presenter for the help center screen. It only supplies a HelpCenterModel as its model and adds
 * no other behavior.
 */
package com.quarotec.easyloan.ui.helpcenter;

import com.quarotec.easyloan.mvp.HttpModel;
import com.quarotec.easyloan.mvp.base.BasePresenter;

public class HelpCenterPresenter extends BasePresenter<HelpCenterContract.Model, HelpCenterContract.View> {

    @Override
    protected HelpCenterContract.Model createModel() {
        return createModelInstance();
    }

    protected HelpCenterContract.Model createModelInstance() {
        return new HelpCenterModel();
    }

}
