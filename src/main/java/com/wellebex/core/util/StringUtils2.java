package com.wellebex.core.util;

import android.text.Html;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.regex.Pattern;

/**
 * Null-safe text checks and the number formats used on prices and dates.
 */
public class StringUtils2 {
    /** an HTML tag */
    private static final Pattern MARKUP = Pattern.compile("</?[a-zA-Z][^<>]*>");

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

    /** server text for display: escaped line breaks become real ones, null becomes ""; text with markup (a search's highlight) is
     * given styled, its line breaks kept */
    public static CharSequence toDisplayText(String s) {
        String text = lines(s);
        return MARKUP.matcher(text).find() ? Html.fromHtml(text.replace("\n", "<br>")) : text;
    }

    public static String formatDisplayText(String s) {
        return lines(s);
    }

    public static String normalize(String s) {
        return lines(s);
    }

    public static String unescape(String s) {
        return lines(s);
    }

    /** escaped line breaks become real ones, null becomes "" */
    private static String lines(String s) {
        return s == null ? "" : s.replace("\\r\\n", "\n").replace("\\n", "\n");
    }

    public static String toTwoDigits(int n) {
        return n < 10 && n >= 0 ? "0" + n : String.valueOf(n);
    }
}
