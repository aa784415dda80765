/*
 * Stand-in for the CircleDialog library's dialog (com.mylhyl.circledialog.CircleDialog), here a
 * support DialogFragment itself, and its Builder. The builder collects a title, a message, an
 * inflated body view, a list of items and a positive and a negative button, each with the look its
 * config callback sets; create() builds the dialog and show(fragmentManager) also shows it. A
 * button or item tap runs its listener (if any) and closes the dialog.
 */
package com.mylhyl.circledialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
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

import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.callback.ConfigItems;
import com.mylhyl.circledialog.callback.ConfigText;
import com.mylhyl.circledialog.callback.ConfigTitle;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;
import com.mylhyl.circledialog.params.ItemsParams;
import com.mylhyl.circledialog.params.TextParams;
import com.mylhyl.circledialog.params.TitleParams;
import com.mylhyl.circledialog.res.drawable.CircleDrawable;
import com.mylhyl.circledialog.view.listener.OnCreateBodyViewListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CircleDialog extends DialogFragment {
    private static final int DIVIDER_COLOR = 0xFFD8D8D8;

    /** The builder this dialog was made from; null after the system recreates the fragment. */
    private Builder builder;

    public CircleDialog() {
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

        MaxHeightLayout root = new MaxHeightLayout(context, (int) (metrics.heightPixels * builder.maxHeight));
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackground(new CircleDrawable(dialogParams.backgroundColor, radius, radius, radius, radius));

        if (builder.title != null) {
            TitleParams p = builder.titleParams;
            TextView title = new TextView(context);
            title.setText(builder.title);
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, p.textSize);
            title.setTextColor(p.textColor);
            title.setGravity(p.gravity);
            title.setTypeface(null, p.styleText);
            if (p.backgroundColor != 0) {
                title.setBackground(new CircleDrawable(p.backgroundColor, radius, radius, 0, 0));
            }
            title.setPadding(padding(metrics), padding(metrics), padding(metrics), padding(metrics));
            root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    p.height > 0 ? p.height : ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        if (builder.text != null) {
            TextParams p = builder.textParams;
            TextView text = new TextView(context);
            text.setText(builder.text);
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, p.textSize);
            text.setTextColor(p.textColor);
            text.setGravity(p.gravity);
            text.setPadding(padding(metrics), padding(metrics), padding(metrics), padding(metrics));
            root.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        if (builder.bodyViewId != 0) {
            View body = inflater.inflate(builder.bodyViewId, root, false);
            root.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            if (builder.createBodyViewListener != null) {
                builder.createBodyViewListener.onCreateBodyView(body);
            }
        }

        if (builder.items != null) {
            ItemsParams p = builder.itemsParams;
            ListView list = new ListView(context);
            list.setAdapter(new ArrayAdapter<Object>(context, android.R.layout.simple_list_item_1, new ArrayList<>(builder.items)) {
                @NonNull
                @Override
                public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                    TextView item = (TextView) super.getView(position, convertView, parent);
                    item.setTextColor(p.textColor);
                    item.setTextSize(TypedValue.COMPLEX_UNIT_PX, p.textSize);
                    item.setGravity(Gravity.CENTER);
                    return item;
                }
            });
            list.setSelector(new ColorDrawable(dialogParams.backgroundColorPress));
            list.setDivider(new ColorDrawable(DIVIDER_COLOR));
            list.setDividerHeight(1);
            list.setOnItemClickListener((parent, view, position, id) -> {
                if (builder.itemListener != null) {
                    builder.itemListener.onItemClick(parent, view, position, id);
                }
                close();
            });
            root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        }

        if (builder.negativeParams.text != null || builder.positiveParams.text != null) {
            View line = new View(context);
            line.setBackgroundColor(DIVIDER_COLOR);
            root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            if (builder.negativeParams.text != null) {
                row.addView(button(context, metrics, builder.negativeParams, builder.clickNegativeListener),
                        new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            }
            if (builder.negativeParams.text != null && builder.positiveParams.text != null) {
                View divider = new View(context);
                divider.setBackgroundColor(DIVIDER_COLOR);
                row.addView(divider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            if (builder.positiveParams.text != null) {
                row.addView(button(context, metrics, builder.positiveParams, builder.clickPositiveListener),
                        new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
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
        if (builder.dialogParams.animStyle != 0) {
            window.setWindowAnimations(builder.dialogParams.animStyle);
        }
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        window.setLayout((int) (screenWidth * builder.width), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private TextView button(Context context, DisplayMetrics metrics, ButtonParams p, View.OnClickListener listener) {
        TextView button = new TextView(context);
        button.setText(p.text);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, p.textSize);
        button.setTextColor(p.textColor);
        button.setTypeface(null, p.styleText);
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(builder.dialogParams.backgroundColorPress));
        button.setBackground(background);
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

    /** Builder of a CircleDialog. Every setter returns the builder. */
    public static class Builder {
        String title;
        String text;
        List<?> items;
        AdapterView.OnItemClickListener itemListener;
        View.OnClickListener clickPositiveListener;
        View.OnClickListener clickNegativeListener;
        int bodyViewId;
        OnCreateBodyViewListener createBodyViewListener;
        float width = 0.9f;
        float maxHeight = 0.9f;
        boolean cancelable = true;
        boolean canceledOnTouchOutside = true;
        int radius = 30;
        int gravity = Gravity.CENTER;
        final DialogParams dialogParams = new DialogParams();
        final TitleParams titleParams = new TitleParams();
        final TextParams textParams = new TextParams();
        final ItemsParams itemsParams = new ItemsParams();
        final ButtonParams positiveParams = new ButtonParams();
        final ButtonParams negativeParams = new ButtonParams();

        public Builder() {
        }

        public Builder setTitle(String text) {
            this.title = text;
            return this;
        }

        /** Sets the message text. */
        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        /**
         * Shows items (a List or an array) as a list; a tap reports its position to listener and
         * closes the dialog.
         */
        public Builder setItems(Object items, AdapterView.OnItemClickListener listener) {
            this.items = items instanceof Object[] ? Arrays.asList((Object[]) items) : (List<?>) items;
            this.itemListener = listener;
            return this;
        }

        /** Adds the positive (right) button; listener may be null. */
        public Builder setPositive(String text, View.OnClickListener listener) {
            positiveParams.text = text;
            this.clickPositiveListener = listener;
            return this;
        }

        /** Adds the negative (left) button; listener may be null. */
        public Builder setNegative(String text, View.OnClickListener listener) {
            negativeParams.text = text;
            this.clickNegativeListener = listener;
            return this;
        }

        /** Inflates bodyViewId as the dialog's body and hands the view to listener. */
        public Builder setBodyView(int bodyViewId, OnCreateBodyViewListener listener) {
            this.bodyViewId = bodyViewId;
            this.createBodyViewListener = listener;
            return this;
        }

        public Builder configPositive(ConfigButton configButton) {
            configButton.onConfig(positiveParams);
            return this;
        }

        public Builder configNegative(ConfigButton configButton) {
            configButton.onConfig(negativeParams);
            return this;
        }

        public Builder configDialog(ConfigDialog configDialog) {
            configDialog.onConfig(dialogParams);
            return this;
        }

        public Builder configItems(ConfigItems configItems) {
            configItems.onConfig(itemsParams);
            return this;
        }

        public Builder configText(ConfigText configText) {
            configText.onConfig(textParams);
            return this;
        }

        public Builder configTitle(ConfigTitle configTitle) {
            configTitle.onConfig(titleParams);
            return this;
        }

        /** Width as a share of the screen width. */
        public Builder setWidth(float width) {
            this.width = width;
            return this;
        }

        /** Greatest height as a share of the screen height. */
        public Builder setMaxHeight(float maxHeight) {
            this.maxHeight = maxHeight;
            return this;
        }

        /** Whether back closes the dialog. */
        public Builder setCancelable(boolean cancel) {
            this.cancelable = cancel;
            return this;
        }

        /** Whether a touch outside the dialog closes it. */
        public Builder setCanceledOnTouchOutside(boolean cancel) {
            this.canceledOnTouchOutside = cancel;
            return this;
        }

        /** Corner radius of the dialog's panel, in px. */
        public Builder setRadius(int radius) {
            this.radius = radius;
            return this;
        }

        /** Gravity of the dialog's window on screen. */
        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /** Builds the dialog without showing it. */
        public DialogFragment create() {
            CircleDialog dialog = new CircleDialog();
            dialog.builder = this;
            return dialog;
        }

        /** Builds the dialog and shows it in manager. */
        public DialogFragment show(FragmentManager manager) {
            DialogFragment dialog = create();
            dialog.show(manager, "circleDialog");
            return dialog;
        }
    }
}
