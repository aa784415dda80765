/*
 * Handles the AccountKit account lookup for the SMS-login and forgot-password flows. On success it
 * turns the account's phone number into international format. It then passes that number, with the
 * request code and token captured at construction, to the presenter's pre-query. On error it hides
 * loading and shows the error type's message.
 */
package com.quarotec.easyloan.ui.signin;

import com.facebook.accountkit.Account;
import com.facebook.accountkit.AccountKitCallback;
import com.facebook.accountkit.AccountKitError;
import com.quarotec.easyloan.utils.common.PhoneValidator;

class AccountKitLoginCallback implements AccountKitCallback<Account> {
    final SignInPresenter presenter;
    final int requestCode;
    final String accessToken;

    AccountKitLoginCallback(SignInPresenter presenter, int requestCode, String accessToken) {
        this.presenter = presenter;
        this.requestCode = requestCode;
        this.accessToken = accessToken;
    }

    @Override
    public void onSuccess(Account account) {
        String phone = account.getPhoneNumber().toString();
        // The international form is the one later sent as mobileNo. The face-login path in
        // submitLogin therefore adds no country code to it.
        phone = PhoneValidator.toInternationalPhoneFormat(phone);
        //预查询
        presenter.checkPreQuery(requestCode, phone, accessToken);
    }

    @Override
    public void onError(AccountKitError error) {
        presenter.getView().hideLoading();
        presenter.getView().showError(error.getErrorType().getMessage());
    }
}
