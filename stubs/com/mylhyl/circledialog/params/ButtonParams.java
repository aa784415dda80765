/*
 * Stand-in for the CircleDialog library's ButtonParams (com.mylhyl.circledialog.params): the look of
 * one button of the dialog, handed to a ConfigButton. The fields the app sets keep the short names
 * it calls them by; each comment gives the library's name.
 */
package com.mylhyl.circledialog.params;

public class ButtonParams {
    /** textColor. */
    public int b = 0xFF007AFF;
    /** textSize, in px. */
    public int c = 50;
    /** styleText: the typeface style (android.graphics.Typeface.NORMAL, BOLD, ...). */
    public int j;
    /** The label; the button shows only when it is set. */
    public String text;
}
