/*
 * Formats a Double in the default locale with exactly `decimal` fraction digits and grouping
 * separators. If formatting throws, as for a null number, it returns "0.00".
 */
package app.format;

import java.text.NumberFormat;

/**
 * 数字格式化
 *
 */
public class NumberFormatUtil {

    public static String formatNumber(int decimal, Double number) {
        String result = "0.00";
        try {
            NumberFormat nf = NumberFormat.getNumberInstance();
            nf.setMaximumFractionDigits(decimal);
            nf.setMinimumFractionDigits(decimal);
            // 千分位分隔符 format(double number)
            result = nf.format(number);
        } catch (Exception e) {

            return result;
        }

        return result;
    }
}
