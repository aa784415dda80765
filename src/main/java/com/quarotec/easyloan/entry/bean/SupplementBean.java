/*
 * Serializable holder for a node's supplement settings: the node code, default and selected city
 * codes, and node-end and required flags, with no logic beyond accessors.
 */
package com.quarotec.easyloan.entry.bean;

import java.io.Serializable;

public class SupplementBean implements Serializable {
    private String cityCodeDefault;
    private String nodeEndFlag;
    private String nodeCode;
    /**
     * Typed as Object, so it accepts any value; readers must check or cast its type, and for Java
     * serialization the stored value must itself be Serializable.
     */
    private Object cityCodeSelect;
    private String requiredFlag;

    public void setCityCodeDefault(String cityCodeDefault) {
        this.cityCodeDefault = cityCodeDefault;
    }

    public void setNodeEndFlag(String nodeEndFlag) {
        this.nodeEndFlag = nodeEndFlag;
    }

    public void setNodeCode(String nodeCode) {
        this.nodeCode = nodeCode;
    }

    public void setCityCodeSelect(Object cityCodeSelect) {
        this.cityCodeSelect = cityCodeSelect;
    }

    public void setRequiredFlag(String requiredFlag) {
        this.requiredFlag = requiredFlag;
    }

    public String getCityCodeDefault() {
        return cityCodeDefault;
    }

    public String getNodeEndFlag() {
        return nodeEndFlag;
    }

    public String getNodeCode() {
        return nodeCode;
    }

    public Object getCityCodeSelect() {
        return cityCodeSelect;
    }

    public String getRequiredFlag() {
        return requiredFlag;
    }
}
