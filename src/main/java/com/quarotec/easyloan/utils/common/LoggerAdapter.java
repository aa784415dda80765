package com.quarotec.easyloan.utils.common;

final class LoggerAdapter extends com.b.a.a {
    LoggerAdapter(com.b.a.b formatStrategy) {
        super(formatStrategy);
    }

    /**
     * Answers with Logger's debug flag, whatever the priority or tag.
     */
    @Override
    public boolean a(int priority, String tag) {
        return Logger.debugEnabled;
    }
}
