/* Stand-in for Facebook AccountKit's AccessToken (com.facebook.accountkit): the token issued for an
   account at sign-in. */
package com.facebook.accountkit;

import java.io.Serializable;

public final class AccessToken implements Serializable {
    private final String accountId;
    private final String token;

    AccessToken(String accountId, String token) {
        this.accountId = accountId;
        this.token = token;
    }

    public String getAccountId() {
        return accountId;
    }

    /** The token text. */
    public String getToken() {
        return token;
    }
}
