/*
 * Formats epoch-millisecond times with shared SimpleDateFormat patterns and builds a localized
 * countdown. parseDate parses with a pattern the caller supplies. formatCountdown treats the end
 * time as epoch milliseconds and splits the time left into hours and minutes. The small format
 * methods each apply one pattern, and formatDateTime joins their outputs as time, day, month and
 * year.
 */
package com.quarotec.easyloan.utils.common;

import android.content.Context;

import com.quarotec.easyloan.th3.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {

    /**
     * Each shared formatter captures the device's default locale when the class loads, so a later
     * locale change does not affect them.
     */
    private static SimpleDateFormat YEAR_FORMAT = new SimpleDateFormat("yyyy", Locale.getDefault());
    private static SimpleDateFormat MONTH_FORMAT = new SimpleDateFormat("MM", Locale.getDefault());
    private static SimpleDateFormat DAY_FORMAT = new SimpleDateFormat("dd", Locale.getDefault());
    private static SimpleDateFormat MONTH_DAY_FORMAT = new SimpleDateFormat("MM-dd", Locale.getDefault());
    private static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private static SimpleDateFormat DOT_DATE_FORMAT = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
    private static SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    private static SimpleDateFormat MILLIS_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
    private static SimpleDateFormat MINUTE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    private static SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm", Locale.getDefault());
    private static SimpleDateFormat CN_DATE_TIME_FORMAT = new SimpleDateFormat("MM月dd日 HH:mm", Locale.getDefault());
    private static SimpleDateFormat SHORT_DATE_TIME_FORMAT = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());

    public static Date parseDate(String dateStr, String pattern) {
        // Uses the default locale. A failed parse returns the current time, not null, so the
        // caller gets no error signal.
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        try {
            return format.parse(dateStr);
        } catch (ParseException e) {
            return new Date();
        }
    }

    /**
     * endTime must be an epoch-millisecond string, or Long.parseLong throws NumberFormatException.
     * The countdown is that instant minus the current time.
     */
    public static String formatCountdown(Context context, String countdownTime, String endTime) {
        String countdown = "";
        Date beginDate = parseDate(endTime, "yyyy-MM-dd HH:mm:ss");
        long countdownMillis = Long.parseLong(endTime) - Calendar.getInstance().getTimeInMillis();
        // The largest constant, 86,400,000, fits in an int, so these products do not overflow
        // before being widened to long.
        long oneDayMillis = 24 * 60 * 60 * 1000;
        long oneHourMillis = 60 * 60 * 1000;
        long oneMinuteMillis = 60 * 1000;

        // An end time that has passed, or equals now, gives fixed English text instead of the
        // localized strings used below.
        if (countdownMillis <= 0) {
            countdown = "0 hours and 0 minutes";
        } else {

            int day, hour, minute;
            long second;
            // For example, 90,061,000 ms splits into 1 day, 1 hour, 1 minute and 1 second; the
            // hours shown count the whole days too (25 hours here).
            day = (int) Math.floor(countdownMillis / oneDayMillis);
            countdownMillis = countdownMillis % oneDayMillis;
            hour = day * 24 + (int) Math.floor(countdownMillis / oneHourMillis);
            countdownMillis = countdownMillis % oneHourMillis;
            minute = (int) Math.floor(countdownMillis / oneMinuteMillis);
            countdownMillis = countdownMillis % oneMinuteMillis;
            second = Math.round(countdownMillis / 1000);

            // Seconds are computed but not shown.
            countdown = " " + hour + " " + context.getString(R.string.hours) +
                    " " + context.getString(R.string.dan) +
                    " " + minute  + " " + context.getString(R.string.minutes) ;
        }

        return countdown;
    }

    public static String formatTime(long milliseconds) {
        // Uses the 24-hour HH:mm pattern; for example, half past two in the afternoon gives
        // "14:30".
        return TIME_FORMAT.format(new Date(milliseconds));
    }


    public static String formatYear(long milliseconds) {
        // Four-digit year of the instant, in the device's default time zone.
        return YEAR_FORMAT.format(new Date(milliseconds));
    }

    public static String formatMonth(long milliseconds) {
        // Two-digit month, 01 to 12.
        return MONTH_FORMAT.format(new Date(milliseconds));
    }

    public static String formatDay(long milliseconds) {
        // Two-digit day of the month, 01 to 31.
        return DAY_FORMAT.format(new Date(milliseconds));
    }


    public static String formatDateTime(long milliseconds) {
        // Produces "HH:mm dd-MM-yyyy" with the day before the month, built from four separate
        // formats of the same instant.
        return formatTime(milliseconds) + " " + formatDay(milliseconds) + "-" + formatMonth(milliseconds) + "-" + formatYear(milliseconds) ;
    }



}
