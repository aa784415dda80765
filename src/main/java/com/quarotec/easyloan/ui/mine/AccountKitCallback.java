/*
 * Receives the result of the account lookup started by MinePresenter.fetchAccount. A found
 * account's phone number and the token given at construction go to the presenter's login request,
 * and a lookup error is shown as a message on the view.
 */
package com.quarotec.easyloan.ui.mine;

import com.facebook.accountkit.Account;
import com.facebook.accountkit.AccountKitError;

class AccountKitCallback implements com.facebook.accountkit.AccountKitCallback<Account> {
    final MinePresenter presenter;
    final String accessToken;

    AccountKitCallback(
            MinePresenter presenter, String accessToken) {
        this.presenter = presenter;
        this.accessToken = accessToken;
    }

    @Override
    public void onSuccess(final Account account) {
        String phoneNumber = account.getPhoneNumber().toString();
        presenter.login(phoneNumber, accessToken);
    }

    @Override
    public void onError(final AccountKitError error) {
        presenter.getView().showError(error.getErrorType().getMessage());
    }
}
