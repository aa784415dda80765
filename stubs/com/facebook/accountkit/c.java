/* Stand-in for Facebook AccountKit under its short name (com.facebook.accountkit.c): a(Intent) the
   login result, a(callback) the current account, c() log out; each hands on to AccountKit. */
package com.facebook.accountkit;

import android.content.Intent;

public final class c {
    private c() {
    }

    public static AccountKitLoginResult a(Intent data) {
        return AccountKit.loginResultWithIntent(data);
    }

    public static void a(d<Account> callback) {
        AccountKit.a(callback);
    }

    public static void c() {
        AccountKit.logOut();
    }
}
