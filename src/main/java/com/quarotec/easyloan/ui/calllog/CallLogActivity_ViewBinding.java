/*
 * Binds CallLogActivity's title bar and RecyclerView by id when constructed, and clears both on
 * unbind.
 */
package com.quarotec.easyloan.ui.calllog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.weight.common.TitleBar;

public class CallLogActivity_ViewBinding implements Unbinder {
    private CallLogActivity target;

    @UiThread
    public CallLogActivity_ViewBinding(CallLogActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent from the layout or the view has
        // another type, so the layout must contain both ids.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        target.callRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecycleView, "field 'callRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CallLogActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

       target.mTitleBar = null;
       target.callRecyclerView = null;
    }
}
