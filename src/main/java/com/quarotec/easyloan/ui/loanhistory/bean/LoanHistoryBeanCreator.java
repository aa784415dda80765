/*
 * Implements Parcelable.Creator for LoanHistoryBean: the untyped createFromParcel and newArray
 * delegate to typed methods that call LoanHistoryBean's Parcel constructor or allocate an array of
 * the requested size.
 */
package com.quarotec.easyloan.ui.loanhistory.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class LoanHistoryBeanCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel in) {
        return createBean(in);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public LoanHistoryBean createBean(Parcel in) {
        return new LoanHistoryBean(in);
    }

    public LoanHistoryBean[] createArray(int size) {
        return new LoanHistoryBean[size];
    }
}
