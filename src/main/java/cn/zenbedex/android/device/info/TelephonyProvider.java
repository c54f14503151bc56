package cn.zenbedex.android.device.info;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * Binds a context and telephony manager at creation. Every get() repeats the lookup with them, so
 * results are not cached between calls.
 */
final class TelephonyProvider implements DataCollector.ThrowingSupplier {
    private final Context context;
    private final TelephonyManager telephonyManager;

    private TelephonyProvider(Context context,
                              TelephonyManager telephonyManager) {
        this.context = context;
        this.telephonyManager = telephonyManager;
    }

    static TelephonyProvider create(Context context,
                                   TelephonyManager telephonyManager) {
        return new TelephonyProvider(context, telephonyManager);
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getSimInfo(context, telephonyManager);
    }
}
