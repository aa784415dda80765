/*
 * Binds VersionActivity's annotated view fields. The constructor looks up each view by id in the
 * given source view and assigns it to the target. unbind clears the same fields so the activity no
 * longer holds them, and it may run only once per binding.
 */
package com.quarotec.easyloan.ui.version;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.weight.common.TitleBar;

public class VersionActivity_ViewBinding implements Unbinder {
  private VersionActivity target;

  @UiThread
  public VersionActivity_ViewBinding(VersionActivity target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type. The quoted field name is used in
    // the error raised when it does not.
    target.tv_app_version = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'tv_app_version'", TextView.class);
    target.tv_appversion_code = Utils.findRequiredViewAsType(source, R.id.tv_appversion_code, "field 'tv_appversion_code'", TextView.class);
    target.sp_evn_switch = Utils.findRequiredViewAsType(source, R.id.sp_evn_switch, "field 'sp_evn_switch'", Spinner.class);
    target.tv_packageName = Utils.findRequiredViewAsType(source, R.id.tv_packageName, "field 'tv_packageName'", TextView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mPackageNameLl = Utils.findRequiredViewAsType(source, R.id.packageName_ll, "field 'mPackageNameLl'", LinearLayout.class);
    target.mActivityVersionInfo = Utils.findRequiredViewAsType(source, R.id.activity_version_info, "field 'mActivityVersionInfo'", LinearLayout.class);
    target.mTvEVNInfo = Utils.findRequiredViewAsType(source, R.id.tv_EVN_info, "field 'mTvEVNInfo'", TextView.class);
    target.current_country_code = Utils.findRequiredViewAsType(source, R.id.current_country_code, "field 'current_country_code'", TextView.class);
    target.chnina = Utils.findRequiredViewAsType(source, R.id.chnina, "field 'chnina'", TextView.class);
    target.indo = Utils.findRequiredViewAsType(source, R.id.indo, "field 'indo'", TextView.class);
    target.thTh = Utils.findRequiredViewAsType(source, R.id.thTh, "field 'thTh'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VersionActivity target = this.target;
    // A second unbind fails here because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding keeps no reference to the activity.
    this.target = null;

    // This list mirrors the constructor; a field added there must also be cleared here.
    target.tv_app_version = null;
    target.tv_appversion_code = null;
    target.sp_evn_switch = null;
    target.tv_packageName = null;
    target.mTitleBar = null;
    target.mPackageNameLl = null;
    target.mActivityVersionInfo = null;
    target.mTvEVNInfo = null;
    target.current_country_code = null;
    target.chnina = null;
    target.indo = null;
    target.thTh = null;
  }
}
