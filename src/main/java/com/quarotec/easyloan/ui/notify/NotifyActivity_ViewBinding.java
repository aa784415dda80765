/*
 * Binds NotifyActivity's title bar, refreshable list and empty view to views from the inflated
 * layout, and nulls those fields again on unbind.
 */
package com.quarotec.easyloan.ui.notify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.weight.common.TitleBar;
import com.quarotec.easyloan.weight.recycleview.PullToRefreshRecyclerView;

public class NotifyActivity_ViewBinding implements Unbinder {

    private NotifyActivity target;

    @UiThread
    public NotifyActivity_ViewBinding(NotifyActivity target, View source) {
        this.target = target;

        // Each lookup throws if the view is absent or of another class, naming the field from the
        // quoted description.
        target.mTitleBar = Utils.findRequiredViewAsType(source,R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mNotifyListView=Utils.findRequiredViewAsType(source, R.id.notify_list, "field 'mNotifyListView'", PullToRefreshRecyclerView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", LinearLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        NotifyActivity target = this.target;
        // Unbinding twice throws, because the first call clears target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // target is cleared before the fields, so afterwards this object holds no reference to
            // the activity.
            this.target = null;

            target.mTitleBar = null;
            target.mNotifyListView =null;
            target.mEmptyView =null;
        }
    }
}
