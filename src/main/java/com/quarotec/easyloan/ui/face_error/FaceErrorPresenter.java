/*
 * Presenter for the face-error screen. It creates a FaceErrorModel and wraps each reported event
 * in a group record before logging it.
 */
package com.quarotec.easyloan.ui.face_error;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.quarotec.easyloan.mvp.HttpModel;
import com.quarotec.easyloan.mvp.base.BasePresenter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FaceErrorPresenter extends BasePresenter<FaceErrorContract.Model, FaceErrorContract.View> {

    @Override
    protected FaceErrorContract.Model createModel() {
        return createModelInstance();
    }

    protected FaceErrorContract.Model createModelInstance() {
        return new FaceErrorModel();
    }

    /**
     * Every event is filed under group Z6. The caller's id, description and attribute array are
     * added unchanged, and the result goes to uploadLog. If a JSONException occurs, it is printed
     * and the event is dropped.
     */
    public void submitEvent(String eventId, String eventDesc, JSONArray customAttributes) {
        JSONObject object = new JSONObject();
        try {
            object.put("groupId", "Z6");
            object.put("groupDesc", "人脸识别");
            object.put("eventId", eventId);
            object.put("eventDesc", eventDesc);
            object.put("customAttributes", customAttributes);
            uploadLog(object);
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }
}
