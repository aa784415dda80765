/*
 * Inflates one labelled input row into itself and offers two calls. setup fills the title, hint,
 * underline visibility and input type, and hides the error text. showError reveals a message and
 * recolours the underline. setup hides the error text again but leaves the underline colour as
 * showError set it.
 */
package com.quarotec.easyloan.weight.edit;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarotec.easyloan.th3.R;

/**
 * A form line: title, edit field, underline and an error text under it (hidden until showError).
 */
public class AppEditTextLineView extends LinearLayout {

    private TextView titleView;
    private EditText editView;
    private View lineView;
    private TextView errorView;

    public AppEditTextLineView(Context context) {
        this(context, null);
    }

    public AppEditTextLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // attachToRoot true places the layout's children directly inside this vertical
        // LinearLayout, so the lookups below search this view.
        LayoutInflater.from(context).inflate(R.layout.layout_app_edit_text_line, this, true);
        titleView = findViewById(R.id.tv_line_title);
        editView = findViewById(R.id.et_line_content);
        lineView = findViewById(R.id.v_line);
        // All four ids must exist in the inflated layout, since setup and showError use these
        // fields with no null checks.
        errorView = findViewById(R.id.tv_line_error);
    }

    /**
     * @param showLine whether the underline is shown
     * @param password whether the input is hidden as a password
     */
    public void setup(String title, String hint, boolean showLine, boolean password) {
        titleView.setText(title);
        editView.setHint(hint);
        lineView.setVisibility(showLine ? View.VISIBLE : View.GONE);
        // The password variation only takes effect together with the text class, so both flags are
        // or'ed; otherwise the field is plain visible text.
        editView.setInputType(password
                ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD
                : InputType.TYPE_CLASS_TEXT);
        // A row that is set up again starts without a visible message.
        errorView.setVisibility(View.GONE);
    }

    /**
     * Shows the message under the field and turns the underline red.
     */
    public void showError(String message) {
        errorView.setText(message);
        errorView.setVisibility(View.VISIBLE);
        // Only the underline's colour changes here; nothing in this class resets it, so it stays
        // red after the error text is hidden.
        lineView.setBackgroundColor(Color.parseColor("#F24B4B"));
    }
}
