/*
 * Builds and shows a dialog asking whether to leave the current navigation, and routes its button
 * result back here through ExitDialogListener.
 */
package com.evvavio.views.component;

import android.content.Context;

import com.velsanix.foundation.utils.NavModeDialog;

public class NaviExitDialog {
    private NavModeDialog exitDialog;

    public NaviExitDialog() {
    }

    public void showExitDialog(Context context) {
        // Each call replaces the stored dialog with a new one.
        this.exitDialog = new NavModeDialog(context, "确定要退出本次导航吗？", "取消", "确定", new ExitDialogListener(this));
        this.exitDialog.show();
    }

    public void onNaviExitRequested() {
    }

    public void onExitConfirmed() {
    }
}
