/* Stand-in for the Facebook SDK's AppEventsLogger (com.facebook.appevents): app events and user
   properties go to the Android log instead of the outside service. newLogger(ctx) and
   logEvent(event, params) log an event; setUserID sets the user; updateUserProperties(properties,
   callback) updates the user's properties and answers the callback on the main thread. */
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

public class AppEventsLogger {
    private static final String TAG = "AppEventsLogger";
    private static String userId;

    private final String packageName;

    private AppEventsLogger(Context context) {
        this.packageName = context.getPackageName();
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger(context);
    }

    public void logEvent(String eventName, Bundle parameters) {
        Log.i(TAG, packageName + " event " + eventName + " user=" + userId + " " + parameters);
    }

    public static void setUserID(String id) {
        userId = id;
    }

    public static void updateUserProperties(final Bundle properties, final GraphRequest.Callback callback) {
        Log.i(TAG, "user " + userId + " properties " + properties);
        if (callback != null) {
            // No network request is made: the callback is posted to the main looper with a
            // response built from the properties passed in.
            new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(new GraphResponse(properties)));
        }
    }
}
