/*
 * Returns the external storage state string, such as "mounted"; failures give null.
 */
package cn.zenbedex.android.device.info;

import android.os.Environment;

final class EnvironmentProbe {

    static Object collect() {
        return DataCollector.collect(() -> Environment.getExternalStorageState());
    }
}
