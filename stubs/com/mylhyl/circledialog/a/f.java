/* Stand-in for the CircleDialog library (com.mylhyl.circledialog), names as the app calls them: callback handed the body view inflated from the layout given to builder.a(layoutRes, f), so the caller can fill it and wire its buttons. */
package com.mylhyl.circledialog.a;

import android.view.View;

public interface f {
    void a(View view);
}
