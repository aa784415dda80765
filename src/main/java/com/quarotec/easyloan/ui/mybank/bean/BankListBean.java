/*
 * Holds one bank card's twelve fields as strings and can be written to a Parcel and rebuilt from
 * one. Among them are cardNo and maskCardNo, which are stored side by side, and the matain reason,
 * flag and start and end times. writeToParcel and the Parcel constructor must keep the same field
 * order, and CREATOR, a BankListBeanCreator from this package, rebuilds instances.
 */
package com.quarotec.easyloan.ui.mybank.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One bank card of the card query ("cardList" element).
 */
public class BankListBean implements Parcelable {

    private String bankCode;
    private String loanFlag;
    private String cardId;
    private String refundFlag;
    private String matainReason;
    private String bankName;
    private String isMatain;
    private String maskCardNo;
    private String custName;
    /**
     * Kept apart from maskCardNo; nothing here derives one number from the other.
     */
    private String cardNo;
    private String matainStartTime;
    private String matainEndTime;

    public BankListBean() {
    }

    /**
     * Reads the twelve strings in writeToParcel's order. A field added or moved in one place must
     * be changed in the other too, or every later field is read shifted.
     */
    BankListBean(Parcel in) {
        this.bankCode = in.readString();
        this.loanFlag = in.readString();
        this.cardId = in.readString();
        this.refundFlag = in.readString();
        this.matainReason = in.readString();
        this.bankName = in.readString();
        this.isMatain = in.readString();
        this.maskCardNo = in.readString();
        this.custName = in.readString();
        this.cardNo = in.readString();
        this.matainStartTime = in.readString();
        this.matainEndTime = in.readString();
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setLoanFlag(String loanFlag) {
        this.loanFlag = loanFlag;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setRefundFlag(String refundFlag) {
        this.refundFlag = refundFlag;
    }

    public void setMatainReason(String matainReason) {
        this.matainReason = matainReason;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setIsMatain(String isMatain) {
        this.isMatain = isMatain;
    }

    public String getMaskCardNo() {
        return maskCardNo;
    }

    public void setMaskCardNo(String maskCardNo) {
        this.maskCardNo = maskCardNo;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setMatainStartTime(String matainStartTime) {
        this.matainStartTime = matainStartTime;
    }

    public void setMatainEndTime(String matainEndTime) {
        this.matainEndTime = matainEndTime;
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
        // Null fields are written as null and come back as null from readString, so a partly
        // filled card survives the round trip.
        dest.writeString(this.bankCode);
        dest.writeString(this.loanFlag);
        dest.writeString(this.cardId);
        dest.writeString(this.refundFlag);
        dest.writeString(this.matainReason);
        dest.writeString(this.bankName);
        dest.writeString(this.isMatain);
        dest.writeString(this.maskCardNo);
        dest.writeString(this.custName);
        dest.writeString(this.cardNo);
        dest.writeString(this.matainStartTime);
        dest.writeString(this.matainEndTime);
    }

    /**
     * Android finds this static field by the name CREATOR when it rebuilds a BankListBean from a
     * Parcel.
     */
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<BankListBean> CREATOR = new BankListBeanCreator();
}
