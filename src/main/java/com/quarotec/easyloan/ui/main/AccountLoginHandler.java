/*
 * Connects an account lookup callback to the main presenter. A success reads the account's phone
 * number and passes it on with the stored token. A failure ends the loading state on the
 * presenter's view and shows the error type's message there.
 */
package com.quarotec.easyloan.ui.main;

import com.facebook.accountkit.Account;
import com.facebook.accountkit.AccountKitError;
import com.facebook.accountkit.AccountKitCallback;

/**
 * On success, the account's phone number and the access token given at construction go to
 * presenter.login.
 */
class AccountLoginHandler implements AccountKitCallback<Account> {

    final MainPresenter presenter;
    /**
     * Kept unchanged from construction so the later asynchronous success can pair it with the
     * phone number.
     */
    final String accessToken;

    AccountLoginHandler(MainPresenter presenter, String accessToken) {
        this.presenter = presenter;
        this.accessToken = accessToken;
    }

    @Override
    public void onSuccess(Account account) {
        // The phone number object is turned into its string form before it goes to login.
        String phoneNumber = account.getPhoneNumber().toString();
        presenter.login(phoneNumber, accessToken);
    }

    @Override
    public void onError(AccountKitError accountKitError) {
        // Loading is hidden first, so no loading indicator stays on screen behind the error
        // message.
        presenter.getView().hideLoading();
        presenter.getView().showError(accountKitError.getErrorType().getMessage());
    }
}
