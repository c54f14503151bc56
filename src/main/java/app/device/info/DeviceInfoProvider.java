/*
 * Source of a device id, a support check, an enabled flag and three numeric values.
 */
package app.device.info;

import android.content.Context;

public interface DeviceInfoProvider {
    String getDeviceId();

    boolean checkSupport(Context context);

    boolean isEnabled();

    int getLevel();

    int getType2();

    int getStatusCode(Context context);

}
