/*
 * Turns integer cent amounts into yuan strings. formatCents builds two decimals and puts commas
 * every three integer digits, while centsToYuan divides by 100 with BigDecimal. Both throw when
 * the text is not an optional minus followed by digits.
 */
package com.belnono.base.lib.utils;

import java.math.BigDecimal;

public class AmountFormatter {

    public static String formatCents(Integer cents) throws Exception {
        // A null argument fails here with NullPointerException before the format check runs.
        if (!cents.toString().matches("\\-?[0-9]+")) {
            throw new Exception("金额格式有误");
        }

        String source = cents.toString();
        int signIndex = 0;
        if (source.charAt(0) == '-') {
            signIndex = 1;
            source = source.substring(1);
        } else {
            signIndex = 0;
        }

        StringBuffer sb = new StringBuffer();
        // Short values are padded, so 5 becomes 0.05 and 45 becomes 0.45.
        if (source.length() == 1) {
            sb.append("0.0");
            sb.append(source);
        } else if (source.length() == 2) {
            sb.append("0.");
            sb.append(source);
        } else {
            // For 1234567 the integer part is 12345; the loop walks it from the end, writing 543,
            // a comma, then 21, and reversing 543,21 gives 12,345, so the result is 12,345.67.
            String substring = source.substring(0, source.length() - 2);
            for (int i = 1; i <= substring.length(); i++) {
                if ((i - 1) % 3 == 0 && i != 1) {
                    sb.append(",");
                }
                sb.append(substring.substring(substring.length() - i, substring.length() - i + 1));
            }

            sb.reverse().append(".").append(source.substring(source.length() - 2));
        }

        if (signIndex == 1) {
            return "-" + sb.toString();
        }

        return sb.toString();
    }

    public static String centsToYuan(String cents) throws Exception {
        if (!cents.matches("\\-?[0-9]+")) {
            throw new Exception("金额格式有误");
        }

        // The division is exact with no fixed scale, so 150 gives 1.5 and 100 gives 1; digits
        // beyond the long range throw NumberFormatException.
        return BigDecimal.valueOf(Long.valueOf(cents)).divide(new BigDecimal(100)).toString();
    }

}
