/*
 * Stand-in for the utilcode library (com.blankj.utilcode.util.AppUtils): the installed app's
 * package name and version from the PackageManager, and exitApp(), which finishes every open
 * activity.
 */
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public final class AppUtils {
    private AppUtils() {
    }

    public static String getAppPackageName() {
        return Utils.getApp().getPackageName();
    }

    /** The versionName of the installed package, or "" when it cannot be read. */
    public static String getAppVersionName() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /** The versionCode of the installed package, or -1 when it cannot be read. */
    @SuppressWarnings("deprecation")
    public static int getAppVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? -1 : info.versionCode;
    }

    /** Finishes every open activity, newest first. */
    public static void exitApp() {
        // Only finishes the activities and leaves the process running, unlike utilcode's exitApp,
        // which then ends the process with System.exit(0).
        List<Activity> open = new ArrayList<>(Utils.ACTIVITIES);
        for (int i = open.size() - 1; i >= 0; i--) {
            open.get(i).finish();
        }
    }

    private static PackageInfo packageInfo() {
        try {
            return Utils.getApp().getPackageManager().getPackageInfo(getAppPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
