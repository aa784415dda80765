/*
 * Holds one message entry as eight nullable String fields and can pass it between Android
 * components as a Parcelable. An instance is filled either through the public no-arg constructor
 * and setters or by reading back a Parcel. Parcel data is positional, so writeToParcel and the
 * Parcel constructor must handle the fields in the same order. CREATOR, a NotifyBeanCreator from
 * this same package, rebuilds instances from a Parcel.
 */
package com.quarotec.easyloan.ui.notify.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One message-center entry, as parsed from inform.mcmsg.query.
 */
public class NotifyBean implements Parcelable {

    /**
     * Android requires every Parcelable to have a public static field named exactly CREATOR.
     * NotifyBeanCreator sits in the same package, so it can reach the package-private Parcel
     * constructor.
     */
    public static final Parcelable.Creator<NotifyBean> CREATOR = new NotifyBeanCreator();

    private String mcMsgLink;
    private String readState;
    private String dateGen;
    private String mcMsgNo;
    private String mcMsgMsgDetail;
    private String mcMsgTitle;
    private String mcMsgContent;
    private String mcMsgType;

    public NotifyBean() {
    }

    /**
     * Adding, removing or reordering a field needs the same change in writeToParcel. Otherwise
     * every later field is read from the wrong slot.
     */
    NotifyBean(Parcel in) {
        // Read in the order writeToParcel writes.
        mcMsgLink = in.readString();
        readState = in.readString();
        dateGen = in.readString();
        mcMsgNo = in.readString();
        mcMsgMsgDetail = in.readString();
        mcMsgTitle = in.readString();
        mcMsgContent = in.readString();
        mcMsgType = in.readString();
    }

    public void setMcMsgLink(String mcMsgLink) {
        this.mcMsgLink = mcMsgLink;
    }

    public String getReadState() {
        return readState;
    }

    public void setReadState(String readState) {
        this.readState = readState;
    }

    public String getDateGen() {
        return dateGen;
    }

    public void setDateGen(String dateGen) {
        this.dateGen = dateGen;
    }

    public String getMcMsgNo() {
        return mcMsgNo;
    }

    public void setMcMsgNo(String mcMsgNo) {
        this.mcMsgNo = mcMsgNo;
    }

    public void setMcMsgMsgDetail(String mcMsgMsgDetail) {
        this.mcMsgMsgDetail = mcMsgMsgDetail;
    }

    public String getMcMsgTitle() {
        return mcMsgTitle;
    }

    public void setMcMsgTitle(String mcMsgTitle) {
        this.mcMsgTitle = mcMsgTitle;
    }

    public String getMcMsgContent() {
        return mcMsgContent;
    }

    public void setMcMsgContent(String mcMsgContent) {
        this.mcMsgContent = mcMsgContent;
    }

    public String getMcMsgType() {
        return mcMsgType;
    }

    public void setMcMsgType(String mcMsgType) {
        this.mcMsgType = mcMsgType;
    }

    @Override
    public int describeContents() {
        // Returns 0 because only Strings are written and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null field is written as a null string and reads back as null, so unset fields survive
        // the round trip unchanged.
        dest.writeString(mcMsgLink);
        dest.writeString(readState);
        dest.writeString(dateGen);
        dest.writeString(mcMsgNo);
        dest.writeString(mcMsgMsgDetail);
        dest.writeString(mcMsgTitle);
        dest.writeString(mcMsgContent);
        dest.writeString(mcMsgType);
    }
}
