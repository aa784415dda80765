/*
 * Holds process-wide configuration in one static map, reached through a lazily created singleton.
 * Its constructor seeds the ready flag as false and stores the shared Handler. Callers write
 * values through getValues and then call markReady; get throws until that happens. setApiSurround
 * and setCountryCode also write first-run defaults to SharedPreferences and keep any values
 * already stored.
 */
package com.quarotec.easyloan.app.configure;

import android.os.Handler;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Interceptor;

/**
 * 全局配置存储，以 {@link ConfigKeys} 为 key
 * <p>
 */
public class ConfigStore {

    private static final HashMap<Object, Object> values = new HashMap<>();

    private static final ArrayList<Interceptor> interceptors = new ArrayList<>();

    /**
     * new Handler() binds to the Looper of the thread running the static initializer, so the class
     * must first load on a thread that has one.
     */
    private static final Handler handler = new Handler();

    private ConfigStore() {
        values.put(ConfigKeys.CONFIG_READY, false);
        values.put(ConfigKeys.HANDLER, handler);
    }

    public static ConfigStore getInstance() {
        return ConfigStore.ConfigStoreHolder.instance;
    }

    private static class ConfigStoreHolder {
        private static final ConfigStore instance = new ConfigStore();
    }

    public final HashMap<Object, Object> getValues() {
        return values;
    }

    public final ConfigStore setApiSurround(ApiSurroundType type) {
        values.put(ConfigKeys.API_SOUND, type.name());
        // Only the first run writes the prefs. Later calls update API_SOUND in memory but leave
        // the stored base URLs, so switching from DEV to RELEASE still finds the DEV URLs in
        // prefs.
        if (TextUtils.isEmpty(SPUtils.getInstance().getString("api_surround"))) {
            //本地首次运行赋值
            SPUtils.getInstance().put("api_surround", type.name());
            if (type == ApiSurroundType.DEV) {
                SPUtils.getInstance().put("base_url", "http://lps-web-dev.k8s.staging.example/");
                SPUtils.getInstance().put("web_base_url", "http://192.168.1.134:8000/#/");
            } else if (type == ApiSurroundType.TEST) {
                SPUtils.getInstance().put("base_url", "http://lps-web-dev.k8s.staging.example");
                SPUtils.getInstance().put("web_base_url", "http://helpcenter-th.k8s.staging.example/#/");
            } else if (type == ApiSurroundType.RELEASE) {
                SPUtils.getInstance().put("base_url", "https://api.loanapp.example/");
                SPUtils.getInstance().put("web_base_url", "https://help.loanapp.example/#/");
            }
        }
        return this;
    }

    public final ConfigStore setCountryCode(String countryCode) {
        // The same first-write rule applies: a stored country code is never replaced here.
        if (TextUtils.isEmpty(SPUtils.getInstance().getString("app_country_code"))) {
            SPUtils.getInstance().put("app_country_code", countryCode);
        }
        return this;
    }

    @SuppressWarnings("unchecked")
    public final <T> T get(Object key) {
        checkReady();
        final Object value = values.get(key);

        // A key that was never put fails here with its name in the message, so get never returns
        // null.
        if (value == null) {
            throw new NullPointerException(key.toString() + " IS NULL");
        }
        return (T) values.get(key);
    }


    //配置未完成时抛出异常
    private void checkReady() {
        boolean isApiReady = (boolean) values.get(ConfigKeys.CONFIG_READY);
        if (!isApiReady) {
            throw new RuntimeException("请检查配置文件是否配置完成?");
        }
    }

    public final void markReady() {
        values.put(ConfigKeys.CONFIG_READY, true);
    }

}
