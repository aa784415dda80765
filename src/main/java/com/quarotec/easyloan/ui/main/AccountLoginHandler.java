package com.quarotec.easyloan.ui.main;

import com.facebook.accountkit.Account;
import com.facebook.accountkit.AccountKitError;
import com.facebook.accountkit.AccountKitCallback;

/**
 * On success, the account id and the phone number given at construction go to presenter.login.
 */
class AccountLoginHandler implements AccountKitCallback<Account> {

    final MainPresenter presenter;
    final String phoneNumber;

    AccountLoginHandler(MainPresenter presenter, String phoneNumber) {
        this.presenter = presenter;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onSuccess(Account account) {
        String accountKitId = account.getPhoneNumber().toString();
        presenter.login(accountKitId, phoneNumber);
    }

    /**
     * Loading is cleared before the error is shown, because the login flow stops here.
     */
    @Override
    public void onError(AccountKitError accountKitError) {
        ((MainContract.View2) presenter.getView()).hideLoading();
        ((MainContract.View2) presenter.getView()).showError(accountKitError.getErrorType().getMessage());
    }
}
