/*
 * Opens the store details page for a package. It first tries a market: URI handled by an installed
 * store app, and when no app can take that, it opens the web details page in a browser. The two
 * other open methods only forward to openMarket. isEnabled checks in advance whether any app can
 * handle the market URI for this app's own package, and getVersionName reads the installed
 * version.
 */
package com.quarotec.easyloan.utils.helper.market;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.quarotec.easyloan.app.configure.ConfigFacade;

/**
 * 应用市场: 打开应用详情页(评分、升级), 查询当前版本
 */
public class MarketHelper {

    private static final String MARKET_DETAILS = "market://details?id=";
    private static final String WEB_DETAILS = "https://play.google.com/store/apps/details?id=";

    /**
     * 在应用市场打开 packageName 的详情页
     *
     * @param marketPackage 指定的市场应用包名, 为空时由系统选择; 没有市场应用时用浏览器打开
     */
    public static void openMarket(Context context, String packageName, String marketPackage) {
        if (context == null) {
            return;
        }
        // packageName is appended without encoding, so the URI holds it exactly as given.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(MARKET_DETAILS + packageName));
        if (!TextUtils.isEmpty(marketPackage)) {
            // Limiting the intent to one store package means that, if that store is missing, the
            // call falls through to the web page below.
            intent.setPackage(marketPackage);
        }
        // Starting an activity from a non-Activity context such as the application needs
        // FLAG_ACTIVITY_NEW_TASK, otherwise startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(WEB_DETAILS + packageName));
            if (!(context instanceof Activity)) {
                web.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // If no browser can open the web page either, the call ends silently with nothing
            // shown.
            try {
                context.startActivity(web);
            } catch (ActivityNotFoundException ignored) {
            }
        }
    }

    /**
     * 同 openMarket
     */
    public static void openAppInMarket(Context context, String packageName, String marketPackage) {
        openMarket(context, packageName, marketPackage);
    }

    /**
     * 同 openMarket
     */
    public static void openAppStore(Context context, String packageName, String marketPackage) {
        openMarket(context, packageName, marketPackage);
    }

    /**
     * 设备上是否有能打开应用详情页的市场应用
     */
    public static boolean isEnabled() {
        Application app = ConfigFacade.getApplication();
        if (app == null) {
            return false;
        }
        // Resolves the same market URI as openMarket but without a store package, so true means
        // some app on the device handles it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(MARKET_DETAILS + app.getPackageName()));
        return intent.resolveActivity(app.getPackageManager()) != null;
    }

    /**
     * 当前安装的版本名, 如 "1.0.3"; 各国家/地区(countryCode)使用同一个安装包, 版本相同
     */
    public static String getVersionName(String countryCode) {
        // Never returns null: a missing version name becomes an empty string.
        String versionName = AppUtils.getAppVersionName();
        return versionName == null ? "" : versionName;
    }
}
