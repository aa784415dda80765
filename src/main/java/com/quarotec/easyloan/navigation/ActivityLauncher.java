/*
 * Builds and fires one Activity launch from a caller Activity: from() binds the caller, setTarget
 * and setExtras fill in the launch, and start() performs it. start() chooses startActivity or
 * startActivityForResult by requestCode. It also chooses between the framework call and
 * ActivityCompat by whether content-transition options exist. A static NavigationListener, shared
 * by every launcher, hears the start, end and error of each launch.
 */
package com.quarotec.easyloan.navigation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;

import com.quarotec.easyloan.app.prefs.AppPrefs;

public class ActivityLauncher {

    /**
     * Below zero means no result is wanted; zero or more sends the launch through
     * startActivityForResult.
     */
    private int requestCode = -1; //返回码
    /**
     * Read from AppPrefs when the launcher is built; used only if both it and exitAnim are above
     * zero and no options are set.
     */
    private int enterAnim = AppPrefs.enterAnim;
    private Intent intent; //intent 通信对象
    private Bundle extras; //intent数据载体
    private int exitAnim = AppPrefs.exitAnim;
    private Activity activity;
    private ActivityOptionsCompat options; //内容过渡
    private Class<?> targetClass;
    private static NavigationListener listener;

    private ActivityLauncher() {
        intent = new Intent();
    }

    public static ActivityLauncher from(Activity activity) {
        ActivityLauncher activityLauncher = new ActivityLauncher();
        activityLauncher.activity = activity;
        return activityLauncher;
    }

    public ActivityLauncher setTarget(Class<?> targetClass) {
        this.targetClass = targetClass;
        return this;
    }

    public ActivityLauncher setExtras(Bundle extras) {
        this.extras = extras;
        return this;
    }

    public void start() {
        try {
            // Returns without any listener callback when the caller or target is unset.
            if (intent == null || activity == null || targetClass == null) return;

            if (listener != null) {
                listener.onNavigationStart(activity, targetClass);
            }

            intent.setClass(activity, targetClass);
            intent.putExtras(getOrCreateExtras());
            // startIntent
            if (options == null) {
                if (requestCode < 0) {
                    activity.startActivity(intent);
                } else {
                    activity.startActivityForResult(intent, requestCode);
                }

                // overrideAnims
                if (enterAnim > 0 && exitAnim > 0) {
                    // Runs right after the start call so this pair of animations applies to that
                    // transition.
                    activity.overridePendingTransition(enterAnim, exitAnim);
                }
            } else {
                if (requestCode < 0) {
                    ActivityCompat.startActivity(activity, intent, options.toBundle());
                } else {
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, options.toBundle());
                }
            }

            if (listener != null) {
                listener.onNavigationEnd(activity, targetClass);
            }
        } catch (Throwable e) {
            if (listener != null) {
                listener.onNavigationError(activity, targetClass, e);
            }
        }
    }

    /**
     * Creates the Bundle lazily and keeps it, so start always passes a non-null Bundle to
     * putExtras.
     */
    private Bundle getOrCreateExtras() {
        if (extras == null) {
            extras = new Bundle();
        }
        return extras;
    }
}
