/*
 * Declares the ID card screen's View and Model roles, adding nothing to LoadingView and HttpModel.
 */
package com.quarotec.easyloan.ui.idcard;

import com.quarotec.easyloan.mvp.HttpModel;
import com.quarotec.easyloan.mvp.LoadingView;

public interface IdCardContract {

    interface View extends LoadingView {
    }


    interface Model extends HttpModel {
    }

}
