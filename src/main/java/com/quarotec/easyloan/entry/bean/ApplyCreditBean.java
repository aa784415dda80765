/*
 * Holds the result of a credit-limit application as plain mutable fields, each with a getter and
 * setter that do no validation or conversion. Every value except segmentinfolist is a String,
 * including the amount in apvamt and the date in dateappl, so the caller does any parsing into
 * numbers or dates. Unlike most beans in this package it is neither Serializable nor Parcelable.
 */
package com.quarotec.easyloan.entry.bean;

import java.util.List;

/**
 * 功能：申请额度返回参数<br>
 */

public class ApplyCreditBean {
    /**
     * Every field starts as null and stays null until its setter runs, so readers must null-check
     * any value that was never filled.
     */
    private String custno = null;

    private String nodeno = null;

    private String apvamt = null;

    private String userno = null;

    private String nodecode = null;

    private String applno = null;

    private String dateappl = null;

    private String applstatusdesc = null;

    private String productcode = null;

    private String acctno = null;

    /**
     * Kept as a single String rather than a list, so any separator inside the value is left for
     * the caller to split.
     */
    private String completednodelist = null;

    private String applprogress = null;

    private String promotionflag = null;

    /**
     * The only non-String field; the setter stores the caller's list reference directly, so later
     * changes to that list show through the getter.
     */
    private List<String> segmentinfolist = null;

    private String nextcommitflag = null;

    private String applstate = null;

    private String flowno = null;

    public String getCustno() {
        return custno;
    }

    public void setCustno(String custno) {
        this.custno = custno;
    }

    public String getNodeno() {
        return nodeno;
    }

    public void setNodeno(String nodeno) {
        this.nodeno = nodeno;
    }

    /**
     * Returns the amount as raw text, for example "5000.00" stays a String; converting it to a
     * number is left to the caller.
     */
    public String getApvamt() {
        return apvamt;
    }

    public void setApvamt(String apvamt) {
        this.apvamt = apvamt;
    }

    public String getUserno() {
        return userno;
    }

    public void setUserno(String userno) {
        this.userno = userno;
    }

    public String getNodecode() {
        return nodecode;
    }

    public void setNodecode(String nodecode) {
        this.nodecode = nodecode;
    }

    public String getApplno() {
        return applno;
    }

    public void setApplno(String applno) {
        this.applno = applno;
    }

    public String getDateappl() {
        return dateappl;
    }

    public void setDateappl(String dateappl) {
        this.dateappl = dateappl;
    }

    public String getApplstatusdesc() {
        return applstatusdesc;
    }

    public void setApplstatusdesc(String applstatusdesc) {
        this.applstatusdesc = applstatusdesc;
    }

    public String getProductcode() {
        return productcode;
    }

    public void setProductcode(String productcode) {
        this.productcode = productcode;
    }

    public String getAcctno() {
        return acctno;
    }

    public void setAcctno(String acctno) {
        this.acctno = acctno;
    }

    public String getCompletednodelist() {
        return completednodelist;
    }

    public void setCompletednodelist(String completednodelist) {
        this.completednodelist = completednodelist;
    }

    public String getApplprogress() {
        return applprogress;
    }

    public void setApplprogress(String applprogress) {
        this.applprogress = applprogress;
    }

    public String getPromotionflag() {
        return promotionflag;
    }

    public void setPromotionflag(String promotionflag) {
        this.promotionflag = promotionflag;
    }

    public List<String> getSegmentinfolist() {
        return segmentinfolist;
    }

    public void setSegmentinfolist(List<String> segmentinfolist) {
        this.segmentinfolist = segmentinfolist;
    }

    public String getNextcommitflag() {
        return nextcommitflag;
    }

    public void setNextcommitflag(String nextcommitflag) {
        this.nextcommitflag = nextcommitflag;
    }

    public String getApplstate() {
        return applstate;
    }

    public void setApplstate(String applstate) {
        this.applstate = applstate;
    }

    public String getFlowno() {
        return flowno;
    }

    public void setFlowno(String flowno) {
        this.flowno = flowno;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order, wrapping String fields in single quotes while
        // segmentinfolist goes through List.toString, for example [a, b]. A null String field
        // prints as 'null', which looks the same as a field holding the literal text null.
        return "ApplyCreditBean{" +
                "custno='" + custno + '\'' +
                ", nodeno='" + nodeno + '\'' +
                ", apvamt='" + apvamt + '\'' +
                ", userno='" + userno + '\'' +
                ", nodecode='" + nodecode + '\'' +
                ", applno='" + applno + '\'' +
                ", dateappl='" + dateappl + '\'' +
                ", applstatusdesc='" + applstatusdesc + '\'' +
                ", productcode='" + productcode + '\'' +
                ", acctno='" + acctno + '\'' +
                ", completednodelist='" + completednodelist + '\'' +
                ", applprogress='" + applprogress + '\'' +
                ", promotionflag='" + promotionflag + '\'' +
                ", segmentinfolist=" + segmentinfolist +
                ", nextcommitflag='" + nextcommitflag + '\'' +
                ", applstate='" + applstate + '\'' +
                ", flowno='" + flowno + '\'' +
                '}';
    }
}
