/*
 * Shows toasts through one shared Toast and a Handler timer that cancels it after a fixed delay.
 * show clamps the duration and hands off to showInternal. That method removes any pending dismiss
 * timer, drops a toast still marked pending, builds or updates the Toast on the application
 * context with a text size from resources, and posts the dismiss task. All of this state is
 * static, so every caller shares one visible toast, and a new message replaces the one before it.
 */
package com.wellebex.core.util;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.wellebex.base.R;
import com.wellebex.core.app.AppManager;

public class ToastUtil
{
    /**
     * new Handler() binds to the Looper of the thread that initialises this class, so that thread
     * needs a Looper, and the dismiss task runs on it.
     */
    private static Handler handler = new Handler();
    private static Runnable dismissTask = new Runnable()
    {
        @Override
        public void run()
        {
            onDismissTimeout();
        }
    };
    private static Toast toast = null;
    /**
     * True from a show until its dismiss or cancel; it tells showInternal that the current toast
     * is still up.
     */
    private static boolean pending = false;
    /**
     * 0 means not yet loaded; getTextSize reads the dimension once and then caches it.
     */
    private static float textSize = 0;

    private static void cancelToast()
    {
        pending = false;
        if (toast == null)
        {
            return;
        }
        toast.cancel();
    }

    public static float getTextSize() {
        if (textSize == 0) {
            textSize = AppManager.getInstance().getApplication().getResources().getDimension(R.dimen.wellebex_dimen_toast_text);
        }
        return textSize;
    }

    private static void onDismissTimeout()
    {
        // Runs on the handler when the delay ends; clearing toast makes the next show build a new
        // Toast.
        cancelToast();
        toast = null;
    }

    public static void applyTextSize(Toast toast)
    {
        // Assumes the toast view is a LinearLayout whose first child is the TextView. A null view
        // or a different layout throws inside the try, and the toast keeps its default size.
        try {
            ((TextView) ((LinearLayout) toast.getView()).getChildAt(0)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void show(Context context, CharSequence message, int duration)
    {
        if (context == null)
        {
            return;
        }
        if (duration < 0)
        {
            // A negative duration becomes 0, the value of Toast.LENGTH_SHORT.
            duration = 0;
        }
        showInternal(context, message, duration);
    }


    private static void showInternal(Context context, CharSequence message, int duration)
    {
        try
        {
            String s = message == null ? null : message.toString();
            if (s != null && (s.startsWith("[L") || s.startsWith("[[") || s.matches("^[A-Za-z0-9_.$]+@[0-9a-fA-F]+$")))
            {
                new StringBuilder().append("非法toast文案 = ").append(s);
                new Throwable("toast called here");
            }
        } catch (Exception ignored)
        {
        }

        // Stops the previous toast's dismiss timer so that it cannot cancel the toast about to be
        // shown.
        handler.removeCallbacks(dismissTask);

        if (pending)
        {
            cancelToast();
            toast = null;
        }

        pending = true;

        if (toast != null)
        {
            toast.setText(message);
        } else
        {
            Application app = AppManager.getInstance().getApplication();
            // Prefers the Application context so that the Toast does not keep a reference to the
            // caller's context.
            toast = Toast.makeText(app != null ? app : context, message, duration);
            applyTextSize(toast);
        }

        toast.setDuration(duration);

        // LENGTH_SHORT gets a 1-second timer and any other value gets 3 seconds; the timer cancels
        // the toast regardless of Toast's own duration.
        final long delay = duration == Toast.LENGTH_SHORT ? 1000L : 3000L;

        handler.postDelayed(dismissTask, delay);

        toast.show();
    }

}
