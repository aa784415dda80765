/*
 * Binds CertifiedActivity's title bar, face-id text, guide image, scan line and button by id on
 * construction, and clears all five on unbind.
 */
package com.quarotec.easyloan.ui.certified;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.weight.common.TitleBar;

public class CertifiedActivity_ViewBinding implements Unbinder {
    private CertifiedActivity target;

    @UiThread
    public CertifiedActivity_ViewBinding(CertifiedActivity target, View source) {
        this.target = target;
        // Each lookup throws if the id is absent from the layout or the view is not of the
        // expected type, so activity_certified must supply all five.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mCreateFaceId = Utils.findRequiredViewAsType(source, R.id.create_face_id, "field 'mCreateFaceId'", AppCompatTextView.class);
        target.mCertifiedGuide = Utils.findRequiredViewAsType(source, R.id.certified_guide, "field 'mCertifiedGuide'", AppCompatImageView.class);
        target.mLiveScanLine = Utils.findRequiredViewAsType(source, R.id.live_scan_line, "field 'mLiveScanLine'", AppCompatImageView.class);
        target.mBtnBorrow = Utils.findRequiredViewAsType(source, R.id.btn_borrow, "field 'mBtnBorrow'", AppCompatButton.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        CertifiedActivity target = this.target;
        // Unbinding twice throws; after the first call target is null, and nulling the fields lets
        // the activity drop its view references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mCreateFaceId = null;
        target.mCertifiedGuide = null;
        target.mLiveScanLine = null;
        target.mBtnBorrow = null;
    }
}
