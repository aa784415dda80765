/*
 * Reacts to the three choices of an update dialog. Closing writes the given version and a close
 * flag to shared preferences. The borrow choice opens the store listing for this package when the
 * update has no download URL, and otherwise launches a view intent on that URL. The next choice
 * stores the current time as a skip marker.
 */
package com.quarotec.easyloan.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.quarotec.easyloan.app.user.ActivityTracker;
import com.quarotec.easyloan.entry.bean.UpdateBean;
import com.quarotec.easyloan.ui.dialog.UpdateDialog;
import com.quarotec.easyloan.utils.helper.market.MarketHelper;

class UpdateDialogHandler implements UpdateDialog.UpdateDialogListener {

    /**
     * Supplies the download URL that decides between the store listing and a direct link.
     */
    final UpdateBean update;
    final MainPresenter presenter;
    /**
     * The version number written under update_current_version when the dialog is closed.
     */
    final int version;

    UpdateDialogHandler(MainPresenter presenter, int version, UpdateBean update) {
        this.presenter = presenter;
        this.version = version;
        this.update = update;
    }

    @Override
    public void onClose() {
        // Both preference writes happen in the same call, so the stored version and the close flag
        // always come from the same dismissal.
        SPUtils.getInstance().put("update_current_version", version);
        SPUtils.getInstance().put("update_close_flag",true);
    }

    @Override
    public void onBorrow() {
        //borrow
        if (update.getDownloadUrl().isEmpty()) {
            MarketHelper.openAppStore(
                    ActivityTracker.getInstance().getCurrentActivity(),
                    AppUtils.getAppPackageName(),
                    "");
        } else {
            Uri ur = Uri.parse(update.getDownloadUrl());
            Intent it = new Intent(Intent.ACTION_VIEW,ur);
            // The intent is started from whichever activity the tracker reports as current at
            // click time.
            Activity activity =  ActivityTracker.getInstance().getCurrentActivity();
            activity.startActivity(it);
        }
    }

    @Override
    public void onNext() {
        //next
        SPUtils.getInstance().put("update_third_skip_flag", System.currentTimeMillis());
    }
}
