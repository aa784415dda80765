/* Stand-in for Facebook AccountKit's PhoneNumber (com.facebook.accountkit): a country code and a
   national number; its text form is the international number "+<country code><number>". */
package com.facebook.accountkit;

import java.io.Serializable;

public final class PhoneNumber implements Serializable {
    private final String countryCode;
    private final String phoneNumber;

    public PhoneNumber(String countryCode, String phoneNumber) {
        this.countryCode = digits(countryCode);
        this.phoneNumber = digits(phoneNumber);
    }

    static String digits(String s) {
        return s == null ? "" : s.replaceAll("[^0-9]", "");
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    @Override
    public String toString() {
        return "+" + countryCode + phoneNumber;
    }
}
