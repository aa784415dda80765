/*
 * Manual run that launches SplashActivity and waits a second of looper time for it to start
 * MainActivity. It then follows into MainActivity, waits three more seconds, and prints every
 * visible non-empty text in the main window.
 */
package com.quarotec.easyloan;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarotec.easyloan.ui.main.MainActivity;
import com.quarotec.easyloan.ui.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The README's start command (left out of the test run): the app launched from SplashActivity
 * against the gateway stand-in, printing the texts MainActivity shows.
 */
public class StartApp extends AppTestCase {

    @Test
    public void start() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("Gateway stand-in at " + gateway.baseUrl());
        System.out.println("Showing: " + splash.getClass().getSimpleName());
        // Looper time only: tasks posted with delays up to 1000 ms run at once.
        idleFor(1000);
        MainActivity main = follow(splash, MainActivity.class);
        idleFor(3000);
        System.out.println("Showing: " + main.getClass().getSimpleName());
        print(main.getWindow().getDecorView());
    }

    private static void print(View view) {
        // isShown is false when the view or any ancestor is hidden, so the whole hidden subtree is
        // skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            // Depth-first, children in index order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
