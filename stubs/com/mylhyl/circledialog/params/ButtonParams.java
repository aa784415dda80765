/* Stand-in for the CircleDialog library (com.mylhyl.circledialog), names as the app calls them: the look shared by the dialog's buttons, handed to a com.mylhyl.circledialog.a.c callback. */
package com.mylhyl.circledialog.params;

public class ButtonParams {
    /** Text colour of both buttons, unless one button's own ItemsParams sets another. */
    public int f = 0xFF007AFF;
}
