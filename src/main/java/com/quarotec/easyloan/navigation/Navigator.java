/*
 * Gives app code one lazily created instance, through the holder class. Its two methods check
 * their arguments and hand them to a fresh ActivityLauncher.
 */
package com.quarotec.easyloan.navigation;

import android.app.Activity;
import android.os.Bundle;

/**
 * 全局页面跳转控制
 */

public class Navigator {

    private Navigator() {
    }

    public static Navigator getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private static final Navigator INSTANCE = new Navigator();
    }

    public final void navigateTo(Activity activity, Class<?> cls) {
        // Throws before any launcher is built, so a null here fails loudly instead of reaching the
        // launcher's silent return.
        if (activity == null) throw new NullPointerException("activity is null ");
        if (cls == null) throw new NullPointerException("目标跳转页不能为空");
        ActivityLauncher.from(activity)
                .setTarget(cls)
                .start();
    }

    /**
     * A null bundle is allowed; the launcher then sends an empty Bundle.
     */
    public final void navigateWithBundle(Activity activity, Class<?> cls, Bundle bundle) {
        if (activity == null) throw new NullPointerException("activity is null ");
        if (cls == null) throw new NullPointerException("目标跳转页不能为空");
        ActivityLauncher.from(activity)
                .setTarget(cls)
                .setExtras(bundle)
                .start();
    }


}
