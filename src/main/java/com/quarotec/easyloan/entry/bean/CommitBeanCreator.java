/*
 * Rebuilds CommitBean objects through CommitBean's protected Parcel constructor and makes typed
 * CommitBean arrays when Android unparcels collections.
 */
package com.quarotec.easyloan.entry.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 功能：提交个人信息初始化器<br>
 */

final class CommitBeanCreator implements Parcelable.Creator<CommitBean> {
    @Override
    public CommitBean createFromParcel(Parcel source) {
        return new CommitBean(source);
    }

    @Override
    public CommitBean[] newArray(int size) {
        return new CommitBean[size];
    }
}
