/*
 * Small static view helpers that create oriented LinearLayouts, read trimmed EditText content, and
 * throttle clicks. Click throttling keeps one static timestamp shared by every caller in the
 * process.
 */
package com.evvavio.utlis;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

public class ViewUtils {
    /**
     * Starts at 0, so the first isRepeatedClick call always returns false.
     */
    private static long lastClickTime;
    private static final int CLICK_INTERVAL_MS = 500;

    public static LinearLayout createLinearLayout(Context context, int orientation, int width, int height) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(orientation);
        // Plain ViewGroup params are wrapped in LinearLayout params, so the view fits a
        // LinearLayout parent with the given width and height.
        layout.setLayoutParams(new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(width, height)));
        return layout;
    }

    public static LinearLayout createLinearLayoutWithBackground(Context context, int orientation, int color, int width, int height) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(orientation);
        layout.setBackgroundColor(color);
        layout.setLayoutParams(new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(width, height)));
        return layout;
    }

    public static String getTrimmedText(EditText editText) {
        String text = "";
        // A null EditText, null text, or whitespace-only text all give "", and anything else is
        // returned trimmed.
        if (editText != null && editText.getText() != null && !editText.getText().toString().trim().equals("")) {
            text = editText.getText().toString().trim();
        }
        return text;
    }

    /**
     * Returns true if this call occurred within CLICK_INTERVAL_MS of the previous click (drops repeated clicks).
     */
    public static boolean isRepeatedClick() {
        long now = System.currentTimeMillis();
        boolean withinInterval = now - lastClickTime < CLICK_INTERVAL_MS;
        // The timestamp is updated even when the click is rejected, so tapping every 300 ms keeps
        // being rejected until a 500 ms gap occurs.
        lastClickTime = now;
        return withinInterval;
    }

}
