/* Stand-in for the CircleDialog library's ConfigButton (com.mylhyl.circledialog.callback): sets one
   button's look (configPositive, configNegative) on its ButtonParams before the dialog is built. */
package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.params.ButtonParams;

public interface ConfigButton {
    void onConfig(ButtonParams params);
}
