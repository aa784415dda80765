/*
 * Empty model and view interfaces that pair the face-error presenter with its model and screen.
 */
package com.quarotec.easyloan.ui.face_error;

import com.quarotec.easyloan.mvp.HttpModel;
import com.quarotec.easyloan.mvp.LoadingView;

public interface FaceErrorContract {
    interface Model extends HttpModel {
    }

    interface View extends LoadingView {
    }
}
