/*
 * Stand-in for the CircleDialog library's TitleParams (com.mylhyl.circledialog.params): the look of
 * the dialog's title, handed to a ConfigTitle. The fields keep the short names the app calls them
 * by; each comment gives the library's name.
 */
package com.mylhyl.circledialog.params;

import android.view.Gravity;

public class TitleParams {
    /** height in px; 0 wraps the text. */
    public int b;
    /** textSize, in px. */
    public int c = 55;
    /** textColor. */
    public int d = 0xFF000000;
    /** backgroundColor; 0 leaves the panel's colour showing. */
    public int e;
    /** gravity of the text inside the title. */
    public int f = Gravity.CENTER;
    /** styleText: the typeface style (android.graphics.Typeface.NORMAL, BOLD, ...). */
    public int g;
}
