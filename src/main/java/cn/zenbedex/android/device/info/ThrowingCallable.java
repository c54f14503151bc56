/*
 * A stateless supplier whose get() returns DeviceInfoCollector.getRuntimeInfo(). Unlike the other
 * suppliers here, get() declares Throwable, so checked failures can reach its caller.
 */
package cn.zenbedex.android.device.info;

final class ThrowingCallable
        implements DataCollector.ThrowingSupplier
{
    private ThrowingCallable()
    {
    }

    public static ThrowingCallable create()
    {
        return new ThrowingCallable();
    }

    @Override
    public Object get()
            throws Throwable
    {
        return DeviceInfoCollector.getRuntimeInfo();
    }
}
