/*
 * Collects device facts into JSON for requests. getBaseInfoJson builds the shared core,
 * getDeviceReportJson adds manufacturer, SDK level, screen size, density and network generation,
 * and getDeviceTokenInfo adds the wlan0 MAC and returns a string. Each call builds a fresh object.
 * A JSONException while filling one is printed and swallowed, so callers get whatever fields were
 * written before it.
 */
package com.quarotec.easyloan.utils.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求里上送的设备信息
 */
public class DeviceUtils {

    /**
     * 设备号(ANDROID_ID), 取不到时返回 ""
     */
    public static String getDeviceId(Context context) {
        // A null context gives "" here, but getDeviceReportJson still needs a non-null context for
        // its resources.
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * 基础设备信息: 设备号、品牌、型号、系统版本
     */
    public static JSONObject getBaseInfoJson(Context context) {
        JSONObject json = new JSONObject();
        try {
            json.put("deviceId", getDeviceId(context));
            json.put("brand", Build.BRAND);
            json.put("model", Build.MODEL);
            // osType is always the literal "Android".
            json.put("osType", "Android");
            json.put("osVersion", DeviceIds.getSystemVersion());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 上报的设备信息: 基础信息加上厂商、SDK 版本、屏幕和网络
     */
    public static JSONObject getDeviceReportJson(Context context) {
        JSONObject json = getBaseInfoJson(context);
        try {
            // Width and height are pixels of the current display metrics, while density is added
            // as a string.
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            json.put("manufacturer", Build.MANUFACTURER);
            json.put("sdkInt", Build.VERSION.SDK_INT);
            json.put("screenWidth", dm.widthPixels);
            json.put("screenHeight", dm.heightPixels);
            json.put("density", getScreenDensity(context));
            json.put("networkType", getNetworkGeneration(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 登录/注册时上送的设备令牌信息(JSON 字符串)
     */
    public static String getDeviceTokenInfo(Context context) {
        // This returns a string, and SetSignPwdPresenter parses it back with new JSONObject before
        // sending it.
        JSONObject json = getBaseInfoJson(context);
        try {
            json.put("wifiMac", DeviceIds.getWifiMac());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * 网络类型: WIFI / 2G / 3G / 4G / 5G / MOBILE / NONE
     */
    @SuppressWarnings("deprecation")
    public static String getNetworkGeneration(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service is treated like having no active network.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        // Connected types other than Wi-Fi and mobile also report "MOBILE".
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return "MOBILE";
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5G";
            // Mobile subtypes not listed above, including an unknown one, report "MOBILE".
            default:
                return "MOBILE";
        }
    }

    /**
     * 屏幕密度, 如 "2.0"
     */
    public static String getScreenDensity(Context context) {
        // The display's density factor becomes a string, for example "2.0" on a 2x screen.
        return String.valueOf(context.getResources().getDisplayMetrics().density);
    }
}
