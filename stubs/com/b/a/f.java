/*
 * Stand-in for a logging library under its shrunk name (com.b.a.f): the static logger. a(adapter)
 * adds an adapter; a(...) logs at DEBUG and b(...) at WARN, formatting with String.format when
 * arguments are given, to every adapter that agrees to log.
 */
package com.b.a;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class f {
    private static final List<a> ADAPTERS = new ArrayList<>();

    private f() {
    }

    public static synchronized void a(a adapter) {
        if (adapter == null) {
            throw new NullPointerException("adapter");
        }
        ADAPTERS.add(adapter);
    }

    /** Logs an object at DEBUG: arrays by their contents, anything else by toString. */
    public static void a(Object object) {
        String message;
        if (object == null) {
            message = "null";
        } else if (object.getClass().isArray()) {
            message = Arrays.deepToString(new Object[]{object});
            message = message.substring(1, message.length() - 1);
        } else {
            message = object.toString();
        }
        log(Log.DEBUG, message);
    }

    public static void a(String message, Object... args) {
        log(Log.DEBUG, format(message, args));
    }

    public static void b(String message, Object... args) {
        log(Log.WARN, format(message, args));
    }

    private static String format(String message, Object... args) {
        if (message == null) {
            return "null";
        }
        return args == null || args.length == 0 ? message : String.format(message, args);
    }

    private static synchronized void log(int priority, String message) {
        for (a adapter : ADAPTERS) {
            if (adapter.a(priority, null)) {
                adapter.a(priority, null, message);
            }
        }
    }
}
