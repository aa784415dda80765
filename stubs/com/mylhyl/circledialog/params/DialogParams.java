/*
 * Stand-in for the CircleDialog library's DialogParams (com.mylhyl.circledialog.params): the look of
 * the whole dialog, handed to a ConfigDialog before the dialog is built. The fields keep the short
 * names the app calls them by; each comment gives the library's name.
 */
package com.mylhyl.circledialog.params;

public class DialogParams {
    /** animStyle: the window animation style resource; 0 keeps the theme's animations. */
    public int g;
    /** backgroundColor of the dialog's panel. */
    public int j = 0xFFFFFFFF;
    /** backgroundColorPress: the background of a list item or button while pressed. */
    public int n = 0xFFEAEAEA;
}
