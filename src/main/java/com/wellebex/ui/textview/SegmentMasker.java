/*
 * Rebuilds a string segment by segment from boundary offsets. Flagged segments are replaced by
 * stars when masking is on, and segments can be separated by spaces.
 */
package com.wellebex.ui.textview;

import androidx.annotation.NonNull;

public class SegmentMasker {

    /**
     * Returns num asterisks, or an empty buffer when num is zero or negative.
     */
    private static StringBuffer repeatStars(int num) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < num; i++) {
            sb.append("*");
        }
        return sb;
    }

    /**
     * 只有fillStar中值为false的段，或enable为false时，才显示原本的字符串
     */
    public static String maskSegments(@NonNull CharSequence input, @NonNull int[] offsets, @NonNull boolean[] fillStar,
                                      boolean enable, boolean needSpace) {
        // offset长度要比fillStar长度多一位
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < fillStar.length; i++) {
            // append(input, start, end) needs 0 <= start <= end <= length, so offsets must rise
            // and stay inside the input.
            int start = offsets[i];
            int end = offsets[i + 1];
            if (fillStar[i] && enable) {
                stringBuilder.append(repeatStars(end - start));
            } else {
                // 截取offset[i]到offset[i+1]之间的字符，并拼接
                stringBuilder.append(input, offsets[i], offsets[i + 1]);
            }
            // 偏移位置满足fillStar，不分隔
            if (i != fillStar.length - 1 && needSpace) {
                // A space is left out only between two starred segments while masking is on. A
                // masked 15-character ID therefore reads as six characters, a space, six stars, a
                // space and the last three, while unmasked it shows groups of 6, 2, 4 and 3.
                if (!(enable && fillStar[i] && fillStar[i + 1])) {
                    stringBuilder.append(" ");
                }
            }
        }
        return stringBuilder.toString();
    }

}
