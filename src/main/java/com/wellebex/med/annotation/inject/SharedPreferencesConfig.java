package com.wellebex.med.annotation.inject;

import android.content.Context;

/** Remembers which guide masks a screen has shown, per screen class and image. */
public class SharedPreferencesConfig {
	private static final String NAME = "mask_shown";

	public static boolean getShowMaskYetOrNot(Context context, String screen, int imageId) {
		return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getBoolean(screen + imageId, false);
	}

	public static void setShowMaskYetOrNot(Context context, String screen, int imageId) {
		context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putBoolean(screen + imageId, true).apply();
	}
}
