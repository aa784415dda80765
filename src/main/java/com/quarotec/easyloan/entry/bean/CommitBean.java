/*
 * Carries the state of a personal-information submission as Strings: customer, node, flow,
 * progress, application and segment identifiers, plus two limit counts. It is Parcelable.
 * writeToParcel writes the eleven fields in one fixed order, and the Parcel constructor, reached
 * via CREATOR and CommitBeanCreator, reads them back in that order.
 */
package com.quarotec.easyloan.entry.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 功能：提交个人信息<br>
 */

public class CommitBean implements Parcelable {

    private String custNo = null;

    private String nodeCode = null;

    private String nodeNo = null;

    private String flowNo = null;

    private String applProgress = null;

    private String applNo = null;

    private String custName = null;

    private String segmentCode = null;

    private String segmentName = null;

    /**
     * The limit counts are held as text, for example "100", so nothing here checks that they are
     * numbers; callers must parse them.
     */
    private String callRecordsLimitNum = null;

    private String contactLimitNum = null;

    /**
     * The getters for the two limit fields are declared first, but in the parcel these two fields
     * are written and read last.
     */
    public String getCallRecordsLimitNum() {
        return callRecordsLimitNum;
    }

    public void setCallRecordsLimitNum(String callRecordsLimitNum) {
        this.callRecordsLimitNum = callRecordsLimitNum;
    }

    public String getContactLimitNum() {
        return contactLimitNum;
    }

    public void setContactLimitNum(String contactLimitNum) {
        this.contactLimitNum = contactLimitNum;
    }

    public String getCustNo() {
        return custNo;
    }

    public void setCustNo(String custNo) {
        this.custNo = custNo;
    }

    public String getNodeCode() {
        return nodeCode;
    }

    public void setNodeCode(String nodeCode) {
        this.nodeCode = nodeCode;
    }

    public String getNodeNo() {
        return nodeNo;
    }

    public void setNodeNo(String nodeNo) {
        this.nodeNo = nodeNo;
    }

    public String getFlowNo() {
        return flowNo;
    }

    public void setFlowNo(String flowNo) {
        this.flowNo = flowNo;
    }

    public String getApplProgress() {
        return applProgress;
    }

    public void setApplProgress(String applProgress) {
        this.applProgress = applProgress;
    }

    public String getApplNo() {
        return applNo;
    }

    public void setApplNo(String applNo) {
        this.applNo = applNo;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public String getSegmentCode() {
        return segmentCode;
    }

    public void setSegmentCode(String segmentCode) {
        this.segmentCode = segmentCode;
    }

    public String getSegmentName() {
        return segmentName;
    }

    public void setSegmentName(String segmentName) {
        this.segmentName = segmentName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The constructor reads by position, so this order must match it exactly. For example,
        // writing an extra field before custName would make the constructor read custName's value
        // into segmentCode and shift every later field.
        dest.writeString(this.custNo);
        dest.writeString(this.nodeCode);
        dest.writeString(this.nodeNo);
        dest.writeString(this.flowNo);
        dest.writeString(this.applProgress);
        dest.writeString(this.applNo);
        dest.writeString(this.custName);
        dest.writeString(this.segmentCode);
        dest.writeString(this.segmentName);
        dest.writeString(this.callRecordsLimitNum);
        dest.writeString(this.contactLimitNum);
    }

    /**
     * Used when the caller fills the fields with setters before writing the bean to a Parcel.
     */
    public CommitBean() {
    }

    protected CommitBean(Parcel in) {
        this.custNo = in.readString();
        this.nodeCode = in.readString();
        this.nodeNo = in.readString();
        this.flowNo = in.readString();
        this.applProgress = in.readString();
        this.applNo = in.readString();
        this.custName = in.readString();
        this.segmentCode = in.readString();
        this.segmentName = in.readString();
        this.callRecordsLimitNum = in.readString();
        this.contactLimitNum = in.readString();
    }

    /**
     * Even though it is declared after the constructors, it must stay public, static and named
     * CREATOR, because Android finds it by that name.
     */
    public static final Parcelable.Creator<CommitBean> CREATOR = new CommitBeanCreator();
}
