/*
 * Stand-in for the CircleDialog library's TextParams (com.mylhyl.circledialog.params): the look of
 * the dialog's message text, handed to a ConfigText. The fields keep the short names the app calls
 * them by; each comment gives the library's name.
 */
package com.mylhyl.circledialog.params;

import android.view.Gravity;

public class TextParams {
    /** textColor. */
    public int e = 0xFF333333;
    /** textSize, in px. */
    public int f = 45;
    /** gravity of the text. */
    public int g = Gravity.CENTER;
}
