/*
 * Mirrors the live activities into a list, adding each one on create and removing it on destroy.
 * Other code can then find the most recently created open activity, or close them all at once.
 * Only onActivityCreated and onActivityDestroyed change state; the other callbacks are empty.
 */
package com.quarotec.easyloan.app.user;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open activities in the order they were created; the Application registers it. The
 * current activity is the last one created that is still open.
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Created eagerly when the class loads, and the private constructor keeps it the only
     * instance.
     */
    private static final ActivityTracker instance = new ActivityTracker();

    private final List<Activity> activities = new ArrayList<>();

    private ActivityTracker() {
    }

    public static ActivityTracker getInstance() {
        return instance;
    }

    /**
     * Null when no activity is open.
     */
    public Activity getCurrentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /**
     * Finishes every open activity; an activity started afterwards is tracked afresh.
     */
    public void finishAll() {
        // Iterates over a copy, so a removal through onActivityDestroyed during the loop cannot
        // disturb the iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Clears the list at once, so getCurrentActivity returns null right away, and the later
        // destroy callbacks find nothing to remove.
        activities.clear();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Removing an activity that is not in the list, such as one already cleared by finishAll,
        // does nothing.
        activities.remove(activity);
    }
}
