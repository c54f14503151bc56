package cn.zenbedex.android.device.provider.impl;

import android.app.KeyguardManager;
import android.content.Context;

import androidx.annotation.Nullable;

import java.lang.reflect.Method;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import cn.zenbedex.android.device.provider.InfoListener;
import cn.zenbedex.android.device.provider.MessageCollector;

public class KeyguardIdProvider extends MessageCollector {
    private final KeyguardManager keyguardManager;

    public KeyguardIdProvider(Context context, InfoListener callback) {
        super(context, callback);
        keyguardManager = (KeyguardManager) context.getSystemService(decode("", 0b1010001));
    }

    // Hex-decodes the input, then undoes a chained XOR keyed by inputKey.
    private static String decode(String encodedText, int inputKey) {
        try {
            int dataSize = encodedText.length() / 2;
            char[] encodedChars = encodedText.toCharArray();
            byte[] decodedArray = new byte[dataSize];
            final String hexDigits = "";


            for (int i = 0; i < dataSize; i++) {
                decodedArray[i] = (byte) (
                        (hexDigits.indexOf(encodedChars[i * 2]) << 4) |
                                hexDigits.indexOf(encodedChars[i * 2 + 1])
                );
            }


            byte key = (byte) (inputKey ^ 0x6b);


            decodedArray[0] ^= 0x2d;

            for (int i = 1; i < dataSize; i++) {
                byte prevDecoded = decodedArray[i - 1];
                decodedArray[i] ^= prevDecoded ^ key;
            }

            return new String(decodedArray, "");
        } catch (Exception exception) {
            exception.printStackTrace();
            return "";
        }
    }

    @Override
    public boolean isAvailable() {
        if (keyguardManager == null)
            return false;
        try {
            Method method = keyguardManager.getClass().getDeclaredMethod(decode("", 0b1101111));
            Object result = method.invoke(keyguardManager);
            if (result == null)
                return false;
            return (boolean) result;
        } catch (Throwable e) {
            return false;
        }
    }

    @Override
    public void start(ScheduledThreadPoolExecutor collectExecutor) {
        listener.onInfoSource(this);
    }

    @Nullable
    @Override
    public String getDeviceId() {
        return null;
    }

    @Nullable
    @Override
    public String getSerialNumber() {
        if (keyguardManager == null)
            return null;
        try {
            Method method = keyguardManager.getClass().getDeclaredMethod(decode("", 1));
            Object result = method.invoke(keyguardManager);
            if (result == null)
                return null;
            return result.toString();
        } catch (Throwable e) {
            return null;
        }
    }

    @Override
    public String getSourceName() {
        return decode("", 66);
    }

    @Nullable
    @Override
    public String getAltId() {
        return null;
    }
}
