package cn.zenbedex.android.device.info;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.WindowManager;

/**
 * Supplier holding a Context plus sensor and window managers, passing all three to
 * `DeviceInfoCollector.getSensorWindowInfo` only when SafeInvoker calls `get`; the fields are
 * final, so repeated calls query the same managers.
 */
final class SensorWindowProvider implements SafeInvoker.ThrowingSupplier {
    private final Context context;
    private final SensorManager sensorManager;
    private final WindowManager windowManager;

    private SensorWindowProvider(Context context, SensorManager sensorManager, WindowManager windowManager) {
        this.context = context;
        this.sensorManager = sensorManager;
        this.windowManager = windowManager;
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getSensorWindowInfo(this.context, this.sensorManager, this.windowManager);
    }

    static SensorWindowProvider create(Context context, SensorManager sensorManager, WindowManager windowManager) {
        return new SensorWindowProvider(context, sensorManager, windowManager);
    }
}
