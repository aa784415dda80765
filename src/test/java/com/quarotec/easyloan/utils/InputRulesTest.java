/*
 * Checks the static input and display rules the screens use. These cover Thai mobile numbers with
 * their local and international forms, the citizen-id check digit, dotted amounts, card masking,
 * date-time formatting and the countdown text. It runs under Robolectric, which supplies the
 * application context the countdown formatter takes.
 */
package com.quarotec.easyloan.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.quarotec.easyloan.utils.common.DateUtils;
import com.quarotec.easyloan.utils.common.PhoneValidator;
import com.quarotec.easyloan.utils.format.TextFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

/** The phone, citizen id, amount and date rules the screens check input and show figures by. */
@RunWith(RobolectricTestRunner.class)
public class InputRulesTest {

    @Test
    public void thaiPhoneNumbersAndCitizenIds() {
        // The app runs with country code +66: a mobile has nine digits after the leading 0.
        assertTrue(PhoneValidator.isValidPhone("0812345678"));
        // Spaces, dashes and a +66 prefix are accepted, while nine digits or a number starting 02
        // are refused.
        assertTrue(PhoneValidator.isValidPhone("+66 81-234-5678"));
        assertFalse(PhoneValidator.isValidPhone("081234567"));
        assertFalse(PhoneValidator.isValidPhone("0212345678"));

        // The local form puts back the leading 0, and the international form adds +66 and keeps a
        // 0 before the nine digits.
        assertEquals("0812345678", PhoneValidator.toLocalPhoneFormat("+66 81 234 5678"));
        assertEquals("+660812345678", PhoneValidator.toInternationalPhoneFormat("81-234-5678"));

        // The dashed form passes; the same thirteen digits with another final digit fail, and
        // twelve digits fail.
        assertTrue(PhoneValidator.isValidCitizenId("1-1017-00230-70-8"));
        assertFalse(PhoneValidator.isValidCitizenId("1101700230707"));
        assertFalse(PhoneValidator.isValidCitizenId("110170023070"));
        // Remainders 0 and 1 give check digits 1 and 0.
        assertTrue(PhoneValidator.isValidCitizenId("1000000000131"));
        // Here 1×13+5×2 = 23 leaves remainder 1, and (11−1) mod 10 = 0 is the last digit.
        assertTrue(PhoneValidator.isValidCitizenId("1000000000050"));
    }

    @Test
    public void amountsCardNumbersAndTimes() {
        // Thousands are grouped with dots, and no decimals are shown.
        assertEquals("1.234.567", TextFormatter.formatAmount(1234567.0));
        assertEquals("1234567", TextFormatter.removeDots("1.234.567"));
        // A single asterisk stands for all hidden digits, whatever their count.
        assertEquals("*7890", TextFormatter.maskAllButLastFour("1234567890"));

        Calendar at = Calendar.getInstance();
        at.set(2024, Calendar.MARCH, 5, 14, 7, 0);
        // Formatted as hour:minute, then day-month-year, zero-padded.
        assertEquals("14:07 05-03-2024", DateUtils.formatDateTime(at.getTimeInMillis()));

        // The time left until an instant, as hours (whole days included) and minutes.
        Context context = RuntimeEnvironment.getApplication();
        // The target is 26 hours, 5 minutes and 30 seconds ahead; the seconds are dropped rather
        // than rounded, and hours are not split into days.
        long until = System.currentTimeMillis() + ((26 * 60 + 5) * 60 + 30) * 1000L;
        assertEquals(" 26 hours and 5 minutes", DateUtils.formatCountdown(context, "", String.valueOf(until)));
        // An instant already past gives zeros, and this result lacks the leading space seen in the
        // future case.
        assertEquals("0 hours and 0 minutes",
                DateUtils.formatCountdown(context, "", String.valueOf(System.currentTimeMillis() - 1000)));
    }
}
