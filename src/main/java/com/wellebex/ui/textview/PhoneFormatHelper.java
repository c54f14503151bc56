package com.wellebex.ui.textview;

import java.util.regex.Pattern;

public class PhoneFormatHelper {

    /** Eleven digits starting with 1 (a mainland mobile number). */
    public static final String PHONE_PATTERN = "1\\d{10}";

    /**
     * Stars the middle four digits of a mobile number; with spacing it reads "138 **** 5678".
     * Other input is returned unchanged.
     */
    public static CharSequence maskPhone(CharSequence text, boolean enable, boolean needSpace) {
        if (text == null || !Pattern.compile(PHONE_PATTERN).matcher(text).matches()) {
            return text;
        }
        return SegmentMasker.maskSegments(text, new int[]{0, 3, 7, 11}, new boolean[]{false, true, false}, enable, needSpace);
    }
}
