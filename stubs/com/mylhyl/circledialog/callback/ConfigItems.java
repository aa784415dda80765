/* Stand-in for the CircleDialog library's ConfigItems (com.mylhyl.circledialog.callback): sets the
   list items' look on their ItemsParams before the dialog is built. */
package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.params.ItemsParams;

public interface ConfigItems {
    void onConfig(ItemsParams params);
}
