/*
 * Static shortcuts over the ConfigStore singleton. initialize records the application context, and
 * the getters read through ConfigStore.get, so they throw until markReady has run. The country
 * code comes from SharedPreferences instead.
 */
package com.quarotec.easyloan.app.configure;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import com.blankj.utilcode.util.SPUtils;

public final class ConfigFacade {

    public static ConfigStore initialize(Context context) {
        // getValues skips the ready check, so this works before markReady.
        getStore().getValues().put(ConfigKeys.APPLICATION_CONTEXT, context.getApplicationContext());
        return ConfigStore.getInstance();
    }

    public static ConfigStore getStore() {
        return ConfigStore.getInstance();
    }

    public static <T> T get(Object key) {
        return getStore().get(key);
    }

    public static Handler getHandler() {
        return get(ConfigKeys.HANDLER);
    }

    public static Application getApplication() {
        return ConfigFacade.get(ConfigKeys.APPLICATION_CONTEXT);
    }

    public static String getCountryCode() {
        return SPUtils.getInstance().getString("app_country_code");
    }

}
