/*
 * Gives tracking code a Bundle of brand and model, a formatted timestamp and the device id taken
 * from the application context.
 */
package com.quarotec.easyloan.utils.device;

import android.os.Build;
import android.os.Bundle;

import com.quarotec.easyloan.app.configure.ConfigFacade;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 埋点用的设备信息和时间
 */
public class DeviceInfo {

    /**
     * 埋点参数: 设备品牌和型号. 每次返回新的 Bundle, 调用方可以继续往里写
     */
    public static Bundle getDeviceInfo() {
        Bundle bundle = new Bundle();
        bundle.putString("DeviceBrand", Build.BRAND);
        bundle.putString("DeviceModel", Build.MODEL);
        return bundle;
    }

    /**
     * 同 getDeviceInfo
     */
    public static Bundle getInfo() {
        // Each call builds a fresh Bundle, so writes to one result do not reach another.
        return getDeviceInfo();
    }

    /**
     * 当前时间, yyyy-MM-dd HH:mm:ss
     */
    public static String getCurrentTime() {
        // A new formatter per call, because SimpleDateFormat is not thread-safe. The default
        // locale and time zone apply.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }

    /**
     * 设备号, 同 DeviceUtils.getDeviceId
     */
    public static String getDeviceId() {
        // Uses ConfigFacade's application, so no caller context is needed.
        return DeviceUtils.getDeviceId(ConfigFacade.getApplication());
    }
}
