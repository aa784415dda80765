/*
 * An Android log adapter with pretty formatting whose output follows Logger.debugEnabled, whatever
 * the priority or tag.
 */
package com.quarotec.easyloan.utils.common;

final class LoggerAdapter extends com.orhanobut.logger.AndroidLogAdapter {
    LoggerAdapter(com.orhanobut.logger.FormatStrategy formatStrategy) {
        super(formatStrategy);
    }

    @Override
    public boolean isLoggable(int priority, String tag) {
        return Logger.debugEnabled;
    }
}
