/*
 * Static helpers wrap the CircleDialog library to show text dialogs with one or two styled buttons
 * and forward button taps to a DialogListener. Another helper builds a non-cancelable dialog with
 * a custom body layout. The helpers share text colors and sizes, but each method maps button
 * labels to listener callbacks differently, so callers must check the mapping per method.
 */
package com.quarotec.easyloan.ui.dialog.circle;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.ui.dialog.DialogListener;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.res.drawable.CircleDrawable;

/**
 * Each method builds a CircleDialog.Builder, styles it with lambdas and shows it with
 * builder.show(fragmentManager).
 * Listeners receive the builder, not a dialog.
 */
public class CircleDialogHelper {
    /**
     * No listener is given for the button, so no caller code runs when it is tapped.
     */
    public static void showConfirmDialog(FragmentManager fragmentManager, String message) {
        CircleDialog.Builder builder = new CircleDialog.Builder();
        builder.setText(message).setText(message).configText((params) -> {
            params.textSize = 55;
            params.gravity = Gravity.CENTER;
            params.textColor = Color.parseColor("#333333");
        }).setPositive("Konfirmasi", null).configPositive((params) -> {
            params.textColor = Color.parseColor("#1F5EB7");
            params.textSize = 50;
            params.styleText = Typeface.BOLD;
        });
        builder.show(fragmentManager);
    }

    /**
     * The button labels are fixed. The "ปฏิเสธ" button (leave) reports a positive click and
     * "สมัครต่อ" (continue applying) reports a negative click.
     */
    public static void showTwoButtonDialog(FragmentManager fragmentManager, String message, DialogListener onClickListener) {
        CircleDialog.Builder builder = new CircleDialog.Builder();
        // Only gravity and color are set here, so the text size is left at the library default.
        builder.setText(message).configText((params) -> {
            params.gravity = Gravity.CENTER_HORIZONTAL;
            params.textColor = Color.parseColor("#333333");
        }).setNegative("ปฏิเสธ", (v) -> {
            onClickListener.onPositiveClick(builder);
        }).setPositive("สมัครต่อ", (v) -> {
            onClickListener.onNegativeClick(builder);
        });
        builder.show(fragmentManager);
    }

    /**
     * Here the labels map straight across: the button labelled title reports onNegativeClick and
     * the one labelled subTitle reports onPositiveClick.
     */
    public static void showCustomTwoButtonDialog(FragmentManager fragmentManager, String message, String title, String subTitle, DialogListener onClickListener) {
        CircleDialog.Builder builder = new CircleDialog.Builder();
        builder.setText(message).configText((params) -> {
            params.gravity = Gravity.CENTER_HORIZONTAL;
            params.textColor = Color.parseColor("#333333");
        }).setNegative(title, (v) -> {
            onClickListener.onNegativeClick(builder);
        }).setPositive(subTitle, (v) -> {
            onClickListener.onPositiveClick(builder);
        });
        builder.show(fragmentManager);
    }

    /**
     * The label order is the reverse of showCustomTwoButtonDialog: title labels the positive
     * button and subTitle the negative one, and each callback matches its button's side.
     */
    public static void showTitledDialog(FragmentManager fragmentManager, String message, String title, String subTitle, DialogListener onClickListener) {
        CircleDialog.Builder builder = new CircleDialog.Builder();
        builder.setText(message).setText(message).configText((params) -> {
            params.textSize = 50;
            params.gravity = Gravity.CENTER;
            params.textColor = Color.parseColor("#333333");
        }).setNegative(subTitle, (v) -> {
            onClickListener.onNegativeClick(builder);
        }).setPositive(title, (v) -> {
            onClickListener.onPositiveClick(builder);
        }).configPositive((params) -> {
            params.textColor = Color.parseColor("#1F5EB7");
            params.textSize = 48;
            params.styleText = Typeface.BOLD;
        }).configNegative((params) -> {
            params.textColor = Color.parseColor("#1F5EB7");
            params.textSize = 48;
            params.styleText = Typeface.BOLD;
        });
        builder.show(fragmentManager);
    }

    /**
     * The single button, labelled title, reports onPositiveClick; this dialog has no button that
     * leads to onNegativeClick.
     */
    public static void showSingleButtonDialog(FragmentManager fragmentManager, String message, String title, DialogListener onClickListener) {
        CircleDialog.Builder builder = new CircleDialog.Builder();
        builder.setText(message).setText(message).configText((params) -> {
            params.textSize = 55;
            params.gravity = Gravity.CENTER;
            params.textColor = Color.parseColor("#333333");
        }).setPositive(title, (v) -> {
            onClickListener.onPositiveClick(builder);
        }).configPositive((params) -> {
            params.textColor = Color.parseColor("#1F5EB7");
            params.textSize = 50;
            params.styleText = Typeface.BOLD;
        });
        builder.show(fragmentManager);
    }

    /**
     * Returns the DialogFragment from builder.create() and does not show it. The caller must show it.
     */
    public static DialogFragment createDialog(FragmentManager fragmentManager, String message, String title, String trueButton, String falseButton, DialogListener onClickListener) {
        CircleDialog.Builder builder = new CircleDialog.Builder();
        // One drawable instance serves as the background of both the button row and the scroll
        // view inside the body.
        CircleDrawable background = new CircleDrawable(Color.WHITE, 0, 0, 10, 10);
        builder.configDialog((params) -> {
            // As an int color, -1 is the same value as Color.WHITE, which matches the white title
            // background set below.
            params.backgroundColor = -1;
        }).setTitle(message).configTitle((params) -> {
            params.textSize = 50;
            params.height = 120;
            params.gravity = Gravity.CENTER;
            params.backgroundColor = Color.parseColor("#ffffff");
            params.textColor = Color.parseColor("#333333");
            params.styleText = Typeface.BOLD;
        }).setWidth(0.8F).setMaxHeight(0.9F).setCancelable(false).setRadius(10).setCanceledOnTouchOutside(false)
                .setGravity(Gravity.CENTER).setBodyView(R.layout.provicy_text, (v) -> {
            LinearLayout buttonContainer = v.findViewById(R.id.button_con);
            ScrollView scrollView = v.findViewById(R.id.ll_scroll);
            buttonContainer.setBackgroundDrawable(background);
            scrollView.setBackgroundDrawable(background);
            // The positive and negative buttons are looked up in the body layout and wired by
            // hand, because the builder is given no buttons of its own here.
            v.findViewById(R.id.btn_positive).setOnClickListener((button) -> {
                onClickListener.onPositiveClick(builder);
            });
            v.findViewById(R.id.btn_negative).setOnClickListener((button) -> {
                onClickListener.onNegativeClick(builder);
            });
        });
        return builder.create();
    }
}
