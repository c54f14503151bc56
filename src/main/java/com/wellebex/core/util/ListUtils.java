/*
 * Static checks for empty lists and strings, plus regular-expression validators for form input
 * such as names, ID numbers, email addresses, phone numbers and decimal amounts. Each validator
 * first rejects null or empty input, then compiles its pattern on every call and requires the
 * whole string to match through Matcher.matches. Patterns with %d placeholders are filled through
 * String.format from the caller's bounds before compiling.
 */
package com.wellebex.core.util;

import android.text.TextUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ListUtils {
    public static boolean isEmpty(List<?> list) {
        // Treats null the same as a list with no elements.
        return (list == null || (list.size() == 0));
    }

    public static boolean isNotEmpty(List<?> list) {
        return !isEmpty(list);
    }

    public static boolean isNotEmpty(CharSequence str) {
        // TextUtils.isEmpty counts null and zero-length text as empty; whitespace alone is not
        // empty.
        return !TextUtils.isEmpty(str);
    }


    public static final String URL_REGEX = "[a-zA-Z]+://[^\\s]*";

    public static boolean isApk(String str) {
        // A case-sensitive suffix check.
        if (str.endsWith(".apk")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 长度限定在[min, max]的字母数字字符串
     */
    public static final String ALNUM_LENGTH_REGEX = "[0-9A-Za-z]{%d,%d}";

    /**
     * 长度限定在[min, max]的非中文字符串
     */
    public static final String NON_CHINESE_LENGTH_REGEX = "[^\u4E00-\u9FA5]{%d,%d}";

    /**
     * 手机号
     */
    public static final String MOBILE_REGEX = "^\\d{11}$";

    // 验证姓名
    public static final String CHINESE_NAME_REGEX = "[\u4e00-\u9fa5a-zA-Z]{2,7}";

    public static boolean isChineseName(String name) {
        if (StringUtils2.isEmpty(name))
            return false;
        // Matches two to seven characters, each a CJK ideograph in the 4E00–9FA5 range or an ASCII
        // letter.
        Pattern p = Pattern.compile(CHINESE_NAME_REGEX);
        Matcher m = p.matcher(name);
        return m.matches();
    }

    /**
     * Accepts 15 or 18 characters: all digits, except that the last character may also be a
     * letter.
     */
    public static final String ID_CARD_REGEX = "(\\d{14}[0-9a-zA-Z])|(\\d{17}[0-9a-zA-Z])";

    // 验证身份证
    public static boolean isIdCard(String idCard) {
        if (StringUtils2.isEmpty(idCard))
            return false;
        Pattern p = Pattern.compile(ID_CARD_REGEX);
        Matcher m = p.matcher(idCard);
        return m.matches();
    }

    /**
     * Matches a local part of letters, digits, underscores, hyphens or dots, then either a
     * bracketed three-part numeric prefix or one or more dot-ended labels, then a final part of
     * 2–4 letters or 1–3 digits with an optional closing bracket.
     */
    public static final String EMAIL_REGEX = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";

    // 验证Email
    public static boolean isEmail(String email) {
        if (StringUtils2.isEmpty(email))
            return false;
        Pattern p = Pattern.compile(EMAIL_REGEX);
        Matcher m = p.matcher(email);
        return m.matches();
    }

    public static final String DIGITS_REGEX = "[0-9]*";

    // 验证纯数字
    public static boolean isDigits(String s) {
        if (StringUtils2.isEmpty(s))
            return false;
        // The pattern alone would accept an empty string, so the isEmpty check above is what
        // rejects it.
        Pattern p = Pattern.compile(DIGITS_REGEX);
        Matcher m = p.matcher(s);
        return m.matches();
    }


    public static boolean isMobile(String mobile) {
        if (StringUtils2.isEmpty(mobile))
            return false;
        // Requires exactly 11 ASCII digits, with no prefix or separators.
        Pattern p = Pattern.compile(MOBILE_REGEX);
        Matcher m = p.matcher(mobile);
        return m.matches();
    }

    //小数，正整数部分最多位数
    public static final String DECIMAL_REGEX = "^(0|[1-9][0-9]{0,%d})(\\.[0-9]{1,2})?$";

    public static boolean isDecimal(String s, int length){
        if(TextUtils.isEmpty(s))
            return false;
        // The placeholder receives length - 1 because the first digit is matched separately. With
        // length 3 the integer part is 0 or up to three digits without a leading zero, and up to
        // two decimal places may follow, so 999.99 passes while 1000, 01 and 1.234 fail.
        Pattern p = Pattern.compile(String.format(DECIMAL_REGEX, length-1));
        Matcher m = p.matcher(s);
        return m.matches();
    }

    //小数，逐位输入，正整数部分最多位数
    public static final String DECIMAL_2_REGEX = "^(0|[1-9][0-9]{0,%d})((\\.)?|(\\.[0-9]{1,2})?)$";

    public static boolean isDecimal2(String s, int length){
        if(TextUtils.isEmpty(s))
            return false;
        // Accepts partial input while typing, such as "12.". length caps the number of digits in
        // the integer part.
        Pattern p = Pattern.compile(String.format(DECIMAL_2_REGEX, length-1));
        Matcher m = p.matcher(s);
        return m.matches();
    }

    public static boolean isAlnumLength(String str, int min, int max) {
        // Fills the {min,max} quantifier from the arguments; empty input still returns false, even
        // when min is 0.
        String regex = String.format(ALNUM_LENGTH_REGEX, min, max);
        if (StringUtils2.isEmpty(str))
            return false;

        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(str);
        return m.matches();
    }

    public static boolean isNonChineseLength(String str, int min, int max) {
        // Any character outside the 4E00–9FA5 block counts, including spaces and punctuation.
        String regex = String.format(NON_CHINESE_LENGTH_REGEX, min, max);
        if (StringUtils2.isEmpty(str))
            return false;

        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(str);
        return m.matches();
    }
}
