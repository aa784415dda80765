/*
 * Receives the result of the Account Kit current-account lookup started by the presenter after a
 * phone login. On success it sends the number and token to the set-password screen and closes
 * sign-up. On error it hides loading and shows the error type's message.
 */
package com.quarotec.easyloan.ui.signup;

import android.os.Bundle;

import com.facebook.accountkit.Account;
import com.facebook.accountkit.AccountKitCallback;
import com.facebook.accountkit.AccountKitError;
import com.quarotec.easyloan.navigation.Navigator;
import com.quarotec.easyloan.ui.setpwd.SetSignPwdActivity;

class AccountKitLoginCallback implements AccountKitCallback<Account> {
    final SignUpPresenter presenter;
    final String accessToken;

    AccountKitLoginCallback(SignUpPresenter presenter, String accessToken) {
        this.presenter = presenter;
        this.accessToken = accessToken;
    }

    @Override
    public void onSuccess(final Account account) {
        account.getPhoneNumber().toString();

        Bundle bundle = new Bundle();
        // This is the presenter's number with the country code prefixed, set in queryRegister, not
        // the raw typed text.
        bundle.putString("phoneNumber", presenter.phoneNumber);
        bundle.putString("accessToken", accessToken);

        Navigator.getInstance().navigateWithBundle(((SignUpContract.View) presenter.getView()).getActivity(), SetSignPwdActivity.class, bundle);
        ((SignUpContract.View) presenter.getView()).getActivity().finish();
    }

    @Override
    public void onError(final AccountKitError error) {
        presenter.getView().hideLoading();
        presenter.getView().showError(error.getErrorType().getMessage());
    }
}
