/*
 * Checks that the text is 15 or 18 characters of digits, optionally ending in a letter. It then
 * picks segment boundaries for that length and lets SegmentMasker star the middle. Non-matching
 * text, or any failure, comes back unchanged.
 */
package com.wellebex.ui.textview;

import java.util.regex.Pattern;

public class IdCardMasker {

    public static final String ID_CARD_PATTERN = "(\\d{14}[0-9a-zA-Z])|(\\d{17}[0-9a-zA-Z])";

    public static CharSequence maskIdCard(CharSequence text, boolean enable, boolean needSpace) {
        return maskIdCardDetailed(text, enable, needSpace, true);
    }

    public static CharSequence maskIdCardDetailed(CharSequence text, boolean enable, boolean needSpace, Boolean showLast2) {
        try {
            if (matchesIdCard(text)) {
                final int[] offsets;
                final boolean[] fillStar;
                // For 15 characters, the first six and last three stay and characters 6 to 11 are
                // starred.
                if (text.length() == 15) {
                    offsets = new int[]{0, 6, 8, 12, 15};
                    fillStar = new boolean[]{false, true, true, false};
                } else {
                    // For 18 characters with showLast2 true, the first six and last four stay and
                    // eight middle characters are starred. Otherwise the first eight stay and six
                    // are starred.
                    if (showLast2 != null && showLast2) {
                        offsets = new int[]{0, 6, 10, 14, 18};
                    } else {
                        offsets = new int[]{0, 8, 10, 14, 18};
                    }
                    fillStar = new boolean[]{false, true, true, false};
                }
                text = SegmentMasker.maskSegments(text, offsets, fillStar, enable, needSpace);
            }
        } catch (Exception e) {
            // ignore
        }
        return text;
    }

    private static boolean matchesIdCard(CharSequence targetStr) throws Exception {
        // matches() requires the whole text to fit the pattern, so surrounding spaces make the
        // check fail.
        return Pattern.compile(ID_CARD_PATTERN).matcher(targetStr).matches();
    }

}
