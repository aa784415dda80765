/*
 * Stand-in for a logging library under its shrunk name (com.b.a.h): the plain format strategy,
 * writing each message through android.util.Log under a fixed tag. h.a() opens its builder;
 * builder.a(tag) sets the tag and builder.a() builds it.
 */
package com.b.a;

import android.util.Log;

public final class h implements b {
    private final String tag;

    private h(String tag) {
        this.tag = tag;
    }

    public static a a() {
        return new a();
    }

    /** Logs under the strategy's tag, or under the one passed in when the strategy has none. */
    @Override
    public void a(int priority, String onceOnlyTag, String message) {
        String useTag = tag != null ? tag : onceOnlyTag;
        Log.println(priority, useTag == null ? "LOGGER" : useTag, message);
    }

    public static final class a {
        private String tag = "LOGGER";

        private a() {
        }

        public a a(String tag) {
            this.tag = tag;
            return this;
        }

        public b a() {
            return new h(tag);
        }
    }
}
