package com.wellebex.bridge.utils;

import android.view.View;
import android.widget.PopupWindow;

/** Shows the drop-down lists of the spinners. */
public class PopupUtils {

    /** Shows the window right below the anchor. */
    public static void showPopupWindow(PopupWindow popupWindow, View anchor) {
        popupWindow.showAsDropDown(anchor);
    }
}
