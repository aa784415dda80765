/*
 * Stand-in for the CircleDialog library (com.mylhyl.circledialog), names as the app calls them: the look of one button of the dialog (the positive one through builder.a(a.a), the negative
 * one through builder.b(a.a)), handed to a com.mylhyl.circledialog.a.a callback.
 */
package com.mylhyl.circledialog.params;

public class ItemsParams {
    /** Text colour; 0 takes ButtonParams' colour. */
    public int b;
    /** Text size in px. */
    public int c = 50;
    /** Typeface style (android.graphics.Typeface.NORMAL, BOLD, ...). */
    public int j;
}
