/*
 * Base for presenters that hold one view and one model. The model is made once, by createModel,
 * while the base object is being built; the view is set by attachView and dropped by detachView.
 * getView and getModel pass their field through NullChecks before returning it. uploadLog wraps a
 * JSON entry, such as one from buildLogEntry, into a request, posts it through the model with
 * retries, and reports the outcome through LogUploadSubscriber.
 */
package com.quarotec.easyloan.mvp.base;

import com.quarotec.easyloan.api.json.JsonBody;
import com.quarotec.easyloan.mvp.HttpModel;
import com.quarotec.easyloan.mvp.LoadingView;
import com.quarotec.easyloan.net.transformer.RxTransformers;
import com.quarotec.easyloan.utils.common.DialogUtils;
import com.quarotec.easyloan.utils.common.NullChecks;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.disposables.CompositeDisposable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base presenter that provides attachView() and detachView() and keeps references
 * to the view and the model.
 */
public abstract class BasePresenter<M extends HttpModel, V extends LoadingView> {
    private V view;
    /**
     * Runs during the superclass constructor, before subclass field initialisers and constructor
     * body, so createModel must not depend on state a subclass sets up there.
     */
    private M model = createModel();
    private CompositeDisposable disposables;

    public BasePresenter() {
    }

    public V getView() {
        NullChecks.checkNotNull(view, "%s cannot be null", LoadingView.class.getName());
        return view;
    }

    public M getModel() {
        NullChecks.checkNotNull(model, "%s cannot be null", HttpModel.class.getName());
        return model;
    }


    public void attachView(V view) {
        this.view = view;
    }

    /**
     * After this, getView has no view to return until attachView is called again.
     */
    public void detachView() {
        clearSubscriptions();
        this.view = null;
    }

    public void clearSubscriptions() {

        if (disposables != null) {
            disposables.clear();
        }
    }

    protected abstract M createModel();

    /**
     * Returns the view cast to a lifecycle provider only when it implements LifecycleProvider;
     * otherwise, including after detachView, it returns null. The cast is unchecked, so T is not
     * verified.
     */
    @SuppressWarnings("unchecked")
    protected <T> LifecycleProvider<T> getLifecycleProvider() {
        if (view != null && view instanceof LifecycleProvider) {
            return (LifecycleProvider<T>) view;
        }

        return null;
    }

    /**
     * Puts the three values under the keys id, desc and value. It returns null only if a put
     * throws JSONException, so a caller should check the result before passing it to uploadLog.
     */
    public JSONObject buildLogEntry(String id, String desc, String value) {
        JSONObject logJsonObj = new JSONObject();
        try {
            logJsonObj.put("id", id);
            logJsonObj.put("desc", desc);
            logJsonObj.put("value", value);
            return logJsonObj;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * logInfo must not be null: its toString text is stored as the bizContent string, so the entry
     * is sent as text rather than as a nested object. Common params are added after the fixed
     * method and pageName keys.
     */
    public void uploadLog(JSONObject logInfo) {

        JSONObject dataObj = new JSONObject();
        try {
            dataObj.put("method", "qihoo.sdk.analysis.log.collection");
            dataObj.put("bizContent", logInfo.toString());
            dataObj.put("pageName", "index.html");

            DialogUtils.addCommonParams(dataObj);

            // Passing false keeps the subscriber's error handling enabled; the upload result is
            // only logged and never returned to the caller.
            getModel()
                    .postRequest(JsonBody.toRequestBody(dataObj))
                    .compose(RxTransformers.applyRetry())
                    .subscribe(new LogUploadSubscriber(this, false));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
