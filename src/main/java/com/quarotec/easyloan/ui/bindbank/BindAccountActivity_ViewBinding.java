/*
 * Binds the seven views of the bind-account layout into the activity's fields: the loading panel,
 * the failure panel with its message, the title bar and the back button. It clears them again on
 * unbind.
 */
package com.quarotec.easyloan.ui.bindbank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.weight.common.TitleBar;

public class BindAccountActivity_ViewBinding implements Unbinder {
  private BindAccountActivity target;

  @UiThread
  public BindAccountActivity_ViewBinding(BindAccountActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent from source or names a view of another
    // type, so a layout change shows up here.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.loadingText = Utils.findRequiredViewAsType(source, R.id.loading_text, "field 'loadingText'", TextView.class);
    target.loadingImageView = Utils.findRequiredViewAsType(source, R.id.loading_img, "field 'loadingImageView'", ImageView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LinearLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", Button.class);
    target.bindFail =
        Utils.findRequiredViewAsType(source, R.id.bind_fail, "field 'bindFail'", LinearLayout.class);
    target.bindErrorMsg = Utils.findRequiredViewAsType(source, R.id.errorMsg, "field 'bindErrorMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindAccountActivity target = this.target;
    // unbind works once; a second call fails here because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are set to null so the activity no longer holds its views after unbind.
    target.titleBar = null;
    target.loadingText = null;
    target.loadingImageView = null;
    target.loadingView = null;
    target.back = null;
    target.bindFail = null;
    target.bindErrorMsg = null;
  }
}
