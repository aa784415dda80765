/* Stand-in for the CircleDialog library (com.mylhyl.circledialog), names as the app calls them: callback that sets one button's look (the positive button with builder.a(a.a), the negative one with builder.b(a.a)) on the builder's ItemsParams before the dialog is built. */
package com.mylhyl.circledialog.a;

import com.mylhyl.circledialog.params.ItemsParams;

public interface a {
    void a(ItemsParams params);
}
