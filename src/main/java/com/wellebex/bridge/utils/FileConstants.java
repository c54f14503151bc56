package com.wellebex.bridge.utils;

import android.app.Activity;

/** Called by the main screen on each resume; nothing in the tree tells of work it does there, so it does none. */
public class FileConstants {

    public static void onActivityResume(Activity activity) {
    }
}
