/* Stand-in for Facebook AccountKit (com.facebook.accountkit.AccountKit): phone sign-in without the
   outside service. The sign-in screen (ui.AccountKitActivity) issues an account and an access token
   for the phone number it is handed; they are kept in memory and in SharedPreferences as the current
   account until log out. */
package com.facebook.accountkit;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.UUID;

public final class AccountKit {
    /** Extra of the sign-in screen's result Intent that holds the AccountKitLoginResult. */
    public static final String RESULT_EXTRA = "com.facebook.accountkit.LOGIN_RESULT";

    private static final String PREFS = "com.facebook.accountkit";
    private static final SecureRandom RANDOM = new SecureRandom();

    private static Context appContext;
    private static Account currentAccount;
    private static AccessToken currentAccessToken;

    private AccountKit() {
    }

    /** Remembers the application and reloads the account kept from an earlier sign-in. */
    public static synchronized void initialize(Context context) {
        appContext = context.getApplicationContext();
        SharedPreferences prefs = appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String accountId = prefs.getString("account_id", null);
        String token = prefs.getString("token", null);
        if (accountId != null && token != null) {
            currentAccount = new Account(accountId,
                    new PhoneNumber(prefs.getString("country_code", ""), prefs.getString("phone_number", "")));
            currentAccessToken = new AccessToken(accountId, token);
        }
    }

    /** The result the sign-in screen put in its result Intent, or null. */
    public static AccountKitLoginResult loginResultWithIntent(Intent data) {
        if (data == null) {
            return null;
        }
        return (AccountKitLoginResult) data.getSerializableExtra(RESULT_EXTRA);
    }

    /** Answers on the main thread with the signed-in account, or LOGIN_INVALIDATED. */
    public static void getCurrentAccount(final AccountKitCallback<Account> callback) {
        final Account account;
        synchronized (AccountKit.class) {
            account = currentAccount;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (account != null) {
                callback.onSuccess(account);
            } else {
                callback.onError(new AccountKitError(AccountKitError.Type.LOGIN_INVALIDATED));
            }
        });
    }

    /** Forgets the current account and its token. */
    public static synchronized void logOut() {
        currentAccount = null;
        currentAccessToken = null;
        if (appContext != null) {
            appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear().apply();
        }
    }

    /**
     * Signs the phone number in: the account id is fixed by the number, the access token is new
     * on each sign-in. With codeResponse an authorization code is handed back instead of the token.
     */
    public static synchronized AccountKitLoginResult logIn(Context context, PhoneNumber phoneNumber,
                                                            boolean codeResponse) {
        if (PhoneNumber.digits(phoneNumber.getPhoneNumber()).isEmpty()) {
            return new AccountKitLoginResult(null, null,
                    new AccountKitError(AccountKitError.Type.INVALID_PHONE_NUMBER), false);
        }
        appContext = context.getApplicationContext();
        // The id is a name-based UUID of the "+<country code><number>" text, so a number gets the
        // same id at every sign-in, even after logOut. The real AccountKit takes account ids from
        // its service.
        String accountId = UUID.nameUUIDFromBytes(phoneNumber.toString().getBytes(StandardCharsets.UTF_8)).toString();
        currentAccount = new Account(accountId, phoneNumber);
        currentAccessToken = new AccessToken(accountId, randomHex());
        appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString("account_id", accountId)
                .putString("token", currentAccessToken.getToken())
                .putString("country_code", phoneNumber.getCountryCode())
                .putString("phone_number", phoneNumber.getPhoneNumber())
                .apply();
        if (codeResponse) {
            return new AccountKitLoginResult(null, randomHex(), null, false);
        }
        return new AccountKitLoginResult(currentAccessToken, null, null, false);
    }

    /** The result of a sign-in the user left. */
    public static AccountKitLoginResult cancelledResult() {
        return new AccountKitLoginResult(null, null, null, true);
    }

    private static String randomHex() {
        byte[] bytes = new byte[24];
        RANDOM.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
