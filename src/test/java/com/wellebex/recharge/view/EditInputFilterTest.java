package com.wellebex.recharge.view;

import static org.junit.Assert.assertEquals;

import android.text.SpannableString;
import android.text.SpannedString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The recharge amount takes digits and one point, two decimals, at most 5000 yuan. */
@RunWith(RobolectricTestRunner.class)
public class EditInputFilterTest {
    private final EditInputFilter filter = new EditInputFilter(RuntimeEnvironment.getApplication());

    private CharSequence type(String typed, String field) {
        return filter.filter(typed, 0, typed.length(), new SpannedString(field), field.length(), field.length());
    }

    @Test
    public void amountRules() {
        assertEquals("0.", filter.filter(".", 0, 1, new SpannedString(""), 0, 0).toString());
        assertEquals("", type("a", "12").toString());
        assertEquals("", type("5", "12.34").toString());
        assertEquals("5", type("5", "12.3").toString());
        assertEquals("", type("1", "5000").toString());
    }

    /** A keyboard hands its text over with spans: a second point is refused as a plain one is. */
    @Test
    public void aSecondPointFromTheKeyboardIsRefused() {
        assertEquals("", filter.filter(new SpannableString("."), 0, 1, new SpannedString("12.3"), 4, 4).toString());
    }
}
