/*
 * Stand-in for the CircleDialog library's ItemsParams (com.mylhyl.circledialog.params): the look of
 * the dialog's list items, handed to a ConfigItems.
 */
package com.mylhyl.circledialog.params;

public class ItemsParams {
    public int textColor = 0xFF333333;
    /** Text size in px. */
    public int textSize = 45;
}
