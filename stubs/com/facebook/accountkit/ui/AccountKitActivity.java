/* Stand-in for Facebook AccountKit's sign-in screen (com.facebook.accountkit.ui.AccountKitActivity):
   no SMS round trip to an outside service. It reads the AccountKitConfiguration from its Intent;
   when that names a phone number it signs it in at once (AccountKit.logIn), otherwise it shows a
   field for the number. The result Intent (RESULT_OK, or RESULT_CANCELED when left with Back)
   carries the AccountKitLoginResult that AccountKit.loginResultWithIntent reads. */
package com.facebook.accountkit.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.accountkit.AccountKit;
import com.facebook.accountkit.AccountKitLoginResult;
import com.facebook.accountkit.PhoneNumber;

/**
 * The screen always finishes without sending or asking for an SMS code, where real AccountKit
 * prefills a given number and still verifies it by code before logging in.
 */
public class AccountKitActivity extends Activity {

    public static final String ACCOUNT_KIT_ACTIVITY_CONFIGURATION =
            "com.facebook.accountkit.ui.AccountKitActivity.configuration";

    public enum ResponseType {
        CODE,
        TOKEN
    }

    private AccountKitConfiguration configuration;
    private EditText phoneField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configuration = (AccountKitConfiguration) getIntent()
                .getSerializableExtra(ACCOUNT_KIT_ACTIVITY_CONFIGURATION);
        PhoneNumber number = configuration == null ? null : configuration.initialPhoneNumber;
        if (number != null && !number.getPhoneNumber().isEmpty()) {
            finishWith(RESULT_OK, AccountKit.logIn(this, number, isCodeResponse()));
            return;
        }
        showPhoneForm(number != null ? number.getCountryCode()
                : configuration != null ? configuration.defaultCountryCode : null);
    }

    private void showPhoneForm(String countryCode) {
        final String code = countryCode == null ? "" : countryCode.replaceAll("[^0-9]", "");
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        TextView prefix = new TextView(this);
        prefix.setText("+" + code);
        phoneField = new EditText(this);
        phoneField.setInputType(InputType.TYPE_CLASS_PHONE);
        phoneField.setLayoutParams(new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        Button next = new Button(this);
        next.setText(android.R.string.ok);
        next.setOnClickListener(v -> {
            String phone = phoneField.getText().toString().replaceAll("[^0-9]", "");
            if (phone.isEmpty()) {
                phoneField.setError("?");
                return;
            }
            finishWith(RESULT_OK, AccountKit.logIn(this, new PhoneNumber(code, phone), isCodeResponse()));
        });
        layout.addView(prefix);
        layout.addView(phoneField);
        layout.addView(next);
        setContentView(layout);
    }

    private boolean isCodeResponse() {
        return configuration != null && configuration.responseType == ResponseType.CODE;
    }

    @Override
    public void onBackPressed() {
        finishWith(RESULT_CANCELED, AccountKit.cancelledResult());
    }

    private void finishWith(int resultCode, AccountKitLoginResult result) {
        Intent data = new Intent();
        data.putExtra(AccountKit.RESULT_EXTRA, result);
        setResult(resultCode, data);
        finish();
    }
}
