package com.quarotec.easyloan.ui.dialog.circle;

import android.graphics.Color;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.ui.dialog.DialogListener;
import com.mylhyl.circledialog.a.b;
import com.mylhyl.circledialog.a.d;
import com.mylhyl.circledialog.a.e;
import com.mylhyl.circledialog.c_2;

/**
 * Each method builds a c_2.a, styles it with lambdas and shows it with builder.a(fragmentManager).
 * Listeners receive the builder, not a dialog.
 */
public class CircleDialogHelper {
    /**
     * Has a single "Konfirmasi" button with a null click listener, so the tap runs no app code.
     */
    public static void showConfirmDialog(FragmentManager fragmentManager, String message) {
        c_2.a builder = new c_2.a();
        builder.b(message).b(message).a((d) (params) -> {
            params.f = 55;
            params.g = 17;
            params.e = Color.parseColor("#333333");
        }).a("Konfirmasi", (View.OnClickListener) null).a((com.mylhyl.circledialog.a.a) (params) -> {
            params.b = Color.parseColor("#1F5EB7");
            params.c = 50;
            params.j = 1;
        });
        builder.a(fragmentManager);
    }

    /**
     * The button labels are fixed. The "ปฏิเสธ" button (leave) reports a positive click and
     * "สมัครต่อ" (continue applying) reports a negative click.
     */
    public static void showTwoButtonDialog(FragmentManager fragmentManager, String message, DialogListener onClickListener) {
        c_2.a builder = new c_2.a();
        builder.b(message).a((d) (params) -> {
            params.g = 1;
            params.e = Color.parseColor("#333333");
        }).b("ปฏิเสธ", (v) -> {
            onClickListener.onPositiveClick(builder);
        }).a("สมัครต่อ", (v) -> {
            onClickListener.onNegativeClick(builder);
        });
        builder.a(fragmentManager);
    }

    /**
     * The same as showTwoButtonDialog, but the caller supplies the labels. title triggers
     * onNegativeClick and subTitle triggers onPositiveClick.
     */
    public static void showCustomTwoButtonDialog(FragmentManager fragmentManager, String message, String title, String subTitle, DialogListener onClickListener) {
        c_2.a builder = new c_2.a();
        builder.b(message).a((d) (params) -> {
            params.g = 1;
            params.e = Color.parseColor("#333333");
        }).b(title, (v) -> {
            onClickListener.onNegativeClick(builder);
        }).a(subTitle, (v) -> {
            onClickListener.onPositiveClick(builder);
        });
        builder.a(fragmentManager);
    }

    /**
     * The mapping is the reverse of showCustomTwoButtonDialog: title triggers onPositiveClick and
     * subTitle triggers onNegativeClick. Both buttons use #1F5EB7 and 48.
     */
    public static void showTitledDialog(FragmentManager fragmentManager, String message, String title, String subTitle, DialogListener onClickListener) {
        c_2.a builder = new c_2.a();
        builder.b(message).b(message).a((d) (params) -> {
            params.f = 50;
            params.g = 17;
            params.e = Color.parseColor("#333333");
        }).b(subTitle, (v) -> {
            onClickListener.onNegativeClick(builder);
        }).a(title, (v) -> {
            onClickListener.onPositiveClick(builder);
        }).a((com.mylhyl.circledialog.a.a) (params) -> {
            params.b = Color.parseColor("#1F5EB7");
            params.c = 48;
            params.j = 1;
        }).b((params) -> {
            params.b = Color.parseColor("#1F5EB7");
            params.c = 48;
            params.j = 1;
        });
        builder.a(fragmentManager);
    }

    /**
     * A single button labelled title. It reports only onPositiveClick.
     */
    public static void showSingleButtonDialog(FragmentManager fragmentManager, String message, String title, DialogListener onClickListener) {
        c_2.a builder = new c_2.a();
        builder.b(message).b(message).a((d) (params) -> {
            params.f = 55;
            params.g = 17;
            params.e = Color.parseColor("#333333");
        }).a(title, (v) -> {
            onClickListener.onPositiveClick(builder);
        }).a((com.mylhyl.circledialog.a.a) (params) -> {
            params.b = Color.parseColor("#1F5EB7");
            params.c = 50;
            params.j = 1;
        });
        builder.a(fragmentManager);
    }

    /**
     * Returns the DialogFragment from builder.a() and does not show it. The caller must show it.
     */
    public static DialogFragment createDialog(FragmentManager fragmentManager, String message, String title, String trueButton, String falseButton, DialogListener onClickListener) {
        c_2.a builder = new c_2.a();
        com.mylhyl.circledialog.b.a.a background = new com.mylhyl.circledialog.b.a.a(-1, 0, 0, 10, 10);
        builder.a((b) (params) -> {
            params.j = -1;
        }).a(message).a((e) (params) -> {
            params.c = 50;
            params.b = 120;
            params.f = 17;
            params.e = Color.parseColor("#ffffff");
            params.d = Color.parseColor("#333333");
            params.g = 1;
        }).a(0.8F).b(0.9F).b(false).b(10).a(false).a(17).a(R.layout.provicy_text, (v) -> {
            LinearLayout buttonContainer = v.findViewById(R.id.button_con);
            ScrollView scrollView = v.findViewById(R.id.ll_scroll);
            // The same background instance is set on both the button row and the scroll area.
            buttonContainer.setBackgroundDrawable(background);
            scrollView.setBackgroundDrawable(background);
            v.findViewById(R.id.btn_positive).setOnClickListener((button) -> {
                onClickListener.onPositiveClick(builder);
            });
            v.findViewById(R.id.btn_negative).setOnClickListener((button) -> {
                onClickListener.onNegativeClick(builder);
            });
        });
        return builder.a();
    }
}
