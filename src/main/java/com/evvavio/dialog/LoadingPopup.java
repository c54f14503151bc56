/*
 * Full-screen popup window that holds a centered LoadingView spinner. showLoading builds the
 * content only when the activity is alive, and buildLayout fills the window with a FrameLayout
 * holding the spinner. Putting the window on screen is left to showAtLocation, which ignores a
 * null parent.
 */
package com.evvavio.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.velsanix.map.interfaces.PageManager;
import com.velsanix.map.interfaces.view.LoadingView;

@SuppressLint("NewApi")
public class LoadingPopup extends PopupWindow {
    LoadingView loadingView;
    protected Activity activity;

    /**
     * For subclasses; activity stays null, so showLoading returns without building anything until
     * a subclass sets it.
     */
    protected LoadingPopup() {

    }

    public LoadingPopup(Activity activity) {
        this.activity = activity;
    }

    public void showLoading() {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;
        try {
            buildLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void buildLayout() {

        // Views are created with the PageManager activity, not with the activity field that
        // showLoading checked.
        FrameLayout rootViewLayout = new FrameLayout(PageManager.getInstance().activity);
        rootViewLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        loadingView = new LoadingView(PageManager.getInstance().activity);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        rootViewLayout.addView(loadingView,layoutParams);
        loadingView.startLoading();

        setContentView(rootViewLayout);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Non-focusable, so the window does not take key focus from the activity beneath it.
        setFocusable(false);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (parent == null) return;
        super.showAtLocation(parent, gravity, x, y);
    }
}
