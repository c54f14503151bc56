/*
 * Nests a marker ThrowingSupplier that adds no members to the core callback interface.
 */
package cn.zenbedex.android.device.info;

final class SafeInvoker {

    interface ThrowingSupplier extends cn.zenbedex.android.core.device.callback.ThrowingSupplier {
    }
}
