/*
 * Exercises the notification list against the test gateway: paging in tens with a load-more
 * footer, marking a message read by opening it, refreshing from page one, a failed refresh
 * offline, the empty view and an expired session. Messages are seeded on the gateway before Main
 * opens the list. The row helpers read views through the recycler's view holders, which exist only
 * for laid-out rows, so the test scrolls and idles before reading a row.
 */
package com.quarotec.easyloan.ui.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quarotec.easyloan.AppTestCase;
import com.quarotec.easyloan.app.user.UserSession;
import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.ui.main.MainActivity;
import com.quarotec.easyloan.weight.recycleview.PullToRefreshRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

/** The message list in pages of 10 and the read mark; empty list and expired session. */
public class NotifyTest extends AppTestCase {

    private static final String MOBILE = "0811700017";
    private static final String EMPTY_MOBILE = "0811700018";

    private static NotifyActivity openFromMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.notifi).performClick();
        return follow(main, NotifyActivity.class);
    }

    /**
     * Position is an adapter position, so 0 is the refresh header and the first message is at 1. A
     * position that is not laid out has no view holder, and this throws.
     */
    private static View row(PullToRefreshRecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View dot(PullToRefreshRecyclerView list, int position) {
        return row(list, position).findViewById(R.id.notify_doit);
    }

    @Test
    public void pagesOfTenAndReadMark() {
        signIn(MOBILE);
        for (int i = 1; i <= 12; i++) {
            gateway.addMessage(MOBILE, "Title " + i, "Content " + i);
        }
        NotifyActivity notify = openFromMain();
        PullToRefreshRecyclerView list = notify.findViewById(R.id.notify_list);
        // The list wraps the rows between a refresh header and a load-more footer.
        await(() -> list.getAdapter().getItemCount() == 12);
        list.scrollToPosition(11);
        idleFor(100);
        // Calling the scroll listener directly with IDLE at the bottom plays the user's scroll
        // ending there, which asks for the next page.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        // The short second page ends paging: header and 12 rows.
        await(() -> list.getAdapter().getItemCount() == 13);

        list.scrollToPosition(0);
        idleFor(100);
        // The first message's title is kept so that, after the refresh, the test can check the
        // same message is still first.
        String title = ((TextView) row(list, 1).findViewById(R.id.notify_title)).getText().toString();
        assertEquals(View.VISIBLE, dot(list, 1).getVisibility());
        row(list, 1).performClick();
        // Opening the row marks it read, and the dot disappears once that settles.
        await(() -> dot(list, 1).getVisibility() == View.GONE);

        // Refresh starts again at page one, with load-more on again; the server now holds the message as read.
        list.setRefreshing(true);
        // Back to header, 10 rows and footer: the second page is dropped and the footer returns.
        await(() -> list.getAdapter().getItemCount() == 12);
        idleFor(100);
        assertEquals(title, ((TextView) row(list, 1).findViewById(R.id.notify_title)).getText().toString());
        assertEquals(View.GONE, dot(list, 1).getVisibility());
        // Only the opened message changed; the next one still shows its unread dot.
        assertEquals(View.VISIBLE, dot(list, 2).getVisibility());
        list.scrollToPosition(11);
        idleFor(100);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        await(() -> list.getAdapter().getItemCount() == 13);

        // Offline the refresh fails, and its header closes.
        shadowOf((ConnectivityManager) notify.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // The header is read from the list's headerView field. A closed header has height 0.
        View header = ReflectionHelpers.getField(list, "headerView");
        list.setRefreshing(true);
        await(() -> header.getLayoutParams().height == 0);
    }

    @Test
    public void emptyListAndExpiredSession() {
        signIn(EMPTY_MOBILE);
        NotifyActivity notify = openFromMain();
        // No messages were seeded for this user, so the first page shows the empty view.
        await(() -> notify.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        // A first page without a message list is empty too.
        notify.findViewById(R.id.empty_view).setVisibility(View.GONE);
        ((NotifyPresenter) notify.presenter).parseNotifyList("{}", true, false, false);
        assertEquals(View.VISIBLE, notify.findViewById(R.id.empty_view).getVisibility());

        // The gateway now rejects this user's session, so the next refresh gets the session error.
        gateway.expireSessions(EMPTY_MOBILE);
        ((PullToRefreshRecyclerView) notify.findViewById(R.id.notify_list)).setRefreshing(true);
        // BLPS0004: session cleared, every screen closed, Main opened logged out.
        await(() -> !UserSession.getInstance().isLoggedIn());
        // The cleared token may be null or empty; either counts as cleared.
        assertTrue(UserSession.getInstance().getUser().getToken() == null
                || UserSession.getInstance().getUser().getToken().isEmpty());
        assertTrue(notify.isFinishing());
        // With every screen closed, the next started screen must be a fresh Main.
        follow(notify, MainActivity.class);
    }
}
