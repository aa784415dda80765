package com.quarotec.easyloan.entry;

import java.io.Serializable;

/**
 * 功能：基础实体类<br>
 */
public class BaseEntry implements Serializable{

    /**
     * 序列化版本号
     */
    private static final long serialVersionUID = 1L;
}
