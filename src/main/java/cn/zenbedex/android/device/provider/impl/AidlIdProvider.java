package cn.zenbedex.android.device.provider.impl;

import remote.aidl.service.IConfigService;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import cn.zenbedex.android.env.probe.NativeStringFetcher;
import cn.zenbedex.android.device.provider.InfoListener;
import cn.zenbedex.android.device.provider.ServiceBinder;

public class AidlIdProvider extends ServiceBinder {

    private static IConfigService service;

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
    public boolean isSupported() {
        IConfigService s = service;
        if (s == null)
            return false;
        try {
            return s.isReady();
        } catch (Throwable e) {
            return false;
        }
    }

    @Override
    protected void onServiceConnected(ComponentName name, IBinder service) {
        IConfigService s = IConfigService.Stub.asInterface(service);
        AidlIdProvider.service = s;
        collectorRegistry.register(this);
    }

    @Override
    public String getFirstId() {
        final IConfigService s = service;
        if (s == null)
            return null;
        try {
            return s.getPackageConfig(context.getPackageName());
        } catch (Throwable e) {
            return null;
        }
    }

    @Override
    public String getSecondId() {
        final IConfigService s = service;
        if (s == null)
            return null;
        try {
            return s.getConfig();
        } catch (Throwable e) {
            return null;
        }
    }

    @Override
    public String getProviderName() {
        return decode("", 0b1000000);
    }

    @Nullable
    @Override
    public String getFallbackId() {
        return getNativeKey();
    }

    @Override
    protected Intent createBindIntent() {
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
    public String getThirdId() {
        final IConfigService s = service;
        if (s == null)
            return null;
        try {
            return s.getExtraConfig(context.getPackageName());
        } catch (Throwable e) {
            return null;
        }
    }
}
