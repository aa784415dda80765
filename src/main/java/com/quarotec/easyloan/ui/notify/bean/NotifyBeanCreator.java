/*
 * Parcelable creator for NotifyBean. createFromParcel and newArray only delegate to the typed
 * createBean and createArray, which call the NotifyBean(Parcel) constructor or allocate an array
 * of the requested size.
 */
package com.quarotec.easyloan.ui.notify.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class NotifyBeanCreator implements Parcelable.Creator
{
    @Override
    public Object createFromParcel(Parcel source)
    {
        return createBean(source);
    }

    public NotifyBean createBean(Parcel source)
    {
        return new NotifyBean(source);
    }

    @Override
    public Object[] newArray(int size)
    {
        return createArray(size);
    }

    public NotifyBean[] createArray(int size)
    {
        return new NotifyBean[size];
    }
}
