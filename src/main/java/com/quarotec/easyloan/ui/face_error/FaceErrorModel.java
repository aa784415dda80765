/*
 * Model for the face-error screen; all of its behavior comes from HttpModelImpl.
 */
package com.quarotec.easyloan.ui.face_error;

import com.quarotec.easyloan.mvp.base.HttpModelImpl;

public class FaceErrorModel extends HttpModelImpl implements FaceErrorContract.Model {

    public FaceErrorModel() {
    }

}
