/*
 * Stand-in for the CircleDialog library's DialogParams (com.mylhyl.circledialog.params): the look of
 * the whole dialog, handed to a ConfigDialog before the dialog is built.
 */
package com.mylhyl.circledialog.params;

public class DialogParams {
    /** The window animation style resource; 0 keeps the theme's animations. */
    public int animStyle;
    /** Of the dialog's panel. */
    public int backgroundColor = 0xFFFFFFFF;
    /** The background of a list item or button while pressed. */
    public int backgroundColorPress = 0xFFEAEAEA;
}
