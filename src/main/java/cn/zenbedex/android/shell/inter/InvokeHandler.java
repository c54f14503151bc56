package cn.zenbedex.android.shell.inter;

/** A deferred call, run by whoever holds it (e.g. DeviceSettingsBridge.invokeByName). */
public interface InvokeHandler {

    Object invoke();
}
