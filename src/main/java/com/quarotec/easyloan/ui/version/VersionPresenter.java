/*
 * Presenter for the version screen that only supplies a VersionModelImpl as its model, through the
 * protected, overridable createVersionModel.
 */
package com.quarotec.easyloan.ui.version;

import com.quarotec.easyloan.mvp.HttpModel;
import com.quarotec.easyloan.mvp.base.BasePresenter;
import com.quarotec.easyloan.ui.notify.bean.NotifyBean;

import java.util.ArrayList;
import java.util.List;

public class VersionPresenter extends BasePresenter {
    private List<NotifyBean> notifyBeans = new ArrayList<>();

    @Override
    protected HttpModel createModel() {
        return createVersionModel();
    }

    protected VersionContract.VersionModel createVersionModel() {
        return new VersionModelImpl();
    }


}
