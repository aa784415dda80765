/* Stand-in for the CircleDialog library's ConfigTitle (com.mylhyl.circledialog.callback): sets the
   title's look on its TitleParams before the dialog is built. */
package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.params.TitleParams;

public interface ConfigTitle {
    void onConfig(TitleParams params);
}
