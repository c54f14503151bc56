/*
 * Hands DataCollector.collect a lambda that is true when WallpaperManager reports a live wallpaper
 * and false for a static one.
 */
package cn.zenbedex.android.device.info;

import android.app.WallpaperManager;
import android.content.Context;

final class WallpaperProbe {

    static Object collect(Context context) {
        return DataCollector.collect(() -> WallpaperManager.getInstance(context).getWallpaperInfo() != null);
    }
}
