/*
 * Drives the main screen's server calls and the local decisions that follow them. Each request
 * method builds a JSON envelope and sends it through the MainContract.Model returned by newModel,
 * with retry and lifecycle handling. It then subscribes a callback class that holds this
 * presenter. parseBanners and parseNodeInfo turn response text into lists kept in fields and push
 * them to the view. Location results flow through MainLocationHandler, and lastLocation supplies
 * geo data to login and commitSupplement. checkUpdate reads cached update info from preferences
 * and decides whether an update dialog appears.
 */
package com.quarotec.easyloan.ui.main;

import android.content.Intent;
import android.location.Address;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.facebook.accountkit.AccessToken;
import com.facebook.accountkit.AccountKit;
import com.facebook.accountkit.AccountKitLoginResult;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.quarotec.easyloan.api.json.JsonBody;
import com.quarotec.easyloan.app.configure.ConfigFacade;
import com.quarotec.easyloan.app.user.ActivityTracker;
import com.quarotec.easyloan.app.user.UserSession;
import com.quarotec.easyloan.entry.bean.BannerBean;
import com.quarotec.easyloan.entry.bean.UpdateBean;
import com.quarotec.easyloan.mvp.HttpModel;
import com.quarotec.easyloan.mvp.base.BasePresenter;
import com.quarotec.easyloan.net.transformer.RxTransformers;
import com.quarotec.easyloan.ui.dialog.UpdateDialog;
import com.quarotec.easyloan.ui.signin.SignInPresenter;
import com.quarotec.easyloan.utils.common.DialogUtils;
import com.quarotec.easyloan.utils.common.Logger;
import com.quarotec.easyloan.utils.device.DeviceUtils;
import com.quarotec.easyloan.utils.helper.market.MarketHelper;
import com.quarotec.easyloan.utils.json.JsonUtils;
import com.quarotec.easyloan.utils.location.LocationCallback;
import com.quarotec.easyloan.utils.location.LocationHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds JSON request envelopes with method, bizContent as a JSON string, pageName, and the common
 * params. Responses go to the callback classes. getView() is cast to View throughout.
 */
public class MainPresenter extends BasePresenter {

    /**
     * 展业贷款需要补件的节点
     */
    private List<String> nodeCodes = new ArrayList<>();

    /**
     * Banner数据
     */
    private List<BannerBean> banners = new ArrayList<>();
    /**
     * Created by initLocation and null until then, which is why stopLocation checks it before
     * stopping.
     */
    private LocationHelper locationHelper;
    /**
     * Null until assigned from outside these methods. login hands it to SignInPresenter.geoInfo,
     * and commitSupplement sends zero coordinates and empty fields when it is null.
     */
    Address lastLocation;
    /**
     * Built with this presenter so location results can reach its fields. The same instance is
     * passed to every helper that initLocation starts.
     */
    private LocationCallback locationListener = new MainLocationHandler(this);

    private String pendingToken = "";
    private String pendingPhone = "";

    /**
     * Delegates to newModel, so a subclass that overrides newModel replaces the model that every
     * request method casts getModel() to.
     */
    @Override
    protected HttpModel createModel() {
        return newModel();
    }

    protected MainContract.Model newModel() {
        return new MainModel();
    }


    /**
     * 定位
     */
    public void initLocation() {
        // Needs an attached view for its context. Each call creates a new helper and starts it
        // with the shared listener.
        locationHelper = new LocationHelper(getView().getContext());
        locationHelper.startLocating(locationListener);
    }

    /**
     * 首页数据显示新
     */
    public void queryBanners() {
        // With no business fields, bizContent is the empty object serialized to a string, as in
        // the other parameterless queries below.
        JSONObject oParams = new JSONObject();
        JSONObject oBizContent = new JSONObject();
        try {
            oParams.put("method", "qihoo.sdk.appl.banner.query");
            oParams.put("bizContent", oBizContent.toString());
            oParams.put("pageName", "index.html");
            // A JSONException while building is only printed, and the request is still sent with
            // the fields already put.
            DialogUtils.addCommonParams(oParams);
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
        }
        ((MainContract.Model) getModel())
                .requestData(JsonBody.toRequestBody(oParams))
                .compose(RxTransformers.applyRetryLifecycle(getLifecycleProvider()))
                .subscribe(new ConfigCallback(this, getView(), false));
    }


    /**
     * Banner数据处理
     */
    final void parseBanners(String holderResponse) {
        // The old list is emptied first, so a response without banners leaves the list empty.
        if (!banners.isEmpty()) {
            banners.clear();
        }
        try {
            JSONObject object = new JSONObject(holderResponse);

            // A missing banner key returns here, and the view is not told.
            if (!object.has("banner"))
                return;

            JSONArray array = object.optJSONArray("banner");

            // A null or empty array also returns before showBannerData, so the view keeps whatever
            // it showed before.
            if (array == null || array.length() <= 0)
                return;

            for (int index = 0; index < array.length(); index++) {
                // Each element is re-serialized and mapped to BannerBean through JsonUtils, and
                // the list keeps the array order.
                BannerBean bb = JsonUtils.fromJson(array.get(index).toString(), BannerBean.class);
                banners.add(bb);
            }
        } catch (JSONException e) {
            // After a parse error, the banners added before it are still passed to the view below.
            ThrowableExtension.printStackTrace(e);
        }
        ((MainContract.View) getView()).showBannerData(banners);
    }


    /**
     * 进件数据新
     */
    public void commitItem() {
        JSONObject oParams = new JSONObject();
        JSONObject oBizContent = new JSONObject();
        try {
            oParams.put("method", "qihoo.sdk.appl.item.commit");
            oParams.put("bizContent", oBizContent.toString());
            oParams.put("pageName", "index.html");
            DialogUtils.addCommonParams(oParams);
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
        }
        // Unlike the other requests, the body is built directly from the JSON text with an
        // application/json media type.
        MediaType mt = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(mt, oParams.toString());
        ((MainContract.Model) getModel())
                .requestData(body)
                .compose(RxTransformers.applyRetryLifecycle(getLifecycleProvider()))
                .subscribe(new CommitDataCallback(this, getView()));
    }

    /**
     * 查询补件列表
     */
    public void querySupplementList(String applNo) {
        JSONObject oParams = new JSONObject();
        JSONObject oBizContent = new JSONObject();
        try {
            // JSONObject.put removes a key given a null value, so a null applNo sends bizContent
            // without it.
            oBizContent.put("applNo", applNo);
            oParams.put("method", "qihoo.sdk.appl.supplementlist.query");
            oParams.put("bizContent", oBizContent.toString());
            oParams.put("pageName", "index.html");
            DialogUtils.addCommonParams(oParams);
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
        }
        MediaType mt = MediaType.parse("application/json");

        RequestBody body = RequestBody.create(mt, oParams.toString());
        ((MainContract.Model) getModel())
                .requestData(body)
                .compose(RxTransformers.applyRetryLifecycle(getLifecycleProvider()))
                .subscribe(new ProcessCallback(this, getView()));

    }

    /**
     * 手机号绑定
     *
     * @param mobileNo   手机号
     * @param token 访问令牌
     */
    public void login(String mobileNo, String token) {
        JSONObject mainObj = new JSONObject();
        JSONObject bizContentObj = new JSONObject();
        try {
            // Geo info comes from the last known location through SignInPresenter.
            JSONObject geoInfoObj = SignInPresenter.geoInfo(lastLocation);
            bizContentObj.put("mobileNo", mobileNo);
            bizContentObj.put("smsCode", "");
            bizContentObj.put("invitationCode", "");
            bizContentObj.put("cdKey", "YOUR_CD_KEY");

            // 设备信息
            String deviceInfo = DeviceUtils.getDeviceTokenInfo(getView().getContext());
            // geoInfo and deviceTokenInfo are nested as JSON strings. The round trip through new
            // JSONObject throws if deviceInfo is not JSON object text, and that lands in the catch
            // below.
            bizContentObj.put("geoInfo", (new JSONObject((geoInfoObj).toString())).toString());
            bizContentObj.put("deviceTokenInfo", (new JSONObject(deviceInfo)).toString());
            bizContentObj.put("accessToken", token);
            bizContentObj.put("isReadAgreement", "N");


            mainObj.put("method", "qihoo.sdk.user.mobile.login");
            mainObj.put("bizContent", bizContentObj.toString());
            mainObj.put("pageName", "index.html");

            DialogUtils.addCommonParams(mainObj);
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
            // After the warning, control falls through and the body is sent with whatever fields
            // were put before the failure.
            Logger.logWarn("Json数据拼接失败");
        }

        ((MainContract.Model) getModel())
                .requestSubmit(JsonBody.toRequestBody(mainObj))
                .compose(RxTransformers.applyRetryLifecycle(getLifecycleProvider()))
                .subscribe(new LoginCallback(this, getView()));
    }

    /**
     * 用户状态查询入口
     */
    public void querySummary(boolean showLoading, boolean isRefresh) {

        // Sent through requestQuery rather than requestData. Both flags are only forwarded to
        // UserQueryCallback, which receives isRefresh twice.
        JSONObject oParams = new JSONObject();
        JSONObject oBizContent = new JSONObject();
        try {
            oParams.put("method", "qihoo.sdk.appl.summary.query");
            oParams.put("bizContent", oBizContent.toString());
            oParams.put("pageName", "index.html");
            DialogUtils.addCommonParams(oParams);
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
        }
        ((MainContract.Model) getModel())
                .requestQuery(JsonBody.toRequestBody((oParams)))
                .compose(RxTransformers.applyRetryLifecycle(getLifecycleProvider()))
                .subscribe(new UserQueryCallback(this, getView(), isRefresh, showLoading, isRefresh));
    }

    /**
     * Destroy location
     */
    public void stopLocation() {
        // Guards the case where initLocation never ran.
        if (locationHelper != null) {
            locationHelper.stopLocating();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only MainActivity's account-kit request code is handled.
        if (requestCode != MainActivity.FRAMEWORK_REQUEST_CODE) {
            return;
        }

        // Stays empty on a cancelled or null result and on a successful token, so the toast then
        // has no text.
        String content = "";
        final AccountKitLoginResult loginResult = AccountKit.loginResultWithIntent(data);

        // A null or cancelled result goes straight to the toast.
        if (loginResult != null && !loginResult.wasCancelled()) {
            if (loginResult.getError() != null) {
                // An AccountKit error is shown as the message of its error type.
                content = loginResult.getError().getErrorType().getMessage();
            } else {
                final AccessToken accessToken = loginResult.getAccessToken();

                if (accessToken != null) {
                    // A token starts the asynchronous account check, whose result is handled by
                    // AccountLoginHandler.
                    verifyAccessToken(accessToken.getToken());
                } else {
                    content = "Login Gagal";
                }
            }
        }

        DialogUtils.showToast(getView().getContext(), content);
    }

    public void verifyAccessToken(final String accessToken) {
        // The handler receives the current account result together with this presenter and the
        // token being verified.
        AccountKit.getCurrentAccount(new AccountLoginHandler(this, accessToken));
    }

    /*
     *    获取消息中心总数数据
     */
    public void queryMessageCount(boolean isByHand) {

        JSONObject oParams = new JSONObject();
        JSONObject oBizContent = new JSONObject();
        try {
            // isByHand is only forwarded to MsgNumCallback.
            oParams.put("method", "qihoo.sdk.inform.mcmsg.countnew");
            oParams.put("bizContent", oBizContent.toString());
            oParams.put("pageName", "index.html");
            DialogUtils.addCommonParams(oParams);
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
        }

        ((MainContract.Model) getModel())
                .requestQuery(JsonBody.toRequestBody((oParams)))
                .compose(RxTransformers.applyRetryLifecycle(getLifecycleProvider()))
                .subscribe(new MsgNumCallback(this, getView(), isByHand));
    }

    /**
     * 产品逾期查询
     */
    public void queryOverdue(String loanNo) {
        JSONObject params = new JSONObject();
        JSONObject bizParams = new JSONObject();
        try {
            // The loan number is sent as contractNo with a fixed controlType.
            bizParams.put("contractNo", loanNo);
            bizParams.put("controlType", "CLFZ");

            params.put("pageName", "index.html");
            // The session user's ids and token go on the envelope itself. A null user throws
            // NullPointerException, which the JSONException catch does not handle.
            params.put("userNo", UserSession.getInstance().getUser().getUserNo());
            params.put("custNo", UserSession.getInstance().getUser().getCustNo());
            params.put("token", UserSession.getInstance().getUser().getToken());
            params.put("bizContent", bizParams.toString());
            params.put("method", "qihoo.sdk.appl.overdueiou.query");
            DialogUtils.addCommonParams(params);
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
        }

        ((MainContract.Model) getModel())
                .requestData((JsonBody.toRequestBody(params)))
                .compose(RxTransformers.applyRetryLifecycle(getLifecycleProvider()))
                .subscribe(new OverdueLoanCallback(this, getView()));

    }

    /**
     * @param eventId   事件编号
     * @param eventDesc 事件描述
     */
    public void trackEvent(String eventId, String eventDesc, JSONArray customAttributes) {
        JSONObject object = new JSONObject();
        try {
            // The group id and description are fixed, so every event from this method is filed
            // under the same group. customAttributes is embedded as an array, not as a string.
            object.put("groupId", "Z4");
            object.put("groupDesc", "手机号验证(注册/登录)");
            object.put("eventId", eventId);
            object.put("eventDesc", eventDesc);
            object.put("customAttributes", customAttributes);

            uploadLog(object);
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * 提交补件信息
     */
    public void commitSupplement(String applNo) {
        JSONObject oParams = new JSONObject();
        JSONObject oBizContent = new JSONObject();
        try {
            JSONObject oGeoInfo = new JSONObject();

            // Unlike login, coordinates are sent as numbers. The sub-locality goes under "area".
            if (lastLocation != null) {
                oGeoInfo.put("latitude", lastLocation.getLatitude());
                oGeoInfo.put("longitude", lastLocation.getLongitude());
                oGeoInfo.put("area", lastLocation.getSubLocality());

                oGeoInfo.put("country", lastLocation.getCountryName());
                // City falls back to the admin area when the locality is null, so city and
                // province can hold the same value.
                oGeoInfo.put("city", lastLocation.getLocality() != null ? lastLocation.getLocality() : lastLocation.getAdminArea());
                oGeoInfo.put("province", lastLocation.getAdminArea());
                oGeoInfo.put("addrInfo", lastLocation.getAddressLine(0));
            } else {
                // Without a location, the coordinates are the strings "0" and each address field
                // is empty.
                oGeoInfo.put("latitude", "0");
                oGeoInfo.put("longitude", "0");

                oGeoInfo.put("country", "");
                oGeoInfo.put("city", "");
                oGeoInfo.put("province", "");
                oGeoInfo.put("area", "");
                oGeoInfo.put("addrInfo", "");
            }
            oBizContent.put("applNo", applNo);
            oBizContent.put("commitApvFlag", "Y");
            // Nested as a JSON string, as in login.
            oBizContent.put("geoInfo", (new JSONObject(oGeoInfo.toString())).toString());
            oParams.put("method", "qihoo.sdk.appl.supplement.commit");
            oParams.put("bizContent", oBizContent.toString());
            oParams.put("pageName", "index.html");

            DialogUtils.addCommonParams(oParams);

        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
            Logger.logWarn("Json数据拼接失败");
        }
        ((MainContract.Model) getModel())
                .requestSubmit(JsonBody.toRequestBody(oParams))
                .compose(RxTransformers.applyRetryLifecycle(getLifecycleProvider()))
                .subscribe(new RefreshCallback(this, getView()));
    }


    public void parseNodeInfo(String holderResponse) {
        JSONArray array;
        try {
            String applNo = "";
            // An empty response skips parsing, so nodeCodes keeps its previous contents and applNo
            // is empty when the view is called.
            if (!TextUtils.isEmpty(holderResponse)) {
                JSONObject object = new JSONObject(holderResponse);
                // optString returns an empty string when applNo is absent.
                applNo = object.optString("applNo");
                array = object.optJSONArray("nodeInfoList");
                // Without a nodeInfoList no node is open.
                int len = array == null ? 0 : array.length();

                if (len < 0)
                    return;
                // The list is cleared only when a response is parsed. The view receives this same
                // list object, not a copy.
                if (!nodeCodes.isEmpty()) {
                    nodeCodes.clear();
                }

                for (int index = 0; index < len; index++) {
                    // An element that is not an object throws, which ends the loop and skips
                    // showSupplement.
                    JSONObject nodeInfoObject = array.getJSONObject(index);
                    String endFlag = nodeInfoObject.optString("nodeEndFlag");
                    String code = nodeInfoObject.optString("nodeCode");

                    // Only nodes whose nodeEndFlag is "N" are kept. For example, A flagged N and B
                    // flagged Y yield [A]. A missing flag reads as empty and is dropped.
                    if (endFlag.equals("N")) {
                        nodeCodes.add(code);
                    }
                }
            }
            showSupplement(nodeCodes, applNo);
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    public void showSupplement(List<String> nodeCodes, String applNo) {
        ((MainContract.View) getView()).showQuerySupplement(nodeCodes, applNo);
    }


    /**
     * 检查升级
     */
    public void checkUpdate() {

        // Update info is JSON text cached in preferences, and an empty cache means no dialog.
        String updateInfoStr = SPUtils.getInstance().getString("update_info_json", "");
        if (updateInfoStr.isEmpty()) {
            return;
        }
        UpdateBean updateBean = JsonUtils.fromJson(updateInfoStr, UpdateBean.class);
        if (updateBean == null) {
            return;
        }

        try {
            // Versions are compared as integers after their dots are removed. For example, 2.0.1
            // becomes 201 and 1.9.9 becomes 199, so 201 > 199 and the update counts as newer.
            // Non-numeric text throws and is caught below.
            int updateVersion = Integer.parseInt(updateBean.getVersionNo().replace(".", "").trim());
            int currentVersion = Integer.parseInt(MarketHelper.getVersionName(ConfigFacade.getCountryCode()).replace(".", "").trim());
            String updateTitle = updateBean.getUpdateTitle();
            String updateContent = updateBean.getUpgradeContent();

            // The cached version defaults to the current one, so with nothing cached, needUpdate
            // reduces to updateVersion > currentVersion.
            int cacheCurrentVersion = SPUtils.getInstance().getInt("update_current_version", currentVersion);

            boolean needUpdate = updateVersion > currentVersion && updateVersion > cacheCurrentVersion;
            boolean isShow = "Y".equals(updateBean.getShowFlag());
            boolean isForced = "F".equals(updateBean.getUpgradeType());

            boolean closeFlag = SPUtils.getInstance().getBoolean("update_close_flag", false);

            // Time of the last skip in milliseconds. With the default 0, diff spans the whole
            // epoch, so skipExpired is true when no skip was recorded.
            long thirdSkipTime = SPUtils.getInstance().getLong("update_third_skip_flag", 0L);

            long diff = System.currentTimeMillis() - thirdSkipTime;
            // 86400000 ms is one day, and division truncates. A skip 3.9 days old gives 3 and
            // still blocks the dialog, while 4 days unblocks it.
            long days = diff / 86400000L;
            boolean skipExpired = days > 3;

            // The dialog is built for the activity ActivityTracker reports as current even when it
            // is not shown. UpdateDialogHandler gets the parsed version number and the bean.
            UpdateDialog updateDialog = new UpdateDialog.UpdateDialogBuilder(ActivityTracker.getInstance().getCurrentActivity())
                    .setForceUpdate(isForced)
                    .setTitle(updateTitle)
                    .setMessage(updateContent)
                    .setListener(new UpdateDialogHandler(this, updateVersion, updateBean))
                    .build();
            // A forced update shows whatever the close flag and the 3-day skip say.
            if (needUpdate && isShow && (isForced || !closeFlag && skipExpired)) {
                updateDialog.show();
            }
        } catch (Exception e) {
            // Any exception while building or showing is printed, and no dialog appears.
            ThrowableExtension.printStackTrace(e);
        }
    }

}
