/*
 * Makes every subclass a frameless dialog: onCreate drops the title bar and clears the window
 * background, and subclasses set their own layout after calling super.onCreate.
 */
package com.quarotec.easyloan.weight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

/**
 * Base of the app's plain dialogs: no title bar and a transparent window, so the content layout
 * draws its own frame.
 */
public class TransparentDialog extends Dialog {

    public TransparentDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the subclass calls setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            // getWindow can return null; then only the title request applies and the default
            // background stays.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
