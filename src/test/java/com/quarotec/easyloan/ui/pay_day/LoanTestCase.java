/*
 * Shared fixture for the loan tests: constants for the approved applicant, a path from
 * registration to a signed-in Main that shows its summary, and helpers that read and drive screens
 * and dialogs the way a user would. approved registers and approves the user on the gateway before
 * signing in, so Main's first load already sees an approved account. The list and keypad helpers
 * act on whatever fragment or dialog was shown last, so they must run right after the click that
 * opens it.
 */
package com.quarotec.easyloan.ui.pay_day;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.quarotec.easyloan.AppTestCase;
import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.ui.main.MainActivity;
import com.quarotec.easyloan.ui.mine.MineActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The steps the card and loan tests share. */
public abstract class LoanTestCase extends AppTestCase {

    public static final String NAME = "Somchai Jaidee";
    public static final String ID_NO = "1100700123456";
    /**
     * The last four digits, 7890, are the ones the tests expect in the masked card texts.
     */
    public static final String CARD_NO = "1234567890";
    /**
     * Six digits, one keypad press each in typePassword.
     */
    public static final String TRAN_PWD = "135790";

    /** Waits until the app's toast window shows the text (toasts show one after another). */
    public static void awaitToast(String expected) {
        // Each try idles the main looper for 100 ms first, so a queued toast gets its turn to
        // show. await keeps trying until a toast window carries exactly the expected message.
        await(() -> {
            idleFor(100);
            for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
                // Toast windows are found by their window title, and their text by the platform
                // message id.
                if ("Toast".contentEquals(((WindowManager.LayoutParams) root.getLayoutParams()).getTitle())
                        && expected.equals(((TextView) root.findViewById(android.R.id.message)).getText().toString())) {
                    return true;
                }
            }
            return false;
        });
    }

    /** An approved applicant (card at Bangkok Bank, transaction password set) signs in; Main shows the approved page. */
    public static MainActivity approvedHome(String mobile) {
        approved(mobile);
        return home();
    }

    public static void approved(String mobile) {
        // This preference is set before sign-in; the key is used as it stands.
        SPUtils.getInstance().put("sp_key_user_privice", true);
        gateway.registerUser(mobile, PASSWORD);
        gateway.approveUser(mobile, NAME, ID_NO, CARD_NO, TRAN_PWD);
        signIn(mobile);
    }

    /** Main → Mine → the row with that id, shown to the signed-in user; the screen it opens, of the class given. */
    public static <T extends Activity> T fromMine(MainActivity main, int row, Class<T> expected) {
        main.findViewById(R.id.toolbar_mine).performClick();
        MineActivity mine = follow(main, MineActivity.class);
        // Fails at once if the row is hidden for this user, instead of clicking an invisible view.
        assertTrue(mine.findViewById(row).isShown());
        mine.findViewById(row).performClick();
        return follow(mine, expected);
    }

    /** Opens Main and waits for its summary. */
    public static MainActivity home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Main counts as loaded once vertice_text has any text.
        await(() -> !text(main, R.id.vertice_text).isEmpty());
        return main;
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Picks the item at position in the list dialog the activity shows last. */
    public static void pick(AppCompatActivity activity, int position) {
        // Idling first lets the dialog fragment attach. The last fragment is taken as the one just
        // shown, and an empty fragment list would throw.
        idleFor(0);
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        ViewGroup root = (ViewGroup) fragments.get(fragments.size() - 1).getView();
        for (int i = 0; i < root.getChildCount(); i++) {
            // Every ListView directly under the dialog's root gets the click, with position also
            // used as the row id.
            if (root.getChildAt(i) instanceof ListView) {
                ((ListView) root.getChildAt(i)).performItemClick(null, position, position);
            }
        }
        // Idles again so the pick's effect on the activity lands before the caller asserts.
        idleFor(0);
    }

    /** Types the digits on the keypad of the password dialog shown last. */
    public static void typePassword(String digits) {
        int[] keys = {R.id.button0, R.id.button1, R.id.button2, R.id.button3, R.id.button4,
                R.id.button5, R.id.button6, R.id.button7, R.id.button8, R.id.button9};
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (char c : digits.toCharArray()) {
            // c - '0' turns a digit character into its index: '5' gives 5 and so button5. A
            // non-digit falls outside the array and throws.
            dialog.findViewById(keys[c - '0']).performClick();
        }
    }

    /** The text of the view id in each row of a list, as the list's adapter draws it. */
    public static List<String> rows(ListView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Passing null as convertView makes the adapter build every row, even off-screen ones.
            // Rows without the view id are skipped, so the result can be shorter than the adapter.
            TextView t = list.getAdapter().getView(i, null, list).findViewById(id);
            if (t != null) {
                texts.add(t.getText().toString());
            }
        }
        return texts;
    }

    /** The titles of the progress rows. */
    public static List<String> rows(RecyclerView list) {
        // Measuring with spec 0 (unspecified) and then laying out at 1080 by 4000 attaches the
        // rows. getChildCount then counts only rows that fit in those 4000 pixels.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(R.id.mText)).getText().toString());
        }
        return texts;
    }
}
