/*
 * Helpers shared by the account tests. passAccountKit drains the activities an activity has
 * started, runs the AccountKit screen it asked for and returns that screen's result to it. dialog
 * and clickDialog read and tap the TextViews of the dialog fragment shown last. dialogView picks
 * the last DialogFragment that has a view, and texts collects every TextView beneath it
 * depth-first, buttons included.
 */
package com.quarotec.easyloan.ui.signin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.accountkit.ui.AccountKitActivity;
import com.quarotec.easyloan.AppTestCase;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** What the account screens show (the app's own toasts, circle dialogs), and the sign-in stand-in's turn. */
public final class Screens {

    /** Runs the sign-in stand-in's screen, once the activity has started it, and hands its result back. */
    public static void passAccountKit(Activity from) {
        // One-element array so the lambda passed to await can store the match.
        IntentForResult[] kit = new IntentForResult[1];
        AppTestCase.await(() -> {
            // Each poll drains every pending for-result start and keeps the last one aimed at
            // AccountKitActivity; all others are discarded.
            for (IntentForResult s; (s = shadowOf(from).getNextStartedActivityForResult()) != null; ) {
                kit[0] = AccountKitActivity.class.getName().equals(s.intent.getComponent().getClassName()) ? s : kit[0];
            }
            return kit[0] != null;
        });
        // Plain starts are consumed too, so a later peek or follow sees only what happens after
        // the result is delivered.
        while (shadowOf(from).getNextStartedActivity() != null) {
            // taken here
        }
        // Builds the screen from the captured intent; whatever result it sets during setup is what
        // the caller receives.
        Activity screen = Robolectric.buildActivity(AccountKitActivity.class, kit[0].intent).setup().get();
        // Passing back the original intent lets Robolectric match the result to the request code
        // the activity used.
        shadowOf(from).receiveResult(kit[0].intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** The texts of the dialog on top, joined by '|'. */
    public static String dialog(FragmentActivity activity) {
        List<String> texts = new ArrayList<>();
        for (TextView v : texts(dialogView(activity), new ArrayList<>())) {
            texts.add(v.getText().toString());
        }
        return String.join("|", texts);
    }

    /** Taps the button of the dialog on top with that label. */
    public static void clickDialog(FragmentActivity activity, String label) {
        for (TextView v : texts(dialogView(activity), new ArrayList<>())) {
            // contentEquals compares the label with the view's CharSequence without converting it
            // to a String first.
            if (label.contentEquals(v.getText())) {
                v.performClick();
                return;
            }
        }
        // The message lists every text of the dialog on top, or is empty when no dialog is shown.
        throw new AssertionError("no button " + label + " in " + dialog(activity));
    }

    private static View dialogView(FragmentActivity activity) {
        View found = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // The last DialogFragment in the manager's list wins, and one without a view yet is
            // skipped. With none, the result is null, and texts then returns an empty list.
            found = f instanceof DialogFragment && f.getView() != null ? f.getView() : found;
        }
        return found;
    }

    private static List<TextView> texts(View v, List<TextView> out) {
        if (v instanceof TextView) {
            out.add((TextView) v);
        }
        // The instanceof check in the loop condition ends the loop at once for a plain View.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            texts(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

}
