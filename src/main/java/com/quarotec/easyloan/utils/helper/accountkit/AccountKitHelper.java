/*
 * Starts Account Kit phone login from an Activity through one shared instance. startLogin builds a
 * token-response configuration preset with the country code and phone number and attaches it to an
 * intent. It launches that intent only for phone login, so the result returns to the caller's
 * onActivityResult under the given request code.
 */
package com.quarotec.easyloan.utils.helper.accountkit;

import android.app.Activity;
import android.content.Intent;

import com.facebook.accountkit.PhoneNumber;
import com.facebook.accountkit.ui.AccountKitActivity;
import com.facebook.accountkit.ui.AccountKitConfiguration;
import com.facebook.accountkit.ui.LoginType;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public class AccountKitHelper {

    private AccountKitHelper() { }

    /**
     * The holder class is initialised on the first getInstance call, so the instance is created
     * lazily and only once, and class initialisation makes concurrent first calls see the same
     * instance.
     */
    private static class SingletonHolder {
        private static final AccountKitHelper INSTANCE = new AccountKitHelper();
    }

    public static AccountKitHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Opens {@link AccountKitActivity} for {@link LoginType#PHONE} login.
     * For {@link LoginType#EMAIL} only the availability of Google Play services is checked.
     * @param typeLogin login type
     * @param requestCode request code passed to startActivityForResult
     */
    public void startLogin(LoginType typeLogin, String countryCode, String phone, Activity activity, int requestCode) {
        final Intent intent = new Intent(activity, AccountKitActivity.class);

        AccountKitConfiguration.AccountKitConfigurationBuilder configurationBuilder =
                new AccountKitConfiguration.AccountKitConfigurationBuilder(
                        typeLogin,
                        AccountKitActivity.ResponseType.TOKEN
                ).setDefaultCountryCode(countryCode).setInitialPhoneNumber(new PhoneNumber(countryCode, phone));

        final AccountKitConfiguration configuration = configurationBuilder.build();

        intent.putExtra(AccountKitActivity.ACCOUNT_KIT_ACTIVITY_CONFIGURATION, configuration);

        // Login types other than PHONE and EMAIL do nothing here; for EMAIL the Play services
        // check result is discarded and no activity starts.
        switch (typeLogin) {
            case PHONE:
                activity.startActivityForResult(intent, requestCode);
                break;
            case EMAIL:
                checkGooglePlayServices(activity);
                break;
        }

    }

    /**
     * True only when the availability status is exactly SUCCESS; any other status, such as a
     * missing or outdated install, gives false.
     */
    private boolean checkGooglePlayServices(Activity activity) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity) == ConnectionResult.SUCCESS;
    }

}
