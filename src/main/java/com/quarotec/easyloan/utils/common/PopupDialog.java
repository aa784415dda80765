/*
 * A PopupWindow built through a nested Builder. The Builder collects layout, size, dim, focus and
 * animation settings in a PopupWindowHelper.Builder. build creates the window and applies those
 * settings to its helper. It then lets an optional callback set up the content view and measures
 * that view. getWidth and getHeight report the measured size, and dismiss resets the background
 * alpha to 1.
 */
package com.quarotec.easyloan.utils.common;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.PopupWindow;

public class PopupDialog extends PopupWindow {

    /**
     * Holds the content view for this window and is created in the private constructor, so
     * Builder.build is the only way to get an instance.
     */
    final PopupWindowHelper controller;

    @Override
    public int getWidth() {
        // Relies on build having measured the content view; before that, the measured size would
        // be 0.
        return controller.contentView.getMeasuredWidth();
    }

    @Override
    public int getHeight() {
        return controller.contentView.getMeasuredHeight();
    }


    private PopupDialog(@NonNull Context context) {
        controller = new PopupWindowHelper(context, this);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Resets the background alpha to 1 after the window closes.
        controller.setBackgroundAlpha(1);
    }

    public static class Builder {

        private final PopupWindowHelper.Builder params;
        private ChildViewCallback listener;

        public Builder(Context context) {
            params = new PopupWindowHelper.Builder(context);
        }

        public Builder setLayoutRes(@LayoutRes int layoutRes) {
            // Choosing a layout resource clears any content view set earlier.
            params.contentView = null;
            params.layoutRes = layoutRes;
            return this;
        }

        public Builder setChildViewListener(ChildViewCallback listener) {
            this.listener = listener;
            return this;
        }

        public Builder setSize(int width, int height) {
            params.width = width;
            params.height = height;
            return this;
        }

        public Builder setDimAmount(float alpha) {
            // The dim setting is turned on only by this call.
            params.alphaEnabled = true;
            params.alpha = alpha;
            return this;
        }

        public Builder setFocusable(boolean touchable) {
            params.touchable = touchable;
            return this;
        }

        public Builder setAnimationStyle(@StyleRes int animationStyle) {
            params.animationEnabled = true;
            params.animationStyle = animationStyle;
            return this;
        }


        public PopupDialog build() {
            PopupDialog dialog = new PopupDialog(params.context);
            params.apply(dialog.controller);

            // The callback runs only when a non-zero layout id was set, and it receives the
            // content view along with that id.
            if (listener != null && params.layoutRes != 0) {
                listener.getChildView(dialog.controller.contentView, params.layoutRes);
            }
            // Measuring here lets getWidth and getHeight return real sizes before the popup is
            // shown.
            DialogUtils.measureView(dialog.controller.contentView);

            return dialog;
        }
    }

     public interface ChildViewCallback {
        void getChildView(View view, int layoutResId);
    }
}
