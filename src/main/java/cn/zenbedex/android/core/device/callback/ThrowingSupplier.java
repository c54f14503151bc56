package cn.zenbedex.android.core.device.callback;

/**
 * A supplier which throws.
 */
public interface ThrowingSupplier {

    Object get() throws Throwable;
}
