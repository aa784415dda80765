/*
 * Empty contract: Model adds nothing to HttpModel, and View adds nothing to LoadingView.
 */
package com.quarotec.easyloan.ui.calllog;

import com.quarotec.easyloan.mvp.HttpModel;
import com.quarotec.easyloan.mvp.LoadingView;

public interface CallLogContract {

    interface Model extends HttpModel {
    }

    interface View extends LoadingView {
    }
}
