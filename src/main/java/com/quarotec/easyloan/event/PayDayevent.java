/*
 * Carries one product-and-card record as strings, plus a map and a list of further records of the
 * same type. Every string field except crawlFlag starts as "", so its getter returns "" rather
 * than null until a setter passes something else. crawlFlag, loanList and list have no initial
 * value and start null. Setters store exactly what they are given, with no parsing or checks, so
 * amounts, rates and day counts stay text that callers must convert.
 */
package com.quarotec.easyloan.event;

import java.util.ArrayList;
import java.util.Map;

/**
 * 查询回款信息
 */

public class PayDayevent {

    /**
     * The "" default here and on the fields below means a getter returns "" for a field never set;
     * only an explicit setter call with null makes it return null.
     */
    private String showAuthFlag = "";

    private String subProductCode = "";

    private String minLoanAmt = "";

    private String subProductVer = "";

    private String rpyType = "";

    private String dayRate = "";

    private String days = "";

    private String maxLoanAmt = "";

    private String bankCode = "";

    private String loanFlag = "";

    private String cardId = "";

    private String refundFlag = "";

    private String bankName = "";

    private String maskCardNo = "";

    private String custName = "";

    private String cardNo = "";

    private String creditOrg = "";

    private String custSeg = "";

    private String contractNo = "";

    private String userNo = "";

    private String drawableFlag = "";


    /**
     * Unlike the string fields this starts null. setLoanList stores the caller's map reference, so
     * later changes the caller makes through that map are visible here.
     */
    private Map<String, String> loanList;

    public Map<String, String> getLoanList() {
        return loanList;
    }

    public void setLoanList(Map<String, String> loanList) {
        this.loanList = loanList;
    }
    /**
     * Lets one instance carry further instances of the same shape, nesting to any depth. It starts
     * null, so a caller must check it before iterating.
     */
    private ArrayList<PayDayevent> list;




    public ArrayList<PayDayevent> getList() {
        return list;
    }

    public void setList(ArrayList<PayDayevent> list) {
        this.list = list;
    }



    public String getShowAuthFlag() {
        return showAuthFlag;
    }

    public void setShowAuthFlag(String showAuthFlag) {
        this.showAuthFlag = showAuthFlag;
    }

    public String getSubProductCode() {
        return subProductCode;
    }

    public void setSubProductCode(String subProductCode) {
        this.subProductCode = subProductCode;
    }

    public String getMinLoanAmt() {
        return minLoanAmt;
    }

    public void setMinLoanAmt(String minLoanAmt) {
        this.minLoanAmt = minLoanAmt;
    }

    public String getSubProductVer() {
        return subProductVer;
    }

    public void setSubProductVer(String subProductVer) {
        this.subProductVer = subProductVer;
    }

    public String getRpyType() {
        return rpyType;
    }

    public void setRpyType(String rpyType) {
        this.rpyType = rpyType;
    }

    public String getDayRate() {
        return dayRate;
    }

    public void setDayRate(String dayRate) {
        this.dayRate = dayRate;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getMaxLoanAmt() {
        return maxLoanAmt;
    }

    public void setMaxLoanAmt(String maxLoanAmt) {
        this.maxLoanAmt = maxLoanAmt;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getLoanFlag() {
        return loanFlag;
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

    public String getRefundFlag() {
        return refundFlag;
    }

    public void setRefundFlag(String refundFlag) {
        this.refundFlag = refundFlag;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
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

    public String getCreditOrg() {
        return creditOrg;
    }

    public void setCreditOrg(String creditOrg) {
        this.creditOrg = creditOrg;
    }

    public String getCustSeg() {
        return custSeg;
    }

    public void setCustSeg(String custSeg) {
        this.custSeg = custSeg;
    }

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public String getDrawableFlag() {
        return drawableFlag;
    }

    public void setDrawableFlag(String drawableFlag) {
        this.drawableFlag = drawableFlag;
    }

    public String getCrawlFlag() {
        return crawlFlag;
    }

    public void setCrawlFlag(String crawlFlag) {
        this.crawlFlag = crawlFlag;
    }

    /**
     * Declared after its accessors and, unlike the other strings, given no initial value, so
     * getCrawlFlag returns null, not "", until it is set.
     */
    private  String crawlFlag;

}
