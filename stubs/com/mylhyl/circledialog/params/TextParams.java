/*
 * Stand-in for the CircleDialog library's TextParams (com.mylhyl.circledialog.params): the look of
 * the dialog's message text, handed to a ConfigText.
 */
package com.mylhyl.circledialog.params;

import android.view.Gravity;

public class TextParams {
    public int textColor = 0xFF333333;
    /** In px. */
    public int textSize = 45;
    public int gravity = Gravity.CENTER;
}
