/*
 * Developer screen that shows the app's version name, version code, package name, current backend
 * environment and country code. It lets the user change the environment through a spinner, or the
 * country code through three text views. Both kinds of change are written to SPUtils and followed
 * by a restart of the process, so the new values are read when the app starts again. The spinner
 * path goes through EnvSelectListener and EnvConfirmListener back into changeBaseUrl; the country
 * views call switchCountryCode directly.
 */
package com.quarotec.easyloan.ui.version;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Process;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.quarotec.easyloan.app.configure.ConfigFacade;
import com.quarotec.easyloan.app.user.UserSession;
import com.quarotec.easyloan.mvp.base.BasePresenter;
import com.quarotec.easyloan.mvp.base.activity.BaseMvpActivity;
import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.utils.common.DialogUtils;
import com.quarotec.easyloan.weight.common.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class VersionActivity extends BaseMvpActivity implements VersionContract.VersionView {
    @BindView(R.id.tv_app_version)
    TextView tv_app_version;
    @BindView(R.id.tv_appversion_code)
    TextView tv_appversion_code;
    @BindView(R.id.sp_evn_switch)
    Spinner sp_evn_switch;

    @BindView(R.id.tv_packageName)
    TextView tv_packageName;
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.packageName_ll)
    LinearLayout mPackageNameLl;
    @BindView(R.id.activity_version_info)
    LinearLayout mActivityVersionInfo;
    @BindView(R.id.tv_EVN_info)
    TextView mTvEVNInfo;
    @BindView(R.id.current_country_code)
    TextView current_country_code;
    @BindView(R.id.chnina)
    TextView chnina;
    @BindView(R.id.indo)
    TextView indo;
    @BindView(R.id.thTh)
    TextView thTh;


    @Override
    protected BasePresenter createPresenter() {
        return createVersionPresenter();
    }

    @Override
    public void showError(String message) {
        DialogUtils.showToast(this,message);
    }

    protected VersionPresenter createVersionPresenter() {
        return new VersionPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_version;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initViews() {
        // The stored base URL is matched against three fixed values to pick a label. The test and
        // development values differ only by a trailing slash, and any other value is shown as the
        // raw URL.
        String baseUrl = SPUtils.getInstance().getString("base_url");
        String envName = baseUrl;
        if (baseUrl.equals("https://api.prod-host.example/")) {
            envName = "生产环境";
        } else if (baseUrl.equals("http://web-dev.dev-host.example")) {
            envName = "测试环境";
        } else if (baseUrl.equals("http://web-dev.dev-host.example/")) {
            envName = "开发环境";
        }
        String environment = "当前环境:" + envName;
        mTitleBar.setTitleText(environment);
        mTitleBar.setCenterTitle(true);
        mTitleBar.setBackImageResource(R.mipmap.icon_back);

        mTvEVNInfo.setText(envName);
        tv_app_version.setText(AppUtils.getAppVersionName());
        tv_appversion_code.setText(String.valueOf(AppUtils.getAppVersionCode()));
        tv_packageName.setText(AppUtils.getAppPackageName());

        // The order here must stay in step with EnvSelectListener, which skips position 3, and
        // with the prefixes that changeBaseUrl compares.
        envNames = new ArrayList<>();
        envNames.add(0, "DEV");
        envNames.add(1, "PRD");
        envNames.add(2, "TEST");
        envNames.add(3, ""); //默认显示默认环境
        envAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, envNames);

        //设置下拉列表的风格
        envAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        //将adapter添加到spinner中
        sp_evn_switch.setAdapter(envAdapter);
        // Preselects the blank item before the listener is attached.
        sp_evn_switch.setSelection(3);
        sp_evn_switch.setOnItemSelectedListener(new EnvSelectListener(this));
        // Shows whatever country code switchCountryCode last stored.
        current_country_code.setText("当前的countryCode:" + SPUtils.getInstance().getString("app_country_code"));


    }

    /**
     * Package-private because EnvSelectListener reads it by position.
     */
    List<String> envNames;
    private ArrayAdapter<String> envAdapter;

    /**
     * An unknown prefix writes no URLs but still logs out and restarts. The session is cleared
     * before the restart is posted. The restart is posted after 1000 ms and restartApp adds its
     * own 2000 ms, so the process ends about three seconds after confirmation.
     */
    void changeBaseUrl(String envPrefix) {
        if ("DEV".equals(envPrefix)) {
            SPUtils.getInstance().put("base_url",
                    "http://web-dev.dev-host.example/");
            SPUtils.getInstance().put("web_base_url",
                    "http://192.168.1.134:8000/#/");
        } else if ("PRD".equals(envPrefix)) {
            SPUtils.getInstance().put("base_url",
                    "https://api.prod-host.example/");
            SPUtils.getInstance().put("web_base_url",
                    "https://help.prod-host.example/#/");
        } else if ("TEST".equals(envPrefix)) {
            SPUtils.getInstance().put("base_url",
                    "http://web-dev.dev-host.example");
            SPUtils.getInstance().put("web_base_url",
                    "http://helpcenter.dev-host.example/#/");
        }
        //执行一次登出操作
        logoutUser();
        ConfigFacade.getHandler().postDelayed(this::restartApp, 1000);

    }

    /**
     * Codes 1, 2 and 3 store +86, +62 and +66. Any other code stores nothing but still restarts.
     * Unlike changeBaseUrl, this does not log the user out.
     */
    private void switchCountryCode(int countryCode){
        switch (countryCode){
            case 1: //中国 0086
                SPUtils.getInstance().put("app_country_code", "+86");
                break;
            case 2: //印尼 0062
                SPUtils.getInstance().put("app_country_code", "+62");
                break;
            case 3: //泰国 0066
                SPUtils.getInstance().put("app_country_code", "+66");
                break;

        }
        //重启APP
        restartApp();
    }

    /**
     * After 2000 ms, schedules a one-shot alarm 50 ms ahead that fires the package's launch
     * intent. It then kills the current process, so the relaunch starts a new process that reads
     * the stored preferences.
     */
    private void restartApp(){
        ConfigFacade.getHandler().postDelayed(() -> {
            PackageManager packageManager = getBaseContext().getPackageManager();
            Intent relaunchIntent = packageManager.getLaunchIntentForPackage(getBaseContext().getPackageName());
            PendingIntent intent = PendingIntent.getActivity(getApplicationContext(), 0, relaunchIntent, PendingIntent.FLAG_ONE_SHOT);
            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + 50, intent);
            Process.killProcess(Process.myPid());
        }, 2000);
    }

    private void logoutUser() {
        // Clears the session only when a user is logged in; otherwise nothing changes.
        if (UserSession.getInstance().isLoggedIn()) {
            UserSession.getInstance().setUser(null);
            UserSession.getInstance().setLoginStatus(false);
            UserSession.getInstance().clearUser();
        }
    }


    @Override
    protected void initData() {
        // Each view passes its fixed code to switchCountryCode, which then restarts the app.
        chnina.setOnClickListener(v -> switchCountryCode(1));

        indo.setOnClickListener(v -> switchCountryCode(2));

        thTh.setOnClickListener(v -> switchCountryCode(3));
    }

    @Override
    protected void initPresenterAndViews(Bundle savedInstanceState) {

    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    public Context getContext() {
        return this;
    }

}
