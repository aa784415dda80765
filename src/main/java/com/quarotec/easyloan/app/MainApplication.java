/*
 * Runs the app's one-time start-up in Application.onCreate, in a fixed order, before any activity
 * is created.
 */
package com.quarotec.easyloan.app;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.facebook.accountkit.AccountKit;
import com.quarotec.easyloan.app.configure.ApiSurroundType;
import com.quarotec.easyloan.app.configure.ConfigFacade;
import com.quarotec.easyloan.app.user.ActivityTracker;

/**
 * Sets up, on the main thread and before any screen: the preference utilities, the global
 * configuration (first-run URLs and country code, then ready), the activity tracker and sign-in.
 */
public class MainApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // SPUtils needs the context before ConfigStore writes the first-run settings.
        Utils.init(this);
        // Runs on the main thread, so ConfigStore's Handler binds to the main Looper.
        ConfigFacade.initialize(this)
                .setApiSurround(ApiSurroundType.RELEASE)
                .setCountryCode("+66")
                .markReady();
        // The tracker is registered after the configuration is ready, so every activity created
        // from here on is tracked, including the first.
        registerActivityLifecycleCallbacks(ActivityTracker.getInstance());
        AccountKit.initialize(this);
    }
}
