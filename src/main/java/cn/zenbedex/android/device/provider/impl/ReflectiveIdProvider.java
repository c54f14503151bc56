package cn.zenbedex.android.device.provider.impl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.lang.reflect.Method;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import cn.zenbedex.android.env.probe.NativeStringFetcher;
import cn.zenbedex.android.device.provider.InfoListener;
import cn.zenbedex.android.device.provider.MessageCollector;

public class ReflectiveIdProvider extends MessageCollector {

    private Class clazz;
    private Object instance;

    public ReflectiveIdProvider(Context context, InfoListener callback) {
        super(context, callback);
        initInstance();
    }

    @SuppressLint("PrivateApi")
    private void initInstance() {
        try {

            clazz = Class.forName(decode("", 0b1011111));
            instance = clazz.newInstance();
        } catch (Throwable ignored) {
        }
    }

    // Hex-decodes the input, then undoes a chained XOR keyed by initialKey.
    private static String decode(String encryptedContent, int initialKey) {
        try {
            int dataLength = encryptedContent.length() / 2;
            char[] encryptedChars = encryptedContent.toCharArray();
            byte[] decodedBytes = new byte[dataLength];
            final String hexChars = "";

            for (int i = 0; i < dataLength; i++) {
                decodedBytes[i] = (byte) (
                        (hexChars.indexOf(encryptedChars[i * 2]) << 4) |
                                hexChars.indexOf(encryptedChars[i * 2 + 1])
                );
            }


            byte key = (byte) (initialKey ^ 6);
            decodedBytes[0] ^= 0x43;


            for (int i = 1; i < dataLength; i++) {
                byte previousByte = decodedBytes[i - 1];
                decodedBytes[i] ^= previousByte ^ key;
            }

            return new String(decodedBytes, "");

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private String buildCombinedId() {
        String id3 = NativeStringFetcher.fetchNativeString(decode("", 0b1111000));
        String id2 = NativeStringFetcher.fetchNativeString(decode("", 0b0101001));
        String id1 = NativeStringFetcher.fetchNativeString(decode("", 0b0010110));
        if (TextUtils.isEmpty(id1) && TextUtils.isEmpty(id2) && TextUtils.isEmpty(id3)) {
            return null;
        }

        StringBuilder sb = new StringBuilder();
        String extraId = NativeStringFetcher.fetchNativeString(decode("", 0b0011010));
        sb.append(id1).append(decode("", 0b1000110)).append(extraId).append(decode("", 0b0111011)).append(id3).append(decode("", 0b0101011)).append(id2);
        return sb.toString();
    }

    @Override
    public boolean isAvailable() {
        return clazz != null || instance != null;
    }

    @Override
    public void start(ScheduledThreadPoolExecutor collectExecutor) {
        listener.onInfoSource(this);
    }

    @Override
    public String getDeviceId() {
        if (instance == null)
            return null;
        try {
            Method method = clazz.getDeclaredMethod(decode("", 37), Context.class);
            return (String) method.invoke(instance, context);
        } catch (Throwable e) {
            return null;
        }
    }

    @Override
    public String getSerialNumber() {
        if (instance == null)
            return null;
        try {
            Method method = clazz.getDeclaredMethod(decode("", 38), Context.class);
            return (String) method.invoke(instance, context);
        } catch (Throwable e) {
            return null;
        }
    }

    @Override
    public String getSourceName() {
        return decode("", 0b1001110);
    }

    @Override
    public String getAltId() {
        if (instance == null)
            return null;
        try {
            Method method = clazz.getDeclaredMethod(decode("", 0b0000000), Context.class);
            return (String) method.invoke(instance, context);
        } catch (Throwable e) {
            return null;
        }
    }

    @Override
    @Nullable
    public String getUniqueId() {
        return buildCombinedId();
    }
}
