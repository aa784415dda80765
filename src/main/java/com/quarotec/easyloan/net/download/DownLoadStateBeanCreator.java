/*
 * Parcelable creator that rebuilds a DownLoadStateBean through the bean's Parcel constructor and
 * allocates typed DownLoadStateBean arrays of the requested size.
 */
package com.quarotec.easyloan.net.download;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * DownLoadStateBean 的 Parcelable 创建者
 */
final class DownLoadStateBeanCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel source) {
		return readBean(source);
	}

	@Override
	public Object[] newArray(int size) {
		return newBeanArray(size);
	}

	public DownLoadStateBean readBean(Parcel source) {
		return new DownLoadStateBean(source);
	}

	public DownLoadStateBean[] newBeanArray(int size) {
		return new DownLoadStateBean[size];
	}
}
