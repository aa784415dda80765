/*
 * Rebuilds BannerBean instances by passing the Parcel to BannerBean's Parcel constructor, and
 * allocates typed arrays for Android's unparcelling code.
 */
package com.quarotec.easyloan.entry.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 功能：Banner实例化器<br>
 */

final class BannerBeanCreator implements Parcelable.Creator<BannerBean> {

    @Override
    public BannerBean createFromParcel(Parcel source) {
        return new BannerBean(source);
    }

    @Override
    public BannerBean[] newArray(int size) {
        return new BannerBean[size];
    }
}
