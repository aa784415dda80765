/* Stand-in for the CircleDialog library (com.mylhyl.circledialog), names as the app calls them: the look of the dialog's title, handed to a com.mylhyl.circledialog.a.e callback. */
package com.mylhyl.circledialog.params;

import android.view.Gravity;

public class TitleParams {
    /** Height in px; 0 wraps the text. */
    public int b;
    /** Text size in px. */
    public int c = 55;
    /** Text colour. */
    public int d = 0xFF000000;
    /** Background colour; 0 leaves the panel's colour showing. */
    public int e;
    /** Gravity of the text inside the title. */
    public int f = Gravity.CENTER;
    /** Typeface style (android.graphics.Typeface.NORMAL, BOLD, ...). */
    public int g;
}
