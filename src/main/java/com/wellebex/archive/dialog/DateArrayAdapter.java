/*
 * Feeds a wheel picker one row for each integer from min to max inclusive, each row labelled with
 * the number and the suffix.
 */
package com.wellebex.archive.dialog;

import android.content.Context;

import com.wellebex.ui.wheel.adapters.AbstractWheelTextAdapter;

/** Wheel rows for the numbers min..max, each followed by the suffix (e.g. 1950年). */
public class DateArrayAdapter extends AbstractWheelTextAdapter {
    private final int min;
    private final int max;
    private final String suffix;

    public DateArrayAdapter(Context context, int min, int max, String suffix) {
        super(context, 0, 0);
        this.min = min;
        this.max = max;
        this.suffix = suffix;
    }

    @Override
    public CharSequence getItemText(int index) {
        // Row 0 is min: with min 1950, index 3 reads 1953 followed by the suffix.
        return (min + index) + suffix;
    }

    @Override
    public int getItemsCount() {
        // Both ends count, so 1950..2000 gives 51 rows.
        return max - min + 1;
    }
}
