/* Stand-in for the CircleDialog library (com.mylhyl.circledialog), names as the app calls them: the look of the whole dialog, handed to a com.mylhyl.circledialog.a.b callback before the dialog is built. */
package com.mylhyl.circledialog.params;

public class DialogParams {
    /** Window animation style resource; 0 keeps the theme's animations. */
    public int g;
    /** Background colour of the dialog's panel. */
    public int j = 0xFFFFFFFF;
    /** Colour of the dividing lines between list rows and between the buttons. */
    public int n = 0xFFD8D8D8;
}
