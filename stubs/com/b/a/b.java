/* Stand-in for a logging library under its shrunk name (com.b.a.b): the format strategy that writes one log message. */
package com.b.a;

public interface b {
    /** Writes message at priority (android.util.Log levels) under tag. */
    void a(int priority, String tag, String message);
}
