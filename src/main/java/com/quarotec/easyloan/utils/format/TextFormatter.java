/*
 * Masks strings, formats amounts with dot grouping, and strips those dots back out.
 */
package com.quarotec.easyloan.utils.format;

import java.text.DecimalFormat;

public class TextFormatter {

    public static String maskAllButLastFour(String str) {
        if (str.isEmpty())
            return null;

        if (str.length() < 5)
            return str;

        StringBuilder sb = new StringBuilder(str);
        // The whole prefix becomes one asterisk, not one per character: "1234567890" gives
        // "*7890".
        sb.replace(0, sb.length() - 4, "*");
        return sb.toString();
    }

    public static String formatAmount(double amount) {
        if(String.valueOf(amount).isEmpty())
            return null;

        DecimalFormat formatter = new DecimalFormat("#,###");
        // The pattern keeps no decimals, and commas become dots: 1500000.0 gives "1.500.000".
        return formatter.format(amount).replaceAll(",", ".");
    }

    public static String removeDots(String text) {
        if (text.contains(".")) {
            // Split takes a regex, so the dot is escaped; "1.500.000" gives "1500000".
            String[] splitStrings = text.split("\\.");
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < splitStrings.length ; i++) {
                sb.append(splitStrings[i]);
            }
            return sb.toString();
        } else {
            return text;
        }
    }
}
