/*
 * Holds the signed-in user's account and customer fields as plain strings, with one getter and one
 * setter per field and no other logic. Values go in and come out unchanged: nothing is validated,
 * parsed, trimmed or defaulted. Every field therefore stays null until its setter runs, and
 * callers must handle a null from any getter.
 */
package com.quarotec.easyloan.entry;

/**
 * 功能：登录用户信息<br>
 * The field names are the JSON keys UserSession writes and reads back.
 */
public class UserDTO extends BaseEntry {

    /**
     * Fixes the Java serialization version id, so adding or removing fields does not make the
     * runtime compute a different one.
     */
    private static final long serialVersionUID = 1L;

    private String userNo;
    private String token;
    private String userName;
    private String mobileNo;
    private String networkCarrier;
    private String channelSource;
    private String partnerId;
    /**
     * registerTime and birthDay are kept as text in whatever format they arrived; no date parsing
     * happens here.
     */
    private String registerTime;
    private String custNo;
    private String custName;
    /**
     * idType and idNo are stored side by side, but nothing here checks one against the other.
     */
    private String idType;
    private String idNo;
    private String sex;
    /**
     * contractNo is independent of custNo; either can be set without the other.
     */
    private String contractNo;
    private String birthDay;

    public String getUserNo() {
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getNetworkCarrier() {
        return networkCarrier;
    }

    public void setNetworkCarrier(String networkCarrier) {
        this.networkCarrier = networkCarrier;
    }

    public String getChannelSource() {
        return channelSource;
    }

    public void setChannelSource(String channelSource) {
        this.channelSource = channelSource;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public String getCustNo() {
        return custNo;
    }

    public void setCustNo(String custNo) {
        this.custNo = custNo;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public String getIdType() {
        return idType;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }
}
