/*
 * Sends app events and user properties through the Facebook App Events SDK. Each event method
 * creates a logger for the given context and stamps the same three device fields (device id,
 * system version, app version) before adding its own keys. logUserProfile sets the user ID from
 * the current session first and then pushes the profile properties.
 */
package com.quarotec.easyloan.app.analytics;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.facebook.appevents.AppEventsLogger;
import com.quarotec.easyloan.app.configure.ConfigFacade;
import com.quarotec.easyloan.app.user.UserSession;
import com.quarotec.easyloan.utils.device.DeviceIds;
import com.quarotec.easyloan.utils.device.DeviceUtils;

import java.util.Locale;

public class AnalyticsLogger {

    /**
     * This writes into the caller's Bundle, so its own IMEI, SystemVersion or AppVersion entries
     * are overwritten; a null Bundle throws before anything is logged.
     */
    public static void logEvent(Context context, String event, Bundle parameters) {
        AppEventsLogger logger = AppEventsLogger.newLogger(context);
        parameters.putString("IMEI", DeviceUtils.getDeviceId(ConfigFacade.getApplication()));
        parameters.putString("SystemVersion",String.valueOf(DeviceIds.getSystemVersion()));
        parameters.putString("AppVersion",AppUtils.getAppVersionName());
        logger.logEvent(event, parameters);
    }

    /**
     * The timestamp is stored exactly as passed; nothing here parses or formats it.
     */
    public static void logEventWithTimestamp(Context context, String event, String ts) {
        AppEventsLogger logger = AppEventsLogger.newLogger(context);
        Bundle parameters = new Bundle();
        parameters.putString("IMEI", DeviceUtils.getDeviceId(ConfigFacade.getApplication()));
        parameters.putString("SystemVersion",String.valueOf(DeviceIds.getSystemVersion()));
        parameters.putString("AppVersion",AppUtils.getAppVersionName());
        parameters.putString("Timestamp", ts);
        logger.logEvent(event, parameters);
    }

    /**
     * Both times are passed through unchanged, and nothing checks that tsIn comes before tsOut.
     */
    public static void logEventWithTimeRange(Context context, String event, String tsIn, String tsOut) {
        AppEventsLogger logger = AppEventsLogger.newLogger(context);
        Bundle parameters = new Bundle();
        parameters.putString("IMEI", DeviceUtils.getDeviceId(ConfigFacade.getApplication()));
        parameters.putString("SystemVersion",String.valueOf(DeviceIds.getSystemVersion()));
        parameters.putString("AppVersion",AppUtils.getAppVersionName());
        parameters.putString("TimestampIn", tsIn);
        parameters.putString("TimestampOut", tsOut);
        logger.logEvent(event, parameters);
    }

    /**
     * This needs a user in UserSession, because the user number and the registration time are both
     * read from getUser().
     */
    public static void logUserProfile(String state, String country, String city, String gender) {
        Bundle params = new Bundle();

        AppEventsLogger.setUserID(UserSession.getInstance().getUser().getUserNo());
        // The registration-time string is converted to epoch milliseconds by TimeUtils and then
        // sent as text.
        params.putString("account_created_time",
                String.valueOf(TimeUtils.string2Millis(UserSession.getInstance().getUser().getRegisterTime())));
        params.putString("city", city);
        params.putString("country", country);
        params.putString("gender", gender);
        // install_source and user_type are fixed literals, and zipcode is always sent as an empty
        // string, whatever the arguments.
        params.putString("install_source", "GooglePlay");
        params.putString("language", getLocaleTag());
        params.putString("state", state);
        params.putString("user_type", "Android");
        params.putString("zipcode", "");

        // LogCallback ignores the result, so nothing here reacts to whether the update succeeded.
        AppEventsLogger.updateUserProperties(params, new LogCallback());
    }


    /**
     * On Android N and later this takes the first entry of the user's locale list, and on older
     * versions it takes the JVM default locale.
     */
    private static String getLocaleTag() {
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = LocaleList.getDefault().get(0);
        } else {
            locale = Locale.getDefault();
        }
        // For example, English in the United States gives "en-US". A locale with no country gives
        // "en-", with a trailing dash.
        return locale.getLanguage() + "-" + locale.getCountry();
    }
}
