/*
 * Builds display strings for phone numbers, accounts and codes. Each method returns "" for null or
 * empty input.
 */
package com.quarotec.easyloan.utils.common;

import android.text.TextUtils;

public class DisplayFormatUtils {

    /**
     * 手机号显示: 转成本地格式后隐藏中间数字, 如 "66812345678" 显示为 "081***5678"
     */
    public static String formatPhoneNumber(String phone) {
        // An empty result also comes back when PhoneValidator.toLocalPhoneFormat gives null, which
        // is the case of a number it cannot convert.
        if (TextUtils.isEmpty(phone)) {
            return "";
        }
        String local = PhoneValidator.toLocalPhoneFormat(phone);
        if (local == null) {
            return "";
        }
        // Numbers of 7 characters or fewer are shown whole, because masking would leave little or
        // nothing to hide.
        if (local.length() <= 7) {
            return local;
        }
        StringBuilder sb = new StringBuilder(local.substring(0, 3));
        // Everything between the first 3 and the last 4 characters becomes '*'. "0812345678"
        // (length 10) gets 3 stars, and an 8-character number gets 1.
        for (int i = 3; i < local.length() - 4; i++) {
            sb.append('*');
        }
        sb.append(local.substring(local.length() - 4));
        return sb.toString();
    }

    /**
     * 银行账号显示: 只保留后四位, 如 "1234567890" 显示为 "****7890"
     */
    public static String maskAccount(String account) {
        if (TextUtils.isEmpty(account)) {
            return "";
        }
        // Accounts of 4 or fewer characters are shown unmasked.
        if (account.length() <= 4) {
            return account;
        }
        // The mask is always four stars, whatever the account's length.
        return "****" + account.substring(account.length() - 4);
    }

    /**
     * 还款码显示: 每四位一组用空格分开, 如 "123456789012" 显示为 "1234 5678 9012"
     */
    public static String formatCode(String code) {
        if (TextUtils.isEmpty(code)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < code.length(); i++) {
            // A space goes before every fourth character except the first, so a short last group
            // stays short: "12345" becomes "1234 5".
            if (i > 0 && i % 4 == 0) {
                sb.append(' ');
            }
            sb.append(code.charAt(i));
        }
        return sb.toString();
    }
}
