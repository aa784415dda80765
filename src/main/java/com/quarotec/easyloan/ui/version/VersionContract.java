/*
 * Declares empty model and view types for the version screen, adding nothing to HttpModel and
 * LoadingView.
 */
package com.quarotec.easyloan.ui.version;

import com.quarotec.easyloan.mvp.HttpModel;
import com.quarotec.easyloan.mvp.LoadingView;

public interface VersionContract {


    interface VersionModel extends HttpModel {

    }

    interface VersionView extends LoadingView {

    }
}
