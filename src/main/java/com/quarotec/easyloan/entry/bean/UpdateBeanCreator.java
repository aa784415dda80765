/*
 * Parcelable creator for UpdateBean: createFromParcel hands the Parcel to UpdateBean's Parcel
 * constructor, and newArray allocates an UpdateBean array of the requested size.
 */
package com.quarotec.easyloan.entry.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 功能：UpdateBean的Parcelable实例化器<br>
 */

final class UpdateBeanCreator implements Parcelable.Creator<UpdateBean> {
    @Override
    public UpdateBean createFromParcel(Parcel source) {
        return new UpdateBean(source);
    }

    @Override
    public UpdateBean[] newArray(int size) {
        return new UpdateBean[size];
    }
}
