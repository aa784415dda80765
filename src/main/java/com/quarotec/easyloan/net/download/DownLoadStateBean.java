/*
 * Holds a download's total size and bytes loaded so the pair can cross components in a Parcel.
 */
package com.quarotec.easyloan.net.download;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 下载进度状态：文件总大小与已下载大小（字节）
 */
public class DownLoadStateBean implements Parcelable {

    private long total;

    private long bytesLoaded;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Read back in the same order by the Parcel constructor.
        dest.writeLong(this.total);
        dest.writeLong(this.bytesLoaded);
    }

    /**
     * This package-private constructor is the only one, so the fields are set only from a Parcel,
     * read back in writeToParcel's order.
     */
    DownLoadStateBean(Parcel in) {
        this.total = in.readLong();
        this.bytesLoaded = in.readLong();
    }

    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<DownLoadStateBean> CREATOR = new DownLoadStateBeanCreator();
}
