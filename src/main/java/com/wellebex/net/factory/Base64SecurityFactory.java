/*
 * Token-less strategy: encrypt Base64-decodes its input into a String in the platform default
 * charset, and decrypt Base64-encodes the input's default-charset bytes.
 */
package com.wellebex.net.factory;

import android.util.Base64;

import com.wellebex.net.factory.base.AbstractSecurityState;

/**
 * 注释： 报文安全工程类---Base64加密
 */

public class Base64SecurityFactory extends AbstractSecurityState {
    private static final String TAG = "b";

    @Override
    public String encrypt(String message_in) {
        String message_out = null;
        try {
            // Malformed Base64 or a null input throws, and the catch leaves the result null.
            message_out = new String(Base64.decode(message_in, Base64.DEFAULT));
        } catch (Exception e) {
            e.getMessage();
        }
        return message_out;
    }

    @Override
    public String decrypt(String message_in) {
        String message_out = null;
        try {
            // Base64.DEFAULT breaks lines every 76 characters and appends a newline, so long
            // output spans several lines.
            message_out = Base64.encodeToString(message_in.getBytes(), Base64.DEFAULT);
        } catch (Exception e) {
            e.getMessage();
        }
        return message_out;
    }
}
