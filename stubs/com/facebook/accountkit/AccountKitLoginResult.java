/* Stand-in for Facebook AccountKit's AccountKitLoginResult (com.facebook.accountkit): what the
   sign-in screen hands back, under both the long names and the short ones (a() token, b() error,
   c() authorization code, d() cancelled). */
package com.facebook.accountkit;

import java.io.Serializable;

public final class AccountKitLoginResult implements Serializable {
    private final AccessToken accessToken;
    private final String authorizationCode;
    private final AccountKitError error;
    private final boolean cancelled;

    AccountKitLoginResult(AccessToken accessToken, String authorizationCode, AccountKitError error,
                          boolean cancelled) {
        this.accessToken = accessToken;
        this.authorizationCode = authorizationCode;
        this.error = error;
        this.cancelled = cancelled;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }

    public AccountKitError getError() {
        return error;
    }

    public boolean wasCancelled() {
        return cancelled;
    }

    public AccessToken a() {
        return accessToken;
    }

    public AccountKitError b() {
        return error;
    }

    public String c() {
        return authorizationCode;
    }

    public boolean d() {
        return cancelled;
    }
}
