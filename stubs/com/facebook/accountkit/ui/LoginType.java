/* Stand-in for Facebook AccountKit's LoginType (com.facebook.accountkit.ui): sign in by phone or
   by e-mail. */
package com.facebook.accountkit.ui;

public enum LoginType {
    EMAIL,
    PHONE
}
