/*
 * Stand-in for a logging library under its shrunk name (com.b.a.a): the log adapter f hands each
 * message to. a(priority, tag) says whether to log (always, unless a subclass says otherwise);
 * a(priority, tag, message) passes the message to the format strategy.
 */
package com.b.a;

public class a {
    private final b formatStrategy;

    public a(b formatStrategy) {
        if (formatStrategy == null) {
            throw new NullPointerException("formatStrategy");
        }
        this.formatStrategy = formatStrategy;
    }

    public boolean a(int priority, String tag) {
        return true;
    }

    public void a(int priority, String tag, String message) {
        formatStrategy.a(priority, tag, message);
    }
}
