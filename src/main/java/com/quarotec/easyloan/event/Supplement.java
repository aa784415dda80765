package com.quarotec.easyloan.event;

/**
 * 补充资料事件
 */

public class Supplement {
}
