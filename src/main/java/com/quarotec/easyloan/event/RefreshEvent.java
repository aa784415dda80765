package com.quarotec.easyloan.event;

/**
 * 刷新页面的事件
 */

public class RefreshEvent {
}
