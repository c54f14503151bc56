/*
 * Hands DataCollector.collect a lambda that counts the USB devices UsbManager lists as attached at
 * the moment of the call.
 */
package cn.zenbedex.android.device.info;

import android.content.Context;
import android.hardware.usb.UsbManager;

final class UsbProbe {

    static Object collect(Context context) {
        return DataCollector.collect(() -> ((UsbManager) context.getSystemService(Context.USB_SERVICE)).getDeviceList().size());
    }
}
