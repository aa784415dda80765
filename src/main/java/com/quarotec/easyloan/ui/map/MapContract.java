/*
 * Groups the map screen's view and model types; neither adds anything to the loading view or the
 * HTTP model it extends.
 */
package com.quarotec.easyloan.ui.map;

import com.quarotec.easyloan.mvp.HttpModel;
import com.quarotec.easyloan.mvp.LoadingView;

public interface MapContract {

    interface MapView extends LoadingView {
    }

    interface MapModel extends HttpModel {
    }
}
