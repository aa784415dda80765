/*
 * Holds process-wide animation ids, both starting at -1, and reads the stored country code from
 * shared preferences.
 */
package com.quarotec.easyloan.app.prefs;

import com.blankj.utilcode.util.SPUtils;

public class AppPrefs {

    public static int enterAnim = -1;
    public static int exitAnim = -1;


    public static String getCountryCode() {
        return SPUtils.getInstance().getString("app_country_code");
    }
}
