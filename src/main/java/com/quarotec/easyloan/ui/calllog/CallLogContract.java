package com.quarotec.easyloan.ui.calllog;

import com.quarotec.easyloan.mvp.HttpModel;
import com.quarotec.easyloan.mvp.LoadingView;

/**
 * Members-only markers: the page needs just the shared HTTP model and loading view.
 */
public interface CallLogContract {

    interface Presenter extends HttpModel {
    }

    interface View extends LoadingView {
    }
}
