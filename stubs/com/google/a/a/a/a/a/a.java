/* Stand-in for the desugar runtime's ThrowableExtension under its shrunk name (com.google.a.a.a.a.a.a): a(t) prints the throwable's stack trace, the same as ThrowableExtension.printStackTrace. */
package com.google.a.a.a.a.a;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public final class a {
    private a() {
    }

    public static void a(Throwable throwable) {
        ThrowableExtension.printStackTrace(throwable);
    }
}
