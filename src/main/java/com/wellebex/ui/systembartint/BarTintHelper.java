package com.wellebex.ui.systembartint;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Colours the area behind a translucent status bar with a view laid over the top of the window.
 */
public class BarTintHelper {

    /** Sizes of the system bars; getStatusBarColor gives the status bar height in px, as its callers read it. */
    public static class Config {
        private final int statusBarHeight;

        Config(Activity activity) {
            int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            statusBarHeight = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
        }

        public int getStatusBarColor() {
            return statusBarHeight;
        }
    }

    private final Config config;
    private final View statusBarTintView;

    public BarTintHelper(Activity activity) {
        config = new Config(activity);
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        statusBarTintView = new View(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                config.statusBarHeight);
        params.gravity = Gravity.TOP;
        statusBarTintView.setLayoutParams(params);
        statusBarTintView.setVisibility(View.GONE);
        decorView.addView(statusBarTintView);
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        statusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setStatusBarTintResource(int colorRes) {
        statusBarTintView.setBackgroundResource(colorRes);
    }

    public Config getConfig() {
        return config;
    }
}
