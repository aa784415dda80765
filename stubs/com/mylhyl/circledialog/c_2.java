/*
 * Stand-in for the CircleDialog library (com.mylhyl.circledialog), names as the app calls them:
 * c_2 is the dialog (a support DialogFragment) and c_2.a its builder. The builder collects a
 * title, a message, an inflated body view, a list of items and a positive and a negative button,
 * each with the look the a.* callbacks set; a() builds the dialog and a(fragmentManager) also
 * shows it. A button or item tap runs its listener (if any) and closes the dialog.
 */
package com.mylhyl.circledialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;
import com.mylhyl.circledialog.params.ItemsParams;
import com.mylhyl.circledialog.params.TextParams;
import com.mylhyl.circledialog.params.TitleParams;

import java.util.List;

public class c_2 extends DialogFragment {

    /** The builder this dialog was made from; null after the system recreates the fragment. */
    private a builder;

    public c_2() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        if (builder == null) {
            // Recreated by the system: the listeners are gone, so the dialog is not shown again.
            dismissAllowingStateLoss();
            return;
        }
        setCancelable(builder.cancelable);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (builder != null) {
            dialog.setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (builder == null) {
            return null;
        }
        Context context = inflater.getContext();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        DialogParams dialogParams = builder.dialogParams;
        int radius = builder.radius;

        MaxHeightLayout root = new MaxHeightLayout(context, (int) (metrics.heightPixels * builder.maxHeightRatio));
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackground(new com.mylhyl.circledialog.b.a.a(dialogParams.j, radius, radius, radius, radius));

        if (builder.title != null) {
            TitleParams p = builder.titleParams;
            TextView title = new TextView(context);
            title.setText(builder.title);
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, p.c);
            title.setTextColor(p.d);
            title.setGravity(p.f);
            title.setTypeface(null, p.g);
            if (p.e != 0) {
                title.setBackground(new com.mylhyl.circledialog.b.a.a(p.e, radius, radius, 0, 0));
            }
            title.setPadding(padding(metrics), padding(metrics), padding(metrics), padding(metrics));
            root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    p.b > 0 ? p.b : ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        if (builder.text != null) {
            TextParams p = builder.textParams;
            TextView text = new TextView(context);
            text.setText(builder.text);
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, p.f);
            text.setTextColor(p.e);
            text.setGravity(p.g);
            text.setPadding(padding(metrics), padding(metrics), padding(metrics), padding(metrics));
            root.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        if (builder.bodyLayout != 0) {
            View body = inflater.inflate(builder.bodyLayout, root, false);
            root.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            if (builder.bodyListener != null) {
                builder.bodyListener.a(body);
            }
        }

        if (builder.items != null) {
            ListView list = new ListView(context);
            list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, builder.items));
            list.setDivider(new ColorDrawable(dialogParams.n));
            list.setDividerHeight(1);
            list.setOnItemClickListener((parent, view, position, id) -> {
                if (builder.itemListener != null) {
                    builder.itemListener.onItemClick(parent, view, position, id);
                }
                close();
            });
            root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        }

        if (builder.negativeText != null || builder.positiveText != null) {
            View line = new View(context);
            line.setBackgroundColor(dialogParams.n);
            root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            if (builder.negativeText != null) {
                row.addView(button(context, metrics, builder.negativeText, builder.negativeParams,
                        builder.negativeListener), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            }
            if (builder.negativeText != null && builder.positiveText != null) {
                View divider = new View(context);
                divider.setBackgroundColor(dialogParams.n);
                row.addView(divider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            if (builder.positiveText != null) {
                row.addView(button(context, metrics, builder.positiveText, builder.positiveParams,
                        builder.positiveListener), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            }
            root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (builder == null || dialog == null || dialog.getWindow() == null) {
            return;
        }
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(builder.gravity);
        if (builder.dialogParams.g != 0) {
            window.setWindowAnimations(builder.dialogParams.g);
        }
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        window.setLayout((int) (screenWidth * builder.widthRatio), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private TextView button(Context context, DisplayMetrics metrics, String label, ItemsParams p,
                            View.OnClickListener listener) {
        TextView button = new TextView(context);
        button.setText(label);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, p.c);
        button.setTextColor(p.b != 0 ? p.b : builder.buttonParams.f);
        button.setTypeface(null, p.j);
        button.setPadding(padding(metrics), padding(metrics), padding(metrics), padding(metrics));
        button.setClickable(true);
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            close();
        });
        return button;
    }

    private void close() {
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }

    private static int padding(DisplayMetrics metrics) {
        return (int) (12 * metrics.density + 0.5f);
    }

    /** A vertical LinearLayout never taller than maxHeight px. */
    private static final class MaxHeightLayout extends LinearLayout {
        private final int maxHeight;

        MaxHeightLayout(Context context, int maxHeight) {
            super(context);
            this.maxHeight = maxHeight;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            if (maxHeight > 0) {
                int size = MeasureSpec.getSize(heightMeasureSpec);
                int mode = MeasureSpec.getMode(heightMeasureSpec);
                if (mode == MeasureSpec.UNSPECIFIED || size > maxHeight) {
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
                }
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /** Builder of a c_2 dialog. Every setter returns the builder. */
    public static class a {
        String title;
        String text;
        List<String> items;
        AdapterView.OnItemClickListener itemListener;
        String positiveText;
        View.OnClickListener positiveListener;
        String negativeText;
        View.OnClickListener negativeListener;
        int bodyLayout;
        com.mylhyl.circledialog.a.f bodyListener;
        float widthRatio = 0.9f;
        float maxHeightRatio = 0.9f;
        boolean cancelable = true;
        boolean canceledOnTouchOutside = true;
        int radius = 30;
        int gravity = Gravity.CENTER;
        final DialogParams dialogParams = new DialogParams();
        final TitleParams titleParams = new TitleParams();
        final TextParams textParams = new TextParams();
        final ButtonParams buttonParams = new ButtonParams();
        final ItemsParams positiveParams = new ItemsParams();
        final ItemsParams negativeParams = new ItemsParams();

        public a() {
        }

        /** Sets the title. */
        public a a(String title) {
            this.title = title;
            return this;
        }

        /** Sets the message text. */
        public a b(String text) {
            this.text = text;
            return this;
        }

        /** Shows items as a list; a tap reports its position to listener and closes the dialog. */
        public a a(List<String> items, AdapterView.OnItemClickListener listener) {
            this.items = items;
            this.itemListener = listener;
            return this;
        }

        /** Adds the positive (right) button; listener may be null. */
        public a a(String label, View.OnClickListener listener) {
            this.positiveText = label;
            this.positiveListener = listener;
            return this;
        }

        /** Adds the negative (left) button; listener may be null. */
        public a b(String label, View.OnClickListener listener) {
            this.negativeText = label;
            this.negativeListener = listener;
            return this;
        }

        /** Inflates layoutRes as the dialog's body and hands the view to listener. */
        public a a(int layoutRes, com.mylhyl.circledialog.a.f listener) {
            this.bodyLayout = layoutRes;
            this.bodyListener = listener;
            return this;
        }

        /** Sets the look of the positive button. */
        public a a(com.mylhyl.circledialog.a.a callback) {
            callback.a(positiveParams);
            return this;
        }

        /** Sets the look of the negative button. */
        public a b(com.mylhyl.circledialog.a.a callback) {
            callback.a(negativeParams);
            return this;
        }

        public a a(com.mylhyl.circledialog.a.b callback) {
            callback.a(dialogParams);
            return this;
        }

        public a a(com.mylhyl.circledialog.a.c callback) {
            callback.a(buttonParams);
            return this;
        }

        public a a(com.mylhyl.circledialog.a.d callback) {
            callback.a(textParams);
            return this;
        }

        public a a(com.mylhyl.circledialog.a.e callback) {
            callback.a(titleParams);
            return this;
        }

        /** Width as a share of the screen width. */
        public a a(float widthRatio) {
            this.widthRatio = widthRatio;
            return this;
        }

        /** Greatest height as a share of the screen height. */
        public a b(float maxHeightRatio) {
            this.maxHeightRatio = maxHeightRatio;
            return this;
        }

        /** Whether back closes the dialog. */
        public a b(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /** Whether a touch outside the dialog closes it. */
        public a a(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /** Corner radius of the dialog's panel, in px. */
        public a b(int radius) {
            this.radius = radius;
            return this;
        }

        /** Gravity of the dialog's window on screen. */
        public a a(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /** Builds the dialog without showing it. */
        public c_2 a() {
            c_2 dialog = new c_2();
            dialog.builder = this;
            return dialog;
        }

        /** Builds the dialog and shows it in fragmentManager. */
        public c_2 a(FragmentManager fragmentManager) {
            c_2 dialog = a();
            dialog.show(fragmentManager, "circleDialog");
            return dialog;
        }
    }
}
