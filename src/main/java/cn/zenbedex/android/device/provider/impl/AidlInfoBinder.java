/*
 * Info source backed by a bound AIDL service. connect binds with the intent from createIntent, and
 * once the connection arrives, onServiceBound wraps the binder as an IService and reports
 * readiness. Availability, device ID and serial number are then read through that interface. Each
 * falls back to false or null while unbound or when the remote call throws.
 */
package cn.zenbedex.android.device.provider.impl;

import service.remote.IService;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import cn.zenbedex.android.device.provider.InfoListener;
import cn.zenbedex.android.device.provider.ServiceBinder;

public class AidlInfoBinder
        extends ServiceBinder {

    /**
     * Null until onServiceBound runs, so every getter checks it first.
     */
    private IService service;

    public AidlInfoBinder(Context context, InfoListener listener) {
        super(context, listener);
    }

    // Decodes an obfuscated string constant
    private static String decode(String s, int c) {
        try {
            int l = s.length() / 2;
            char[] m = s.toCharArray();
            int[] i = {0, 0};
            byte[] b = new byte[l];
            for (; i[0] < l; i[0]++) {
                b[i[0]] = (byte) (("").indexOf(m[i[1]]) << 4 | ("").indexOf(m[i[1] + 1]));
                i[1] += 2;
            }
            int d = c ^ 0x6f;
            b[0] ^= '.';
            i[0] = b[0];
            for (i[1] = 1; i[1] < l; i[1]++) {
                b[i[1]] = (byte) (i[0] ^ b[i[1]] ^ d);
                i[0] = b[i[1]];
            }
            return new String(b, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public boolean isAvailable() {
        // A remote failure, such as a dead binder, is treated as unavailable.
        if (service != null) {
            try {
                return service.isActive();
            } catch (Throwable ignored) {
            }
        }
        return false;
    }

    @Override
    protected void onServiceBound(ComponentName name, IBinder binder) {
        service = IService.Stub.asInterface(binder);
        // Runs on an executor thread. An exception here is caught by BindingRunnable, which then
        // notifies the listener if one is set.
        listener.onInfoSource(this);
    }

    @Override
    public @Nullable String getAltId() {
        return null;
    }

    @Override
    public @Nullable String getDeviceId() {
        if (service != null) {
            try {
                return service.getDeviceId();
            } catch (Throwable ignored) {
            }
        }
        return null;
    }

    @Override
    public @Nullable String getSerialNumber() {
        if (service != null) {
            try {
                return service.getSerialNumber();
            } catch (Throwable ignored) {
            }
        }
        return null;
    }

    @Override
    public String getSourceName() {
        return decode("", 93);
    }

    @Override
    protected Intent createIntent() {
        // Targets a fixed action in a fixed package, so bindService reaches only that package's
        // service.
        Intent Intent = new Intent(decode("", 51));
        Intent.setPackage(decode("", 79));
        return Intent;
    }
}
