/*
 * Carries one app-update record as nine strings that can be passed between components in a Parcel.
 * It holds data only and checks none of its values.
 */
package com.quarotec.easyloan.entry.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 功能：版本升级信息<br>
 * Filled from the "version" object of the version query and kept as JSON under
 * "update_info_json". Every field starts empty, so a key the server left out reads as "".
 */
public class UpdateBean implements Parcelable {

    /**
     * The "" defaults apply only to the no-argument constructor. The Parcel constructor overwrites
     * every field with what was read, and readString can return null if null was written.
     */
    private String versionNo = "";

    private String versionType = "";

    private String downloadUrl = "";

    private String upgradeContent = "";

    private String upgradeType = "";

    private String showFlag = "";

    private String id = "";

    private String channelId = "";

    private String updateTitle = "";

    public String getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(String versionNo) {
        this.versionNo = versionNo;
    }

    /**
     * versionType, id and channelId have setters but no getters, so their values are seen again
     * only through the Parcel.
     */
    public void setVersionType(String versionType) {
        this.versionType = versionType;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getUpgradeContent() {
        return upgradeContent;
    }

    public void setUpgradeContent(String upgradeContent) {
        this.upgradeContent = upgradeContent;
    }

    public String getUpgradeType() {
        return upgradeType;
    }

    public void setUpgradeType(String upgradeType) {
        this.upgradeType = upgradeType;
    }

    public String getShowFlag() {
        return showFlag;
    }

    public void setShowFlag(String showFlag) {
        this.showFlag = showFlag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getUpdateTitle() {
        return updateTitle;
    }

    public void setUpdateTitle(String updateTitle) {
        this.updateTitle = updateTitle;
    }

    @Override
    public int describeContents() {
        // Returning 0 says the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the fields back in this same order.
        dest.writeString(this.versionNo);
        dest.writeString(this.versionType);
        dest.writeString(this.downloadUrl);
        dest.writeString(this.upgradeContent);
        dest.writeString(this.upgradeType);
        dest.writeString(this.showFlag);
        dest.writeString(this.id);
        dest.writeString(this.channelId);
        dest.writeString(this.updateTitle);
    }

    /**
     * Leaves every field at "".
     */
    public UpdateBean() {
    }

    /**
     * Reads the nine strings in the order writeToParcel writes them. A new field must go in the
     * same position in both methods, or every later field shifts.
     */
    protected UpdateBean(Parcel in) {
        this.versionNo = in.readString();
        this.versionType = in.readString();
        this.downloadUrl = in.readString();
        this.upgradeContent = in.readString();
        this.upgradeType = in.readString();
        this.showFlag = in.readString();
        this.id = in.readString();
        this.channelId = in.readString();
        this.updateTitle = in.readString();
    }

    /**
     * Android's Parcelable contract looks up a public static field named CREATOR to rebuild
     * instances, so the name must stay.
     */
    public static final Parcelable.Creator<UpdateBean> CREATOR = new UpdateBeanCreator();
}
