package com.quarotec.easyloan.event;

/**
 * 退出登录成功事件
 */

public class LogoutSuccessEvent {
}
