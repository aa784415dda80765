/* Stand-in for the CircleDialog library's ConfigDialog (com.mylhyl.circledialog.callback): sets the
   whole dialog's look on its DialogParams before the dialog is built. */
package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.params.DialogParams;

public interface ConfigDialog {
    void onConfig(DialogParams params);
}
