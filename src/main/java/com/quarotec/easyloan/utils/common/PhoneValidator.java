/*
 * Validates and normalizes phone numbers, email addresses and 13-digit citizen ID numbers with
 * static checks. isValidPhone reads the country code from ConfigFacade and picks the Indonesian
 * (+62) or Thai (+66) rules. The phone helpers first reduce input to digits with stripNonDigits
 * and drop a leading 62 or 66. They then judge or rebuild the national number. The Thai
 * normalization is shared by the current-user comparison and both format converters.
 */
package com.quarotec.easyloan.utils.common;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.quarotec.easyloan.app.configure.ConfigFacade;
import com.quarotec.easyloan.app.user.UserSession;

/**
 * 手机号码验证
 */
public class PhoneValidator {

    /**
     * 是否有效的电话号码
     */
    public static boolean isValidPhone(String phone) {
        SPUtils.getInstance().getString("api_surround");
        String countryCode = ConfigFacade.getCountryCode();
        if ("+62".equals(countryCode)) {
            return isValidIndonesianPhone(phone);
        } else if ("+66".equals(countryCode)) {
            return isValidThaiPhone(phone);
        }
        // Any country code other than +62 or +66, including null, accepts the number without
        // inspection.
        return true;
    }

    /**
     * 是否有效的印尼电话号码
     */
    private static boolean isValidIndonesianPhone(String phone) {
        String newphone = stripNonDigits(phone);
        if (newphone == null || TextUtils.isEmpty(newphone)) return false;
        if (newphone.startsWith("+62")) {
            newphone = newphone.substring(3, newphone.length());
        }

        // Removes the country code, so "+62 812-3456-7890" becomes the digits 6281234567890 and
        // then 81234567890.
        if (newphone.startsWith("62")) {
            newphone = newphone.substring(2, newphone.length());
        }

        if (!newphone.startsWith("0")) {
            if (newphone.startsWith("8")) {
                // Without a trunk zero, the part after the leading 8 must be 9 to 11 digits;
                // 81234567890 has 10 and passes.
                int len = newphone.length() - 1;
                return len >= 9 && len <= 11;
            }
            return false;
        }

        int len = 0;
        // With a trunk zero, 08 numbers need 9 to 11 digits after the 08, while other 0-prefixed
        // numbers count everything after the single zero.
        if (newphone.startsWith("08")) {
            len = newphone.length() - 2;
            return len >= 9 && len <= 11;
        } else {
            len = newphone.length() - 1;
            return len >= 9 && len <= 11;
        }
    }

    /**
     * 是否有效的泰国电话号码
     */
    private static boolean isValidThaiPhone(String phone) {
        String newphone = stripNonDigits(phone);
        if (newphone == null || TextUtils.isEmpty(newphone)) return false;
        if (newphone.startsWith("+66")) {
            newphone = newphone.substring(3, newphone.length());
        }

        if (newphone.startsWith("66")) {
            newphone = newphone.substring(2, newphone.length());
        }

        // Numbers that keep the trunk zero need exactly 8 digits after the two-character prefix,
        // so 10 digits in total.
        if (newphone.startsWith("06") || newphone.startsWith("08") || newphone.startsWith("09")) {
            return newphone.length() - 2 == 8;
        }

        // Without the zero, 9 digits in total are required: "+66 81 234 5678" reduces to 812345678
        // and passes.
        if (newphone.startsWith("6") || newphone.startsWith("8") || newphone.startsWith("9")) {
            return newphone.length() - 1 == 8;
        }

        return false;
    }

    /**
     * 是否是当前用户的电话号码
     */
    public static boolean isSameAsCurrentUserPhone(String phone) {
        String newphone = stripNonDigits(phone);
        if (TextUtils.isEmpty(newphone)) return false;
        if (newphone.startsWith("+66")) {
            newphone = newphone.substring(3, newphone.length());
        }

        if (newphone.startsWith("66")) {
            newphone = newphone.substring(2, newphone.length());
        }

        if (newphone.startsWith("06") || newphone.startsWith("08") || newphone.startsWith("09")) {
            newphone = newphone.substring(1, newphone.length());
        }

        // The session number is not passed through stripNonDigits, so only its prefixes are
        // normalized; for example 081-234-5678 and a stored +66812345678 both reduce to 812345678
        // and compare equal.
        String currentPhone = UserSession.getInstance().getMobileNo();
        if (currentPhone.startsWith("+66")) {
            currentPhone = currentPhone.substring(3, currentPhone.length());
        }

        if (currentPhone.startsWith("66")) {
            currentPhone = currentPhone.substring(2, currentPhone.length());
        }

        if (currentPhone.startsWith("06") || currentPhone.startsWith("08") || currentPhone.startsWith("09")) {
            currentPhone = currentPhone.substring(1, currentPhone.length());
        }

        return newphone.equals(currentPhone);
    }

    /**
     * 是否非空、至少5个字符并符合格式
     */
    public static boolean matchesFormat(String str) {
        if (CodeTables.isEmpty(str)) {
            return false;
        }
        if (str.length() < 5) {
            return false;
        }
        // String.matches requires the pattern to cover the entire string, not just part of it.
        return str.matches("");
    }

    /**
     * 是否有效的电子邮箱地址
     */
    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * 删除除数字外的其他字符
     */
    public static String stripNonDigits(String str) {
        // Removes every non-digit, including a plus sign and separators; the input must be
        // non-null because replaceAll is called on it directly.
        return str.replaceAll("[^0-9]+", "");
    }

    /**
     * Returns null when the input has no digits; otherwise "+66 81 234 5678" gives 0812345678.
     */
    public static String toLocalPhoneFormat(String phone) {
        phone = phone.replaceAll("[^0-9]+", "");
        if (TextUtils.isEmpty(phone)) return null;
        if (phone.startsWith("+66")) phone = phone.substring(3, phone.length());
        if (phone.startsWith("66")) phone = phone.substring(2, phone.length());
        if (phone.startsWith("06") || phone.startsWith("08") || phone.startsWith("09"))
            phone = phone.substring(1, phone.length());
        phone = "0" + phone; // 将手机号码加0作为当地格式
        return phone;
    }

    /**
     * Same normalization as toLocalPhoneFormat with a different prefix: "081-234-5678" becomes
     * +660812345678.
     */
    public static String toInternationalPhoneFormat(String phone) {
        phone = phone.replaceAll("[^0-9]+", "");
        if (TextUtils.isEmpty(phone)) return null;
        if (phone.startsWith("+66")) phone = phone.substring(3, phone.length());
        if (phone.startsWith("66")) phone = phone.substring(2, phone.length());
        if (phone.startsWith("06") || phone.startsWith("08") || phone.startsWith("09"))
            phone = phone.substring(1, phone.length());
        phone = "+660" + phone; // 将手机号码加+660作为国际化格式
        return phone;
    }

    /**
     * 验证公民身份证号码是否合法
     */
    public static boolean isValidCitizenId(String citizenId) {
        citizenId = stripNonDigits(citizenId);
        // Separators such as dashes are allowed, but exactly 13 digits must remain.
        if (citizenId.isEmpty() || citizenId.length() != 13)
            return false;
        int checkDigit = Integer.parseInt(citizenId.substring(citizenId.length() - 1, citizenId.length()));//验证码是最后一位数字
        int sumCount = 0;
        int len = citizenId.length();
        int digit = 0;
        // The first 12 digits are weighted 13 down to 2 and summed. The remainder r mod 11 maps to
        // 1 - r when r is 0 or 1, otherwise to 11 - r, so the check value is always a single
        // digit. For 1234567890121 the sum is 352 and r is 0. The check value is therefore 1,
        // which matches the last digit.
        for (int i = 0; i < len - 1; i++) {
            digit = Integer.parseInt("" + citizenId.charAt(i));
            sumCount += (13 - i) * digit;
        }
        int checkSum = sumCount % 11;
        if (checkSum <= 1) {
            checkSum = 1 - checkSum;
        } else {
            checkSum = 11 - checkSum;
        }
        if (checkSum == checkDigit) {
            return true;
        }
        return false;
    }

}
