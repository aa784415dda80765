/*
 * Callbacks that ActivityLauncher.start makes before a launch, after it, and on any thrown error.
 */
package com.quarotec.easyloan.navigation;

import android.app.Activity;

public interface NavigationListener {
    void onNavigationStart(Activity activity, Class<?> targetClz);

    void onNavigationEnd(Activity activity, Class<?> targetClz);

    void onNavigationError(Activity activity, Class<?> targetClz, Throwable throwable);
}
