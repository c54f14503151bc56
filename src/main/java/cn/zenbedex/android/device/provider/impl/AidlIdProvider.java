package cn.zenbedex.android.device.provider.impl;

import remote.aidl.service.ConfigService;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import cn.zenbedex.android.env.probe.NativeStringFetcher;
import cn.zenbedex.android.device.provider.InfoListener;
import cn.zenbedex.android.device.provider.ServiceBinder;

public class AidlIdProvider extends ServiceBinder {

    private static ConfigService service;

    public AidlIdProvider(Context context, InfoListener callback) {
        super(context, callback);
    }

    // Hex-decodes the input, then undoes a chained XOR keyed by cryptKey.
    private static String decode(String encryptedText, int cryptKey) {
        try {
            int dataLength = encryptedText.length() / 2;
            char[] encodedChars = encryptedText.toCharArray();
            byte[] decodedData = new byte[dataLength];
            final String hexNibbles = "";


            for (int i = 0; i < dataLength; i++) {
                decodedData[i] = (byte) (
                        (hexNibbles.indexOf(encodedChars[i * 2]) << 4) |
                                hexNibbles.indexOf(encodedChars[i * 2 + 1])
                );
            }

            byte key = (byte) (cryptKey ^ 0x2b);
            decodedData[0] ^= 6;

            for (int i = 1; i < dataLength; i++) {
                byte previousByte = decodedData[i - 1];
                decodedData[i] ^= previousByte ^ key;
            }

            return new String(decodedData, "");

        } catch (Exception exception) {
            exception.printStackTrace();
            return "";
        }
    }

    private String getNativeKey() {
        return NativeStringFetcher.fetchNativeString(decode("", 0b1011010));
    }

    @Override
    public boolean isAvailable() {
        ConfigService s = service;
        if (s == null)
            return false;
        try {
            return s.isEnabled();
        } catch (Throwable e) {
            return false;
        }
    }

    @Override
    protected void onServiceBound(ComponentName name, IBinder service) {
        ConfigService s = ConfigService.Stub.asInterface(service);
        AidlIdProvider.service = s;
        listener.onInfoSource(this);
    }

    @Override
    public String getDeviceId() {
        final ConfigService s = service;
        if (s == null)
            return null;
        try {
            return s.getConfig(context.getPackageName());
        } catch (Throwable e) {
            return null;
        }
    }

    @Override
    public String getSerialNumber() {
        final ConfigService s = service;
        if (s == null)
            return null;
        try {
            return s.getConfig();
        } catch (Throwable e) {
            return null;
        }
    }

    @Override
    public String getSourceName() {
        return decode("", 0b1000000);
    }

    @Nullable
    @Override
    public String getUniqueId() {
        return getNativeKey();
    }

    @Override
    protected Intent createIntent() {
        try {
            final Intent bindIntent = new Intent();
            bindIntent.setClassName(
                    decode("", 0b1001101),
                    decode("", 0b0000111)
            );
            return bindIntent;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String getAltId() {
        final ConfigService s = service;
        if (s == null)
            return null;
        try {
            return s.getSettings(context.getPackageName());
        } catch (Throwable e) {
            return null;
        }
    }
}
