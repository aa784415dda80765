/* Stand-in for the CircleDialog library's ConfigText (com.mylhyl.circledialog.callback): sets the
   message text's look on its TextParams before the dialog is built. */
package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.params.TextParams;

public interface ConfigText {
    void onConfig(TextParams params);
}
