/*
 * Carries three strings across a Parcel. writeToParcel and the Parcel constructor must use the
 * same order (name, number, time), because fields are read by position. Changing one without the
 * other silently swaps values.
 */
package com.quarotec.easyloan.utils.call.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One call-log entry (name, number, time) handed from ContactInfoActivity to CallLogActivity and
 * back as the picked row.
 */
public class CallInfoLog implements Parcelable {

    private String name;
    private String number;
    private String time;

    public CallInfoLog(String name, String number, String time) {
        this.name = name;
        this.number = number;
        this.time = time;
    }

    /**
     * Reads the strings back in the order writeToParcel wrote them.
     */
    CallInfoLog(Parcel in) {
        this.name = in.readString();
        this.number = in.readString();
        this.time = in.readString();
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getTime() {
        return time;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.number);
        dest.writeString(this.time);
    }

    /**
     * Android looks up this static CREATOR by name to rebuild instances, so it must stay public,
     * static and named CREATOR.
     */
    public static final Parcelable.Creator<CallInfoLog> CREATOR = new Parcelable.Creator<CallInfoLog>() {
        @Override
        public CallInfoLog createFromParcel(Parcel source) {
            return new CallInfoLog(source);
        }

        @Override
        public CallInfoLog[] newArray(int size) {
            return new CallInfoLog[size];
        }
    };
}
