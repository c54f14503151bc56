/*
 * Item click listener that passes a tap to onSafeItemClick unless it comes less than 500 ms after
 * the previous tap. Its static timestamp is shared by all of its instances but kept apart from
 * DebouncedClickListener's.
 */
package com.wellebex.ui.chatwidget.listener;

import android.view.View;
import android.widget.AdapterView;

public abstract class DebouncedItemClickListener implements AdapterView.OnItemClickListener {
    private static long lastClickTime;

    private boolean isFastDoubleClick() {
        long currentTime = System.currentTimeMillis();
        long timeD = currentTime - lastClickTime;
        lastClickTime = currentTime;
        // A gap of zero or less, such as two taps in the same millisecond or a clock set back,
        // counts as not fast and the tap passes.
        return timeD > 0 && timeD < 500;
    }

    public abstract void onSafeItemClick(AdapterView<?> parent, View view, int position, long id);

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!isFastDoubleClick()) {
            onSafeItemClick(parent, view, position, id);
        }
    }

}
