/*
 * Hands DataCollector.collect a lambda that is true when NfcAdapter.getDefaultAdapter finds an NFC
 * adapter for this context.
 */
package cn.zenbedex.android.device.info;

import android.content.Context;
import android.nfc.NfcAdapter;

final class NfcProbe {

    static Object collect(Context context) {
        return DataCollector.collect(() -> NfcAdapter.getDefaultAdapter(context) != null);
    }
}
