/*
 * Builds a settings-style row from a layout with top and bottom dividers, a left icon, a title, an
 * edit field, right-side text and a right icon. The constructors inflate nothing. initViews, which
 * setLeftIconAndTitle and both setup methods call, must run before any setter, and the child
 * fields stay null until it does. Setters return this for chaining. The setup methods first apply
 * a default look (bottom divider only, no edit field, empty right text, right icon shown) and then
 * override parts of it. The edit field cannot take focus until it is first clicked.
 */
package com.quarotec.easyloan.weight.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.weight.edit.TextWatcherEditText;

public class SingleLineView extends LinearLayout {

    private RelativeLayout rootLineView;
    private View dividerTop, dividerBottom;
    private ImageView leftIcon, rightIcon;
    private TextView rightTextView, centerTextView;
    /**
     * Assigned only by the one-argument constructor; the layout code uses getContext(), which both
     * constructors supply.
     */
    private Context context;
    private TextWatcherEditText editTextView;
    /**
     * Cleared by the first click on the edit field, so the focus setup and keyboard toggle run
     * once per view.
     */
    private boolean canShowInput = true;


    public SingleLineView(Context context) {
        super(context);
        this.context = context;
    }

    public SingleLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLineHeight(float height) {
        // Height is in dp and is converted to pixels. The new params replace the row's whole
        // layout params, with width matching the parent.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(height));
        rootLineView.setLayoutParams(layoutParams);

    }

    public TextWatcherEditText getEditTextView() {
        return editTextView;
    }

    public RelativeLayout getRootLineView() {
        return rootLineView;
    }

    public TextView getRightTextView() {
        return rightTextView;
    }

    public TextView getCenterTextView() {
        return centerTextView;
    }

    public ImageView getRightIcon() {
        return rightIcon;
    }

    public SingleLineView initViews() {

        // Each call inflates another copy of the layout into this view, and every setup method
        // calls it.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_single_line_item, this, true);
        rootLineView = findViewById(R.id.ll_root);
        dividerTop = findViewById(R.id.divider_top);
        dividerBottom = findViewById(R.id.divider_bottom);
        leftIcon = findViewById(R.id.iv_left_icon);
        centerTextView = findViewById(R.id.tv_text_content);
        editTextView = findViewById(R.id.edit_content);
        rightTextView = findViewById(R.id.tv_right_text);
        rightIcon = findViewById(R.id.iv_right_icon);

        // Keeps the field from taking focus or raising the keyboard until the click handler below
        // enables it.
        editTextView.setFocusable(false);
        // Fetched once here and captured by the click lambda.
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        editTextView.setOnClickListener(v -> {
            if (canShowInput) {
                editTextView.setFocusableInTouchMode(true);
                editTextView.requestFocus();

                // Puts the cursor after any existing text.
                editTextView.setSelection(editTextView.getText().length());
                // This toggles rather than shows, so it opens the keyboard only if the keyboard is
                // hidden at that moment.
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                // Later clicks skip all of this, and the field stays focusable in touch mode from
                // now on.
                canShowInput = false;
            }
        });

        return this;
    }


    public SingleLineView setLeftIconAndTitle(int srcId, String title) {
        initViews();
        setDividersVisible(false, true);
        setLeftIcon(srcId);
        setCenterText(title);
        setEditTextVisible(false);
        setRightText("");
        this.setRightIconVisible(true);
        return this;
    }


    public SingleLineView setupWithRightText(int srcId, String title, String rightText, boolean visible) {
        // Starts from the default look, then replaces the right text and the right icon's
        // visibility.
        setLeftIconAndTitle(srcId, title);
        this.setRightText(rightText);
        this.setRightIconVisible(visible);
        return this;
    }

    public SingleLineView setupWithEditText(int srcId, String title, String content, boolean visible) {
        setLeftIconAndTitle(srcId, title);
        // Content becomes the edit field's hint, not its text.
        setEditTextVisible(true);
        setEditHint(content);
        this.setRightIconVisible(visible);
        return this;
    }

    public SingleLineView setDividersVisible(Boolean topVisible, Boolean bottomVisible) {
        // The Boolean arguments are unboxed, so passing null throws NullPointerException.
        if (topVisible) {
            dividerTop.setVisibility(VISIBLE);
        } else {
            dividerTop.setVisibility(GONE);
        }
        if (bottomVisible) {
            dividerBottom.setVisibility(View.VISIBLE);
        } else {
            dividerBottom.setVisibility(View.GONE);
        }
        return this;
    }


    public SingleLineView setLeftIcon(int resId) {
        // A resource id of 0 hides the icon. A non-zero id sets the image but does not make an
        // already hidden icon visible again.
        if (resId == 0) {
            leftIcon.setVisibility(View.GONE);
        } else {
            leftIcon.setImageResource(resId);
        }
        return this;
    }

    /**
     * 设置视图标题部分的内容
     *
     * @param text 内容文字
     */
    public SingleLineView setCenterText(String text) {
        centerTextView.setText(text);
        return this;
    }

    /**
     * 设置视图标题部分的内容颜色
     *
     * @param color res color
     */
    public SingleLineView setCenterTextColor(int color) {
        // color is a color resource id resolved through the view's resources, not an ARGB value.
        centerTextView.setTextColor(getResources().getColor(color));
        return this;
    }

    /**
     * 设置右边那段文字内容
     */
    public SingleLineView setRightText(String rightText) {
        rightTextView.setText(rightText);
        return this;
    }

    /**
     * 设置右边文字颜色是什么
     *
     * @param rightTextColor res color
     */
    public SingleLineView setRightTextColor(int rightTextColor) {
        // Also takes a color resource id, not an ARGB value.
        rightTextView.setTextColor(getResources().getColor(rightTextColor));
        return this;
    }


    /**
     * 设置右边 隐藏/显示 图片
     *
     * @param visible 是否显示图片
     */
    public SingleLineView setRightIconVisible(boolean visible) {
        if (visible) {
            rightIcon.setVisibility(VISIBLE);
            // With the icon shown, the right text has 15 dp padding on both sides; without it,
            // only on the left, so the text reaches the row's right edge.
            rightTextView.setPadding(SizeUtils.dp2px(15), 0, SizeUtils.dp2px(15), 0);
        } else {
            rightIcon.setVisibility(GONE);
            rightTextView.setPadding(SizeUtils.dp2px(15), 0, 0, 0);
        }
        return this;
    }

    /**
     * 设置右边图片资源
     *
     * @param resId 图片资源
     */
    public SingleLineView setRightIconResource(int resId) {
        rightIcon.setImageResource(resId);
        return this;
    }

    /**
     * Returns the same ImageView as getRightIcon.
     */
    public ImageView getIvRightIcon() {
        return rightIcon;
    }


    public String getRightText() {
        // Trimmed, so surrounding spaces are dropped.
        return rightTextView.getText().toString().trim();
    }

    public String getEditText() {
        // Trimmed, unlike getEditContent.
        return editTextView.getText().toString().trim();
    }

    public SingleLineView setEditTextVisible(boolean visible) {
        if (visible) {
            editTextView.setVisibility(VISIBLE);
        } else {
            editTextView.setVisibility(GONE);
        }
        return this;
    }


    public SingleLineView setEditHint(String hint) {
        editTextView.setHint(hint);
        return this;
    }


    public SingleLineView setEditText(String text) {
        editTextView.setText(text);
        return this;
    }


    public String getEditContent() {
        // String.valueOf returns the raw text without trimming.
        return String.valueOf(editTextView.getText());
    }
}
