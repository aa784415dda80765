/*
 * Carries quota, application, overdue and lock details as plain fields with a getter and a setter
 * each. Every string field starts null; canImprove starts false. Amounts, the rate, day counts and
 * flags are all kept as strings, so parsing and null checks fall to the caller. The field names
 * match the keys listed in the comments above them.
 */
package com.quarotec.easyloan.event;

/**
 * 查询额度信息事件
 */

public class QueryInfoEvent {
    /**
     * "quotaState": "额度状态",
     *             "dayRate": "每日利息",
     *             "minLoanAmt": "最小提现金额",
     *             "creditAmt": "可用额度",
     *             "usedAmt": "已使用额度",
     *             "informMsg": "申请失败信息提示"
     */
    private String quotaState;//额度状态
    /**
     * Kept apart from quotaState; the two are separate strings and this class never relates or
     * checks them against each other.
     */
    private String applState;//申请状态
    private String dayRate;//	每日利息
    private String informMsg;//申请失败信息提示
    private String minLoanAmt;//最小提现金额
    /**
     * availableAmt, creditAmt and usedAmt are stored independently; nothing here keeps them
     * consistent or computes one from the others.
     */
    private String availableAmt;//可提现额度
    private String creditAmt;//可用额度
    private String usedAmt;//已使用额度
    private String applNo;
    private String contractNo;
    /**
     *             "overdueAmt": "逾期金额",
     *             "overdueDay": "逾期天数"
     */
    private String overdueAmt ;
    /**
     * A day count held as a string with no default, so a caller must handle null before parsing it
     * as a number.
     */
    private String overdueDay ;
    /**
     * Though named like booleans, these three flags are strings; their accepted values are not
     * checked here and each is null until set.
     */
    private String isRepayment ;
    private String isOnPassage ;
    private String isOverdue ;

    public String getCustNo() {
        return custNo;
    }

    public void setCustNo(String custNo) {
        this.custNo = custNo;
    }

    /**
     * Declared after its accessors; like the other strings it starts null.
     */
    private String custNo;//客户号
    /**
     * Stored as an uninterpreted string; no time format or time zone is applied here.
     */
    private String unlockTime;
    private String accountLocked;//锁定标志
    private String supplementEnable;
    /**
     * The only non-string field. As a primitive it defaults to false and cannot express an unknown
     * value. Its getter uses the get prefix, not is.
     */
    private boolean canImprove;

    public boolean getCanImprove() {
        return canImprove;
    }

    public void setCanImprove(boolean canImprove) {
        this.canImprove = canImprove;
    }



    public String getOverdueAmt() {
        return overdueAmt;
    }

    public void setOverdueAmt(String overdueAmt) {
        this.overdueAmt = overdueAmt;
    }

    public String getOverdueDay() {
        return overdueDay;
    }

    public void setOverdueDay(String overdueDay) {
        this.overdueDay = overdueDay;
    }

    public String getIsRepayment() {
        return isRepayment;
    }

    public void setIsRepayment(String isRepayment) {
        this.isRepayment = isRepayment;
    }

    public String getIsOnPassage() {
        return isOnPassage;
    }

    public void setIsOnPassage(String isOnPassage) {
        this.isOnPassage = isOnPassage;
    }

    public String getIsOverdue() {
        return isOverdue;
    }

    public void setIsOverdue(String isOverdue) {
        this.isOverdue = isOverdue;
    }

    public String getQuotaState() {
        return quotaState;
    }

    public void setQuotaState(String quotaState) {
        this.quotaState = quotaState;
    }

    public String getDayRate() {
        return dayRate;
    }

    public void setDayRate(String dayRate) {
        this.dayRate = dayRate;
    }

    public String getMinLoanAmt() {
        return minLoanAmt;
    }

    public void setMinLoanAmt(String minLoanAmt) {
        this.minLoanAmt = minLoanAmt;
    }

    public String getCreditAmt() {
        return creditAmt;
    }

    public void setCreditAmt(String creditAmt) {
        this.creditAmt = creditAmt;
    }

    public String getUsedAmt() {
        return usedAmt;
    }

    public void setUsedAmt(String usedAmt) {
        this.usedAmt = usedAmt;
    }

    public String getApplState() {
        return applState;
    }

    public void setApplState(String applState) {
        this.applState = applState;
    }

    public String getInformMsg() {
        return informMsg;
    }

    public void setInformMsg(String informMsg) {
        this.informMsg = informMsg;
    }

    public String getAvailableAmt() {
        return availableAmt;
    }

    public void setAvailableAmt(String availableAmt) {
        this.availableAmt = availableAmt;
    }

    public String getApplNo() {
        return applNo;
    }

    public void setApplNo(String applNo) {
        this.applNo = applNo;
    }

    public String getUnlockTime() {
        return unlockTime;
    }

    public void setUnlockTime(String unlockTime) {
        this.unlockTime = unlockTime;
    }

    public String getAccountLocked() {
        return accountLocked;
    }

    public void setAccountLocked(String accountLocked) {
        this.accountLocked = accountLocked;
    }

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public String getSupplementEnable() {
        return supplementEnable;
    }

    public void setSupplementEnable(String supplementEnable) {
        this.supplementEnable = supplementEnable;
    }
}
