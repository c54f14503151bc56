package cn.zenbedex.android.device.info;

import android.content.Context;

final class IdentifierProvider implements DataCollector.ThrowingSupplier {

    private final Context context;
    private int idType;

    private IdentifierProvider(Context context, int idType) {
        this.context = context;
        this.idType = idType;
    }

    static IdentifierProvider create(Context context, int idType) {
        return new IdentifierProvider(context, idType);
    }

    @Override
    public Object get() throws Throwable {
        return getIdentifier();
    }

    /**
     * Only idType 121 and 308 select a lookup. Any other value returns an empty string, so an
     * unknown type looks the same as an empty identifier.
     */
    public String getIdentifier() {
        if (idType == 121) {
            return DeviceInfoCollector.getDeviceId(context);
        } else if (idType == 308) {
            return DeviceInfoCollector.getAndroidId(context);
        } else {
            return "";
        }
    }

}
