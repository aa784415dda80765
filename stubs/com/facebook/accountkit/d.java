/* Stand-in for Facebook AccountKit's AccountKitCallback under its short name
   (com.facebook.accountkit.d): a(result) on success, a(error) on failure. */
package com.facebook.accountkit;

public interface d<T> {
    void a(T result);

    void a(AccountKitError error);
}
