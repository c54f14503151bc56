/*
 * Returns the ringer mode from AudioManager as a boxed int; any failure gives null.
 */
package cn.zenbedex.android.device.info;

import android.content.Context;
import android.media.AudioManager;

final class AudioProbe {

    static Object collect(Context context) {
        return DataCollector.collect(() -> ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).getRingerMode());
    }
}
