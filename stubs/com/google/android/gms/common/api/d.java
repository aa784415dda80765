/* Stand-in for Google Play services' GoogleApiClient (com.google.android.gms.common.api.d): built
   with d.a (a(b) connection callbacks, a(c) failure listener, a(api), b() build); e() connects and
   answers b.onConnected on the main thread, j() is connected, g() disconnects (dropping the location
   updates requested through it). */
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class d {

    /** ConnectionCallbacks. */
    public interface b {
        void onConnected(Bundle bundle);

        void onConnectionSuspended(int cause);
    }

    /** OnConnectionFailedListener. */
    public interface c {
        void onConnectionFailed(ConnectionResult result);
    }

    /** Builder. */
    public static class a {
        private final Context context;
        private final List<b> connectionCallbacks = new ArrayList<>();
        private final List<c> failedListeners = new ArrayList<>();
        private final List<com.google.android.gms.common.api.a> apis = new ArrayList<>();

        public a(Context context) {
            this.context = context;
        }

        public a a(b callbacks) {
            connectionCallbacks.add(callbacks);
            return this;
        }

        public a a(c listener) {
            failedListeners.add(listener);
            return this;
        }

        public a a(com.google.android.gms.common.api.a api) {
            apis.add(api);
            return this;
        }

        public d b() {
            return new d(this);
        }
    }

    private final Context context;
    private final List<b> connectionCallbacks;
    private final List<c> failedListeners;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<Object, Runnable> registrations = new LinkedHashMap<>();
    private boolean connected;
    private boolean connecting;

    private d(a builder) {
        this.context = builder.context;
        this.connectionCallbacks = new ArrayList<>(builder.connectionCallbacks);
        this.failedListeners = new ArrayList<>(builder.failedListeners);
    }

    public Context getContext() {
        return context;
    }

    /** connect */
    public void e() {
        if (connected || connecting) {
            return;
        }
        connecting = true;
        handler.post(() -> {
            if (!connecting) {
                return;
            }
            connecting = false;
            if (com.google.android.gms.common.c.a().a(context) != com.google.android.gms.common.c.SUCCESS) {
                for (c listener : failedListeners) {
                    listener.onConnectionFailed(new ConnectionResult(com.google.android.gms.common.c.SERVICE_MISSING));
                }
                return;
            }
            connected = true;
            for (b callbacks : connectionCallbacks) {
                callbacks.onConnected(null);
            }
        });
    }

    /** isConnected */
    public boolean j() {
        return connected;
    }

    /** disconnect */
    public void g() {
        connecting = false;
        connected = false;
        for (Runnable unregister : new ArrayList<>(registrations.values())) {
            unregister.run();
        }
        registrations.clear();
    }

    /** Keeps how to undo a registration made through this client (used by the location API). */
    public void addRegistration(Object key, Runnable unregister) {
        registrations.put(key, unregister);
    }

    public Runnable removeRegistration(Object key) {
        return registrations.remove(key);
    }
}
