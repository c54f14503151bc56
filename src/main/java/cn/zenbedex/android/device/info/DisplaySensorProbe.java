/*
 * Collects from a SensorWindowProvider built on the context, sensor manager and window manager;
 * any failure gives null rather than stopping the collection.
 */
package cn.zenbedex.android.device.info;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.WindowManager;

final class DisplaySensorProbe {

    static Object collect(Context context, SensorManager sensorManager, WindowManager windowManager) {
        return DataCollector.collect(SensorWindowProvider.create(context, sensorManager, windowManager));
    }
}
