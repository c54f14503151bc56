/*
 * A single shared, stateless supplier whose get() returns DeviceInfoCollector.getKernelVersion()
 * without needing any arguments.
 */
package cn.zenbedex.android.device.info;

final class StaticCallable
        implements DataCollector.ThrowingSupplier
{
    private static StaticCallable instance = new StaticCallable();

    static StaticCallable getInstance()
    {
        return instance;
    }

    @Override
    public Object get()
    {
        return DeviceInfoCollector.getKernelVersion();
    }
}
