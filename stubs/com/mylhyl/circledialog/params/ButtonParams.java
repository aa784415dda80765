/*
 * Stand-in for the CircleDialog library's ButtonParams (com.mylhyl.circledialog.params): the look of
 * one button of the dialog, handed to a ConfigButton.
 */
package com.mylhyl.circledialog.params;

public class ButtonParams {
    public int textColor = 0xFF007AFF;
    /** In px. */
    public int textSize = 50;
    /** The typeface style (android.graphics.Typeface.NORMAL, BOLD, ...). */
    public int styleText;
    /** The label; the button shows only when it is set. */
    public String text;
}
