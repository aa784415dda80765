/* Stand-in for Facebook AccountKit's Account (com.facebook.accountkit): the signed-in account's id
   and phone number. */
package com.facebook.accountkit;

public final class Account {
    private final String id;
    private final PhoneNumber phoneNumber;

    Account(String id, PhoneNumber phoneNumber) {
        this.id = id;
        this.phoneNumber = phoneNumber;
    }

    public String getId() {
        return id;
    }

    /** The account's phone number. */
    public PhoneNumber getPhoneNumber() {
        return phoneNumber;
    }
}
