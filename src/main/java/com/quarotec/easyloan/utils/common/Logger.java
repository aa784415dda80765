/*
 * A static logging facade over the orhanobut Logger library. init sets the shared debugEnabled
 * flag, registers a LoggerAdapter under the given tag and then logs that tag. Each log method does
 * nothing while the flag is false.
 */
package com.quarotec.easyloan.utils.common;

import android.util.Log;

public class Logger {
    /**
     * Starts as true. LoggerAdapter.isLoggable reads it too, so it also gates any calls made
     * straight to the library.
     */
    static boolean debugEnabled = true;

    public static void init(String tag, boolean enabled) {

        debugEnabled = enabled;

        LoggerAdapter adapter = new LoggerAdapter(com.orhanobut.logger.PrettyFormatStrategy.newBuilder()
                .tag(tag)
                .build());
        com.orhanobut.logger.Logger.addLogAdapter(adapter);

        log(tag);

    }

    public static void log(String message) {
        if (debugEnabled) {
            com.orhanobut.logger.Logger.d(message);
        }
    }

    public static void logFormat(String format, Object... args) {
        if (debugEnabled) {
            com.orhanobut.logger.Logger.d(format, args);
        }
    }

    public static void logObject(Object object) {
        if (debugEnabled) {
            com.orhanobut.logger.Logger.d(object);
        }
    }

    public static void logWarn(String message, Object... args) {
        if (debugEnabled) {
            com.orhanobut.logger.Logger.w(message, args);
        }
    }

    public static void logDebug(String tag, String message) {
        if (debugEnabled) {

            Log.d(tag, message);

        }
    }
}
