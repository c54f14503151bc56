/*
 * Converts gesture patterns to and from digit strings, with one digit per cell equal to row * 3 +
 * column. It also derives a stored key, which is the lowercase hex SHA-1 of that string.
 */
package com.wellebex.ui.patternview;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/**
 * Gesture patterns as strings (cell indexes 0-8) and as stored keys (SHA-1 of that string).
 */
public class PatternHelper {

    public static String patternToString(List<PatternView.Cell> pattern) {
        StringBuilder sb = new StringBuilder();
        for (PatternView.Cell cell : pattern) {
            // Cell (1, 2) gives 5, so the top row left to right gives "012".
            sb.append(cell.row * 3 + cell.column);
        }
        return sb.toString();
    }

    public static List<PatternView.Cell> patternFromString(String string) {
        List<PatternView.Cell> pattern = new ArrayList<>();
        for (int i = 0; i < string.length(); i++) {
            // The characters are not checked: a digit outside 0-8, or any non-digit, gives an
            // index past Cell.of's nine-entry table, and that call throws.
            int index = string.charAt(i) - '0';
            pattern.add(PatternView.Cell.of(index / 3, index % 3));
        }
        return pattern;
    }

    public static String patternToKey(List<PatternView.Cell> pattern) {
        try {
            StringBuilder sb = new StringBuilder();
            // The string's UTF-8 bytes are hashed, and each of the 20 digest bytes becomes two hex
            // digits, so the key is 40 characters long.
            for (byte b : MessageDigest.getInstance("SHA-1").digest(patternToString(pattern).getBytes("UTF-8"))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            // The checked algorithm and encoding exceptions surface unchecked.
            throw new IllegalStateException(e);
        }
    }
}
