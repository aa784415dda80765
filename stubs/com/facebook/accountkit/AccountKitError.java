/* Stand-in for Facebook AccountKit's AccountKitError (com.facebook.accountkit): an error with its
   type; getErrorType() gives the type, whose getMessage() is the text shown to the user. */
package com.facebook.accountkit;

import java.io.Serializable;

public final class AccountKitError implements Serializable {

    public enum Type {
        LOGIN_INVALIDATED("No account is signed in"),
        INVALID_PHONE_NUMBER("Invalid phone number");

        private final String message;

        Type(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    private final Type type;

    public AccountKitError(Type type) {
        this.type = type;
    }

    public Type getErrorType() {
        return type;
    }
}
