/* Stand-in for Facebook AccountKit's AccountKitLoginResult (com.facebook.accountkit): what the
   sign-in screen hands back: the access token or authorization code, an error, or that it was
   cancelled. */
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

    public String getAuthorizationCode() {
        return authorizationCode;
    }

    public boolean wasCancelled() {
        return cancelled;
    }
}
