/* Stand-in for the CircleDialog library (com.mylhyl.circledialog), names as the app calls them: callback that sets the title's look on the builder's TitleParams before the dialog is built. */
package com.mylhyl.circledialog.a;

import com.mylhyl.circledialog.params.TitleParams;

public interface e {
    void a(TitleParams params);
}
