/* Stand-in for the CircleDialog library (com.mylhyl.circledialog), names as the app calls them: callback that sets the message text's look on the builder's TextParams before the dialog is built. */
package com.mylhyl.circledialog.a;

import com.mylhyl.circledialog.params.TextParams;

public interface d {
    void a(TextParams params);
}
