/*
 * Opens the system location settings screen from the Activity that ActivityTracker reports as
 * current, and does nothing when there is none.
 */
package com.quarotec.easyloan.utils.location;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import com.quarotec.easyloan.app.user.ActivityTracker;

public class LocationSettings {

    /**
     * 打开系统定位设置页面(从当前显示的页面启动)
     */
    public static void openLocationSettings() {
        Activity activity = ActivityTracker.getInstance().getCurrentActivity();
        if (activity == null) {
            return;
        }
        // Started from an Activity, so the intent needs no FLAG_ACTIVITY_NEW_TASK.
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        activity.startActivity(intent);
    }
}
