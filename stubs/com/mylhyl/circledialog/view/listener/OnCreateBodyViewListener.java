/* Stand-in for the CircleDialog library's OnCreateBodyViewListener
   (com.mylhyl.circledialog.view.listener): handed the body view inflated from the layout given to
   Builder.setBodyView, so the caller can fill it and wire its buttons. */
package com.mylhyl.circledialog.view.listener;

import android.view.View;

public interface OnCreateBodyViewListener {
    void onCreateBodyView(View view);
}
