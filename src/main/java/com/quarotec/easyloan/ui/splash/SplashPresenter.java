/*
 * Requests version information and stores it for later use. checkAppVersion sends a version query
 * through the splash model and hands the response to UpdateObserver. UpdateObserver then calls
 * back into saveUpdateInfo, which saves the parsed fields as JSON under "update_info_json" in
 * SPUtils.
 */
package com.quarotec.easyloan.ui.splash;

import com.blankj.utilcode.util.SPUtils;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.quarotec.easyloan.api.json.JsonBody;
import com.quarotec.easyloan.entry.bean.UpdateBean;
import com.quarotec.easyloan.mvp.HttpModel;
import com.quarotec.easyloan.mvp.base.BasePresenter;
import com.quarotec.easyloan.net.transformer.RxTransformers;
import com.quarotec.easyloan.utils.common.DialogUtils;
import com.quarotec.easyloan.utils.json.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashPresenter extends BasePresenter {
    @Override
    protected HttpModel createModel() {
        return createSplashModel();
    }

    protected SplashContract.SplashModel createSplashModel() {
        return new SplashModelImpl();
    }

    public void checkAppVersion() {
        JSONObject jsonBody = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceOs", "ANDROID");
            jsonBody.put("method", "qihoo.sdk.appl.version.query");
            // bizContent carries the inner object as a JSON string, not as a nested object, so the
            // body has the form {"method":..., "bizContent":"{\"deviceOs\":\"ANDROID\"}", ...}.
            jsonBody.put("bizContent", jsonObject.toString());
            jsonBody.put("pageName", "complement_contacts_info.html");
            // This runs before the body is converted, so whatever it adds to jsonBody is sent with
            // the request; UpdateObserver gets false, so no loading indicator is requested.
            DialogUtils.addCommonParams(jsonBody);
            ((SplashContract.SplashModel) getModel()).requestVersion(JsonBody.toRequestBody(jsonBody))
                    .compose(RxTransformers.applyRetryLifecycle(getLifecycleProvider()))
                    .subscribe(new UpdateObserver(this, getView(), false));

        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }


    /**
     * Copies each known key of the "version" object into an UpdateBean only when that key is
     * present, so absent fields keep the bean's defaults. For {"version":{"versionNo":"2"}} only
     * versionNo is set. The "versionTitle" key is stored through setUpdateTitle.
     */
    void saveUpdateInfo(String data) {
        try {
            UpdateBean updateBean = new UpdateBean();
            JSONObject result = new JSONObject(data);
            JSONObject jsonObject = result.optJSONObject("version");
            // If there is no "version" object, or the data cannot be parsed (caught below),
            // nothing is written and any earlier "update_info_json" stays as it was.
            if (jsonObject == null) {
                return;
            }
            if (jsonObject.has("versionNo")) {
                updateBean.setVersionNo(jsonObject.optString("versionNo"));
            }
            if (jsonObject.has("versionType")) {
                updateBean.setVersionType(jsonObject.optString("versionType"));
            }
            if (jsonObject.has("downloadUrl")) {
                updateBean.setDownloadUrl(jsonObject.optString("downloadUrl"));
            }
            if (jsonObject.has("upgradeContent")) {
                updateBean.setUpgradeContent(jsonObject.optString("upgradeContent"));
            }
            if (jsonObject.has("upgradeType")) {
                updateBean.setUpgradeType(jsonObject.optString("upgradeType"));
            }
            if (jsonObject.has("showFlag")) {
                updateBean.setShowFlag(jsonObject.optString("showFlag"));
            }

            if (jsonObject.has("id")) {
                updateBean.setId(jsonObject.optString("id"));
            }
            if (jsonObject.has("channelId")) {
                updateBean.setChannelId(jsonObject.optString("channelId"));
            }
            if (jsonObject.has("versionTitle")) {
                updateBean.setUpdateTitle(jsonObject.optString("versionTitle"));
            }
            String jsonStr = JsonUtils.toJson(updateBean);
            // Overwrites the previous value each time a response with a "version" object arrives.
            SPUtils.getInstance().put("update_info_json", jsonStr);
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }


}
