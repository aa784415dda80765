/*
 * Shows the splash screen and, once the presenter is set up, starts a version check, uploads a
 * startup log event and resets the daily face and ID-card counters stored in SPUtils. After a
 * one-second delay it opens MainActivity and finishes itself. The presenter comes from
 * createPresenter and is cast back to SplashPresenter wherever its own calls are needed.
 */
package com.quarotec.easyloan.ui.splash;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.quarotec.easyloan.app.configure.ConfigFacade;
import com.quarotec.easyloan.mvp.base.BasePresenter;
import com.quarotec.easyloan.mvp.base.activity.BaseMvpActivity;
import com.quarotec.easyloan.navigation.Navigator;
import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.ui.main.MainActivity;
import com.quarotec.easyloan.utils.common.DialogUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends BaseMvpActivity implements SplashContract.SplashView {
    @Override
    protected BasePresenter createPresenter() {
        return createSplashPresenter();
    }

    protected SplashPresenter createSplashPresenter() {
        return new SplashPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initViews() {
    }

    /**
     * checkAppVersion only subscribes to the request, so no later step waits for it. Navigation
     * runs on the fixed timer whatever the version response is.
     */
    @Override
    protected void initPresenterAndViews(Bundle savedInstanceState) {
        ((SplashPresenter) presenter).checkAppVersion();
        reportStartEvent();
        clearExpiredCounters();
        goToMain();
    }

    /**
     * 清除过期的计数器设计
     */
    private void clearExpiredCounters(){
        // A counter is cleared together with its timestamp whenever that timestamp is not today,
        // so the counts kept under "face_count" and "id_card_count" start over on a new day.
        if(!TimeUtils.isToday(SPUtils.getInstance().getLong("face_time"))){
            SPUtils.getInstance().remove("face_time");
            SPUtils.getInstance().remove("face_count");
        }
        if(!TimeUtils.isToday(SPUtils.getInstance().getLong("id_card_time"))){
            SPUtils.getInstance().remove("id_card_time");
            SPUtils.getInstance().remove("id_card_count");
        }
    }

    /**
     * Builds a payload with group "Z1", event "Z1Z1" and one custom attribute whose value is the
     * app version name. If a JSONException occurs here, it is only printed and nothing is
     * uploaded.
     */
    private void reportStartEvent() {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject customJsonObject = new JSONObject();
        try {

            customJsonObject.put("id", "sdkVersion");
            customJsonObject.put("desc", "该设备SDK版本号");
            customJsonObject.put("value", AppUtils.getAppVersionName());
            jsonArray.put(customJsonObject);

            jsonObject.put("eventDesc", "启动");
            jsonObject.put("groupId", "Z1");
            jsonObject.put("eventId", "Z1Z1");
            jsonObject.put("groupDesc", "启动完成");
            jsonObject.put("customAttributes", jsonArray);
            ((SplashPresenter) presenter).uploadLog(jsonObject);
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void handleIntent(Intent intent) {
    }

    @Override
    public void showError(String message) {
        DialogUtils.showToast(this, message);
    }


    public void goToMain() {
        SPUtils.getInstance().getBoolean("first_open");

        // The handler posts the navigation 1000 ms later. finish() removes the splash, so pressing
        // back in MainActivity does not return to it.
        ConfigFacade.getHandler().postDelayed(() -> {
            Navigator.getInstance().navigateTo(SplashActivity.this, MainActivity.class);
            finish();
        }, 1000);
    }
}
