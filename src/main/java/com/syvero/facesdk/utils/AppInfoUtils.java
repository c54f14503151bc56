/*
 * Computes a hex fingerprint of an installed package's signing certificate. getSignatures reads
 * the signatures from the package manager. getSingInfo takes the first one and, only for type
 * "SHA1", passes it to getSignatureString, which digests the signature bytes and hex-encodes them.
 */
package com.syvero.facesdk.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AppInfoUtils {

    public static final String SHA1 = "SHA1";

    public static String getSignatureString(Signature sig, String type) {
        byte[] hexBytes = sig.toByteArray();
        // Returned as is when the named digest algorithm is not available.
        String fingerprint = "error!";
        try {
            MessageDigest digest = MessageDigest.getInstance(type);
            if (digest != null) {
                byte[] digestBytes = digest.digest(hexBytes);
                StringBuilder sb = new StringBuilder();
                for (byte digestByte : digestBytes) {
                    // OR-ing with 0x100 always yields three hex digits, so substring(1, 3) keeps
                    // two lowercase digits with any leading zero; e.g. byte 0x0A gives "10a", then
                    // "0a".
                    sb.append((Integer.toHexString((digestByte & 0xFF) | 0x100)
                            .substring(1, 3)));
                }
                fingerprint = sb.toString();
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return fingerprint;
    }

    public static Signature[] getSignatures(Context context, String packageName) {
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            return packageInfo.signatures;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Null when no package by that name is installed, so callers must check the result.
            return null;
        }
    }

    public static String getSingInfo(Context mContext, String mPackageName, String mShaType) {
        String sInfo = null;
        Signature[] signatures = getSignatures(mContext, mPackageName);
        if (signatures == null) {
            return null;
        }
        for (Signature sig : signatures) {
            // For any type other than "SHA1", and for an empty signature array, the result stays
            // null.
            if (SHA1.equals(mShaType))
                sInfo = getSignatureString(sig, SHA1);
            break;//only the first signature is checked
        }
        return sInfo;
    }
}
