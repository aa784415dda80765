/* Stand-in for the utilcode library (com.blankj.utilcode.util.ConvertUtils): milliseconds turned into a time span counted in units of `unit` milliseconds. */
package com.blankj.utilcode.util;

public final class ConvertUtils {
    private ConvertUtils() {
    }

    public static long millis2TimeSpan(long millis, int unit) {
        return millis / unit;
    }
}
