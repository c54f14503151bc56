package com.wellebex.core.util;

import android.content.Context;
import android.util.TypedValue;
import android.widget.Toast;

import com.wellebex.ui.supertoasts.SuperToastHelper;

/**
 * System toasts through one Toast at a time: a new text replaces the one on screen.
 */
public class ToastCompat {

    private static Toast current;
    private static float textSize = 14;

    public static void init(Context context) {
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics());
    }

    public static float getTextSize() {
        return textSize;
    }

    /** Called before the helper shows its in-window toast: clears the system toast on screen. */
    public static void prepare(SuperToastHelper helper) {
        cancel();
    }

    public static void show(Context context, String text, int duration) {
        cancel();
        current = Toast.makeText(context.getApplicationContext(), text, duration);
        current.show();
    }

    private static void cancel() {
        if (current != null) {
            current.cancel();
            current = null;
        }
    }
}
