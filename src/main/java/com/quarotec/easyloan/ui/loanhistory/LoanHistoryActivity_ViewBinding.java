/*
 * Assigns the activity's three view fields from views found by id under the given root, and nulls
 * them again on unbind. Construction fails if any id is absent or of another type. unbind may be
 * called only once.
 */
package com.quarotec.easyloan.ui.loanhistory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.weight.common.TitleBar;

public class LoanHistoryActivity_ViewBinding implements Unbinder {
  private LoanHistoryActivity target;

  @UiThread
  public LoanHistoryActivity_ViewBinding(LoanHistoryActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view is not of the given class. The
    // quoted field name appears in that error.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mPullList = Utils.findRequiredViewAsType(source, R.id.pull_list, "field 'mPullList'", ListView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoanHistoryActivity target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mPullList = null;
    // From here on the activity's view fields are null, so no code may touch them.
    target.mEmptyView = null;
  }
}
