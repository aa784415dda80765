/* Stand-in for Facebook AccountKit's AccountKitCallback (com.facebook.accountkit): the answer to an
   asynchronous AccountKit request. */
package com.facebook.accountkit;

public interface AccountKitCallback<T> {
    void onSuccess(T result);

    void onError(AccountKitError error);
}
