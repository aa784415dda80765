/*
 * Empty model and view interfaces that pair the help center presenter with its model and screen.
 */
package com.quarotec.easyloan.ui.helpcenter;

import com.quarotec.easyloan.mvp.HttpModel;
import com.quarotec.easyloan.mvp.LoadingView;

public interface HelpCenterContract {
    interface Model extends HttpModel {
    }

    interface View extends LoadingView {
    }
}
