/*
 * Stand-in for the CircleDialog library's ItemsParams (com.mylhyl.circledialog.params): the look of
 * the dialog's list items, handed to a ConfigItems. The field the app sets keeps the short name it
 * calls it by; its comment gives the library's name.
 */
package com.mylhyl.circledialog.params;

public class ItemsParams {
    /** textColor. */
    public int f = 0xFF333333;
    /** Text size in px. */
    public int textSize = 45;
}
