/*
 * Carries one banner notice as eight Strings: title, type, link, validity dates, content, share
 * flag and message. It can be written into and rebuilt from an Android Parcel. writeToParcel
 * writes the fields in a fixed order, and the Parcel constructor, reached through CREATOR and
 * BannerBeanCreator, reads them back in that same order.
 */
package com.quarotec.easyloan.entry.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 功能：banner实体<br>
 */

public class BannerBean implements Parcelable {

    /**
     * Fields default to null; Parcel.writeString and readString carry null through, so an unset
     * field is still null after a round trip.
     */
    private String noticeTitle = null;

    private String noticeType = null;

    private String noticeLink = null;

    private String dateEffective = null;

    private String dateExpired = null;

    private String noticeContent = null;

    private String shareFlag = null;

    private String noticeMessage = null;

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }

    public String getNoticeType() {
        return noticeType;
    }

    public void setNoticeType(String noticeType) {
        this.noticeType = noticeType;
    }

    public String getNoticeLink() {
        return noticeLink;
    }

    public void setNoticeLink(String noticeLink) {
        this.noticeLink = noticeLink;
    }

    public String getDateEffective() {
        return dateEffective;
    }

    public void setDateEffective(String dateEffective) {
        this.dateEffective = dateEffective;
    }

    public String getDateExpired() {
        return dateExpired;
    }

    public void setDateExpired(String dateExpired) {
        this.dateExpired = dateExpired;
    }

    public String getNoticeContent() {
        return noticeContent;
    }

    public void setNoticeContent(String noticeContent) {
        this.noticeContent = noticeContent;
    }

    public String getShareFlag() {
        return shareFlag;
    }

    public void setShareFlag(String shareFlag) {
        this.shareFlag = shareFlag;
    }

    public String getNoticeMessage() {
        return noticeMessage;
    }

    public void setNoticeMessage(String noticeMessage) {
        this.noticeMessage = noticeMessage;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the bean holds only Strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the wire format: adding, removing or reordering a field must be
        // mirrored in the Parcel constructor, or every later field is read into the wrong slot.
        dest.writeString(noticeTitle);
        dest.writeString(noticeType);
        dest.writeString(noticeLink);
        dest.writeString(dateEffective);
        dest.writeString(dateExpired);
        dest.writeString(noticeContent);
        dest.writeString(shareFlag);
        dest.writeString(noticeMessage);
    }

    /**
     * Android looks up this static field by name when unparcelling, so it must stay public, static
     * and named CREATOR.
     */
    public static final Parcelable.Creator<BannerBean> CREATOR = new BannerBeanCreator();

    public BannerBean() {
    }

    /**
     * Protected so BannerBeanCreator in the same package can call it when rebuilding from a
     * Parcel.
     */
    protected BannerBean(Parcel in) {

        this.noticeTitle = in.readString();
        this.noticeType = in.readString();
        this.noticeLink = in.readString();
        this.dateEffective = in.readString();
        this.dateExpired = in.readString();
        this.noticeContent = in.readString();
        this.shareFlag = in.readString();
        this.noticeMessage = in.readString();
    }
}
