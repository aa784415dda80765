package com.quarotec.easyloan.event;

/**
 * 登录成功事件
 */

public class LoginSuccessEvent {
}
