package cn.zenbedex.android.readphone.telephony;

/** Telephony readers: each gives one value of the TelephonyManager it holds. */
final class DeviceInfoCollector {

    interface Provider {
        Object get();
    }
}
