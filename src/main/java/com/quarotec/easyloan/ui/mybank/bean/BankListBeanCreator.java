/*
 * Rebuilds BankListBean objects from a Parcel through the bean's Parcel constructor and creates
 * typed arrays of them, as Parcelable.Creator requires.
 */
package com.quarotec.easyloan.ui.mybank.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class BankListBeanCreator implements Parcelable.Creator {

    BankListBeanCreator() {
    }

    public BankListBean createFromParcel(Parcel source) {
        return createBean(source);
    }

    public BankListBean createBean(Parcel parcel) {
        return new BankListBean(parcel);
    }

    public BankListBean[] newArray(int size) {
        return createArray(size);
    }

    public BankListBean[] createArray(int size) {
        return new BankListBean[size];
    }
}
