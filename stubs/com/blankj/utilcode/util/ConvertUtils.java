/* Stand-in for the utilcode library (com.blankj.utilcode.util.ConvertUtils): a time span counted in units of `unit` milliseconds, turned into milliseconds. */
package com.blankj.utilcode.util;

public final class ConvertUtils {
    private ConvertUtils() {
    }

    public static long timeSpan2Millis(long timeSpan, int unit) {
        return timeSpan * unit;
    }
}
