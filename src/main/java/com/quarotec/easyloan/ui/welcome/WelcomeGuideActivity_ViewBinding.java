/*
 * Fills the activity's ViewPager and enter button by id from a source view and clears them again
 * on unbind. findRequiredViewAsType fails when a view is missing or has the wrong type. unbind can
 * succeed only once: it nulls target first, so a second call throws IllegalStateException.
 */
package com.quarotec.easyloan.ui.welcome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarotec.easyloan.th3.R;

public class WelcomeGuideActivity_ViewBinding implements Unbinder {

    private WelcomeGuideActivity target;

    @UiThread
    public WelcomeGuideActivity_ViewBinding(WelcomeGuideActivity target, View source) {

        this.target = target;

        target.mVpGuide = Utils.findRequiredViewAsType(source, R.id.vp_guide, "field 'mVpGuide'", ViewPager.class);
        target.mBtnEnter = Utils.findRequiredViewAsType(source, R.id.btn_enter, "field 'mBtnEnter'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WelcomeGuideActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mVpGuide = null;
        target.mBtnEnter = null;
    }
}
