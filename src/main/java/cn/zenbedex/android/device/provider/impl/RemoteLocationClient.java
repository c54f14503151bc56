/*
 * Binds to a remote service through the ServiceBinder base class, wraps the returned binder as an
 * IBetaService proxy, and serves device ID, alternate ID and serial number from it. The base class
 * is expected to bind with the intent from createIntent and then call onServiceBound. Until that
 * happens betaService stays null, isAvailable reports false and each getter returns null. When a
 * remote call fails, the error is caught, a message is recorded through addMessage, and the getter
 * returns null.
 */
package cn.zenbedex.android.device.provider.impl;

import app.client.beta.aidl.IBetaService;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import cn.zenbedex.android.device.provider.InfoListener;
import cn.zenbedex.android.device.provider.ServiceBinder;

public class RemoteLocationClient extends ServiceBinder {

    /**
     * Stays null until onServiceBound runs; every getter checks it before using the remote proxy.
     */
    private IBetaService betaService;

    public RemoteLocationClient(
            Context context, InfoListener infoListener) {
        super(context, infoListener);
    }

    // Hex-decodes the input, then unmasks it with a chained XOR keyed by offset
    private static String decode(String paramString, int offset) {
        String result = "";
        try {
            int k = paramString.length() / 2;
            char[] arrayOfChar = paramString.toCharArray();
            byte[] arrayOfByte = new byte[k];
            for (int i = 0; i < k; i++) {
                arrayOfByte[i] = ((byte) ((result.indexOf(arrayOfChar[(i * 2)]) << 4) | result.indexOf(arrayOfChar[(i * 2 + 1)])));
            }
            byte b1 = (byte) (0x1E ^ offset);
            int j = k - 1;
            int m = 0;
            arrayOfByte[0] ^= 0x1D;
            // Chained unmasking: byte m+1 is XORed with byte m after byte m has already been
            // unmasked, plus b1, so the bytes must be processed in order from index 0 upward.
            for (int n = arrayOfByte[0]; m < j; n = arrayOfByte[m]) {
                arrayOfByte[(m + 1)] = ((byte) (arrayOfByte[(m + 1)] ^ n ^ b1));
                m++;
            }
            result = new String(arrayOfByte, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public boolean isAvailable() {
        return this.betaService != null;
    }

    @Override
    protected void onServiceBound(ComponentName name, IBinder binder) {
        // The proxy is stored before the listener is told, so isAvailable already reports true if
        // the listener queries this source straight away.
        this.betaService = IBetaService.BetaStub.asInterface(binder);
        listener.onInfoSource(this);
    }

    @Nullable
    @Override
    public String getDeviceId() {
        if (this.betaService != null) {
            // The calling app's own package name is the argument to the remote query.
            String packageName = this.context.getPackageName();
            try {
                return this.betaService.getDeviceInfo(packageName);
            } catch (Throwable ignored) {
                // Throwable also covers RemoteException and runtime errors from the proxy; after
                // recording the message, control falls through to return null.
                addMessage(decode("", 106));
            }
        }
        return null;
    }

    @Nullable
    @Override
    public String getAltId() {
        if (this.betaService != null) {
            try {
                return this.betaService.getOaid();
            } catch (Throwable ignored) {
                addMessage(decode("", 28));
            }
        }
        return null;
    }

    @Override
    public String getSourceName() {
        return decode("", 99);
    }

    @Override
    protected Intent createIntent() {
        Intent intent = new Intent();
        // The explicit package and class used for binding both come from decode.
        intent.setClassName(
                (decode("", 62)),
                (decode("", 73)));
        return intent;
    }

    @Nullable
    @Override
    public String getSerialNumber() {
        if (this.betaService != null) {
            String packageName = this.context.getPackageName();
            try {
                return this.betaService.getSerialNumber(packageName);
            } catch (Throwable ignored) {
                addMessage(decode("", 88));
            }
        }
        return null;
    }
}
