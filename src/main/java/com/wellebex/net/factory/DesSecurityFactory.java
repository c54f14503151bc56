/*
 * DES strategy keyed by the token's default-charset bytes, building a new DESEncryptor from the
 * stored Context on every call. encrypt Base64-decodes its input and passes it to
 * DESEncryptor.decrypt, and decrypt passes the input to DESEncryptor.encrypt and Base64-encodes
 * the result. Any failure is logged under TAG and returns null.
 */
package com.wellebex.net.factory;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.wellebex.net.encryptor.DESEncryptor;
import com.wellebex.net.factory.base.AbstractSecurityState;

/**
 * 注释： 报文安全工程类---DES加密
 */

public class DesSecurityFactory extends AbstractSecurityState {

    private static final String TAG = "c";
    private Context context;

    public DesSecurityFactory(String token, Context context) {
        super.setToken(token);
        super.setVerified(true);
        this.context = context;
    }

    @Override
    public String encrypt(String message_in) {
        String message_out = null;
        try {
            // A null input or null token throws here or on the next line and ends in the catch.
            byte[] bSrcByte = Base64.decode(message_in, Base64.DEFAULT);
            byte[] tmp = new DESEncryptor(context).decrypt(bSrcByte, token.getBytes());
            message_out = new String(tmp);
        } catch (Exception e) {
            // The throwable is logged with its stack trace, but the caller only sees null.
            Log.e(TAG, "DES processing failed", e);
        }
        return message_out;
    }

    @Override
    public String decrypt(String message_in) {
        String message_out = null;
        try {
            message_out = Base64.encodeToString(new DESEncryptor(context).encrypt(message_in.getBytes(), token.getBytes()), Base64.DEFAULT);
        } catch (Exception e) {
            Log.e(TAG, "DES processing failed", e);
        }
        return message_out;
    }
}
