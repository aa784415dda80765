package com.quarotec.easyloan.ui.main;

import com.facebook.accountkit.Account;
import com.facebook.accountkit.AccountKitError;
import com.facebook.accountkit.d;

/**
 * On success, the account id and the phone number given at construction go to presenter.login.
 */
class AccountLoginHandler implements d<Account> {

    final MainPresenter presenter;
    final String phoneNumber;

    AccountLoginHandler(MainPresenter presenter, String phoneNumber) {
        this.presenter = presenter;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void a(Account account) {
        String accountKitId = account.a().toString();
        presenter.login(accountKitId, phoneNumber);
    }

    /**
     * Loading is cleared before the error is shown, because the login flow stops here.
     */
    @Override
    public void a(AccountKitError accountKitError) {
        presenter.getView().hideLoading();
        presenter.getView().showError(accountKitError.b().getMessage());
    }
}
