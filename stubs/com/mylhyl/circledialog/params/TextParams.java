/* Stand-in for the CircleDialog library (com.mylhyl.circledialog), names as the app calls them: the look of the dialog's message text, handed to a com.mylhyl.circledialog.a.d callback. */
package com.mylhyl.circledialog.params;

import android.view.Gravity;

public class TextParams {
    /** Text colour. */
    public int e = 0xFF333333;
    /** Text size in px. */
    public int f = 45;
    /** Gravity of the text. */
    public int g = Gravity.CENTER;
}
