/*
 * Shows a six-digit PIN pad pinned to the bottom of the screen and reports the entered PIN through
 * PasswordCallback. onCreate sizes the window, then looks up views and wires listeners, in that
 * order because the listeners need the views. Digit and delete keys all go to onClick, which keeps
 * the typed string and its length in step and redraws the six masking dots through updateDots.
 * When the sixth digit arrives, the dialog dismisses itself and hands the string to onComplete.
 * The close button and the forgot link use separate listener classes that read the shared callback
 * field.
 */
package com.quarotec.easyloan.weight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarotec.easyloan.th3.R;

public class PasswordDialog extends Dialog implements View.OnClickListener {

    private Button digitKey0;
    private Button digitKey1;
    private Button digitKey2;
    private Button digitKey3;
    private Button digitKey4;
    private Button digitKey5;
    private Button digitKey6;
    private Button digitKey7;
    private Button digitKey8;
    private Button digitKey9;
    private LinearLayout deleteLayout;

    private ImageView dot1;
    private ImageView dot2;
    private ImageView dot3;
    private ImageView dot4;
    private ImageView dot5;
    private ImageView dot6;
    /**
     * Number of digits typed, from 0 to 6; onClick keeps it equal to input.length().
     */
    private int inputLength;

    private ImageButton closeButton;
    private TextView forgetPasswordView;


    /**
     * Digits typed so far, in order; passed to onComplete once six have been entered.
     */
    private String input = "";

    /**
     * Package-private so CancelListener and ForgetPasswordListener can read it; when it is null,
     * every callback is skipped.
     */
    PasswordCallback callback;


    /**
     * Receives the results: onComplete with the six digits, onForgetPassword from the link, and
     * onCancel after the close button has dismissed the dialog.
     */
    public interface PasswordCallback {

        void onComplete(String password);

        void onForgetPassword();

        void onCancel();
    }

    public void setCallback(PasswordCallback callback) {
        this.callback = callback;
    }


    public PasswordDialog(Context context) {
        super(context, R.style.loan_SercurityDialogTheme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Full-width dialog anchored to the bottom of the screen
        setContentView(R.layout.loan_ui_security_dialog);
        // Setting the width to the display's pixel width (1080 on a screen 1080 pixels wide)
        // together with bottom gravity makes the pad span the screen edge to edge along the
        // bottom.
        final Window window = this.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        WindowManager m = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display d = m.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        d.getMetrics(dm);
        wlp.width = dm.widthPixels;
        wlp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(wlp);

        // Views must be looked up before listeners are attached, or bindListeners would
        // dereference null fields.
        bindViews();
        bindListeners();
    }

    private void bindListeners() {
        digitKey0.setOnClickListener(this);
        digitKey1.setOnClickListener(this);
        digitKey2.setOnClickListener(this);
        digitKey3.setOnClickListener(this);
        digitKey4.setOnClickListener(this);
        digitKey5.setOnClickListener(this);
        digitKey6.setOnClickListener(this);
        digitKey7.setOnClickListener(this);
        digitKey8.setOnClickListener(this);
        digitKey9.setOnClickListener(this);
        deleteLayout.setOnClickListener(this);
        // Close and forgot use their own listeners, so their clicks never enter the digit counting
        // in onClick.
        closeButton.setOnClickListener(new CancelListener(this));
        forgetPasswordView.setOnClickListener(new ForgetPasswordListener(this));
    }

    private void bindViews() {
        digitKey0 = findViewById(R.id.button0);
        digitKey1 = findViewById(R.id.button1);
        digitKey2 = findViewById(R.id.button2);
        digitKey3 = findViewById(R.id.button3);
        digitKey4 = findViewById(R.id.button4);
        digitKey5 = findViewById(R.id.button5);
        digitKey6 = findViewById(R.id.button6);
        digitKey7 = findViewById(R.id.button7);
        digitKey8 = findViewById(R.id.button8);
        digitKey9 = findViewById(R.id.button9);
        deleteLayout = findViewById(R.id.button_del);

        dot1 = findViewById(R.id.pwd_1);
        dot2 = findViewById(R.id.pwd_2);
        dot3 = findViewById(R.id.pwd_3);
        dot4 = findViewById(R.id.pwd_4);
        dot5 = findViewById(R.id.pwd_5);
        dot6 = findViewById(R.id.pwd_6);

        closeButton = findViewById(R.id.colose_input_dialog_btn);
        forgetPasswordView = findViewById(R.id.forgetPasswordTv);

    }

    @Override
    public void onClick(View v) {
        // Once six digits are in, any further key press is ignored.
        if (inputLength >= 6) {
            return;
        }
        if (v.getId() == R.id.button_del) {
            // 退格
            if (inputLength == 0) {
                return;
            }
            inputLength--;
            if (inputLength == 0) {
                // Removing the only digit leaves the empty string; otherwise the final character
                // is cut, so "123" becomes "12".
                input = input.substring(0, 0);
            } else {
                input = input.substring(0, input.length() - 1);
            }
            updateDots();
        } else {
            // 输数字
            inputLength++;
            updateDots();
            appendDigit(v.getId());
        }

        // Reaching six, for example after keys 1-2-3-4-5-6 leave input as "123456", dismisses the
        // dialog and then delivers the PIN.
        if (inputLength == 6) {
            dismiss();
            if (callback != null) {
                callback.onComplete(input);
            }
        }
    }

    /**
     * Maps a key's view id to its digit character; the ids of other views append nothing.
     */
    private void appendDigit(int id) {
        if (id == R.id.button0) {
            input += "0";
        } else if (id == R.id.button1) {
            input += "1";
        } else if (id == R.id.button2) {
            input += "2";
        } else if (id == R.id.button3) {
            input += "3";
        } else if (id == R.id.button4) {
            input += "4";
        } else if (id == R.id.button5) {
            input += "5";
        } else if (id == R.id.button6) {
            input += "6";
        } else if (id == R.id.button7) {
            input += "7";
        } else if (id == R.id.button8) {
            input += "8";
        } else if (id == R.id.button9) {
            input += "9";
        }
    }

    private void updateDots() {
        // Shows the first inputLength dots and hides the rest, so 3 shows dots 1 to 3 and hides 4
        // to 6; any other value changes nothing.
        switch (inputLength) {
            case 0:
                hideAllDots();
                break;
            case 1:
                showOneDot();
                break;
            case 2:
                showTwoDots();
                break;
            case 3:
                showThreeDots();
                break;
            case 4:
                showFourDots();
                break;
            case 5:
                showFiveDots();
                break;
            case 6:
                showSixDots();
                break;
            default:
                break;
        }
    }

    private void showSixDots() {
        dot1.setVisibility(View.VISIBLE);
        dot2.setVisibility(View.VISIBLE);
        dot3.setVisibility(View.VISIBLE);
        dot4.setVisibility(View.VISIBLE);
        dot5.setVisibility(View.VISIBLE);
        dot6.setVisibility(View.VISIBLE);
    }

    private void showFiveDots() {
        dot1.setVisibility(View.VISIBLE);
        dot2.setVisibility(View.VISIBLE);
        dot3.setVisibility(View.VISIBLE);
        dot4.setVisibility(View.VISIBLE);
        dot5.setVisibility(View.VISIBLE);
        dot6.setVisibility(View.GONE);
    }

    private void showFourDots() {
        dot1.setVisibility(View.VISIBLE);
        dot2.setVisibility(View.VISIBLE);
        dot3.setVisibility(View.VISIBLE);
        dot4.setVisibility(View.VISIBLE);
        dot5.setVisibility(View.GONE);
        dot6.setVisibility(View.GONE);
    }

    private void showThreeDots() {
        dot1.setVisibility(View.VISIBLE);
        dot2.setVisibility(View.VISIBLE);
        dot3.setVisibility(View.VISIBLE);
        dot4.setVisibility(View.GONE);
        dot5.setVisibility(View.GONE);
        dot6.setVisibility(View.GONE);
    }

    private void showTwoDots() {
        dot1.setVisibility(View.VISIBLE);
        dot2.setVisibility(View.VISIBLE);
        dot3.setVisibility(View.GONE);
        dot4.setVisibility(View.GONE);
        dot5.setVisibility(View.GONE);
        dot6.setVisibility(View.GONE);
    }

    private void showOneDot() {
        dot1.setVisibility(View.VISIBLE);
        dot2.setVisibility(View.GONE);
        dot3.setVisibility(View.GONE);
        dot4.setVisibility(View.GONE);
        dot5.setVisibility(View.GONE);
        dot6.setVisibility(View.GONE);
    }

    private void hideAllDots() {
        dot1.setVisibility(View.GONE);
        dot2.setVisibility(View.GONE);
        dot3.setVisibility(View.GONE);
        dot4.setVisibility(View.GONE);
        dot5.setVisibility(View.GONE);
        dot6.setVisibility(View.GONE);
    }
}
