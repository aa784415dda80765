/*
 * Handles a pull-to-refresh on the main screen: it always reloads banners through the presenter
 * and reloads the user summary only for a logged-in session.
 */
package com.quarotec.easyloan.ui.main;

import com.quarotec.easyloan.app.configure.ConfigFacade;
import com.quarotec.easyloan.app.user.UserSession;
import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.utils.common.DialogUtils;
import com.quarotec.easyloan.weight.pull.PullToRefreshLayout;

class MainRefreshListener implements PullToRefreshLayout.OnRefreshListener {
    final MainActivity activity;

    MainRefreshListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
        ((MainPresenter) activity.presenter).queryBanners();
        // A logged-out user gets no summary request. Instead, after one second, the layout is
        // given a failure result text and the user sees a login prompt toast.
        if (UserSession.getInstance().isLoggedIn()) {
            ((MainPresenter) activity.presenter).querySummary(true, false);
        } else {
            // The delay runs on ConfigFacade's handler and holds the activity and layout until it
            // fires.
            ConfigFacade.getHandler().postDelayed(() -> {
                pullToRefreshLayout.setResultText(1, activity.getString(R.string.refresh_the_failure));
                DialogUtils.showToast(activity, activity.getString(R.string.please_log_in));
            }, 1000);
        }
    }
}
