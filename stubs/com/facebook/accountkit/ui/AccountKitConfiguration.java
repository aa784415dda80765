/* Stand-in for Facebook AccountKit's AccountKitConfiguration (com.facebook.accountkit.ui): what the
   sign-in screen is asked for (login type, response type, default country code, the phone number
   to sign in), built with AccountKitConfigurationBuilder. */
package com.facebook.accountkit.ui;

import com.facebook.accountkit.PhoneNumber;

import java.io.Serializable;

/**
 * Serializable here, while the real class is Parcelable; either kind goes into an Intent extra
 * through putExtra.
 */
public final class AccountKitConfiguration implements Serializable {
    final LoginType loginType;
    final AccountKitActivity.ResponseType responseType;
    final String defaultCountryCode;
    final PhoneNumber initialPhoneNumber;

    private AccountKitConfiguration(AccountKitConfigurationBuilder builder) {
        this.loginType = builder.loginType;
        this.responseType = builder.responseType;
        this.defaultCountryCode = builder.defaultCountryCode;
        this.initialPhoneNumber = builder.initialPhoneNumber;
    }

    public static class AccountKitConfigurationBuilder {
        private final LoginType loginType;
        private final AccountKitActivity.ResponseType responseType;
        private String defaultCountryCode;
        private PhoneNumber initialPhoneNumber;

        public AccountKitConfigurationBuilder(LoginType loginType,
                                              AccountKitActivity.ResponseType responseType) {
            this.loginType = loginType;
            this.responseType = responseType;
        }

        /** The country code offered when no number is given. */
        public AccountKitConfigurationBuilder setDefaultCountryCode(String defaultCountryCode) {
            this.defaultCountryCode = defaultCountryCode;
            return this;
        }

        /** The number to sign in. */
        public AccountKitConfigurationBuilder setInitialPhoneNumber(PhoneNumber initialPhoneNumber) {
            this.initialPhoneNumber = initialPhoneNumber;
            return this;
        }

        public AccountKitConfiguration build() {
            return new AccountKitConfiguration(this);
        }
    }
}
