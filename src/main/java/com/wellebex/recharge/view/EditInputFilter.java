/*
 * Filters typed or pasted text in an amount field. It accepts only digits and decimal points and
 * allows at most two decimal places. A leading "0" or "." becomes "0.", and any result above
 * MAX_AMOUNT is refused with a toast. A return of "" drops the inserted text, and returning
 * dest.subSequence(dstart, dend) keeps the text that would have been replaced.
 */
package com.wellebex.recharge.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import com.wellebex.base.util.ToastHelper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditInputFilter implements InputFilter {
    public static final int MAX_AMOUNT = 5000;
    public static final int DECIMAL_DIGITS = 2;
    private static final String DECIMAL_POINT = ".";
    private Context context;

    Pattern pattern ;


    public EditInputFilter(Context context) {
        this.context = context;
        pattern = Pattern.compile("([0-9]|\\.)*");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceString = source.toString();
        String destString = dest.toString();

        // Empty source means a deletion. When the first character of text like "5.2" is deleted,
        // the point sits at index 1, so "0" is returned and the field reads "0.2" instead of ".2".
        if(TextUtils.isEmpty(sourceString)){
            if(dstart == 0 && destString.indexOf(DECIMAL_POINT) == 1){
               return "0";
            }
            return "";
        }

        Matcher matcher = pattern.matcher(source);

        // The existing text already has a point, so a second point is rejected below.
        if(destString.contains(".")) {

            if(!matcher.matches()){
                return "";
            }
            else{
                if(DECIMAL_POINT.equals(sourceString)){
                    return "";
                }
                else{
                    int index = destString.indexOf(DECIMAL_POINT);
                    // length minus index counts the point as well, so a value above 2 means two
                    // decimals are already present. Example: "12.34" gives 5-2=3, and typing after
                    // the point is refused; "12.3" gives 2 and is allowed. Typing before the point
                    // is not limited.
                    if(destString.trim().length() - index > DECIMAL_DIGITS && dstart > index){
                        return "";
                    }
                }
            }
        }
        else{
            if(!matcher.matches()){
                return "";
            }
            else if(DECIMAL_POINT.equals(sourceString) && dstart ==0){
                return "0.";
            }
            else if("0".equals(sourceString) && dstart == 0){
                return "0.";
            }
        }
        // Builds the text as it would read after the edit, so the whole value can be parsed and
        // range-checked.
        String inputString = destString.substring(0, dstart) + sourceString +destString.substring(dend, destString.length());
        Double num;
        try {
            num = Double.parseDouble(inputString);
        } catch (NumberFormatException e) {
            // Text that does not parse, such as ".." pasted into a field with no point, is refused
            // by returning the span it would replace.
            return dest.subSequence(dstart, dend);
        }
        // The limit is inclusive: "5000" passes and "5000.01" is refused.
        if(num > MAX_AMOUNT){
            ToastHelper.showToast(context, "充值金额不能超过5000元");
            return dest.subSequence(dstart, dend);
        }
        return sourceString;
    }
}
