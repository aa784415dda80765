/*
 * Stand-in for the CircleDialog library's TitleParams (com.mylhyl.circledialog.params): the look of
 * the dialog's title, handed to a ConfigTitle.
 */
package com.mylhyl.circledialog.params;

import android.view.Gravity;

public class TitleParams {
    /** In px; 0 wraps the text. */
    public int height;
    /** In px. */
    public int textSize = 55;
    public int textColor = 0xFF000000;
    /** 0 leaves the panel's colour showing. */
    public int backgroundColor;
    /** Of the text inside the title. */
    public int gravity = Gravity.CENTER;
    /** The typeface style (android.graphics.Typeface.NORMAL, BOLD, ...). */
    public int styleText;
}
