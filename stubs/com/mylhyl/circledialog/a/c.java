/* Stand-in for the CircleDialog library (com.mylhyl.circledialog), names as the app calls them: callback that sets the look shared by the buttons on the builder's ButtonParams before the dialog is built. */
package com.mylhyl.circledialog.a;

import com.mylhyl.circledialog.params.ButtonParams;

public interface c {
    void a(ButtonParams params);
}
