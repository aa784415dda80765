/* Stand-in for the CircleDialog library (com.mylhyl.circledialog), names as the app calls them: callback that sets the whole dialog's look on the builder's DialogParams before the dialog is built. */
package com.mylhyl.circledialog.a;

import com.mylhyl.circledialog.params.DialogParams;

public interface b {
    void a(DialogParams params);
}
