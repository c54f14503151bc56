/*
 * Adds navigation-exit handling to the indoor map fragment. confirmExitNavigation either stops
 * navigation at once or pauses it and asks for confirmation in a dialog. The tracking hooks
 * forward to the shared NaviController, and subclasses can override them. The dialog field holds
 * the open confirmation dialog, and confirmExitNavigation creates a new one only when none is
 * held.
 */
package com.evvavio.views;

import android.annotation.SuppressLint;

import com.velsanix.foundation.utils.NavModeDialog;
import com.velsanix.map.interfaces.MapActionListener;
import com.evvavio.navi.NaviController;

@SuppressLint("NewApi")
public class BaseNavigationFragment extends IndoorMapFragment {
    protected NavModeDialog dialog = null;
    protected int naviTipId = 0x0f040001;
    protected int naviButtonId = 0x0f040002;
    public BaseNavigationFragment() {
        loading = true;
    }
    /**
     * With confirm true, any open dialog is dismissed and cleared, tracking stops, and the
     * callback, if given, gets onStop(null). With false, tracking pauses and a dialog opens unless
     * one is already held, so repeated calls do not stack dialogs.
     */
    public void confirmExitNavigation(boolean confirm, MapActionListener callback) {
        if (confirm) {
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
            stopTracking();
            if (callback != null)
            callback.onStop(null);
        } else {
            pauseTracking();
            if (dialog == null) {
                dialog = new NavModeDialog(getActivity(), "确定退出导航？", "确定", "取消", new ConfirmDialogCallback(this, callback));
                dialog.show();
            }
        }
    }

    protected void pauseTracking() {
        NaviController.getInstance().pauseNavi();
    }

    protected void stopTracking() {
        NaviController.getInstance().stopAll();
    }

    protected void startTracking() {
        NaviController.getInstance().resumeNavi();
    }

    protected void updateDialogProgress() {
        if (dialog != null) {
            dialog.notifySelected(1);
        }
    }

}
