/*
 * Holds a supplement node code and its end flag as two strings, both null until set; nothing is
 * checked or converted.
 */
package com.quarotec.easyloan.event;

/**
 * 查询补充资料事件
 */

public class QuerySupplementList {
    private String nodeCode;//补件节点
    private String nodeEndFlag;//补件节点结束标志

    public String getNodeCode() {
        return nodeCode;
    }

    public void setNodeCode(String nodeCode) {
        this.nodeCode = nodeCode;
    }

    public String getNodeEndFlag() {
        return nodeEndFlag;
    }

    public void setNodeEndFlag(String nodeEndFlag) {
        this.nodeEndFlag = nodeEndFlag;
    }
}
