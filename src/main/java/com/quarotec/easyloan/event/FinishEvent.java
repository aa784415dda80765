package com.quarotec.easyloan.event;

/**
 * 结束页面的事件
 */

public class FinishEvent {
}
