package com.quarotec.easyloan.event;

/**
 * 添加银行卡成功事件
 */

public class AddBankSuccessEvent {
}
