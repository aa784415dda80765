/*
 * Holds one loan's fields as strings and can be written to a Parcel and rebuilt from one.
 * writeToParcel and the Parcel constructor must handle the seven fields in the same order.
 * CREATOR, a LoanHistoryBeanCreator, is the object that rebuilds instances from a Parcel.
 */
package com.quarotec.easyloan.ui.loanhistory.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One loan of the loan list query ("loanList" element). LoanDetailsActivity receives it as JSON.
 */
public class LoanHistoryBean implements Parcelable {

    private String loanNo;
    private String loanStateDesc;
    private String loanDate;
    private String busiMode;
    private String loanReqNo;
    private String loanState;
    private String loanAmt;

    public LoanHistoryBean() {
    }

    /**
     * Package-private. It reads the strings in writeToParcel's order, so a field added or moved
     * there must match here, or every later field is read shifted.
     */
    LoanHistoryBean(Parcel in) {
        this.loanNo = in.readString();
        this.loanStateDesc = in.readString();
        this.loanDate = in.readString();
        this.busiMode = in.readString();
        this.loanReqNo = in.readString();
        this.loanState = in.readString();
        this.loanAmt = in.readString();
    }

    public String getLoanNo() {
        return loanNo;
    }

    public void setLoanNo(String loanNo) {
        this.loanNo = loanNo;
    }

    public void setLoanStateDesc(String loanStateDesc) {
        this.loanStateDesc = loanStateDesc;
    }

    public String getLoanDate() {
        return loanDate;
    }

    public void setLoanDate(String loanDate) {
        this.loanDate = loanDate;
    }

    public void setBusiMode(String busiMode) {
        this.busiMode = busiMode;
    }

    public String getLoanReqNo() {
        return loanReqNo;
    }

    public void setLoanReqNo(String loanReqNo) {
        this.loanReqNo = loanReqNo;
    }

    public String getLoanState() {
        return loanState;
    }

    public void setLoanState(String loanState) {
        this.loanState = loanState;
    }

    public String getLoanAmt() {
        return loanAmt;
    }

    public void setLoanAmt(String loanAmt) {
        this.loanAmt = loanAmt;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    /**
     * Written in field order; the Parcel constructor reads them back in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString also accepts null, and the matching readString returns null, so unset fields
        // survive the round trip.
        dest.writeString(this.loanNo);
        dest.writeString(this.loanStateDesc);
        dest.writeString(this.loanDate);
        dest.writeString(this.busiMode);
        dest.writeString(this.loanReqNo);
        dest.writeString(this.loanState);
        dest.writeString(this.loanAmt);
    }

    /**
     * Android finds this static field by the name CREATOR when it rebuilds a LoanHistoryBean from
     * a Parcel.
     */
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<LoanHistoryBean> CREATOR = new LoanHistoryBeanCreator();
}
