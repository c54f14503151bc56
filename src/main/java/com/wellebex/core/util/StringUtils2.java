package com.wellebex.core.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Null-safe text checks and the number formats used on prices and dates.
 */
public class StringUtils2 {

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNullOrEmpty(CharSequence s) {
        return isEmpty(s);
    }

    public static boolean isBlank(CharSequence s) {
        return s == null || s.toString().trim().length() == 0;
    }

    public static boolean hasText(CharSequence s) {
        return !isBlank(s);
    }

    /** value (a number or numeric text) rounded half-up to scale decimals; "" when not a number */
    public static String formatDecimal(Object value, int scale) {
        if (value == null) {
            return "";
        }
        try {
            return new BigDecimal(value.toString().trim()).setScale(scale, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return "";
        }
    }

    public static String formatAmount(Object value, int scale) {
        return formatDecimal(value, scale);
    }

    public static String formatDouble(Object value, int scale) {
        return formatDecimal(value, scale);
    }

    public static String formatPrice(Object value, int scale) {
        return formatDecimal(value, scale);
    }

    /** server text for display: escaped line breaks become real ones, null becomes "" */
    public static String toDisplayText(String s) {
        return s == null ? "" : s.replace("\\r\\n", "\n").replace("\\n", "\n");
    }

    public static String formatDisplayText(String s) {
        return toDisplayText(s);
    }

    public static String normalize(String s) {
        return toDisplayText(s);
    }

    public static String unescape(String s) {
        return toDisplayText(s);
    }

    public static String toTwoDigits(int n) {
        return n < 10 && n >= 0 ? "0" + n : String.valueOf(n);
    }
}
