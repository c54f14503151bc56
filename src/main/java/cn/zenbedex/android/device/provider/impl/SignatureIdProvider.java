package cn.zenbedex.android.device.provider.impl;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.security.MessageDigest;

import cn.zenbedex.android.env.probe.DeviceSettingsBridge;
import cn.zenbedex.android.env.probe.NativeStringFetcher;
import cn.zenbedex.android.device.provider.InfoListener;
import cn.zenbedex.android.device.provider.ServiceBinder;

public class SignatureIdProvider extends ServiceBinder {

    static String packageName = "";
    private static String signatureHash;
    private static IdentifierService infoListener;

    public SignatureIdProvider(Context context, InfoListener callback) {
        super(context, callback);
    }

    @SuppressLint("PackageManagerGetSignatures")
    static String lookupInfo(Context context, String infoType) {
        try {
            if (TextUtils.isEmpty(packageName)) {
                packageName = context.getPackageName();
            }

            if (TextUtils.isEmpty(signatureHash)) {
                PackageInfo pInfo = (PackageInfo) DeviceSettingsBridge.invokeByName(DeviceSettingsBridge.nativeKeysB[1], new PackageInfoHandler(context));

                Signature[] signatures = pInfo.signatures;
                if (signatures != null && signatures.length > 0) {

                    String algorithm = decode("", 0b110100);
                    byte[] sigBytes = signatures[0].toByteArray();
                    byte[] digestBytes = MessageDigest.getInstance(algorithm).digest(sigBytes);

                    StringBuilder sb = new StringBuilder();
                    for (byte b : digestBytes) {
                        int value = 0x100 | (b & 0xff);
                        String hex = Integer.toHexString(value);
                        sb.append(hex.substring(1, 3));
                    }
                    signatureHash = sb.toString();
                }
            }

            IdentifierService ref = infoListener;
            String result = ((IdentifierService.Stub.Proxy) ref).queryInfo(packageName, signatureHash, infoType);
            if (TextUtils.isEmpty(result)) {
                return null;
            }
            return result;
        } catch (Throwable e) {
            return null;
        }
    }

    // Hex-decodes the input, then undoes a chained XOR keyed by encryptionKey.
    private static String decode(String encryptedString, int encryptionKey) {
        try {
            int byteArrayLength = encryptedString.length() / 2;
            char[] encryptedChars = encryptedString.toCharArray();
            byte[] decodedBytes = new byte[byteArrayLength];
            final String hexDigits = "";

            for (int i = 0; i < byteArrayLength; i++) {
                decodedBytes[i] = (byte) (
                        (hexDigits.indexOf(encryptedChars[i * 2]) << 4) |
                                hexDigits.indexOf(encryptedChars[i * 2 + 1])
                );
            }


            byte key = (byte) (encryptionKey ^ 0x76);

            decodedBytes[0] ^= 0x57;

            for (int j = 1; j < byteArrayLength; j++) {
                byte prevDecoded = decodedBytes[j - 1];
                decodedBytes[j] ^= prevDecoded ^ key;
            }

            return new String(decodedBytes, "");

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private String getNativeKey() {
        return NativeStringFetcher.fetchNativeString(decode("", 0b0111101));
    }

    @Override
    public boolean isAvailable() {
        return !TextUtils.isEmpty(getSerialNumber());
    }

    @Override
    protected void onServiceBound(ComponentName name, IBinder service) {
        IdentifierService refDecrypted = IdentifierService.Stub.asInterface(service);
        infoListener = refDecrypted;
        listener.onInfoSource(this);
    }

    @Override
    public String getDeviceId() {
        return readValue(context, decode("", 0b0101111));
    }

    @Override
    public String getSerialNumber() {
        return readValue(context, decode("", 0b0010010));
    }

    @Override
    public String getSourceName() {
        return decode("", 0b0001110);
    }

    @Nullable
    @Override
    public String getUniqueId() {
        return getNativeKey();
    }

    @Override
    public String getAltId() {
        return readValue(context, decode("", 0b1011001));
    }

    String readValue(Context context, String infoType) {
        if (infoListener == null)
            return null;
        return lookupInfo(context, infoType);
    }

    @Override
    protected Intent createIntent() {
        Intent bindIntent = new Intent();
        bindIntent.setComponent(new ComponentName(
                decode("", 0b0011101),
                decode("", 0b0111001)));
        bindIntent.setAction(decode("", 0b0101000));
        return bindIntent;
    }
}
