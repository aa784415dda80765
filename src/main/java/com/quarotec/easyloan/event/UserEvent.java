package com.quarotec.easyloan.event;

/**
 * 用户信息事件
 */

public class UserEvent {
}
