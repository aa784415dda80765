/*
 * Configures an Android PopupWindow from settings gathered in a Builder. Builder.apply pushes the
 * content view, size, touch behaviour, optional window dimming and optional animation into the
 * helper. The helper forwards each of them to the wrapped PopupWindow. The content view comes from
 * an inflated layout resource or from a supplied View. Each of the two setters clears the other
 * source, so only one is used.
 */
package com.quarotec.easyloan.utils.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class PopupWindowHelper {
    View contentView;
    private int layoutResId;
    private View customView;

    private Context context;

    private Window window;
    private PopupWindow popupWindow;

    PopupWindowHelper(Context context, PopupWindow popupWindow) {
        this.context = context;
        this.popupWindow = popupWindow;
    }

    public void setLayoutResource(int layoutResId) {
        customView = null;
        this.layoutResId = layoutResId;
        applyContentView();
    }

    public void setCustomView(View view) {
        customView = view;
        layoutResId = 0;
        applyContentView();
    }

    /**
     * With neither a layout nor a custom view set, contentView keeps whatever value it held
     * before, and that value is passed to the window.
     */
    private void applyContentView() {
        if (layoutResId != 0) {
            contentView = LayoutInflater.from(context).inflate(layoutResId, null);
        } else if (customView != null) {
            contentView = customView;
        }
        popupWindow.setContentView(contentView);
    }

    private void applySize(int width, int height) {
        // Both dimensions must be non-zero to be used; width 300 with height 0 falls back to
        // wrap-content for both.
        if (width != 0 && height != 0) {
            popupWindow.setWidth(width);
            popupWindow.setHeight(height);
        } else {
            popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * 设置窗口背景透明度
     *
     * @param bgAlpha 屏幕透明度0.0-1.0 1表示完全不透明
     */
    void setBackgroundAlpha(float bgAlpha) {
        // The helper's context must be an Activity, because the alpha is applied to that
        // Activity's whole window rather than to the popup.
        window = ((Activity) context).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = bgAlpha;
        window.setAttributes(lp);
    }

    private void setAnimationStyle(int animationStyle) {
        popupWindow.setAnimationStyle(animationStyle);
    }

    private void applyFocusable(boolean touchable) {
        // A transparent background is installed together with the touch flags; the one argument
        // controls both outside-touch and focus.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(touchable);
        popupWindow.setFocusable(touchable);
    }

    static class Builder {
        public int width, height;
        public int animationStyle;
        public int layoutRes;
        public float alpha;
        public boolean touchable = true;
        public boolean animationEnabled;
        public boolean alphaEnabled;
        public View contentView;
        public Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public void apply(PopupWindowHelper helper) {
            // A supplied contentView takes precedence over layoutRes; with neither set, apply
            // throws before touching size or flags.
            if (contentView != null) {
                helper.setCustomView(contentView);
            } else if (layoutRes != 0) {
                helper.setLayoutResource(layoutRes);
            } else {
                throw new IllegalArgumentException("PopupView's contentView is null");
            }
            helper.applySize(width, height);
            helper.applyFocusable(touchable);
            // Alpha and animation are applied only when their enable flags are set, so a zero
            // alpha or style is otherwise ignored.
            if (alphaEnabled) {
                helper.setBackgroundAlpha(alpha);
            }
            if (animationEnabled) {
                helper.setAnimationStyle(animationStyle);
            }
        }
    }
}
